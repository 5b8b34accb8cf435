/*
 * Settings screen for a logged-in user. It binds a push-notification checkbox to a
 * shared-preferences flag and keeps a persistent-login checkbox hidden. Download, streaming and
 * device-registration rows are shown only when digital features are viewable and the user is
 * logged in, and each row opens its own settings activity. The app version name is also displayed.
 * Row listeners are attached in onCreate and attached again on each resume.
 */
package com.lanvarel.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvarel.android.digital.activity.UserSettingsDeviceRegistrationActivity;
import com.lanvarel.android.digital.activity.UserSettingsDownloadActivity;
import com.lanvarel.android.digital.activity.UserSettingsStreamingActivity;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.SharedPreferencesManager;

public class UserSettingsActivity extends RBBaseLoggedinActivity {
    /**
     * Application context used for toasts and for building intents; it is fetched again in
     * onResume.
     */
    private Context context;

    private View mView;

	/**
	 * Rows and dividers that are made visible together; this class only ever sets them to VISIBLE,
	 * never hides them.
	 */
	private static final int[] DIGITAL_CONTROLS = new int[] {
			R.id.download_settings_layout, R.id.streaming_settings_layout,
			R.id.device_reg_layout, R.id.div1, R.id.div2, R.id.div3,
			R.id.div4
	};

    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_settings_layout);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.user_settings_title));

        // Must be set before setupButtons runs, because that method searches for the rows inside
        // this view.
        mView = this.findViewById(R.id.user_settings_scrollView);
        context = getApplicationContext();

        this.setupButtons();
        
        TextView mTitle = (TextView)this.findViewById(R.id.signed_in_title);
        mTitle.setVisibility(View.GONE);
        
        TextView mVersionText = (TextView)this.findViewById(R.id.app_version_text);
        
        // Push Notification CheckBox - bind saved state
        final boolean enableNotify = SharedPreferencesManager.getBoolean("is_push_notification_enabled", true);
        final CheckBox notifyCheckBox = (CheckBox)this.findViewById(R.id.push_notification_checkbox);
        notifyCheckBox.setChecked(enableNotify);
        
        // Push Notification CheckBox - attach listener
        notifyCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself when onClick runs, so this reads the new
                // state.
                boolean isToggled = notifyCheckBox.isChecked();
                SharedPreferencesManager.lazyPutBoolean("is_push_notification_enabled", isToggled);
                
                Toast.makeText(context, getString(R.string.user_settings_toast), Toast.LENGTH_SHORT).show();
            }
        });


        // Defaults to false; the checkbox below is made unclickable, dimmed and then hidden, so it
        // only displays the saved value.
        final boolean enablePersistLogIn = SharedPreferencesManager.getBoolean("persistLogIn", false);
        final CheckBox persistLogInCheckBox = (CheckBox)this.findViewById(R.id.signed_in_checkbox);
        persistLogInCheckBox.setClickable(false);
        // setAlpha needs API 11, which the NewApi suppression on onCreate covers.
        persistLogInCheckBox.setAlpha(0.4f);
        persistLogInCheckBox.setChecked(enablePersistLogIn);
        persistLogInCheckBox.setVisibility(View.GONE);
        
        // Both conditions must hold; otherwise the digital rows keep the visibility set in the
        // layout.
        if(Whiteboard.getInstance().isDigitalFeaturesViewable() && Whiteboard.getInstance().isLoggedIn()) {
        	for (int ctl : DIGITAL_CONTROLS) {
	        	findViewById(ctl).setVisibility(View.VISIBLE);
			}
        }

        // App version
        try {
	        PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
	        // A version name of 2.1, for example, is shown as "v2.1"; if the package lookup fails,
	        // the text keeps whatever the layout gave it.
	        mVersionText.setText("v" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
    
    /**
     * Each call replaces the rows' click listeners with new ones that open the same targets, so
     * calling it again in onResume has no extra effect.
     */
    private void setupButtons(){
    	createListener(mView.findViewById(R.id.download_settings_layout), UserSettingsDownloadActivity.class);
    	createListener(mView.findViewById(R.id.streaming_settings_layout), UserSettingsStreamingActivity.class);
    	createListener(mView.findViewById(R.id.device_reg_layout), UserSettingsDeviceRegistrationActivity.class);
    }
    
    private void createListener(final View view, final Class<?> intendClass) {
    	
    	view.setOnClickListener(new StartActivityListener(intendClass));
    	
	}
    
    /**
     * A non-static inner class, so onClick can call the activity's startActivity and read its
     * context field.
     */
    private class StartActivityListener implements View.OnClickListener {
    	
    	Class<?> mClass;
    	
    	public StartActivityListener(final Class<?> intendClass) {
    		mClass = intendClass;
    	}
    	
		@Override
		public void onClick(View v) {
			// The intent is built from the application context but started by the activity, so it
			// opens in this activity's task.
			Intent intent = new Intent(context, mClass);
			startActivity(intent);
		}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	context = getApplicationContext();
    	
    	this.setupButtons();
    }

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
    	super.onSaveInstanceState(bundle);
    }

	@Override
	protected void onPause() {
		super.onPause();
	}
}
