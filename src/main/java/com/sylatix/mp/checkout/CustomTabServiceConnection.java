/*
 * Passes Custom Tabs service connect and disconnect events on to a callback held only through a
 * weak reference, so the connection does not keep the callback alive.
 */
package com.sylatix.mp.checkout;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public class CustomTabServiceConnection extends CustomTabsServiceConnection {

    private WeakReference<CustomTabCallback> callbackRef;

    CustomTabServiceConnection(CustomTabCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }


    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        // Once the callback has been garbage collected, the event is dropped.
        CustomTabCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onServiceConnected(customTabsClient);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        CustomTabCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onServiceDisconnected();
        }
    }
}
