// Stand-in for the newer beacon SDK's device description (com.jalbelor.footmarkssdkm2.util; the SDK
// is not served): the device facts its requests send, read from android.os.Build, and the request
// timeout of a device update.
package com.jalbelor.footmarkssdkm2.util;

import android.os.Build;

import com.jalbelor.footmarkssdkm2.JalbelorBase;

public class DeviceInfo {

    public String deviceId;
    public String osVersion;
    public String sdkVersion;
    public String manufacturer;
    public String deviceModel;
    public String display;
    private Long timeout;

    public static DeviceInfo fromDeviceId(String deviceId) {
        DeviceInfo info = new DeviceInfo();
        info.deviceId = deviceId;
        info.osVersion = Build.VERSION.RELEASE;
        info.sdkVersion = JalbelorBase.getSdkVersion();
        info.manufacturer = Build.MANUFACTURER;
        info.deviceModel = Build.MODEL;
        info.display = Build.DISPLAY;
        return info;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return deviceId + " (" + manufacturer + " " + deviceModel + ", Android " + osVersion + ")";
    }
}
