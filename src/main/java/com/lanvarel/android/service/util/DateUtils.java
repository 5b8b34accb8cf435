package com.lanvarel.android.service.util;

import com.lanvarel.android.util.AppLogger;

import java.util.Date;

/**
 * Date helpers of the catalog filters.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Negative when first is before second, zero when both are the same instant, positive when it
     * is after. A null date counts as before any date.
     */
    public static int compare(Date first, Date second) {
        if (first == null || second == null) {
            return first == second ? 0 : (first == null ? -1 : 1);
        }
        return first.compareTo(second);
    }

    public static void reportError(String message) {
        AppLogger.error(DateUtils.class, message, null);
    }
}
