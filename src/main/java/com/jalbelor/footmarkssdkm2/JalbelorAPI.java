package com.jalbelor.footmarkssdkm2;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.experiences.Experience;
import com.jalbelor.footmarkssdkm2.nearest.NearestBeacon;

import java.util.List;

/**
 * Definition of the public API that client Android applications use.
 * See callbacks descriptions for additional information:
 * onRangeBeacons
 * onCompleteExperiences
 */
public abstract class JalbelorAPI
{
    /**
     * Contains values for available global routing regions.
     */
    public enum GLOBAL_REGION
    {
        /**
         * North American region.
         */
        NorthAmerica,
        /**
         * European region.
         */
        Europe,
    }

    /**
     * Provides initialisation result information using two callbacks: onSuccess and onError(JalbelorSdkError error)
     */
    public interface InitCallback
    {
        /**
         * Called after successful initialisation.
         */
        void onSuccess();

        /**
         * Called when an error occurs.
         * @param error contains description of the current error
         */
        void onError(JalbelorSdkError error);
    }

    /**
     * Receives collection of Beacons in range. See startScan() methods
     */
    public interface CallbackDidRangeBeacons
    {
        /**
         * Called with the ranged beacons.
         *
         * @param beaconsList the list of beacons in range
         */
        void didRangeBeacons(@NonNull List<Beacon> beaconsList);
    }

    /**
     * Provides access to Experiences information
     */
    public interface CallbackDidCompleteExperiences
    {
        /**
         * Called with a beacon and its completed experiences.
         *
         * @param beacon may be null
         * @param experiencesList List of experiences
         */
        void didCompleteExperiences(@Nullable Beacon beacon, @NonNull List<Experience> experiencesList);
    }

    /**
     * Provides access to Nearest Beacon information
     */
    public interface CallbackNearestBeacon
    {
        /**
         * @param nearestBeacon NearestBeacon
         */
        void onSuccess(NearestBeacon nearestBeacon);

        /**
         * @param reason String Error message
         */
        void onError(String reason);
    }


    /**
     * Initializes new instance of the API using context and authorization credentials.
     *
     * @param context  any type of android context
     * @param clientId Client credentials
     * @param secret   Secret credentials
     * @param initCallback Provides initialization result information using two callbacks: onSuccess and onError(JalbelorSdkError error)
     * @see InitCallback
     */
    public static JalbelorAPI init(@NonNull Context context, String clientId, String secret, @NonNull GLOBAL_REGION globalRegion, @NonNull InitCallback initCallback)
    {
        // Every call builds a new instance, so calling init twice gives two separate instances.
        // This overload passes no tag.
        return new JalbelorAPIImpl(context, clientId, secret, globalRegion, initCallback);
    }

    /**
     * Initializes new instance of the API using context and authorization credentials.
     *
     * @param context  any type of android context
     * @param clientId Client credentials
     * @param secret   Secret credentials
     * @param tag      Additional tag
     * @param initCallback Provides initialization result information using two callbacks: onSuccess and onError(JalbelorSdkError error)
     * @see InitCallback
     */
    public static JalbelorAPI init(@NonNull Context context, String clientId, String secret, String tag, @NonNull GLOBAL_REGION globalRegion, @NonNull InitCallback initCallback)
    {
        // Same as the overload above but also passes the tag to the new instance.
        return new JalbelorAPIImpl(context, clientId, secret, tag, globalRegion, initCallback);
    }

    /**
     * Sets the Firebase Cloud Messaging token for the app.
     *
     * @param firebaseToken Token identifying this device for push notifications
     */
    public abstract void setFCMToken(@NonNull String firebaseToken);

    /**
     * Starts scanning for beacons.
     *
     * @param foregroundNotification Notification for the foreground service
     * @param startInBackground whether to start in the background
     * @param initCallback      Callback with error feedback
     * @return started or not
     */
    public abstract boolean startScan(@Nullable Notification foregroundNotification, boolean startInBackground, @Nullable InitCallback initCallback);

    /**
     * Starts scanning for beacons.
     *
     * @param foregroundNotification Notification for the foreground service
     * @param initCallback      Callback with error feedback
     * @return started or not
     */
    public abstract boolean startScan(@NonNull Notification foregroundNotification, @Nullable InitCallback initCallback);

    /**
     * Stops scans started by startScan.
     */
    public abstract void stopScan();

    /**
     * Registers the callback for ranged beacons.
     *
     * @param pendingIntentFilter callback receiving ranged beacons
     * @return instance of current class
     */
    public abstract JalbelorAPI onRangeBeacons(CallbackDidRangeBeacons pendingIntentFilter);

    /**
     * Registers the callback for completed experiences.
     *
     * @param callback wishing to receive completed experiences
     * @return instance of current class
     */
    public abstract JalbelorAPI onCompleteExperiences(CallbackDidCompleteExperiences callback);

    /**
     * @return Returns <b>true</b> if scanning is active.
     */
    public abstract boolean isScanning();

    /**
     * Requests the nearest beacon.
     *
     * @param callback Callback.
     */
    public abstract void getNearestBeacon(CallbackNearestBeacon callback);

    /**
     * Requests the nearest beacon for the provided parameters.
     *
     * @param latLng   Latitude and Longitude.
     * @param distance Maximum distance.
     * @param callback Callback.
     */
    public abstract void getNearestBeacon(@Nullable String latLng, @Nullable String distance, @NonNull CallbackNearestBeacon callback);
}
