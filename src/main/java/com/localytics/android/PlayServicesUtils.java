/*
 * Probes once, at class load, for optional Play services, Firebase and install-referrer classes
 * and caches the answers in static flags. Code that touches those libraries runs only behind these
 * flags. Background tasks are scheduled or cancelled through GcmNetworkManager only when GCM is on
 * the classpath, Play services report SUCCESS on the device, the service class or a subclass is
 * declared in the manifest, and the places background service is enabled in configuration.
 * collectAttributionId opens an install-referrer connection and reports either the referrer string
 * or a retry hint through the supplied callbacks.
 */
package com.localytics.android;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;

class PlayServicesUtils
{
    /**
     * Whether optional dependencies are available. Computed once, when the class is initialized.
     */
    private static final boolean GCM_IN_CLASSPATH;
    private static final boolean FCM_IN_CLASSPATH;
    private static final boolean LOCATION_IN_CLASSPATH;
    private static final boolean ADVERTISING_IN_CLASSPATH;
    private static final boolean ATTRIBUTION_IN_CLASSPATH;

    /**
     * Each probe catches Throwable, not just ClassNotFoundException, so any failure while loading
     * the class, linkage errors included, sets that flag to false.
     */
    static
    {
        boolean gcm;
        try
        {
            Class.forName("com.google.android.gms.gcm.GcmNetworkManager");
            gcm = true;
        }
        catch (final Throwable ignored)
        {
            gcm = false;
        }
        GCM_IN_CLASSPATH = gcm;

        boolean fcm;
        try
        {
            Class.forName("com.google.firebase.iid.FirebaseInstanceId");
            fcm = true;
        }
        catch (final Throwable ignored)
        {
            fcm = false;
        }
        FCM_IN_CLASSPATH = fcm;

        boolean location;
        try
        {
            Class.forName("com.google.android.gms.location.LocationServices");
            location = true;
        }
        catch (final Throwable ignored)
        {
            location = false;
        }
        LOCATION_IN_CLASSPATH = location;

        boolean advertising;
        try
        {
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            advertising = true;
        }
        catch (final Throwable ignored)
        {
            advertising = false;
        }
        ADVERTISING_IN_CLASSPATH = advertising;

        boolean attribution;
        try
        {
            Class.forName("com.android.installreferrer.api.InstallReferrerClient");
            attribution = true;
        }
        catch (final Throwable ignored)
        {
            attribution = false;
        }
        ATTRIBUTION_IN_CLASSPATH = attribution;
    }

    //region Compatibility checks
    private static boolean canUseGCMNetworkManager(Context context)
    {
        // The && short-circuits, so the device check runs only when the GCM classes are present.
        return GCM_IN_CLASSPATH && isPlayServicesAvailableOnDevice(context);
    }

    static void cancelBackgroundTask(@NonNull Context context, String tag, @NonNull Class<? extends GcmTaskService> service, Logger logger)
    {
        // Read fresh on each call, so a change in configuration applies to the next cancel
        // request.
        final boolean backgroundServiceConsented = LocalyticsConfiguration.getInstance().isPlacesBackgroundServiceEnabled();

        // When any condition fails, the cancel is skipped silently; scheduleBackgroundTask logs an
        // error in the same case.
        if (canUseGCMNetworkManager(context)
                && isServiceInManifest(context, service, logger)
                && backgroundServiceConsented)
        {
            GcmNetworkManager.getInstance(context).cancelTask(tag, service);
        }
    }

    static boolean isAdvertisingAvailable()
    {
        return ADVERTISING_IN_CLASSPATH;
    }

    static boolean isAttributionAvailable()
    {
        return ATTRIBUTION_IN_CLASSPATH;
    }

    static boolean isFCMAvailable()
    {
        return FCM_IN_CLASSPATH;
    }

    static boolean isGCMAvailable()
    {
        return GCM_IN_CLASSPATH;
    }

    static boolean isLocationAvailable()
    {
        return LOCATION_IN_CLASSPATH;
    }

