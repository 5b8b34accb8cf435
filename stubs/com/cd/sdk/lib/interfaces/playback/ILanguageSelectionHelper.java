// Stand-in for com.cd.sdk.lib.interfaces.playback.ILanguageSelectionHelper of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.playback;

import android.content.Context;

import com.cd.sdk.lib.models.enums.Enums;

import java.util.List;

/** The audio and caption languages of the playing title, and the viewer's choice among them. */
public interface ILanguageSelectionHelper {
	boolean getMultiAudioAvailable();

	boolean getCaptionsAvailable();

	void updateLanguageSelection(Enums.LanguageAudioCCEnum selectionType, Integer position);

	int getAudioSelection();

	Integer getCCSelection();

	Context getContext();

	List<String> getAllAudioLanguages();

	List<String> getAllCCLanguages();

	boolean containsCCTracks();

	boolean containsAudioTracks();
}
