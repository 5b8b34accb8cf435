/*
 * Hub screen for the digital section. It titles the action bar, shows the count of local downloads
 * beside the My Downloads entry, and wires two entries that open the digital library and the
 * downloads list. Both click listeners follow the same path: a logged-in user proceeds at once;
 * otherwise a background login is tried when PersistentLogInUtils allows it, with
 * DigitalUtil.unpersistentLoginAndAction as the fallback, and each route ends in one completion
 * callback. Each path hands its data to the next activity as Gson JSON in an intent extra.
 */
package com.lanvarel.android.digital.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.digital.activity.DigitalLibraryActivity;
import com.lanvarel.android.digital.activity.DownloadsActivity;
import com.lanvarel.android.digital.model.SearchLocker;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.fragment.BaseFragment;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DigitalFragment extends BaseFragment {

	/**
	 * Root view inflated in onCreateView. updateDownloads finds the count label through it, so it
	 * must not run before onCreateView.
	 */
	private View mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		// Unlike DigitalAppCompatFragment.setTitle, this casts straight to a Sherlock activity
		// without checking the host type.
		getSherlockActivity().getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSherlockActivity().getSupportActionBar().setTitle(getString(R.string.digital_title));
		
		mView = inflater.inflate(R.layout.digital_layout, container, false);
		
		mView.findViewById(R.id.digital_lib_layout).setOnClickListener(mDigitalLibraryClickListener);		
		mView.findViewById(R.id.my_downloads_layout).setOnClickListener(mMyDownloadsClickListener);		
		DigitalUtil.addWebStoreFrontClickThrough(getActivity(), mView.findViewById(R.id.digital_layout_web_storefront_layout));		
		
		// Fills in the count now; onResume refreshes it so returning from another screen shows the
		// current number.
		updateDownloads();
		
		return mView;
	}
	
	@Override
	public void onResume() {
		// The activity is fetched before super.onResume. The progress dialog left up by a click
		// flow (authenticating or retrieving) is cleared on every return to this screen.
		RBBaseActivity activity = getBaseActivity();
		
		super.onResume();
		updateDownloads();
		activity.removeProgressDialog();
	}
	
	/*
	 * Starts the downloads activity once the digital DRM is initialized
	 */
	private void startDownloadsActivity() {
		// If DRM is not initialized, no screen opens and the user gets no message; the
		// authenticating dialog that a login left up is removed.
		if (Whiteboard.getInstance().isDigitalDRMInitialized()) {
			// The downloads list is serialized to one JSON string so it fits in a single intent
			// extra, under the key taken from DownloadsActivity.IntentKeys.
			List<DownloadedInfo> downloads = DigitalUtil.getDownloads();
			
			Intent intent = new Intent(getBaseActivity(), DownloadsActivity.class);
			
			Gson gson = new GsonBuilder().create();
			String json = gson.toJson(downloads);
			intent.putExtra(DownloadsActivity.IntentKeys.DOWNLOADED_INFO_JSON, json);
			startActivity(intent);
		} else {
			getBaseActivity().removeProgressDialog();
		}
	}
	
	/*
	 * This updates the downloads on the screen
	 */
	private void updateDownloads() {
		// Example: with 3 downloads the label shows a bold " (3) ". With 0 the label is cleared so
		// no count appears. getDownloadCount is called twice, once for the test and once for the
		// text.
		if (DigitalUtil.getDownloadCount() > 0) {
			String text = "<b> (" + DigitalUtil.getDownloadCount() + ") </b>";
			TextView downloads = (TextView) mView.findViewById(R.id.my_downloads_textview);
			downloads.setText(Html.fromHtml(text));
		} else {
			TextView downloads = (TextView) mView.findViewById(R.id.my_downloads_textview);
			downloads.setText("");
		}
			
	}
	
	/**
	 * Returns null when the fragment is detached, and throws ClassCastException if the host is not
	 * an RBBaseActivity.
	 */
	private RBBaseActivity getBaseActivity() {
		return (RBBaseActivity) getActivity();
	}
		
	/*
	 * The click listener for the Digital Library
	 */
	private final View.OnClickListener mDigitalLibraryClickListener = new View.OnClickListener() {
		
		// Shared by every library click. It receives the searchLocker result, a map whose "data"
		// entry holds the locker JSONObject when DigitalUtil.resultDoesNotHaveError passes.
		private AsyncCallback callback = new AsyncCallback() {
			@Override
			public void onComplete(Object result) {
				RBBaseActivity activity = getBaseActivity();
				// The response can arrive after the fragment has left its activity; without this
				// check removeProgressDialog would be called on null.
				if (activity == null) {
					return;
				}
				activity.removeProgressDialog();
				
				@SuppressWarnings("unchecked")
				Map<String, Object> resultMap = (Map<String, Object>) result;

				// On error the activity is handed to resultDoesNotHaveError and no screen opens
				// from here.
				if (DigitalUtil.resultDoesNotHaveError(resultMap, activity)) {
					JSONObject data = (JSONObject) resultMap.get("data");
					
					SearchLocker searchLocker = SearchLocker.createFromJSONObject(data);
					
					Intent intent = new Intent(activity, DigitalLibraryActivity.class);

					// The library screen opens only when DRM is initialized. Otherwise the parsed
					// locker is dropped, with the progress dialog already removed.
					if (Whiteboard.getInstance().isDigitalDRMInitialized()) {
						/* Translate the response to json */
						Gson gson = new GsonBuilder().create();
						String json = gson.toJson(searchLocker);
						// The locker travels as Gson JSON under the literal key "LockerJson".
						intent.putExtra("LockerJson", json);
						startActivity(intent);
					}
				}
			}
		};
		
		@Override
		public void onClick(View v) {
			final RBBaseActivity activity = getBaseActivity();
			
			// Runs after a login succeeds, background or interactive, and starts the same locker
			// search as the logged-in branch. It uses the activity captured at click time.
			AsyncCallback completeCallbackAction = new AsyncCallback() {
				@Override
				public void onComplete(Object result) {
					if (getActivity() == null) {
						return;
					}
					//retrieve the items in the digital locker
					activity.showProgressDialog(getString(R.string.retrieving_digital_library));
					DigitalService.getInstance().searchLocker(1, callback);
				}
			};
			
			// Three routes: a background login when persistent login is doable, a forced
			// interactive login otherwise, or a direct search when already logged in.
			if (!Whiteboard.getInstance().isLoggedIn()) {
				if (PersistentLogInUtils.persistentLoginIsDoable()){
					activity.showProgressDialog(getString(R.string.authenticating));
					// On background login failure the authenticating dialog is removed and the
					// user goes through the interactive login, which still ends in
					// completeCallbackAction.
					AsyncCallback fail = new AsyncCallback() {
						@Override
						public void onComplete(Object result) {
							if (getActivity() == null) {
								return;
							}
							activity.removeProgressDialog();
							DigitalUtil.unpersistentLoginAndAction(activity, completeCallbackAction);
							
							RBLogger.d(this, "Background login failed");
						}
					};
					PersistentLogInUtils.attemptBackgroundLogIn(completeCallbackAction, fail);
				}
				else {
					RBLogger.d(this, "UNPERSISTENT user, force login page");
					DigitalUtil.unpersistentLoginAndAction(activity, completeCallbackAction);
				}
			}
			else {
				RBLogger.d(this, "NORMAL DIGITAL FLOW, NO LOGIN");
				activity.showProgressDialog(getString(R.string.retrieving_digital_library));
				DigitalService.getInstance().searchLocker(1, callback);
			}
		}
	};
	
	/*
	 * The click listener for the Downloads
	 */
	private final View.OnClickListener mMyDownloadsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final RBBaseActivity activity = getBaseActivity();
			
			// Differs from the library path only in its completion: there is no network search,
			// just startDownloadsActivity, which checks DRM itself.
			AsyncCallback completeCallbackAction = new AsyncCallback() {
				@Override
				public void onComplete(Object result) {
					if (getActivity() == null) {
						return;
					}
					startDownloadsActivity();
				}
			};
			
			if (!Whiteboard.getInstance().isLoggedIn()) {
				if (PersistentLogInUtils.persistentLoginIsDoable()){
					activity.showProgressDialog(getString(R.string.authenticating));
					AsyncCallback fail = new AsyncCallback() {
						@Override
						public void onComplete(Object result) {
							if (getActivity() == null) {
								return;
							}
							activity.removeProgressDialog();
							DigitalUtil.unpersistentLoginAndAction(activity, completeCallbackAction);
							
							RBLogger.d(this, "Background login failed");
						}
					};
					PersistentLogInUtils.attemptBackgroundLogIn(completeCallbackAction, fail);
				}
				else {
					RBLogger.d(this, "UNPERSISTENT user, force login page");
					DigitalUtil.unpersistentLoginAndAction(activity, completeCallbackAction);
				}
			}
			else {
				RBLogger.d(this, "NORMAL DIGITAL FLOW, NO LOGIN");
				// Already logged in, so no dialog is shown before the downloads screen is opened.
				startDownloadsActivity();
			}
		}
	};


}
