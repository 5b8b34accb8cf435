/*
 * Configures a DRMContent before playback using static helpers: audio track and quality,
 * sideloaded DFXP subtitle streams, an initial subtitle track chosen by index, HDMI output
 * control, allowed video quality levels, and a download-and-play request. The only state held here
 * is the log tag, and each method works on the DRMContent it is given. setupDownloadAndPlay reads
 * the content's current audio and subtitle selection when its track lists are null, so any
 * selection should be applied before it is called. retrieveSubtitlePath finds a local subtitle
 * file path from launch extras, either from an explicit file URI or from the content title.
 */
package com.cd.sdk.lib.daandexoplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.HDMIControl;
import com.obmelia.drmagent.v2.download.DownloadManager;
import com.obmelia.drmagent.v2.subtitles.SideloadedSubtitleManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sdk.contentdirect.common.CDLog;

public class ActivityHelper {

    private static String TAG = "ActivityHelper";

    /**
     * Changes the content only when a track is given, so a null track keeps whatever audio is
     * already selected. A null quality falls back to the library default, which lets callers pass
     * just a track.
     */
    public static void setupSelectedAudio(DRMContent drmContent,
                                          DRMContent.AudioTrack audioTrack,
                                          DRMContent.AudioQualityLevel audioQuality) {
        if (audioTrack != null) {
            if (audioQuality == null) {
                audioQuality = DRMContent.DEFAULT_AUDIO_QUALITY_LEVEL;
            }
            drmContent.setAudioTrack(audioTrack, audioQuality);
        }
    }

