/*
 * Maps a numeric error code to a user-facing string resource through one switch. Codes 1 to 11
 * each select their own message, and every other value, including 0 and negatives, gets the
 * generic unknown-error string. The strings are read from the given context's resources on each
 * call.
 */
package com.lanvarel.android.utils;

import android.content.Context;
import android.content.res.Resources;

import com.lanvarel.android.activity.R;

/**
 * Returns LocationService Error messages according to error codes.
 * 
 */
public class LocationServiceErrorMessages {

    private LocationServiceErrorMessages() {
    }

    /**
     * Get the error message as a string. Caller needs to supply the ConnectionResult error code
     */
    public static String getErrorString(Context context, int errorCode) {
        final Resources mResources = context.getResources();
        String errStr;
        // Each case breaks before the next one, so exactly one getString call runs per lookup;
        // supporting a new code means adding both a case and its string resource.
        switch (errorCode) {
            case 1:
                errStr = mResources.getString(R.string.connection_error_missing);
                break;

            case 2:
                errStr = mResources.getString(R.string.connection_error_outdated);
                break;

            case 3:
                errStr = mResources.getString(R.string.connection_error_disabled);
                break;

            case 4:
                errStr = mResources.getString(R.string.connection_error_sign_in_required);
                break;

            case 5:
                errStr = mResources.getString(R.string.connection_error_invalid_account);
                break;

            case 6:
                errStr = mResources.getString(R.string.connection_error_needs_resolution);
                break;

            case 7:
                errStr = mResources.getString(R.string.connection_error_network);
                break;

            case 8:
                errStr = mResources.getString(R.string.connection_error_internal);
                break;

            case 9:
                errStr = mResources.getString(R.string.connection_error_invalid);
                break;

            case 10:
                errStr = mResources.getString(R.string.connection_error_misconfigured);
                break;

            case 11:
                errStr = mResources.getString(R.string.connection_error_license_check_failed);
                break;

            // Catches unlisted codes such as 12, so errStr is always assigned before the return.
            default:
                errStr = mResources.getString(R.string.connection_error_unknown);
        }
        return errStr;
    }
}
