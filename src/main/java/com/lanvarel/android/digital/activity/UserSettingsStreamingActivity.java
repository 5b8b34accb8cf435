package com.lanvarel.android.digital.activity;

import android.os.Bundle;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.activity.base.UserSettingsDigitalActivity;
import com.lanvarel.android.utils.RBTracker;

/**
 * Streaming settings screen: whether movies may stream over cellular data (the setting the
 * player and the title details screen read before streaming).
 */
public class UserSettingsStreamingActivity extends UserSettingsDigitalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_settings_streaming_layout);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.streaming_title));

        RBTracker.trackStreamingSettingsPage();

        initializeCellularDataCheckbox(R.id.streaming_settings_checkbox, "is_cellular_streaming_enabled");
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