    public static void setupSelectedSubtitleTrack(DRMContent drmContent,
                                                  List<SideloadedCaption> subtitleTracks) {

        CDLog.d(TAG, "Loading drmContent sideloaded captions");

        // A null or empty caption list leaves the content untouched, apart from the log line
        // above.
        if (subtitleTracks != null && subtitleTracks.size() > 0)
        {
            SideloadedSubtitleManager sideloadedSubtitleManager = drmContent.getSideloadedSubtitleManager();

            for(SideloadedCaption caption: subtitleTracks) {

                // Every sideloaded caption is registered as a DFXP subtitle track, labelled with
                // that caption's language and name.
                DRMContent.SubtitleTrack track = new DRMContent.SubtitleTrack();
                track.mFourCC = DRMContent.FourCC.DFXP;
                track.mLanguage = caption.getLanguage();
                track.mName = caption.getName();
                track.mType = DRMContent.SubtitleTrackType.SUBTITLE;

                InputStream stream = caption.getLocalFileInputStream();
                try
                {
                    // Set the stream on the manager
                    CDLog.d(TAG, "Adding subtitle for track: " + caption.getName());
                    sideloadedSubtitleManager.addSubtitles(track, stream, 0L);
                } catch (Exception e) {

                    // The stream is closed only when adding fails, so a rejected caption does not
                    // leave its file open. The error is logged and the loop goes on, so one bad
                    // caption does not stop the rest from loading.
                    if(stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e1) {
                            CDLog.e(TAG, "Error closing stream", e1);
                        }
                    }

                    CDLog.e(TAG, "Error parsing captions for " + track.mName, e);
                }
            }
        }
    }

    public static void setupInitialSubtitleTrack(DRMContent drmContent,
                                                 Integer currentSubtitleTrackIndex) {
        // The index must be non-null and below the track count. For example, index 2 with two
        // tracks selects nothing, and the current subtitle selection stays.
        if (currentSubtitleTrackIndex != null && drmContent.getSubtitleTracks() != null
                && currentSubtitleTrackIndex < drmContent.getSubtitleTracks().size()) {
            DRMContent.SubtitleTrack selectedSubtitleTrack = drmContent.getSubtitleTracks().get(currentSubtitleTrackIndex);
            drmContent.setSubtitleTrack(selectedSubtitleTrack);
        }
    }

    public static void setupHDMIControl(Context activity, DRMContent drmContent, HDMIControl hdmiControl) {
        // HDMI settings
        if (hdmiControl == null) {
            Log.d(TAG, "No HDMI control value specified from extras, will use settings");
            // With no explicit value, a stored ordinal is read from private preferences, and 0 is
            // used when nothing is stored.
            SharedPreferences settings = activity.getSharedPreferences("obmeLiaSharedPref",
                    Context.MODE_PRIVATE);
            int controlOrdinal = settings.getInt("HDMI_SETTING", 0);
            // The stored int is used directly as a position in HDMIControl.values(), so it must
            // stay within the enum's range.
            hdmiControl = HDMIControl.values()[controlOrdinal];
        }
        Log.d(TAG, "HDMI Control set to : " + hdmiControl);
        drmContent.setHDMIControl(hdmiControl);
    }

    public static void setupDownloadAndPlay(DRMContent drmContent,
                                            DownloadManager.DownloadEventListener downloadEventListener,
                                            DRMContent.VideoQualityLevel videoQualityLevel,
                                            List<DRMContent.AudioTrack> audioTracks,
                                            List<DRMContent.SubtitleTrack> subtitleTracks,
                                            boolean downloadAndPlay) {
        // The download request and the playback quality list both contain only the one requested
        // level, so playback uses the same quality that is downloaded.
        DRMContent.DownloadAndPlayRequest request = new DRMContent.DownloadAndPlayRequest();
        request.mVideoQualityLevel = videoQualityLevel;

        // ensure videoQualityLevel set to download is set as current for playback
        ArrayList<DRMContent.VideoQualityLevel> qualityLevels = new ArrayList<DRMContent.VideoQualityLevel>();
        qualityLevels.add(videoQualityLevel);
        drmContent.setVideoQualityLevels(qualityLevels);

        DRMContent.AudioTrack currentAudioTrack = drmContent.getAudioTrack();

        // A null list means only the currently selected audio track is downloaded.
        if (audioTracks == null) {
            // set the current one only for download and play
            audioTracks = Arrays.asList(currentAudioTrack);
        }

        request.mAudioTracks = audioTracks;

        DRMContent.SubtitleTrack currentSubtitleTrack = drmContent.getSubtitleTrack();
        if (subtitleTracks == null) {
            // A null list falls back to the current subtitle track. When the no-subtitle sentinel
            // is selected, the list is empty instead, so no subtitles are requested.
            if (currentSubtitleTrack == DRMContent.NO_SUBTITLE_TRACK) {
                // no need for subtitles
                subtitleTracks = Collections.emptyList();
            } else {
                // Set the current one only for download and play
                subtitleTracks = Arrays.asList(currentSubtitleTrack);
            }
        }

        request.mSubtitleTracks = subtitleTracks;

        // The request is enabled first and the download listener is registered after it.
        drmContent.enableDownloadAndPlay(request);
        drmContent.setDownloadEventListener(downloadEventListener);
    }

    public static void setupSelectedVideoQualityLevels(DRMContent drmContent,
                                                       List<DRMContent.VideoQualityLevel> overrideVideoQualityLevels) {
        // A null or empty override keeps the levels the DRM content already provides. For example,
        // enabling 2 of 5 levels logs "(2/5)".
        if (overrideVideoQualityLevels != null && !overrideVideoQualityLevels.isEmpty()) {
            List<DRMContent.VideoQualityLevel> drmProvidedVideoQualityLevels = drmContent.getVideoQualityLevels();
            Log.d(TAG, "Number of video quality levels: " + drmProvidedVideoQualityLevels.size());
            Log.d(TAG, "Enabled Video Quality Levels (" + overrideVideoQualityLevels.size()
                    + "/"
                    + drmProvidedVideoQualityLevels.size() + ") :" + overrideVideoQualityLevels);
            drmContent.setVideoQualityLevels(overrideVideoQualityLevels);
        } else {
            Log.d(TAG, "No video quality levels available");
        }
    }

    /**
     * Resolves in order: an explicit subtitle file URI, then a lookup by content title with the
     * given extensions. If neither extra is present, a RuntimeException is thrown. HTTP URIs are
     * rejected, and a local path must point to an existing file.
     */
    public static String retrieveSubtitlePath(Bundle extras, String[] extensions) {
        String fileDropSubtitleUri = null;
        if (extras.containsKey(Constants.CONTENT_SUBTITLE_FILE_URI)) {
            URI subtitleUri = (URI) extras.get(Constants.CONTENT_SUBTITLE_FILE_URI);
            if (Tools.isHTTPScheme(subtitleUri)) {
                // external subtitles with an HTTP URI are not supported
                throw new RuntimeException("Unsupported subtitle file location: " + subtitleUri);
            } else {
                fileDropSubtitleUri = subtitleUri.getPath();
                File subtitleFile = new File(fileDropSubtitleUri);
                if (!subtitleFile.exists()) {
                    throw new RuntimeException("Subtitle file does not exists: " + subtitleFile);
                }
            }
        } else if (extras.containsKey(Constants.CONTENT_TITLE)) {
            String contentTitle = extras.getString(Constants.CONTENT_TITLE);
            fileDropSubtitleUri = Tools.getSubtitlePath(contentTitle, extensions);
        } else {
            throw new RuntimeException("Could not resolve side-loaded subtitle location");
        }
        return fileDropSubtitleUri;
    }

}
