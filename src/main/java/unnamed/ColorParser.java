/*
 * Turns a color string into a color int, and falls back to the theme's clGiftBackground attribute
 * when the string is null or empty.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorParser {
    public static int parseOrDefault(String color) {
        if (!TextUtils.isEmpty(color)) {
            return Color.parseColor(color);
        }
        return ThemeUtils.resolveThemeAttribute(R.attr.clGiftBackground);
    }
}
