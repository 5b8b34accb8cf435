/*
 * Holds the values needed to start the player: a PlayReady resource provider, the playback
 * listener (passed up to PlayerInitArgs) and the screen size. The version and device id are
 * accepted but not stored by this class.
 */
package com.cd.sdk.lib.daandexoplayer;

import com.cd.sdk.lib.interfaces.drm.IPlayreadyResourceProvider;
import com.cd.sdk.lib.playback.PlayerInitArgs;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;

public class DaandExoPlayerInitArgs extends PlayerInitArgs {

    private IPlayreadyResourceProvider playreadyResourceProvider;
    private int screenHeight;
    private int screenWidth;

    public DaandExoPlayerInitArgs(IPlayreadyResourceProvider playreadyProvider,
                                  PlaybackEventListener playbackListener,
                                  String version,
                                  String deviceId,
                                  int screenWidth,
                                  int screenHeight) {
        super(playbackListener);

        // The null check comes after super() because the superclass call must come first, so the
        // parent receives the listener before it is validated. A missing provider or listener
        // throws IllegalArgumentException.
        if(playreadyProvider == null || playbackListener == null) {
            throw new IllegalArgumentException("Required parameters missing");
        }

        this.playreadyResourceProvider = playreadyProvider;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }

    public IPlayreadyResourceProvider getPlayreadyResourceProvider() {
        return this.playreadyResourceProvider;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
