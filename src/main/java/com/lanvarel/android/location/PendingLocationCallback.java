package com.lanvarel.android.location;

/**
 * Waits on a permission or settings request of RedboxLocationManager: onGranted runs when the
 * activity reports the request's code as a success, onComplete whatever the answer.
 */
public interface PendingLocationCallback {
    void onGranted();
    void onComplete();
}
