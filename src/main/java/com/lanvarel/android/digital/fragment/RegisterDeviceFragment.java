/*
 * Shows a screen with one button that registers the device for digital content. A tap first makes
 * sure the user is logged in: it uses an existing session, tries a background persistent login, or
 * pushes a LoginFragment. It then calls DigitalService.registerMobile with one shared callback.
 * That callback removes the spinner, checks the result map and shows an alert on error, stores the
 * returned authentication key, and then, depending on the host activity and fragment arguments,
 * reloads the registration activity, opens the search locker or continues a deep link.
 */
package com.lanvarel.android.digital.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.lanvarel.android.activity.IProgressSpinnerMethods;
import com.lanvarel.android.activity.MainActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.activity.base.RBDigitalRegistrationActivity;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.fragment.BaseFragment;
import com.lanvarel.android.fragment.LoginFragment;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class RegisterDeviceFragment extends BaseFragment
{
	/**
	 * Reads AuthenticationKey from the JSONObject under "data". On a JSON error it clears the
	 * stored key and returns false, so the follow-up steps are skipped.
	 */
	private static boolean storedReturnedPhysicalDeviceData(Map<String, Object> data) {
		try {
			JSONObject jData = (JSONObject)data.get("data");
			String authKey = jData.getString("AuthenticationKey");
			DigitalUtil.AuthenticationKey.set(authKey);
			return true;
		} catch (JSONException ex) {
			RBLogger.e(null, "Unable to store returned physical device data!", ex);
			DigitalUtil.AuthenticationKey.clear();
			return false;
		}
	}

	/**
	 * Passed to LoginFragment as "extra_action_key".
	 */
	public static final int ACTION_ID = 1002;
	Account tAccount;

	/**
	 * Listener for the register device button
	 */
	private final View.OnClickListener mActionListener = new View.OnClickListener()
	{
		// The same callback finishes registration on every login path: an existing session, a
		// background login, or the login page.
		private AsyncCallback callback = new AsyncCallback() {

			@Override
			public void onComplete(Object item) {
				Activity activity = getActivity();
				IProgressSpinnerMethods spinner = DigitalUtil.getSafeProgressSpinnerMethods(activity);
				spinner.removeProgressDialog();
				if (activity == null) {
					return;
				}

				Map<String, Object> data = (Map<String, Object>) item;
				// The && order matters: resultDoesNotHaveError runs first and returns true only
				// when a "data" key exists, so the key is stored only for a result with no error.
				if (resultDoesNotHaveError(data) && storedReturnedPhysicalDeviceData(data)) {
					if (activity instanceof RBDigitalRegistrationActivity)
						((RBDigitalRegistrationActivity)activity).reload();

					Bundle args = getArguments();
					if (activity instanceof MainActivity) {
						// The search locker opens only when the host is a MainActivity and the
						// arguments carry "DigitalLibrary".
						if (args != null && args.containsKey("DigitalLibrary"))
							DigitalUtil.startSearchLocker(activity);
					}

					String nextStep = args != null ? args.getString("next_step") : null;
					if (nextStep != null && nextStep.equals("continueDeepLinkingWorkflow")) {
						// -1 is the default for a missing "digitalProductId", and the deep link is
						// then not continued.
						int digitalProductId = getArguments().getInt("digitalProductId", -1);
						if (digitalProductId != -1)
							DigitalUtil.callProductContextAndLoadDigitalTitleDetail(activity, digitalProductId);
					}
				}
			}
		};

		@Override
		public void onClick(View view) {
			final RBBaseActivity activity = (RBBaseActivity) getActivity();
			tAccount = Whiteboard.getInstance().getAccount();

			final Context context = getActivity();
			// Runs after a successful background login and swaps the authenticating spinner for
			// the registering one before registering.
			final AsyncCallback completeRegister = new AsyncCallback() {
				@Override
				public void onComplete(Object result) {
					if (getActivity() == null) {
						return;
					}

					activity.removeProgressDialog();
					RBLogger.d(this, "Background login succeeded");
					activity.showProgressDialog(getString(R.string.register_device_progress));

					DigitalService.getInstance().registerMobile(callback);
				}
			};

			// If the user is not logged in, a background login is tried when possible; otherwise,
			// or if that login fails, the login page is shown.
			if (!Whiteboard.getInstance().isLoggedIn()) {

				if (PersistentLogInUtils.persistentLoginIsDoable()) {
					activity.showProgressDialog(getString(R.string.authenticating));

					AsyncCallback fail = new AsyncCallback() {
						@Override
						public void onComplete(Object result) {
							if (getActivity() == null) {
								return;
							}
							activity.removeProgressDialog();
							RBLogger.d(this, "UNPERSISTENT user, force login page");

							// A failed background login falls back to the login page, which
							// registers with the same callback.
							unpersistentLoginAndAction(context, activity, callback);
						}
					};

					PersistentLogInUtils.attemptBackgroundLogIn(completeRegister, fail);

				} else {

					RBLogger.d(this, "UNPERSISTENT user, force login page");
					unpersistentLoginAndAction(context, activity, callback);
				}

			} else {

				activity.showProgressDialog(getString(R.string.register_device_progress));
				DigitalService.getInstance().registerMobile(callback);

			}
		}
	};

	/**
	 * Static, so it uses only the activity passed in. A successful login starts registration with
	 * cb; an unsuccessful login does nothing here.
	 */
	private static void unpersistentLoginAndAction(Context context, final RBBaseActivity activity, AsyncCallback cb) {
		final AsyncCallback completeRegister = cb;
		Bundle bundle = new Bundle();
		bundle.putInt("extra_action_key", ACTION_ID);

		LoginFragment f = new LoginFragment();
		f.setArguments(bundle);

		f.setCallbacks(new LoginFragment.Callbacks() {
			@Override
			public void onLogin(boolean isLoginSuccessful) {
				if (isLoginSuccessful) {
					activity.removeProgressDialog();
					RBLogger.d(this, "Background login succeeded");
					activity.showProgressDialog(activity.getString(R.string.register_device_progress));
					DigitalService.getInstance().registerMobile(completeRegister);
				}
			}

			@Override
			public void onStop() {}
		});

		if (activity != null) {
			activity.removeProgressDialog();
			Util.addFragment(activity.getSupportFragmentManager(), f);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(getString(R.string.device_reg_title));

		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.register_device_fragment_layout, container, false);

		View addItemView = v.findViewById(R.id.register_device_action);

		addItemView.setOnClickListener(mActionListener);

		Bundle ref = this.getArguments();

		// This replaces the title set above: with no arguments it is the device registration
		// title, and with any arguments it is the digital title.
		if (ref == null)
		{
			actionBar.setTitle(getString(R.string.device_reg_title));
		} else
		{
			actionBar.setTitle(getString(R.string.digital_title));
		}

		return v;
	}

    /**
     * Checks the result keys in order "error", "Fault", then a missing "data", and the first match
     * decides the message. On any failure it shows an alert and returns false.
     */
    private boolean resultDoesNotHaveError(Map<String, Object> data)
	{
		boolean ok;
		String errorMsg = getString(R.string.unable_to_register_device);
		if (data.containsKey("error"))
		{
			ok = false;
			RBError error = (RBError) data.get("error");

			// Any error message containing "devices" is treated as the device limit and replaced
			// by the two limit strings.
			if (error.getErrorMessage().contains("devices")){
				errorMsg = getString(R.string.register_device_limit_error) + "<br><br>" + getString(R.string.register_device_limit_error2);
			} else {
				errorMsg = error.getErrorMessage();
			}
		}
		else if (data.containsKey("Fault"))
		{
			ok = false;

			String message = null;
			JSONObject faultObj = (JSONObject)data.get("Fault");
			// If the Fault has no readable Message, the message is null and the generic text is
			// used.
			if (faultObj != null) {
				try {
					message = faultObj.getString("Message");
				} catch (JSONException ex) {
					RBLogger.e(null, "Exception extracting message field from Fault object!", ex);
					message = null;
				}
			}

			if (message != null && message.contains("devices")){
				errorMsg = getString(R.string.register_device_limit_error) + "<br><br>" + getString(R.string.register_device_limit_error2);
			} else {
				errorMsg = getString(R.string.unable_to_register_device);
			}
		}
		else if (!data.containsKey("data"))
		{
			ok = false; //Can not be ok without the data set
			errorMsg = getString(R.string.register_device_error_no_data_returned); //Special case for devices comming back with no data.
		} else
		{
			ok = true;
		}

		if (!ok)
		{
			Util.showClassyAlertWithOkButton(getActivity(), getString(R.string.register_device_error_title), errorMsg);
		}

		return ok;
	}

}
