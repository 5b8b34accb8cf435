/*
 * Entry screen for digital titles that either shows device registration or hands off to the
 * player, downloads or library screens and then finishes. onCreate reads the title JSON and three
 * flag extras; onResume shows RegisterDeviceFragment whenever no authentication key exists. Once
 * the registration base class calls reload, loadRelativeFragment uses those flags to launch the
 * matching screens and then either streams the title or finishes. mStateSaved follows
 * onSaveInstanceState and onResume so fragment transactions are skipped while the state is saved,
 * where a commit would throw IllegalStateException.
 */
package com.lanvarel.android.digital.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import asc.sdk.an.castrequest.ASCCastBaseRequest;
import asc.sdk.an.castrequest.ASCCastRequest;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.google.gson.GsonBuilder;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.digital.activity.base.RBDigitalRegistrationActivity;
import com.lanvarel.android.digital.fragment.RegisterDeviceFragment;
import com.lanvarel.android.digital.model.DigitalTitleDetailData;
import com.lanvarel.android.digital.model.SearchLocker;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.util.CastManagerInstance;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.proxies.HttpHelper;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DigitalActivity extends RBDigitalRegistrationActivity {
	/**
	 * Passed to the player so it can start casting; it builds a cast request from this title only
	 * when an entitled pricing plan exists.
	 */
	private final DaandExoPlayerActivity.CastConsumerCallback mCastCallback = new DaandExoPlayerActivity.CastConsumerCallback()  {
		@Override
		public void fireCastStream() {

			DigitalTitleDetailData.EntitledPricingPlanPieces piecesData = mData.getEntitledPricingPlanData();

			if (piecesData.exists()) {

            ASCCastBaseRequest baseRequest = new ASCCastRequest(mData.getName(),
               piecesData.formatTerm(),
                Integer.valueOf(mData.getProductId()),
                mData.getThumbnailUrl(),
                Integer.valueOf(piecesData.id()),
                Integer.valueOf(mData.getPlaybackSeconds() * 1000),
                HttpHelper.getDigitalSessionIdFromCookie());
				CastManagerInstance.get().startCastControllerActivity(baseRequest, DigitalActivity.this);



        	}
    	
    	}
    };

	@Override
	public void reload() {
		loadRelativeFragment();
	}

	private boolean startDownload = false;
	private boolean launchMyDownloads = false;
	private boolean library = false;
	private DigitalTitleDetailData mData;
	private boolean mStateSaved = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.digital_layout);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.digital_title));

		mData = null;
		Intent intent = getIntent();

		if (intent.hasExtra(IntentKeys.LOCKER_ITEM_JSON)) {
			String json = intent.getStringExtra(IntentKeys.LOCKER_ITEM_JSON);
			mData = DigitalTitleDetailData.fromJson(json);
			RBLogger.d(this, "DEVICE REG - mdata :" + mData.toString());
			
		}
		// These flags depend only on the extra being present; its value is never read.
		if(intent.hasExtra(IntentKeys.DIGITAL_DOWNLOAD)) {
			startDownload = true;
		}
		if(intent.hasExtra(IntentKeys.LAUNCH_MY_DOWNLOADS)) {
			launchMyDownloads = true;
		}
		if(intent.hasExtra(IntentKeys.DIGITAL_LIBRARY)) {
			library = true;
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		mStateSaved = false;
		// Checked on each resume so the registration fragment returns if the key is missing.
		if (!DigitalUtil.AuthenticationKey.exists()) {
			loadRegisterFragment();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mStateSaved = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mStateSaved = true;
	}

	/**
	 * Routes an authenticated user; without a key it falls back to the registration fragment.
	 */
	private void loadRelativeFragment() {

		if(DigitalUtil.AuthenticationKey.exists()) {
			if(launchMyDownloads) {
				// Downloads open only when the DRM layer is initialized as well; otherwise this
				// step does nothing.
				if (DigitalUtil.AuthenticationKey.exists() && Whiteboard.getInstance().isDigitalDRMInitialized()) {
					List<DownloadedInfo> downloads = DigitalUtil.getDownloads();
					Intent i = new Intent(this, DownloadsActivity.class);
					String json = new GsonBuilder().create().toJson(downloads);
					i.putExtra(DownloadsActivity.IntentKeys.DOWNLOADED_INFO_JSON, json);
					startActivity(i);
				}
			}
			if (library) {

				startDigitalActivity();
			}

			// If there is title data and no download was requested, start streaming.
			if (mData != null && !startDownload) {
				startStreaming();
			} else {
				closeActivity();
			}
		} else {
			loadRegisterFragment();
		}

	}

	private void loadRegisterFragment() {
		// Always ensure that the DeviceRegistration Fragment is loaded if there
		// is no digital authentication key
		final String fragmentTag = RegisterDeviceFragment.class.getSimpleName();
		Fragment fragmentToShow = getSupportFragmentManager().findFragmentByTag(
				fragmentTag);
		// Reuses a fragment already attached under this tag so a repeated call does not stack new
		// copies.
		if (fragmentToShow == null
				|| !(fragmentToShow instanceof RegisterDeviceFragment)) {
			fragmentToShow = new RegisterDeviceFragment();
			Bundle arguments = new Bundle();
			// Tells the registration fragment it was opened from the digital flow.
			arguments.putString(IntentKeys.REFERER,
					IntentKeys.DIGITAL_REFERER_VALUE);
			fragmentToShow.setArguments(arguments);
		}
		replaceContentFragment(fragmentTag, fragmentToShow);
	}

	private void closeActivity() {
		finish();
	}

	/**
	 * Finishes this screen first so the player replaces it; if DRM is not initialized, nothing
	 * starts and the user returns to the previous screen.
	 */
	private void startStreaming() {
		RBLogger.d(this,"Start Streaming!");
		finish();
		if (Whiteboard.getInstance().isDigitalDRMInitialized()) {
			// The callback is set on the player class before launch so the player can call back to
			// cast this title.
			DaandExoPlayerActivity.setCastConsumerCallback(mCastCallback);
			PlayMediaRequest request = mData.createPlayStreamingRequest();
			startActivity(request.getIntent(this, DaandExoPlayerActivity.class));

			RBTracker.trackWatchNow();
		}
	}

	/**
	 * Searches the locker in the background and opens the library screen with the result
	 * serialized as JSON.
	 */
	private void startDigitalActivity() {

		final DigitalActivity activity = this;

		AsyncCallback callback = new AsyncCallback() {
			@Override
			public void onComplete(Object data) {
				((RBBaseActivity)activity).removeProgressDialog();
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>)data;            	
				if(DigitalUtil.resultDoesNotHaveError(map, activity)) {
					JSONObject json = (JSONObject)map.get("data");
					SearchLocker searchLocker = SearchLocker.createFromJSONObject(json);
					Intent intent = new Intent(activity, DigitalLibraryActivity.class);
					//if the drm is initialized go ahead and start the activity
					if(Whiteboard.getInstance().isDigitalDRMInitialized()) {
						String serializedString = new GsonBuilder().create().toJson(searchLocker);
						intent.putExtra(IntentKeys.LOCKER_JSON, serializedString);
						startActivity(intent);
					}

				}
			}
		};

		showProgressDialog(getString(R.string.retrieving_digital_library));
		DigitalService.getInstance().searchLocker(1,callback);

	}

	/**
	 * Names of the intent extras and argument keys this activity reads and writes.
	 */
	private class IntentKeys {
		public static final String LOCKER_ITEM_JSON = "LockerItemJson";
		public static final String DIGITAL_DOWNLOAD = "DigitalDownload";
		public static final String LAUNCH_MY_DOWNLOADS = "LaunchMyDownloads";
		public static final String DIGITAL_LIBRARY = "DigitalLibrary";
		public static final String LOCKER_JSON = "LockerJson";
		public static final String REFERER = "referer";
		public static final String DIGITAL_REFERER_VALUE = "digital";

	}

	private void replaceContentFragment(final String fragmentTag,
			Fragment fragment) {
		// Skipped while state is saved; onResume clears the flag and loads the registration
		// fragment again when the key is still missing.
		if (!mStateSaved) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.digital_content_frame, fragment, fragmentTag)
					.commit();
		}
	}
}
