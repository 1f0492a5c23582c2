package unnamed;

import java.text.DecimalFormat;

/**
 * Formats with one decimal place and adds the leading zero that pattern ###.0 drops, so 0.5f gives
 * "0.5" instead of ".5".
 */
public class FloatFormatter {
    public static String formatDecimal(float decimal) {
        DecimalFormat decimalFormat = new DecimalFormat("###.0");
        String s = decimalFormat.format(decimal);
        if (s.startsWith(".")) {
            s = 0 + s;
        }
        return s;
    }
}
