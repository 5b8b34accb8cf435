// Stand-in for com.cd.sdk.lib.interfaces.playback.ILanguagePersister of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.playback;

import java.util.List;

public interface ILanguagePersister {
	void onLanguageChanged(String language);

	String getMatchingSelection(List<String> available, boolean defaultToFirst);

	String getSelection();
}
