// Stand-in for the legacy Localytics SDK's ManifestUtil (com.localytics.android, not served):
// looks up the services that the app's manifest declares.
package com.localytics.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

class ManifestUtil {
    static boolean isServiceInManifest(Context context, String className, Logger logger) {
        for (ServiceInfo service : services(context, logger)) {
            if (service.name.equals(className)) {
                return true;
            }
        }
        return false;
    }

    static boolean isServiceSubclassedInManifest(Context context, String className, Logger logger) {
        for (ServiceInfo service : services(context, logger)) {
            try {
                for (Class<?> c = Class.forName(service.name).getSuperclass(); c != null; c = c.getSuperclass()) {
                    if (c.getName().equals(className)) {
                        return true;
                    }
                }
            } catch (ClassNotFoundException ignored) {
                // a declared service that is not in the app cannot subclass it
            }
        }
        return false;
    }

    private static ServiceInfo[] services(Context context, Logger logger) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            return services != null ? services : new ServiceInfo[0];
        } catch (PackageManager.NameNotFoundException e) {
            logger.log(Logger.LogLevel.ERROR, "Package not found reading its services", e);
            return new ServiceInfo[0];
        }
    }
}
