/*
 * Base MediaPlayer that answers track and quality queries from the DRM content it wraps. Track
 * info is built on first request and cached. Subtitles are re-posted to the listener through a
 * Handler bound to the looper given at construction.
 */
package com.obmelia.drmagent.v2.internal.mediaplayer;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.internal.CacheLog;
import com.obmelia.drmagent.v2.internal.DRMContentImpl;
import com.obmelia.drmagent.v2.internal.PlayerType;
import com.obmelia.drmagent.v2.internal.nativeplayer.NativeTrackSelector;
import com.obmelia.drmagent.v2.mediaplayer.MediaPlayer;
import com.obmelia.drmagent.v2.subtitles.Subtitle;

import java.io.IOException;
import java.util.List;

public abstract class AbstractMediaPlayer implements MediaPlayer {

    protected PlayerType playerType;
    protected DRMContentImpl drmContent;
    protected final Handler handler;
    protected OnTimedTextListener timedTextListener;

    protected List<TrackInfo> trackInfos;

    /**
     * All three arguments are checked for null before any field is set; the handler is tied to
     * mainLooper, so posted callbacks run on that looper's thread.
     */
    public AbstractMediaPlayer(DRMContentImpl content, Looper mainLooper, PlayerType playerType) {
        CacheLog.checkNotNull("drmContent", content);
        CacheLog.checkNotNull("playerType", playerType);
        CacheLog.checkNotNull("mainLooper", mainLooper);

        this.playerType = playerType;
        this.drmContent = content;
        this.handler = new Handler(mainLooper);


    }

    /**
     * Shared, zero-length result for platforms below JELLY_BEAN, where track info is never built.
     */
    private static TrackInfo[] EMPTY_TRACK_INFOS = new TrackInfo[0];

    @Override
    public TrackInfo[] getTrackInfo() throws IllegalStateException {
        // The track list is built once on first call and then reused; this class never rebuilds
        // it. Each call copies it into a new array, so callers cannot change the cached list
        // through the result.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (trackInfos == null) {
                trackInfos = NativeTrackSelector.buildTrackInfos(drmContent);
            }
            TrackInfo[] trackInfos_ = new TrackInfo[trackInfos.size()];

            return trackInfos.toArray(trackInfos_);
        }
        return EMPTY_TRACK_INFOS;
    }

    @Override
    public void addTimedTextSource(String path, String mimeType) throws IOException, IllegalArgumentException, IllegalStateException {

    }

    /**
     * Callable from any thread; the listener runs later on the handler's looper.
     */
    public final void dispatchSubtitle(final Subtitle subtitle) {
        // Skips posting when no listener is set at dispatch time.
        if (timedTextListener!=null) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    // Checked again because the listener may be cleared after posting; the field
                    // is read when the task runs, so a listener set in between receives the
                    // subtitle.
                    if (timedTextListener!=null) {
                        timedTextListener.onSubtitle(AbstractMediaPlayer.this, subtitle);
                    }
                }
            });
        }
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener timedTextListener) {
        this.timedTextListener = timedTextListener;
    }

    @Override
    public DRMContent.AudioTrack getAudioTrack() {
        return drmContent.getAudioTrack();
    }

    @Override
    public List<DRMContent.AudioTrack> getAudioTracks() {
        return drmContent.getAudioTracks();
    }

    @Override
    public DRMContent.SubtitleTrack getSubtitleTrack() {
        return drmContent.getSubtitleTrack();
    }

    @Override
    public List<DRMContent.SubtitleTrack> getSubtitleTracks() {
        return drmContent.getSubtitleTracks();
    }

    @Override
   public void setAudioTrack(DRMContent.AudioTrack audioTrack) {

   }

    @Override
    public void setAudioTrack(DRMContent.AudioTrack audioTrack, DRMContent.AudioQualityLevel audioQualityLevel) {

    }

    @Override
    public void setSubtitleTrack(DRMContent.SubtitleTrack subtitleTrack) {

    }

    @Override
    public List<DRMContent.VideoQualityLevel> getVideoQualityLevels() {
        return drmContent.getVideoQualityLevels();
    }

    @Override
    public void setupClosedCaptionTrack(int trackIndex,boolean visible) {

    }
}
