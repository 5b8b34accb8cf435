/*
 * Callback receiving an activity class and a PlayMediaRequest for playback.
 */
package com.lanvarel.android.interfaces;

import com.cd.sdk.lib.models.requests.PlayMediaRequest;

public interface VideoContentCallbacks {
    void onVideoReadyForPlayback(Class launchActivity, PlayMediaRequest request);
}
