/*
 * Stores the user's preferred audio and closed-caption languages and picks the matching track from
 * the lists offered for playback. Each preference is an integer id in the shared namespace, where
 * 0 means nothing is stored yet. An id of -1 means the language is kept as a free-text custom
 * string under a separate key. The constructor restores both preferences or sets them from the
 * device locale, and the update methods record a user's choice. The matching methods use the
 * current id or custom string to find a track index.
 */
package sdk.contentdirect.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LanguageAudioCCSettings extends AbstractSettings{

    private static final String tag = LanguageAudioCCSettings.class.getSimpleName();


    /**
     * These keys go through the shared namespace, so every instance reads the same preferences
     * whatever unique key it was given.
     */
    private static final String userAudioLanguageKey = tag + "_user_audio_language";
    private static final String userCCLanguageKey = tag + "_user_cc_language";
    private static final String customAudioLanguageKey = tag + "_custom_audio_language";
    private static final String customCCLanguageKey = tag + "_custom_cc_language";

    // never populated, so lookups fall back to the custom languages
    private static HashMap<Integer, List<String>> knownLanguagesMap;

    private String customAudioLanguage;
    private String customCCLanguage;

    private Integer audioLanguageId, ccLanguageId;

    public LanguageAudioCCSettings(Context context, String uniqueKey) {
        super(context, uniqueKey);

        mContext.getAssets();
        if(audioLanguageId == null){
            audioLanguageId = loadSharedInteger(userAudioLanguageKey, 0);
            // 0 is the load default and means no preference was stored; the device's three-letter
            // language code, such as "eng", is used instead.
            if(audioLanguageId == 0){
                String defaultLanguage = Locale.getDefault().getISO3Language();

                audioLanguageId = findLanguageId(defaultLanguage);
                // With no known id, -1 is held in memory but only the custom language string is
                // saved, so the next construction finds 0 again and repeats this lookup.
                if(audioLanguageId == -1){
                    customAudioLanguage = defaultLanguage;
                    saveSetting(customAudioLanguageKey, defaultLanguage);

                }else{
                    saveSetting(userAudioLanguageKey, audioLanguageId);
                }
            }
            else if(audioLanguageId == -1){
                // A stored -1 marks a custom language, so its text is reloaded; an empty string
                // applies if that key is absent.
                customAudioLanguage = loadStoredSetting(customAudioLanguageKey, "");
            }
        }

        if(ccLanguageId == null){
            ccLanguageId = loadSharedInteger(userCCLanguageKey, 0);

            // Same initialisation as the audio preference, using the caption keys.
            if(ccLanguageId == 0){
                String defaultLanguage = Locale.getDefault().getISO3Language();

                ccLanguageId = findLanguageId(defaultLanguage);
                if(ccLanguageId == -1){
                    customCCLanguage = defaultLanguage;
                    saveSetting(customCCLanguageKey, defaultLanguage);
                }else{
                    saveSetting(userCCLanguageKey, ccLanguageId);
                }

            }else if(ccLanguageId == -1){
                customCCLanguage = loadStoredSetting(customCCLanguageKey, "");
            }
        }

    }

    public void updateUserAudioLanguageIDFromSelection(String audioLanguageDisplayed){
        // The id is always saved, even -1; the custom string is written only for -1, so an earlier
        // custom string stays stored after a known language is chosen.
        audioLanguageId = findLanguageId(audioLanguageDisplayed);
        saveSetting(userAudioLanguageKey, audioLanguageId);
        if(audioLanguageId == -1){
            customAudioLanguage = audioLanguageDisplayed;
            saveSetting(customAudioLanguageKey, customAudioLanguage);
        }
    }

    public void updateUserCCLanguageIDFromSelection(String ccLanguageDisplayed){
        ccLanguageId = findLanguageId(ccLanguageDisplayed);
        saveSetting(userCCLanguageKey, ccLanguageId);
        if(ccLanguageId == -1){
            customCCLanguage = ccLanguageDisplayed;
            saveSetting(customCCLanguageKey, customCCLanguage);
        }

    }

    // returns the known language id whose names include the given one, or -1
    private static Integer findLanguageId(String languageDisplayed){
        // Case-insensitive search over every name of every known id; the first match wins, and a
        // null or empty map yields -1.
        if(knownLanguagesMap != null && !knownLanguagesMap.isEmpty()) {
            for (Integer knownID : knownLanguagesMap.keySet()) {
                for (String lang : knownLanguagesMap.get(knownID)) {
                    if (lang.equalsIgnoreCase(languageDisplayed)) {
                        return knownID;
                    }
                }
            }
        }
        return -1;
    }


    public Integer getMatchingIndexFromAvailableAudioList(List<String> availableAudioLanguages){
        List<String> knownLanguages;
        // With a known id and a loaded map, all names of that language are candidates; otherwise
        // the single custom language string is the only candidate.
        if( (audioLanguageId != -1) && knownLanguagesMap != null && !knownLanguagesMap.isEmpty())
            knownLanguages = knownLanguagesMap.get(audioLanguageId);
        else {
            knownLanguages = new ArrayList<>();
            knownLanguages.add(customAudioLanguage);
        }

        // Returns the position of the first available entry that matches any candidate, so custom
        // "fra" against ["eng", "FRA"] gives 1; no match also returns 0, the same as a match on
        // the first entry.
        Integer matchIndex = 0;
        for(String avail : availableAudioLanguages){
            for (String known : knownLanguages){
                if(known.equalsIgnoreCase(avail)){
                    return matchIndex;
                }
            }
            matchIndex++;
        }
        return 0;
    }

    public Integer getMatchingIndexFromAvailableCCList(List<String> availableCaptionLanguages){

        List<String> knownLanguages;

        if(ccLanguageId != -1){
            knownLanguages = knownLanguagesMap.get(ccLanguageId);
        }else {
            knownLanguages = new ArrayList<>();
            knownLanguages.add(customCCLanguage);
        }

        Integer matchIndex = 0;
        for(String avail : availableCaptionLanguages){
            for (String known : knownLanguages){
                if(known.equalsIgnoreCase(avail)){
                    return matchIndex;
                }
            }
            matchIndex++;
        }
        return 0;
    }

    /**
     * Public wrappers that read and write through the shared namespace of AbstractSettings; the
     * parameter is a key name, not a language.
     */
    public String loadStoredSetting(String language, String defValue){
        return super.loadSharedString(language, defValue);
    }

    public Integer loadStoredSetting(String language, Integer defValue){
        return super.loadSharedInteger(language, defValue);
    }

    public void saveSetting(String language, Integer value){
        super.saveShared(language, value);
    }

    public void saveSetting(String language, String value){
        super.savedShared(language, value);
    }

    public HashMap<Integer, List<String>> getKnownLanguagesMap(){
        return null;
    }

    public Integer getCurrentAudioLanguageID(){
        return this.audioLanguageId;
    }

    public Integer getCurrentCCLanguageID(){
        return this.ccLanguageId;
    }



}
