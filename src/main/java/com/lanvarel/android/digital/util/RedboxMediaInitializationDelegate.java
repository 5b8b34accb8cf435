/*
 * Overrides onComplete with an empty body, so completion reports sent to this delegate do nothing
 * here; the other callbacks keep the base class behaviour.
 */
package com.lanvarel.android.digital.util;

import android.content.Context;

import com.cd.sdk.lib.playback.MediaInitializationDelegate;

public class RedboxMediaInitializationDelegate extends MediaInitializationDelegate {
    public RedboxMediaInitializationDelegate(Context ctx) {
        super(ctx);
    }

    @Override
    public void onComplete(Enum<MediaInitializationDelegate.MediaInitializationSteps> step,
            Enum<MediaInitializationDelegate.MediaInitializationStates> state, Object object) {
    }
}
