/*
 * Builds the video, audio and optional closed-caption track renderers for an HLS item and hands
 * them to the callback. prepare() first settles an adaptive mode, either forced or taken from the
 * video decoder's capabilities. It then converts the content's playlist data into a media playlist
 * and a master playlist, and wraps the HTTP sources for protected content. When the master
 * playlist has variants, audio comes from a second chunk source over those variants, which shares
 * a media-sequence synchronizer with the video source. Otherwise the video sample source also
 * feeds the audio renderer.
 */
package com.obmelia.drmagent.v2.internal.exoplayer.hls;

import android.os.Handler;

import com.obmelia.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.obmelia.android.exoplayer.MediaCodecUtil;
import com.obmelia.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.obmelia.android.exoplayer.SampleSource;
import com.obmelia.android.exoplayer.TrackRenderer;
import com.obmelia.android.exoplayer.chunk.parser.MultiTrackSource;
import com.obmelia.android.exoplayer.hls.HlsChunkSource;
import com.obmelia.android.exoplayer.hls.HlsMasterPlaylist;
import com.obmelia.android.exoplayer.hls.HlsPlaylist;
import com.obmelia.android.exoplayer.hls.HlsSampleSource;
import com.obmelia.android.exoplayer.hls.MultiTrackHlsSampleSource;
import com.obmelia.android.exoplayer.text.eia608.Eia608TrackRenderer;
import com.obmelia.android.exoplayer.upstream.BandwidthMeter;
import com.obmelia.android.exoplayer.upstream.DataSource;
import com.obmelia.android.exoplayer.upstream.HttpDataSource;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.internal.CacheLog;
import com.obmelia.drmagent.v2.internal.DRMContentImpl;
import com.obmelia.drmagent.v2.internal.exoplayer.AudioSessionListener;
import com.obmelia.drmagent.v2.internal.exoplayer.AudioSessionRenderer;
import com.obmelia.drmagent.v2.internal.exoplayer.BaseRendererBuilder;
import com.obmelia.drmagent.v2.internal.exoplayer.HttpDataSourceFactory;
import com.obmelia.drmagent.v2.internal.exoplayer.MediaCodecFacadeImpl;
import com.obmelia.drmagent.v2.internal.media.playlist.PlaylistData;
import com.obmelia.drmagent.v2.internal.util.Preconditions;

import java.util.List;

/**
 * A renderer builder for HLS.
 */
public final class HlsRendererBuilder extends BaseRendererBuilder implements AudioSessionListener.PlaybackListener {


    /**
     * Shared by the video chunk source and, when variants exist, the audio chunk source.
     */
    private BandwidthMeter bandwidthMeter;
    private final int adaptiveMode;

    /**
     * These buffer limits and the start position pass unchanged to every chunk source built in
     * prepare().
     */
    private int minBufferSegments;
    private long minBufferUs;
    private long maxBufferUs;
    private long startPositionUs;

    public HlsRendererBuilder(DRMContentImpl drmContent, HttpDataSourceFactory dataSourceFactory, BandwidthMeter bandwidthMeter, int adaptiveMode, int minBufferSegments, long minBufferUs, long maxBufferUs, long startPositionUs) {
        super(drmContent, dataSourceFactory);
        this.bandwidthMeter = bandwidthMeter;
        this.adaptiveMode = adaptiveMode;
        this.minBufferSegments = minBufferSegments;
        this.minBufferUs = minBufferUs;
        this.maxBufferUs = maxBufferUs;
        this.startPositionUs = startPositionUs;
    }

