package com.lanvarel.android.digital.util;

import com.cd.sdk.lib.daandexoplayer.DaandExoContentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Class responsible for translating the content info manifest from CD SDK into a list of tracks that can be read by the Android UI.
 * Also Abstracts the content into a list of audio track rather than the expanded content info object. 
 *
 */
public class ContentInfoUIManifestTranslator {
    /**
     * Must be non-null; every method reads it without a check.
     */
    protected DaandExoContentInfo mInfo = null;
    protected List<String> mAudioListForUi = null;
    
    /**
     * Base Constructor
     * @param info
     */
    public ContentInfoUIManifestTranslator(DaandExoContentInfo info) {
        mInfo = info;    
    }
    
    /**
     * Retrieves the list of supported audio tracks on the device. 
     * Caches the list if it hasn't been retrieved yet. 
     * @return List of supported audio tracks
     */
    public List<String> translateManifestToUIList() {
        // The list is built once, on the first call, and the same list is returned after that, so
        // later track changes in mInfo are not picked up. Unsupported tracks are left out, so UI
        // rows and manifest indexes can differ.
        if (mAudioListForUi == null) {
            mAudioListForUi = new ArrayList<String>();
            for (DaandExoContentInfo.CDAudioTrackInfo info : mInfo.getAudioTracks()) {
                if (info.mIsSupported) {
                    mAudioListForUi.add(info.mName);
                }
            } 
        }
        
        return mAudioListForUi;
    }
    
    /**
     * Translates the selected index from a UI list view to the actual index in the content manifest.
     * @param uiAudioTrackIndex - The index as shown in the UI list of audio tracks. 
     * @return - The index to be used to reference the track in the manifest.
     */
    public int translateUISelectionToManifestIndex(int uiAudioTrackIndex) {
        // Counts only supported tracks, using the same filter as translateManifestToUIList, so
        // position N here is row N in the UI list. For tracks [A idx 0 supported, B idx 1
        // unsupported, C idx 2 supported], UI row 1 gives manifest index 2.
        int supportedTrackIndex = 0;
        for (DaandExoContentInfo.CDAudioTrackInfo info : mInfo.getAudioTracks()) {
            if (!info.mIsSupported) { 
                continue;
            }
            
            if (uiAudioTrackIndex == supportedTrackIndex) {
                return info.mIndex;
            }
            
            supportedTrackIndex++;
        }
        
        return supportedTrackIndex;
    }
    
    /**
     * Returns list of all closed captioning languages supported.
     * @return list - closed captioning language supported
     */
    public List<String> getAllCCLanguages() {
        return mInfo.getAllCCLanguages();
    }
    
    /**
     * Retrieves selected Audio Track
     * @return Integer which is selected audio track
     */
    public int getSelectedAudioTrack() {
        return mInfo.getSelectedAudioTrack();
    }
    
    /**
     * Retrieves selected CC Language
     * @return Integer which is selected CC language
     */
    public Integer getSelectedCCTrack() {
        return mInfo.getSelectedCCTrack();
    }
    
}
