/*
 * Presenter for the player screen that keeps the chosen audio and closed-caption tracks, persists
 * them by language name and pushes them to the player. setContentInfo must come first: it builds
 * the translator between UI list positions and manifest indexes, loads the track lists and
 * restores saved selections through loadAudioCCTracks, then marks the presenter initialized. After
 * that, updateLanguageSelection records a user choice, persists it and calls updateUI, which on
 * the UI thread shows the language icon and, once initialized, applies both selections to the
 * player via setAudioSelection and setCCSelection. Before setContentInfo, the language list
 * getters return null and the contains checks return false.
 */
package com.lanvarel.android.digital.activity;

import android.content.Context;

import com.cd.sdk.lib.daandexoplayer.DaandExoContentInfo;
import com.cd.sdk.lib.interfaces.playback.IBaseMediaPlayer;
import com.cd.sdk.lib.interfaces.playback.ILanguagePersister;
import com.cd.sdk.lib.interfaces.playback.ILanguageSelectionHelper;
import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.playback.presenters.BaseMediaPlayerPresenter;
import com.lanvarel.android.digital.util.ContentInfoUIManifestTranslator;

import java.util.List;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.LanguageAudioCCSettings;
import sdk.contentdirect.common.utilities.SharedPreferencesLanguagePersister;

public class DaandExoPlayerPresenter extends BaseMediaPlayerPresenter<IBaseMediaPlayer> implements ILanguageSelectionHelper {

    private static final String LOG_TAG = DaandExoPlayerPresenter.class.getSimpleName ();

    @Override
    public boolean getMultiAudioAvailable()
    {
        return mMultiAudioAvailable;
    }

    @Override
    public boolean getCaptionsAvailable()
    {
        return mCaptionsAvialable;
    }

    public List<String> loadSoundQualityOptions()
    {
        return loadSoundQualityTypes ();
    }
    private List<String> loadSoundQualityTypes()
    {
        return null;
    }
    public void updateSoundQuality(String selectedType)
    {
    }
    /**
     * Sideloaded captions count only when the content has them and setContentInfo allowed them.
     */
    private boolean isUsingSideloadedCC()
    {
        return mHasSideLoadedCC && mAllowedSideLoadedCC;
    }

    /**
     * Player view contract that also exposes the underlying IMediaPlayer.
     */
    public interface INexPlayer extends IBaseMediaPlayer
    {

        IMediaPlayer getPlayer();
    }

    private boolean mAllowedSideLoadedCC;
    private boolean mHasSideLoadedCC;

    private boolean mMultiAudioAvailable = false;
    private boolean mCaptionsAvialable = false;

    private boolean mAudioCCLoaded = false;

    private ContentInfoUIManifestTranslator mContentInfoTranslator = null;
    /**
     * Audio choice as a position in the UI list, not a manifest index; null until tracks are
     * loaded.
     */
    private Integer mAudioLanguage;

    /**
     * Caption choice as a position in the caption list; -1 means captions off.
     */
    private Integer mCCLanguage;

    public DaandExoPlayerPresenter (DaandExoPlayerActivity view)
    {
        super (view);
    }

    /**
     * Java runs field initializers after super(view) returns, so getContext can already reach the
     * view here; audio and captions are persisted under separate "Audio" and "CC" keys.
     */
    private ILanguagePersister AudioLanguagePersister = new SharedPreferencesLanguagePersister(this.getContext(), "Audio");
    private ILanguagePersister CCLanguagePersister = new SharedPreferencesLanguagePersister(this.getContext(), "CC");


    /**
     * The UI position is converted to a manifest index before reaching the player, because the UI
     * list order can differ from the manifest order.
     */
    public void setAudioSelection(Integer selectedPos)
    {
        ((DaandExoPlayerActivity)_view).getPlayer().setAudioSelection(mContentInfoTranslator.translateUISelectionToManifestIndex(selectedPos));

    }


    /**
     * Caption positions go to the player unconverted, unlike audio.
     */
    public void setCCSelection(Integer selectedPos)
    {
        ((DaandExoPlayerActivity)_view).getPlayer().setCCSelection(selectedPos);
    }




    public void updateUI()
    {

        _view.executeOnUiThread(new Runnable () {
            @Override
            public void run() {
                // The language icon appears when there is more than one audio track or any
                // captions.
                _view.setLanguageIconVisibility(mMultiAudioAvailable || mCaptionsAvialable);
                if(mIsInitialized) {
                    updateVideoContent();
                } // Don't update if the contentInfo hasn't been set in this run yet
            }
        });

    }

    private boolean mIsInitialized = false;


    /**
     * Pushes both stored selections to the player, logging an error instead when the player does
     * not exist yet.
     */
    public void updateVideoContent()
    {

        if (((DaandExoPlayerActivity)_view).getPlayer() == null)
        {
            CDLog.e(LOG_TAG, "Trying to update player, but it is not yet instantiated");
        }
        else {
            setAudioSelection(mAudioLanguage);
            setCCSelection(mCCLanguage);
        }
    }



