/*
 * Static helpers that parse a hex string into bytes and format a byte count as a readable size.
 */
package sdk.contentdirect.common.utilities;

import java.text.DecimalFormat;

public class StringUtility {
    public static byte[] toByte(String str) {
        // An odd-length input drops its last digit. Each pair parses as 0 to 255, and byteValue
        // wraps values above 127, so "ff" gives -1.
        byte[] b = new byte[str.length() / 2];
        // Convert to Byte - 2 hex digits at a time
        for (int i = 0; i < b.length; i++) {
            b[i] = Integer.valueOf(str.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return b;
    }

    public static String readableFileSize(long size) {
        if (size <= 0) return "0 MB";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the floor of the base-1024 logarithm of size: 1536 gives 1, which formats
        // as "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        String unit = units[digitGroups];
        String format;

        // GB and TB keep two decimals, and smaller units keep one.
        if (unit.equalsIgnoreCase("GB") || unit.equalsIgnoreCase("TB"))
            format = "#,##0.##";
        else
            format = "#,##0.#";

        return new DecimalFormat(format).format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
