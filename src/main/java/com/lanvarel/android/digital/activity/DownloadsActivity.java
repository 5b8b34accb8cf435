/*
 * Holds the list of downloads that its DownloadsFragment shows. On first start the list comes from
 * the intent's JSON, and once reload has run it comes from the device's download database. A
 * saved-state flag records that reload ran, so a recreated activity reads the database again
 * rather than the intent's first list. The fragment is added only on a fresh start, because after
 * recreation the fragment manager restores it.
 */
package com.lanvarel.android.digital.activity;

import android.os.Bundle;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.activity.base.RBBaseCastAppCompatActivity;
import com.lanvarel.android.digital.fragment.DownloadsFragment;

import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.db.helper.DownloadDbHelper;

/**
 * The movies downloaded to the device, handed in by its starters as a JSON list of
 * DownloadedInfo: each plays from the device, or on the cast device when one is connected.
 */
public class DownloadsActivity extends RBBaseCastAppCompatActivity {

    public interface IntentKeys {
        String DOWNLOADED_INFO_JSON = "downloaded_info_json";
    }

    private static final String STATE_RELOADED = "state_reloaded";

    private List<DownloadedInfo> mDownloads = new ArrayList<DownloadedInfo>();

    private boolean mReloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra(IntentKeys.DOWNLOADED_INFO_JSON);
        // This is checked before the intent JSON because, once reload has run, the intent's list
        // may still include a deleted download, so the database wins.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_RELOADED, false)) {
            mReloaded = true;
            mDownloads = new DownloadDbHelper(this).getDownloads(false);
        } else if (json != null) {
            List<DownloadedInfo> downloads = new Gson().fromJson(json, new TypeToken<List<DownloadedInfo>>() {}.getType());
            // Gson yields null for an empty JSON string, and the empty list then stays.
            if (downloads != null) {
                mDownloads = downloads;
            }
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.downloads_content_frame, new DownloadsFragment(), DownloadsFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this flag, a recreation after a delete would show the intent's old list again.
        outState.putBoolean(STATE_RELOADED, mReloaded);
    }

    public List<DownloadedInfo> getDownloads() {
        return mDownloads;
    }

    /** Reads the downloads on the device again (after one was deleted) and shows them. */
    public void reload() {
        mDownloads = new DownloadDbHelper(this).getDownloads(false);
        mReloaded = true;
        // Replacing the fragment rebuilds the rows from the new mDownloads rather than updating
        // the ones already shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.downloads_content_frame, new DownloadsFragment(), DownloadsFragment.TAG)
                .commit();
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_downloads;
    }

    @Override
    protected int getTitleResourceId() {
        return R.string.downloads_title;
    }

    @Override
    protected boolean getToolbarTitleEnabled() {
        return true;
    }
}
