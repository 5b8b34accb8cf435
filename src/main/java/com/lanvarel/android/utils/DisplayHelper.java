package com.lanvarel.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

/**
 * Picks which of a title's trailers to play. The trailers are sorted by encoding rate, lowest
 * first: a dense screen on Wi-Fi gets the highest rate, a dense screen or Wi-Fi alone the middle
 * one, anything else the lowest.
 */
public final class DisplayHelper {

    private DisplayHelper() {
    }

    public static int getIndexForDensityAndConnection(Context context, int count) {
        if (count <= 1) {
            return 0;
        }
        boolean dense = context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean wifi = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        if (dense && wifi) {
            return count - 1;
        }
        return dense || wifi ? count / 2 : 0;
    }
}
