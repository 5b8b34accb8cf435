// Stand-in for the DRM agent SDK's content descriptor (com.obmelia.drmagent.v2; the SDK is not
// served): a content URI with its format and scheme, and the track, subtitle, quality, HDMI and
// download-and-play selections the player code makes on it. The stand-in agent reads no media, so
// a content starts with no audio tracks, no quality levels and only the subtitles added to it; it
// holds no keys, so it makes no licence challenge.
package com.obmelia.drmagent.v2;

import com.obmelia.drmagent.v2.download.DownloadManager;
import com.obmelia.drmagent.v2.subtitles.SideloadedSubtitleManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DRMContent {

    public enum AudioCodec {
        UNKNOWN
    }

    public enum FourCC {
        DFXP
    }

    public enum SubtitleTrackType {
        SUBTITLE
    }

    public enum VideoProfile {
    }

    public static class AudioTrack {
        public String mName;
        public AudioCodec mAudioCodec = AudioCodec.UNKNOWN;
    }

    public static class AudioQualityLevel {
    }

    public static class SubtitleTrack {
        public FourCC mFourCC;
        public String mLanguage;
        public String mName;
        public SubtitleTrackType mType;
    }

    public static class VideoQualityLevel {
        public Map<String, Set<String>> mSelectors = new HashMap<>();
        public int mBitRate;
        public VideoProfile mVideoProfile;
    }

    public static class DownloadAndPlayRequest {
        public VideoQualityLevel mVideoQualityLevel;
        public List<AudioTrack> mAudioTracks;
        public List<SubtitleTrack> mSubtitleTracks;
    }

    public static final AudioQualityLevel DEFAULT_AUDIO_QUALITY_LEVEL = new AudioQualityLevel();
    public static final SubtitleTrack NO_SUBTITLE_TRACK = new SubtitleTrack();

    private final URI uri;
    private final DRMContentFormat format;
    private final DRMScheme scheme;
    private final List<AudioTrack> audioTracks = new ArrayList<>();
    private final List<SubtitleTrack> subtitleTracks = new ArrayList<>();
    private final SideloadedSubtitleManager sideloadedSubtitleManager = new SideloadedSubtitleManager(subtitleTracks);
    private List<VideoQualityLevel> videoQualityLevels = new ArrayList<>();
    private AudioTrack audioTrack;
    private AudioQualityLevel audioQualityLevel = DEFAULT_AUDIO_QUALITY_LEVEL;
    private SubtitleTrack subtitleTrack = NO_SUBTITLE_TRACK;
    private HDMIControl hdmiControl;
    private DownloadAndPlayRequest downloadAndPlayRequest;
    private DownloadManager.DownloadEventListener downloadEventListener;
    private String customData;

    DRMContent(URI uri, DRMContentFormat format, DRMScheme scheme) {
        this.uri = uri;
        this.format = format;
        this.scheme = scheme;
    }

    public DRMScheme getDRMScheme() {
        return scheme;
    }

    public List<AudioTrack> getAudioTracks() {
        return audioTracks;
    }

    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public void setAudioTrack(AudioTrack track, AudioQualityLevel quality) {
        this.audioTrack = track;
        this.audioQualityLevel = quality;
    }

    public List<SubtitleTrack> getSubtitleTracks() {
        return subtitleTracks;
    }

    public SubtitleTrack getSubtitleTrack() {
        return subtitleTrack;
    }

    public void setSubtitleTrack(SubtitleTrack track) {
        this.subtitleTrack = track == null ? NO_SUBTITLE_TRACK : track;
    }

    public SideloadedSubtitleManager getSideloadedSubtitleManager() {
        return sideloadedSubtitleManager;
    }

    public List<VideoQualityLevel> getVideoQualityLevels() {
        return videoQualityLevels;
    }

    public void setVideoQualityLevels(List<VideoQualityLevel> levels) {
        this.videoQualityLevels = new ArrayList<>(levels);
    }

    public void setHDMIControl(HDMIControl hdmiControl) {
        this.hdmiControl = hdmiControl;
    }

    public void enableDownloadAndPlay(DownloadAndPlayRequest request) {
        this.downloadAndPlayRequest = request;
    }

    public void setDownloadEventListener(DownloadManager.DownloadEventListener listener) {
        this.downloadEventListener = listener;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    /** A licence challenge needs the device's DRM keys, which the stand-in agent does not hold. */
    public String retrieveChallenge(DRMScheme scheme) {
        throw new DRMAgentException("No DRM agent on this device: no licence challenge for " + uri);
    }
}
