/*
 * On Android 6.0 (API 23) and above, checks that each runtime permission in the map is granted to
 * the application context. It records an error for the first one that is not granted and stops
 * there, and lastError returns that error.
 */
package com.jalbelor.footmarkssdk;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;

public class FMAndroidPermissionsVerifier {

    private JalbelorSdkError _error;

    /**
     * Maps each permission to the error reported when it is missing. Only coarse location is
     * listed.
     */
    @NonNull
    private HashMap<String, JalbelorSdkError.Error> _permissions = new HashMap<String, JalbelorSdkError.Error>(){
        {
            put(Manifest.permission.ACCESS_COARSE_LOCATION, JalbelorSdkError.Error.LOCATION_PERMISSION_NOT_ENABLED);
        }
    };

    public boolean check(){

        boolean ret = false;

        // Below API 23, permissions are granted at install time, so the check passes without
        // querying them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : _permissions.keySet()) {
                if (ContextCompat.checkSelfPermission(JalbelorBase.getApplicationContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    _error = new JalbelorSdkError(_permissions.get(permission),
                            String.format("permission %s required before sdk init.", permission));
                    ret = false;
                } else {
                    ret = true;
                }
                // Stopping at the first denied permission keeps ret false and leaves _error naming
                // that permission.
                if (!ret) {
                    break;
                }
            }
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * Null until a check fails. After that it holds the error from the most recent failed check,
     * and a passing check leaves it unchanged.
     */
    public JalbelorSdkError lastError(){
        return _error;
    }
}
