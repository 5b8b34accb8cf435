/*
 * Extends the audio track renderer so that each audio session ID the renderer receives is
 * forwarded to an AudioSessionListener before the superclass handles it.
 */
package com.obmelia.drmagent.v2.internal.exoplayer;

import android.os.Handler;

import com.obmelia.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.obmelia.android.exoplayer.SampleSource;
import com.obmelia.android.exoplayer.chunk.ChunkSampleSource;
import com.obmelia.android.exoplayer.drm.DrmSessionManager;

/**
 * Audio renderer that intercepts the audio session ID and passes it on to its listener.
 */
public final class AudioSessionRenderer extends MediaCodecAudioTrackRenderer {

	private AudioSessionListener eventListener;
	
    public AudioSessionRenderer(AudioSessionListener eventListener, SampleSource source) {
        super(source);
        this.eventListener = eventListener;        
    }
    
    /**
     * The listener is passed to the superclass as its event listener and is also kept for session
     * ID forwarding.
     */
    public AudioSessionRenderer(ChunkSampleSource source,
    		DrmSessionManager drmSessionManager, Handler eventHandler,
    		AudioSessionListener eventListener) {
        super(source, drmSessionManager, true, eventHandler, eventListener);
        this.eventListener = eventListener;
    }

	@Override
	protected final void onAudioSessionId(int audioSessionId) {
		// The listener is told before the superclass handles the session ID.
		eventListener.onAudioSessionId(audioSessionId);
		super.onAudioSessionId(audioSessionId);
	}

}
