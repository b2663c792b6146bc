/*
 * Static helpers that resolve attributes of the application's theme and make a view's bitmap
 * background tile.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.ixdavel.android.app.IxdavelApp;

public class ThemeUtils {

    /**
     * With resolveRefs true, references are followed to the final value. data holds that raw value
     * and stays 0 if the theme lacks the attribute, since the result of resolveAttribute is not
     * checked.
     */
    public static int resolveThemeAttribute(@android.support.annotation.AttrRes int resid) {
        TypedValue typedvalueattr = new TypedValue();
        IxdavelApp.getInstance().getTheme().resolveAttribute(resid, typedvalueattr, true);
        return typedvalueattr.data;
    }

    /**
     * The attribute must point at a drawable resource; otherwise resourceId is 0 and
     * getDrawable(0) throws Resources.NotFoundException.
     */
    public static Drawable resolveThemeDrawable(@android.support.annotation.AttrRes int resid) {
        TypedValue typedvalueattr = new TypedValue();
        IxdavelApp.getInstance().getTheme().resolveAttribute(resid, typedvalueattr, true);
        return IxdavelApp.getInstance().getResources().getDrawable(typedvalueattr.resourceId);
    }

    /**
     * Only a BitmapDrawable background changes; a null or any other drawable is left as it is.
     */
    public static void repeatBackgroundTile(View v) {
        Drawable d = v.getBackground();
        if (d != null) {
            if (d instanceof android.graphics.drawable.BitmapDrawable) {
                android.graphics.drawable.BitmapDrawable bd = (android.graphics.drawable.BitmapDrawable) d;
                bd.mutate(); // make sure that we aren't sharing state anymore
                bd.setTileModeXY(android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.REPEAT);
            }
        }
    }
}
