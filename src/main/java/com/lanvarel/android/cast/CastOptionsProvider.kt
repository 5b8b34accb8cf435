/*
 * Supplies the Cast framework's configuration. getCastOptions combines notification actions,
 * expanded controller settings and launch options into one CastOptions. The receiver application
 * id and the Android receiver compatibility flag come from RemoteConfig.
 */
package com.lanvarel.android.cast

import android.content.Context

import app.remoteconfig.RemoteConfig

import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.lanvarel.android.activity.ExpandedControlsActivity

class CastOptionsProvider : OptionsProvider {
    /**
     * Returns null, so no additional session providers are supplied.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }

    override fun getCastOptions(context: Context): CastOptions {

        val buttonActions: MutableList<String> = java.util.ArrayList()
        buttonActions.add(MediaIntentReceiver.ACTION_REWIND)
        buttonActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK)
        buttonActions.add(MediaIntentReceiver.ACTION_FORWARD)
        buttonActions.add(MediaIntentReceiver.ACTION_STOP_CASTING)
        // The int array picks the compact notification view's actions by index into buttonActions,
        // so 1 is toggle playback and 3 is stop casting. The skip step of 30000 ms makes rewind
        // and forward jump 30 seconds.
        val notificationOptions: NotificationOptions = NotificationOptions.Builder()
            .setActions(
                buttonActions,
                intArrayOf(1, 3)
            ).setSkipStepMs(30000.toLong()).setTargetActivityClassName(
                ExpandedControlsActivity::class.java.name
            ).build()
        val mediaOptions: CastMediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(
                ExpandedControlsActivity::class.java.name
            ).build()

        // The receiver id and the compatibility flag are read from RemoteConfig each time this
        // method runs.
        val receiverId = RemoteConfig.getConfigValues().castConfig.receiverId
        val launchOptionsBuilder = LaunchOptions.Builder()
        launchOptionsBuilder.setAndroidReceiverCompatible(RemoteConfig.getConfigValues().castFlags.isAndroidReceiverCompatible)
        val launchOptions = launchOptionsBuilder.build()

        // The notification and the expanded controller both open ExpandedControlsActivity. The
        // reconnection service is turned on here.
        return CastOptions.Builder()
            .setReceiverApplicationId(receiverId)
            .setCastMediaOptions(mediaOptions)
            .setEnableReconnectionService(true)
            .setLaunchOptions(launchOptions)
            .build()
    }
}
