/*
 * Captures a DRMContent's audio and caption state into ContentInfo's fields once, at construction.
 * It records per-track audio info with a support flag, the caption names, the selected audio index
 * and the selected caption index. A null content sets nothing, so getAudioTracks then returns
 * null.
 */
package com.cd.sdk.lib.daandexoplayer;

import com.cd.sdk.lib.playback.ContentInfo;
import com.obmelia.drmagent.v2.DRMContent;

import java.util.ArrayList;
import java.util.List;

public class DaandExoContentInfo extends ContentInfo {


    /**
     * mIndex is the track's position in drmContent.getAudioTracks(), and mIsSupported is false
     * when the codec is UNKNOWN.
     */
    public class CDAudioTrackInfo {
        public String mName;
        public int mIndex;
        public boolean mIsSupported;

        public CDAudioTrackInfo(String name, int index, boolean isSupported) {
            this.mIsSupported = isSupported;
            this.mName = name;
            this.mIndex = index;
        }
    }

    private List<CDAudioTrackInfo> audioTracks;

    public List<CDAudioTrackInfo> getAudioTracks() {
        return audioTracks;
    }


    public DaandExoContentInfo(DRMContent drmContent)
    {
        populate(drmContent);
    }

    private void populate(DRMContent drmContent) {
        if(drmContent!=null) {

            this.audioTracks = new ArrayList<CDAudioTrackInfo>();
            for (int i = 0; i < drmContent.getAudioTracks().size(); i++) {
                DRMContent.AudioTrack audioTrack = drmContent.getAudioTracks().get(i);
                CDAudioTrackInfo track = new DaandExoContentInfo.CDAudioTrackInfo(
                        audioTrack.mName,
                        i,
                        audioTrack.mAudioCodec != DRMContent.AudioCodec.UNKNOWN);
                audioTracks.add(track);
            }

            mAllCCLanguages = new ArrayList<String>();
            // Get the list of captions
            for (DRMContent.SubtitleTrack subtitleTrack : drmContent.getSubtitleTracks()) {
                mAllCCLanguages.add(subtitleTrack.mName);
            }

            // Set Selected audio track
            mSelectedAudioTrack =
                    drmContent.getAudioTracks().indexOf(drmContent.getAudioTrack());

            // If the current audio track is not in the list, the first track (index 0) is reported
            // as selected.
            if(mSelectedAudioTrack < 0)
            {
                mSelectedAudioTrack = 0;
            }

            // Set Selected CC lang
            int selectedCCIndex = drmContent.getSubtitleTracks().indexOf(drmContent.getSubtitleTrack());
            // Unlike audio, a caption selection that is not found (such as the no-subtitle
            // sentinel) is stored as null rather than defaulting to 0.
            mSelectedCCTrack = selectedCCIndex >= 0 ? selectedCCIndex : null;
        }
    }
}
