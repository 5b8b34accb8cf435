package com.lanvarel.android.digital.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sdk.contentdirect.common.LanguageAudioCCSettings;

/**
 * The older version's player keeps a chosen setting (by name and list position) in the shared
 * settings through its presenter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerSettingsStoreTest {

    @Test
    public void playerStoresAChosenSetting() {
        DaandExoPlayerActivity activity = Robolectric.buildActivity(DaandExoPlayerActivity.class).get();
        DaandExoPlayerPresenter presenter = new DaandExoPlayerPresenter(activity);

        presenter.storeSettingsInShared("caption_size", 2);

        assertEquals(Integer.valueOf(2),
                new LanguageAudioCCSettings(activity, null).loadStoredSetting("caption_size", 0));
    }
}
