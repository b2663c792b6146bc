/*
 * Text helpers: email checking with the platform EMAIL_ADDRESS pattern, a one-line Intent
 * description, and multiplier labels such as x2, x1.5 or x1.25.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Locale;

public class TextFormats {
    public static boolean isValidEmail(CharSequence email) {
        // Null or empty input is rejected before matching, so the pattern never sees null.
        return (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    /**
     * Null gives an empty string. Otherwise the result lists the action, the data and each extra
     * as key=value in keySet order; a null action or null data prints as "null".
     */
    public static String describeIntent(Intent intent) {
        if (intent == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("action: ").append(intent.getAction());
        stringBuilder.append(" data: ").append(intent.getDataString());
        stringBuilder.append(" extras: ");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                stringBuilder.append(key).append("=").append(value).append(" ");
            }
        }

        return stringBuilder.toString();
    }

    private static final String[] SUFFIXES = new String[]{"", "K", "M", "B", "T", "P", "E"};

    public static String formatMultiplier(double multiplier) {
        // The cast truncates toward zero, so equality means the value has no fractional part.
        int intMultiplier = (int) multiplier;
        String multiplierText;
        if (multiplier == intMultiplier) {
            multiplierText = String.format(Locale.getDefault(), "x%d", intMultiplier);
        } else if (Math.round(multiplier * 100) % 10 == 0) {
            multiplierText = String.format(Locale.getDefault(), "x%.1f", multiplier);
        } else {
            multiplierText = String.format(Locale.getDefault(), "x%.2f", multiplier);
        }
        return multiplierText;
    }
}
