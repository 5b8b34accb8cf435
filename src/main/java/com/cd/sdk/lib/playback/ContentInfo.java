/*
 * Abstract holder of caption and audio language lists and the selected tracks, which subclasses
 * fill through the protected fields.
 */
package com.cd.sdk.lib.playback;

import java.util.List;

public abstract class ContentInfo {
	protected List<String> mAllCCLanguages;

	public List<String> getAllCCLanguages() {
		return mAllCCLanguages;
	}

	protected List<String> mAllAudioLanguages;

	public List<String> getAllAudioLanguages() {
		return mAllAudioLanguages;
	}

	/**
	 * A boxed Integer, so it may be null, unlike the audio track below, a plain int that defaults
	 * to 0.
	 */
	protected Integer mSelectedCCTrack;

	public Integer getSelectedCCTrack() {
		return mSelectedCCTrack;
	}

	protected int mSelectedAudioTrack;

	public int getSelectedAudioTrack() {
		return mSelectedAudioTrack;
	}
}
