/*
 * Holds the values LanguageSettingsFragment is built with: the helper, the audio and caption
 * option lists, and their starting positions. SelectedCCPosition is an Integer, so null can mean
 * captions are off, which the fragment shows as its caption-off text.
 */
package com.lanvarel.android.digital.fragment;

import com.cd.sdk.lib.interfaces.playback.ILanguageSelectionHelper;

import java.util.List;

public class LanguageSettingsFragmentInitArgs {
    public ILanguageSelectionHelper LanguageSelectionHelper;
    public List<String> AudioOptions;
    public List<String> CCOptions;
    public int SelectedAudioPosition;
    public Integer SelectedCCPosition;

    public LanguageSettingsFragmentInitArgs(ILanguageSelectionHelper languageSelectionHelper, List<String> audioOptions, int selectedAudioPosition, List<String> ccOptions, Integer selectedCCPosition) {
        this.LanguageSelectionHelper = languageSelectionHelper;
        this.AudioOptions = audioOptions;
        this.CCOptions = ccOptions;
        this.SelectedAudioPosition = selectedAudioPosition;
        this.SelectedCCPosition = selectedCCPosition;
    }
}
