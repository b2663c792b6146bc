/*
 * Formats a dollar amount for display. Amounts below one are shown in cents, whole dollars have no
 * decimals, and anything else has two decimals.
 */
package unnamed;

import java.util.Locale;

public class PriceFormatter {
    public static String formatPrice(double price) {
        if (price < 1) {
            // Below one dollar shows rounded cents: 0.29 gives ¢29, 0.456 gives ¢46.
            return String.format(Locale.getDefault(), "¢%d", Math.round(price * 100));
        }
        // Example: 5.0 gives $5 and 5.5 gives $5.50, with the decimal separator taken from the
        // default locale.
        if (price % 1 == 0) {
            return String.format(Locale.getDefault(), "$%.0f", price);
        }
        return String.format(Locale.getDefault(), "$%.2f", price);
    }
}