    @Override
    public final void prepare() {
        Preconditions.checkState();
        boolean isProtected = drmContent.isProtected();
        try {

            // Stays 1 unless a valid mode is chosen below, so a forced value outside 0, 1 and 3
            // falls back to 1; for example, a forced 2 logs a warning and plays with mode 1.
            int resolvedAdaptiveMode = 1;
            // -1 picks the mode from the capabilities of the video decoder
            if (adaptiveMode == -1) {
                try {
                    boolean hasAdaptiveDecoderForMimeType = HlsRendererBuilder.hasAdaptiveDecoderForMimeType(drmContent);
                    new StringBuilder("Adaptive Decoder: ").append(hasAdaptiveDecoderForMimeType ? "yes" : "no");
                    // A decoder without adaptive support gets mode 3 instead of 1.
                    resolvedAdaptiveMode = hasAdaptiveDecoderForMimeType ? 1 : 3;
                } catch (MediaCodecUtil.DecoderQueryException e) {
                    // A failed decoder query falls back to mode 1 and does not stop preparation.
                    CacheLog.warn("HlsRendererBuilder", "Error while examining adaptiveness of codecs, will assume adaptive codec", new Object[0]);
                    resolvedAdaptiveMode = 1;
                }
            } else {
                new StringBuilder("Forcing adaptive mode: ").append(adaptiveMode);
                switch (adaptiveMode) {
                    case 0:
                    case 1:
                    case 3:
                        resolvedAdaptiveMode = adaptiveMode;
                        break;
                    default:
                        CacheLog.warn("HlsRendererBuilder", "Invalid forced adaptive mode: " + adaptiveMode, new Object[0]);
                        break;
                }
            }
            CacheLog.debug("HlsRendererBuilder", "Adaptive mode: " + resolvedAdaptiveMode);


            PlaylistData playlistData = drmContent.getPlaylistData();

            // Conversion errors from here on are caught below and reported through
            // onRenderersError.
            HlsPlaylist playlist = PlaylistConverter.toPlaylist(playlistData);

            HttpDataSource httpDataSource = dataSourceFactory.createDataSource();
            DataSource dataSource = httpDataSource;
            // Protected content reads through HlsEncryptionConversionDataSource, which wraps the
            // plain HTTP source together with the content.
            if (isProtected) {
                dataSource = new HlsEncryptionConversionDataSource(httpDataSource,drmContent);
            }

            // May be null; see getSelectedQualityIndices for when that happens.
            int[] selectedVideoQualityLevels = getSelectedQualityIndices(drmContent);

            HlsMasterPlaylist masterPlaylist = PlaylistConverter.toMasterPlaylist(playlistData);
            // Tells the synchronizer how many chunk sources take part: 2 when a separate audio
            // chunk source is built below, otherwise 1 for video alone.
            int sourceCount = masterPlaylist.variants.size() > 0 ? 2 : 1;
            HlsChunkSource.MediaSequenceSynchronizer mediaSequenceSynchronizer = new HlsChunkSource.MediaSequenceSynchronizer(sourceCount);

            HlsChunkSource videoChunkSource = new HlsChunkSource(mediaSequenceSynchronizer, 2, dataSource, playlist.baseUri.toString(), playlist, bandwidthMeter, selectedVideoQualityLevels, resolvedAdaptiveMode, minBufferSegments, minBufferUs, maxBufferUs, startPositionUs);
            HlsSampleSource videoSampleSource;

            SampleSource audioSampleSource;
            MultiTrackSource[] multiTrackSources;
            if (masterPlaylist.variants.size() > 0) {
                // The last argument is one higher when the content has closed captions; in the
                // no-variant branch it is one higher again, since audio shares this source.
                videoSampleSource = new HlsSampleSource(videoChunkSource, true, this.drmContent.hasClosedCaptions() ? 2 : 1);
                int[] variantIndices = getVariantIndices(masterPlaylist);
                HttpDataSource httpDataSourceForVariantTrack = dataSourceFactory.createDataSource();
                DataSource dataSourceForVariantTrack = httpDataSourceForVariantTrack;
                if (isProtected) {
                    dataSourceForVariantTrack = new HlsEncryptionConversionDataSource(httpDataSourceForVariantTrack,drmContent);
                }

                // The audio source always gets adaptive mode 1 and may choose among every variant,
                // no matter which video qualities are selected.
                HlsChunkSource audioChunkSource = new HlsChunkSource(mediaSequenceSynchronizer, 1, dataSourceForVariantTrack, masterPlaylist.baseUri.toString(), masterPlaylist, bandwidthMeter, variantIndices, 1, minBufferSegments, minBufferUs, maxBufferUs, startPositionUs);

                HlsSampleSource[] audioSources = new HlsSampleSource[]{new HlsSampleSource(audioChunkSource, true, 1)};
                MultiTrackHlsSampleSource audioSource = new MultiTrackHlsSampleSource(audioSources);
                // Only slot 1 is filled, which matches the audio renderer's position in
                // trackRenderers; the other slots stay null.
                multiTrackSources = new MultiTrackSource[3];
                multiTrackSources[1] = audioSource;
                audioSampleSource = audioSource;
            } else {
                videoSampleSource = new HlsSampleSource(videoChunkSource, true, this.drmContent.hasClosedCaptions() ? 3 : 2);
                multiTrackSources = null;
                // Without variants, audio is read from the same sample source as video.
                audioSampleSource = videoSampleSource;
            }

            Handler mainHandler = audioSessionListener.getHandler();
            MediaCodecVideoTrackRenderer mediaCodecVideoTrackRenderer = new MediaCodecVideoTrackRenderer(videoSampleSource, 2, 0L, mainHandler, audioSessionListener, 50);
            mediaCodecVideoTrackRenderer.setMediaCodecFacade(new MediaCodecFacadeImpl(drmContent));

            MediaCodecAudioTrackRenderer mediaCodecAudioTrackRenderer = new AudioSessionRenderer(audioSessionListener, audioSampleSource);
            mediaCodecAudioTrackRenderer.setMediaCodecFacade(new MediaCodecFacadeImpl(drmContent));
            mediaCodecAudioTrackRenderer.setAudioSessionId(audioSessionListener.getAudioSessionId());
            mediaCodecAudioTrackRenderer.setAuxEffectId(audioSessionListener.getAuxEffectId());

            // Captions are read from the video sample source; without captions the third renderer
            // slot is null rather than left out.
            Eia608TrackRenderer eia608TrackRenderer = drmContent.hasClosedCaptions() ? new Eia608TrackRenderer(videoSampleSource, audioSessionListener, audioSessionListener.getHandler().getLooper()) : null;

            TrackRenderer[] trackRenderers = new TrackRenderer[]{mediaCodecVideoTrackRenderer, mediaCodecAudioTrackRenderer, eia608TrackRenderer};

            if (drmContent.hasClosedCaptions()) {
                audioSessionListener.setEventFlags(2, 0);
            }

            // Reached only if every step above succeeded; any exception instead goes to
            // onRenderersError with its message logged.
            callback.onRenderers(null, multiTrackSources, trackRenderers);


        } catch (Exception e) {
            CacheLog.error("HlsRendererBuilder", "Error while preparing for playback: " + e.getMessage());
            callback.onRenderersError(e);
        }
    }

