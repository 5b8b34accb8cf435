// Stand-in for the newer beacon SDK's permission check (com.jalbelor.footmarkssdkm2; the SDK is not
// served): beacon and geofence work needs the fine location permission.
package com.jalbelor.footmarkssdkm2;

import android.Manifest;

import com.jalbelor.footmarkssdkm2.util.Utils;

class PermissionChecker {

    boolean hasPermissions() {
        return Utils.checkPermission(JalbelorBase.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    JalbelorSdkError getError() {
        return new JalbelorSdkError(JalbelorSdkError.Error.LOCATION_PERMISSION_NOT_ENABLED,
                "The fine location permission is not granted");
    }
}