    /**
     * Stores a user's track choice, persists it by language name so it can be matched in later
     * content, then reapplies selections through updateUI.
     */
    @Override
    public void updateLanguageSelection(Enums.LanguageAudioCCEnum selectionType, Integer position)
    {
        switch (selectionType)
        {
            case AUDIO:
                mAudioLanguage = position;
                AudioLanguagePersister.onLanguageChanged(mContentInfoTranslator.translateManifestToUIList().get(position));
                break;
            case CLOSED_CAPTIONS:
                mCCLanguage = position;
                // Position -1 turns captions off and is persisted as null, since -1 is not a valid
                // list index.
                CCLanguagePersister.onLanguageChanged((position == -1 ? null : mContentInfoTranslator.getAllCCLanguages().get(position)));
                break;
        }

        updateUI();

    }

    private LanguageAudioCCSettings mSettingsSelections;

    /**
     * Null names or indexes are ignored; the settings store is created lazily on first save.
     */
    public void storeSettingsInShared(String settingName, Integer itemIndex)
    {
        if (settingName == null || itemIndex == null)
            return;

        if (mSettingsSelections == null)
            mSettingsSelections = new LanguageAudioCCSettings(getContext(), null);
        mSettingsSelections.saveSetting (settingName, itemIndex);
    }



    /**
     * Must run before any call that reads mContentInfoTranslator, such as
     * getAudioSelectionInManifest or updateLanguageSelection.
     */
    public void setContentInfo(final DaandExoContentInfo contentInfo, Boolean allowedSideLoadedCC) {

        mContentInfoTranslator = new ContentInfoUIManifestTranslator(contentInfo);

        // A null flag counts as not allowed.
        mAllowedSideLoadedCC = Boolean.TRUE.equals(allowedSideLoadedCC);

        loadAudioCCTracks ();

        updateUI ();

        // Set after updateUI has posted its work, so the posted runnable applies selections only
        // if it runs after this line.
        mIsInitialized = true;

    }

    @Override
    public int getAudioSelection() {


        // With no audio choice yet, position 0 is reported.
        return mAudioLanguage == null ? 0 : mAudioLanguage;
    }

    @Override
    public Integer getCCSelection() {

        return mCCLanguage;
    }

    public Integer getAudioSelectionInManifest() {

        return mContentInfoTranslator.translateUISelectionToManifestIndex(getAudioSelection());
    }


    @Override
    public Context getContext() {
        return _view.getContext ();
    }

    @Override
    public List<String> getAllAudioLanguages() {
        return mContentInfoTranslator == null ? null : mContentInfoTranslator.translateManifestToUIList();
    }

    @Override
    public List<String> getAllCCLanguages() {
        return mContentInfoTranslator == null ? null : mContentInfoTranslator.getAllCCLanguages();
    }

    @Override
    public boolean containsCCTracks()
    {
        // True when allowed sideloaded captions exist or the content lists at least one caption
        // language.
        return (mAllowedSideLoadedCC && mHasSideLoadedCC) || (mContentInfoTranslator != null && !mContentInfoTranslator.getAllCCLanguages().isEmpty());
    }

    @Override
    public boolean containsAudioTracks()
    {
        return (mContentInfoTranslator != null && !mContentInfoTranslator.translateManifestToUIList().isEmpty());
    }

    /**
     * Runs at most once per presenter and only after the translator exists; later calls return at
     * once.
     */
    public void loadAudioCCTracks() {

        if (mContentInfoTranslator == null || mAudioCCLoaded)
            return;

        //Just loading the audio/cc localizations
        mAudioCCLoaded = true;

        // Multiple audio is offered only with two or more entries; a single track shows no choice.
        if(mContentInfoTranslator.translateManifestToUIList().size() > 1)
            mMultiAudioAvailable = true;

        if (!isUsingSideloadedCC() && mContentInfoTranslator.getAllCCLanguages().size() > 0)
            mCaptionsAvialable = true;

        // A saved language that matches this content's list wins; otherwise the content's own
        // default track is used.
        String selectedAudio = AudioLanguagePersister.getMatchingSelection(mContentInfoTranslator.translateManifestToUIList(), true);
        if (selectedAudio == null)
        {
            mAudioLanguage = mContentInfoTranslator.getSelectedAudioTrack();
        }
        else
        {
            mAudioLanguage =  mContentInfoTranslator.translateManifestToUIList().indexOf(selectedAudio);
        }

        String selectedCC = CCLanguagePersister.getMatchingSelection(mContentInfoTranslator.getAllCCLanguages(), false);
        List<String> allCCOptions = mContentInfoTranslator.getAllCCLanguages();
        // The saved caption language is used only when the content has caption options; otherwise
        // the translator's default caption track applies.
        if (allCCOptions != null && allCCOptions.size() > 0 && selectedCC != null) {

            mCCLanguage =  mContentInfoTranslator.getAllCCLanguages().indexOf(selectedCC);
        } else {
            mCCLanguage = mContentInfoTranslator.getSelectedCCTrack();
        }

    }







}