    /**
     * Returns the indices of every variant in order; for example, 3 variants give {0, 1, 2}, and
     * none give an empty array.
     */
    private static int[] getVariantIndices(HlsMasterPlaylist masterPlaylist) {
        int[] selectedVideoQualityLevels;
        selectedVideoQualityLevels = new int[masterPlaylist.variants.size()];
        for (int i = 0; i < selectedVideoQualityLevels.length; i++) {
            selectedVideoQualityLevels[i] = i;
        }
        return selectedVideoQualityLevels;
    }

    /**
     * Maps each selected quality level to its position in the full level list. For example, levels
     * [A, B, C] with selection [C, A] give {2, 0}. indexOf uses equals, so a level that is not in
     * the list yields -1, and a duplicate yields its first position. Null is returned when nothing
     * is selected, or when several are selected and the first is SINGLE_VIDEO_QUALITY_LEVEL.
     */
    private static int[] getSelectedQualityIndices(DRMContentImpl drmContent) {
        List<DRMContent.VideoQualityLevel> selectedVideoQualityLevelList = drmContent.getSelectedVideoQualityLevels();
        int[] selectedVideoQualityLevels = null;

        if (!selectedVideoQualityLevelList.isEmpty() && (selectedVideoQualityLevelList.size() == 1 || selectedVideoQualityLevelList.get(0) != DRMContent.SINGLE_VIDEO_QUALITY_LEVEL)) {
            List<DRMContent.VideoQualityLevel> videoQualityLevelList = drmContent.getVideoQualityLevels();
            selectedVideoQualityLevels = new int[selectedVideoQualityLevelList.size()];
            int i = 0;
            for (DRMContent.VideoQualityLevel selectedLevel : selectedVideoQualityLevelList) {
                selectedVideoQualityLevels[i] = videoQualityLevelList.indexOf(selectedLevel);
                i++;
            }

        }
        return selectedVideoQualityLevels;
    }


    /**
     * Only the first quality level's codec is checked: H265 queries the HEVC decoder, and anything
     * else, including an empty level list, queries the AVC decoder. Query failures propagate to
     * prepare(), which then assumes an adaptive decoder.
     */
    private static boolean hasAdaptiveDecoderForMimeType(DRMContentImpl drmContent) throws MediaCodecUtil.DecoderQueryException {
        String mimeType = "video/avc";
        DRMContent.VideoCodec codec = DRMContent.VideoCodec.H265;
        List<DRMContent.VideoQualityLevel> videoQualityLevels = drmContent.getVideoQualityLevels();
        if (!videoQualityLevels.isEmpty()) {
            DRMContent.VideoQualityLevel level = videoQualityLevels.get(0);
            if (level.mVideoCodec.equals(codec)) {
                mimeType = "video/hevc";
            }
        }
        return MediaCodecUtil.getDecoderInfo(mimeType, false).adaptive;
    }

}