    private static boolean isPlayServicesAvailableOnDevice(Context context)
    {
        // Any result other than SUCCESS, such as missing or outdated Play services, counts as
        // unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    private static boolean isServiceInManifest(@NonNull Context context, @NonNull Class service, Logger logger)
    {
        // The canonical name is matched against the manifest either as an exact service entry or
        // as a declared subclass.
        final String className = service.getCanonicalName();
        return ManifestUtil.isServiceInManifest(context, className, logger)
                || ManifestUtil.isServiceSubclassedInManifest(context, className, logger);
    }


    /**
     * Requires that GCM is usable on this device, the specified {@code serviceClass} (or a subclass) is in
     * the manifest, and the places background service is enabled; otherwise an error is logged.
     */
    static void scheduleBackgroundTask(@NonNull Context context, @NonNull Class<? extends GcmTaskService> serviceClass, String tag, int requiredNetwork, Bundle extras, Logger logger)
    {
        final boolean gcmIsEnabled = canUseGCMNetworkManager(context);
        final boolean backgroundServiceConsented = LocalyticsConfiguration.getInstance().isPlacesBackgroundServiceEnabled();

        if (gcmIsEnabled && isServiceInManifest(context, serviceClass, logger) && backgroundServiceConsented)
        {
            // One-off task allowed to run 0 to 30 seconds from now; setUpdateCurrent replaces a
            // pending task with the same tag instead of queueing a duplicate.
            final OneoffTask request = new OneoffTask.Builder()
                    .setService(serviceClass)
                    .setExecutionWindow(0, 30)
                    .setTag(tag)
                    .setUpdateCurrent(true)
                    .setRequiredNetwork(requiredNetwork)
                    .setRequiresCharging(false)
                    .setExtras(extras)
                    .build();

            GcmNetworkManager.getInstance(context).schedule(request);
        }
        else
        {
            // Only one reason is reported. GCM unusable gives the GCM message. If GCM works but
            // consent is off, the consent message is reported even when the service is also
            // missing. Only when GCM works and consent is on does the manifest message appear.
            final String filler = gcmIsEnabled ? backgroundServiceConsented ? "Service not found in manifest" : "BackgroundService not enabled in localytics.xml" : "GCM not imported or unavailable on this device.";
            logger.log(Logger.LogLevel.ERROR, String.format("Unable to schedule task %s. Task failed due to %s", tag, filler));
        }
    }
    //endregion

    //region Attribution
    @UiThread
    static void collectAttributionId(Context context, Logger logger, LocalyticsConsumer<String> onSuccess, LocalyticsConsumer<Boolean> onFailure)
    {
        // When the library is absent, neither callback is invoked.
        if (!isAttributionAvailable())
        {
            logger.log(Logger.LogLevel.DEBUG, "The Android InstallReferrer library is unavailable, " +
                    "suppressing check for Attribution ID");
            return;
        }

        // The connection is asynchronous; the outcome arrives on the listener below.
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener()
        {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode)
            {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK)
                {
                    try
                    {
                        final ReferrerDetails response = referrerClient.getInstallReferrer();
                        // A throw from getInstallReferrer or from onSuccess itself is logged, and
                        // onFailure is not called in that case.
                        onSuccess.consume(response.getInstallReferrer());
                    }
                    catch (Throwable t)
                    {
                        logger.log(Logger.LogLevel.ERROR, "Failed to collect attribution id with error", t);
                    }
                }
                else
                {
                    logger.log(Logger.LogLevel.DEBUG, "Failed to collect attribution id");
                    // The retry hint is true only for SERVICE_DISCONNECTED or SERVICE_UNAVAILABLE;
                    // other codes, such as FEATURE_NOT_SUPPORTED, report false.
                    final boolean shouldRetry = responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED || responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE;
                    onFailure.consume(shouldRetry);
                }

                // Runs after both branches, so each call uses its client for exactly one referrer
                // request.
                referrerClient.endConnection();
            }

            // A disconnect is ignored here and triggers no callback.
            @Override
            public void onInstallReferrerServiceDisconnected()
            {
            }
        });
    }
    //endregion
}
