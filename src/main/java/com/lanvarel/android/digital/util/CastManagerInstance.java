package com.lanvarel.android.digital.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import asc.sdk.an.cast.ASCCastConfiguration;
import asc.sdk.an.cast.ASCVideoCastManager;
import asc.sdk.an.remotecontrol.VideoIntentReceiver;

import com.lanvarel.android.digital.activity.RedboxVideoCastControllerActivity;
import com.lanvarel.android.model.Config;

/**
 * class to setup Cast Manager instance
 *
 */
public class CastManagerInstance {
    /**
     * Volume changes by 0.05 per step, so 20 steps make a change of 1.0.
     */
    private static final double VOLUME_INCREMENT = 0.05;

    /**
     * Only initialize() assigns this, and every accessor is synchronized, so readers never see a
     * half-set manager.
     */
    private volatile static ASCVideoCastManager mManager = null;

    private static VideoIntentReceiver mReceiver = null;

    private CastManagerInstance() {
    }

    /**
     * Return CastManager Instance
     * @return ASCVideoCastManager
     */
    public static synchronized ASCVideoCastManager get() {
        // initialize() must run before any call here; this throws rather than hand back null.
        if (CastManagerInstance.isNotInitialized()) {
            throw new RuntimeException("Cast Manager has not been initialized!");
        }

        return mManager;
    }

    /**
     * Validate CastManager Instance
     * @return boolean
     */
    public static synchronized boolean isInitialized() {
        return mManager != null;
    }

    /**
     * No Instance of CastManager
     * @return boolean
     */
    public static synchronized boolean isNotInitialized() {
        return mManager == null;
    }

    /**
     * Instantiate Device's CastManager 
     * @param context:Context
     * @param configuration:Config
     */
    public static synchronized void initialize(Context context, Config configuration) {
        ASCCastConfiguration castConfig = new ASCCastConfiguration(
                configuration.getChromecastApplicationId(),
                RedboxVideoCastControllerActivity.class,
                false,
                configuration.getSystemId(),
                configuration.getDistributionChannel(),
                configuration.getServicesDomain(),
                "en-US"
        );

        // Each call replaces the previous manager, and the volume step is set again on the new
        // one.
        mManager = ASCVideoCastManager.initialize(context, castConfig);
        mManager.setVolumeStep(VOLUME_INCREMENT);

        Context appContext = context.getApplicationContext();
        if (mReceiver != null) {
            appContext.unregisterReceiver(mReceiver);
        }
        mReceiver = new VideoIntentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        filter.addAction("asc.sdk.an.action.toggleplayback");
        filter.addAction("asc.sdk.an.action.stop");
        // Headphone unplugging, media buttons and the SDK's toggle-playback and stop actions all
        // go to the SDK's receiver, registered on the application context of the context passed in.
        appContext.registerReceiver(mReceiver, filter);

    }
}
