package com.lanvarel.android.model;

import java.util.Calendar;
import java.util.Date;

public class BaseComparators {
    /**
     * Compares two dates while handling null, so callers don't have to jump
     * through null pointer hoops. A null date sorts before a non-null one.
     * Dates are ordered ascending by year and day of year; within the same
     * day they are ordered descending by hour and minute.
     * * @param  left The first date to compare
     *
     * @param  right The second date to compare
     * @return  negative if left sorts before right, positive if left
     *          sorts after right, or 0 if equal
     * @see #compareThese
     */
    public static int compareSortableDates(Date left, Date right) {
        int result;
        // Identity check also covers both arguments being null, which yields 0.
        if (left == right) {
            result = 0;
        } else if (left == null || right == null) {
            // Nulls sort first, so comparing a null date with any dated value gives -1.
            result = (left == null) ? -1 : 1;
        } else {
            // Calendar.getInstance uses the device's default time zone, so the day boundaries
            // depend on that zone.
            Calendar leftCal = Calendar.getInstance();
            leftCal.setTime(left);
            Calendar rightCal = Calendar.getInstance();
            rightCal.setTime(right);
            
            result = Integer.compare(leftCal.get(Calendar.YEAR),
                    rightCal.get(Calendar.YEAR));
            if (result == 0) {
                result = Integer.compare(leftCal.get(Calendar.DAY_OF_YEAR),
                        rightCal.get(Calendar.DAY_OF_YEAR));
                if (result == 0) {
                    // Arguments are swapped so later times come first within a day. For example,
                    // on the same day, 09:00 against 17:30 gives a positive result.
                    result = Integer.compare(rightCal.get(Calendar.HOUR_OF_DAY),
                            leftCal.get(Calendar.HOUR_OF_DAY));
                    // Seconds and milliseconds are ignored, so two dates in the same minute
                    // compare equal.
                    if (result == 0) {
                        result = Integer.compare(rightCal.get(Calendar.MINUTE),
                                leftCal.get(Calendar.MINUTE));
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Compares two objects while handling null, so callers don't have to jump
     * through null pointer hoops. A null object sorts before a non-null one.
     * * @param  left The first object to compare
     *
     * @param  right The second object to compare
     * @param  <T> The object that can be compared
     * @return  left.compareTo(right)
     * @see #compareSortableDates
     */
    public static <T extends Comparable<T>> int compareThese(T left, T right) {
        int result;
        // Both null returns 0 here, before the null checks below.
        if (left == right) {
            result = 0;
        } else if (left == null || right == null) {
            result = (left == null) ? -1 : 1;
        } else {
            // Returns compareTo's raw value, not normalized to -1 or 1.
            result = left.compareTo(right);
        }
        return result;
    }
}
