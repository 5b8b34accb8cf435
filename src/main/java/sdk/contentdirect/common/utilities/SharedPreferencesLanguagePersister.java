/*
 * Persists the chosen playback language through AbstractSettings and picks which entry of a list
 * of available languages matches that saved choice. onLanguageChanged writes the value, and
 * getSelection and getMatchingSelection read it back under the same key.
 */
package sdk.contentdirect.common.utilities;

import android.content.Context;

import com.cd.sdk.lib.interfaces.playback.ILanguagePersister;

import java.util.List;

import sdk.contentdirect.common.AbstractSettings;
import sdk.contentdirect.common.CDLog;

public class SharedPreferencesLanguagePersister extends AbstractSettings implements ILanguagePersister 
{
	private static String persisterLogTag = CDLog.makeLogTag(SharedPreferencesLanguagePersister.class);
	private String languageKey = null;

	public SharedPreferencesLanguagePersister(Context context, String zkey)
	{
		super(context, zkey);
		// The key combines the class log tag with zkey, so instances built with different zkey
		// values keep separate selections.
		languageKey = persisterLogTag + zkey;
	}

	@Override
	public void onLanguageChanged(String language)
	{
		if (language == null)
		{
			super.saveUnique(languageKey, (String) null);
		}
		else
		{
			super.saveUnique(languageKey, language);
		}
	}

	@Override
	public String getMatchingSelection(List<String> available, boolean defaultToFirst) 
	{
		String previousLanguageSelection = getSelection();
		String selectedLanguage = null;
		if (available != null && available.size() > 0)
		{ 
			for (String checkLanguage:available)
			{
				// Matching ignores case but returns the saved spelling: with "en" saved and
				// ["EN","fr"] available, the result is "en".
				if (checkLanguage.equalsIgnoreCase(previousLanguageSelection))
				{
					selectedLanguage = previousLanguageSelection;
					break;
				}
			}

			// If nothing matched or nothing was saved, defaultToFirst picks the first entry.
			// Otherwise the result is null, as it also is for a null or empty list.
			if (defaultToFirst && selectedLanguage == null)
				selectedLanguage = available.get(0);
		}

		return selectedLanguage;
	}

	@Override
	public String getSelection() {
		return super.loadUniqueString(languageKey, null);
	}
}
