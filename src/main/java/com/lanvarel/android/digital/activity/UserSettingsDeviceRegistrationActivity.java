package com.lanvarel.android.digital.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.activity.base.RBDigitalRegistrationActivity;
import com.lanvarel.android.digital.fragment.RegisterDeviceFragment;
import com.lanvarel.android.digital.fragment.UnregisterDeviceFragment;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;

/**
 * Settings screen that shows either the register or the unregister fragment, depending on whether
 * an authentication key is currently stored.
 */
public class UserSettingsDeviceRegistrationActivity extends RBDigitalRegistrationActivity {

    public static class ExtraKeys {
        public static final String NEXT_STEP = "next_step";
    }

    @Override
    public void reload() {
        // Re-evaluates the stored key, so after a register or unregister completes the other
        // fragment replaces the current one.
        loadRelativeFragment();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_settings_device_registration_layout);

        // set the action bar title
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(true);
        ab.setTitle(getString(R.string.device_reg_title));
        RBTracker.trackDeviceRegistrationPage();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Check the auth token and make sure we are showing the proper fragment.
        loadRelativeFragment();
    }

    /**
     * Determine if we need to show the register or unregister fragments.
     */
    private void loadRelativeFragment() {
        // A stored key means the device is registered, so only unregistering is offered; with no
        // key, registering is offered.
        if (DigitalUtil.AuthenticationKey.exists()) {
            loadUnregisterFragment();
        } else {
            loadRegisterFragment();
        }
    }

    /**
     * loads up the register fragment
     */
    private void loadRegisterFragment() {
        String fragTag = RegisterDeviceFragment.class.getSimpleName();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragTag);

        // check to see if the fragment is already shown, if not then create it
        if (fragment == null || !(fragment instanceof RegisterDeviceFragment)) {
            fragment = new RegisterDeviceFragment();
            fragment.setArguments(Util.intentToFragmentArguments(getIntent()));
        }

        replaceContentFragment(fragTag, fragment);
    }

    private void loadUnregisterFragment() {
        String fragTag = UnregisterDeviceFragment.class.getSimpleName();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragTag);

        // check to see if the fragment is already shown, if not then create it
        if (fragment == null || !(fragment instanceof UnregisterDeviceFragment)) {
            fragment = UnregisterDeviceFragment.newInstance();
            fragment.setArguments(Util.intentToFragmentArguments(getIntent()));
        }

        replaceContentFragment(fragTag, fragment);
    }

    private void replaceContentFragment(String tag, Fragment fragment) {
        // The tag is the fragment's simple class name, which is what the lookups above search for.
        // commit() throws if it runs after the activity state is saved, so this must only run
        // while the activity is active.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.device_registration_content_frame, fragment, tag).commit();
    }
}
