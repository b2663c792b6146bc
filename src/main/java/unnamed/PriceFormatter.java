package unnamed;

import java.util.Locale;

public class PriceFormatter {
    public static String formatPrice(double price) {
        if (price < 1) {
            // Below one dollar shows truncated cents: 0.456 gives ¢45.
            return String.format(Locale.getDefault(), "¢%d", (int) (price * 100));
        }
        // Whole amounts drop decimals: 5.0 gives $5.
        if (price % 1 == 0) {
            return String.format(Locale.getDefault(), "$%.0f", price);
        }
        return String.format(Locale.getDefault(), "$%.2f", price);
    }
}
