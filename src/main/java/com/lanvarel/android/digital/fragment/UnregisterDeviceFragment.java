/*
 * Lets the user unregister this device after confirming in a dialog, then deletes the device's
 * downloads and reloads the host screen. A confirmation click first makes sure the user is logged
 * in, in one of three ways: an existing session, a background persistent login, or a forced login
 * page. It then calls DigitalService.unregisterMobile. The reply goes to unregisterCallback, which
 * checks it with resultDoesNotHaveError and, on success, starts DownloadsDeleter. The deleter's
 * callbacks clear the stored authentication key and reload the activity, so a progress dialog is
 * kept up across each asynchronous step.
 */
package com.lanvarel.android.digital.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.activity.UserSettingsDeviceRegistrationActivity;
import com.lanvarel.android.digital.download.DownloadsDeleter;
import com.lanvarel.android.digital.model.Fault;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.fragment.BaseFragment;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class UnregisterDeviceFragment extends BaseFragment {

	/**
	 * Preferred way to create this fragment.
	 */
	public static Fragment newInstance() {
		return new UnregisterDeviceFragment();
	}
	Account tAccount;

	private static void clearAuthenticationKey() {
		DigitalUtil.AuthenticationKey.clear();
	}
	
	private final View.OnClickListener mActionListener = new View.OnClickListener() {
		// Receives the unregister reply. When the fragment has no activity it returns at once, so
		// the progress dialog is not removed by this fragment.
		AsyncCallback unregisterCallback = new AsyncCallback() {
			@Override
			public void onComplete(Object result) {
				UserSettingsDeviceRegistrationActivity activity = getRegisterDeviceActivity();
				if (activity == null) {
					return;
				}
				activity.removeProgressDialog();

				// The reply must be a Map. It may carry an "error" or a "Fault" entry, which
				// resultDoesNotHaveError inspects.
				Map<String, Object> fields = (Map) result;

				// Local downloads are deleted only when the reply counts as success. A
				// device-not-found fault also counts, so local cleanup still runs for a device the
				// server no longer knows.
				if (resultDoesNotHaveError(activity, fields))  {
					activity.showProgressDialog(getString(R.string.all_downloads_deleter_deleting_files));
					DownloadsDeleter.fire(callbacks);
				}

            }


        };

		DownloadsDeleter.Callbacks callbacks = new DownloadsDeleter.Callbacks() {

			@Override
			public void onComplete() {
				// The key is cleared before the activity check, so it is cleared even if the
				// fragment has been detached by the time deletion finishes.
				clearAuthenticationKey();
				UserSettingsDeviceRegistrationActivity activity = getRegisterDeviceActivity();
				if (activity == null) {
					return;
				}
				activity.reload();
				activity.removeProgressDialog();
			}
		};

		@Override
		@SuppressLint("InflateParams")
		public void onClick(View v) {

			// Assumes the host is an RBBaseActivity. The final local is captured by the nested
			// callbacks for their progress and alert dialogs.
			final RBBaseActivity activity = (RBBaseActivity) getActivity();
			LayoutInflater layoutInflater = LayoutInflater.from(activity);
			final View dialogView = layoutInflater
					.inflate(R.layout.help_center_dialog, null);
			final AlertDialog.Builder adb = new AlertDialog.Builder(activity);
			adb.setView(dialogView);

			TextView note = (TextView) dialogView
					.findViewById(R.id.help_center_dialog_text);

			// Builds HTML text with the alert title, two line breaks, then the alert body, which
			// Html.fromHtml renders in the dialog's text view.
			String msg = (getResources()
					.getString(R.string.unregister_device_alert_title) + "<br>" + "<br>")
					+ getResources().getString(
							R.string.unregister_device_alert);
			note.setText(Html.fromHtml(msg));
			final AlertDialog dialog = adb.create();
			dialog.setTitle(getResources().getString(
					asc.sdk.an.R.string.unregister_device));
			Button btnGo = (Button) dialogView.findViewById(R.id.help_center_btn_go);
			btnGo.setText(getResources().getString(R.string.unregister));
			btnGo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The confirmation dialog is dismissed before any progress dialog is shown.
					killHelpCenterDialog(dialog);

					tAccount = Whiteboard.getInstance().getAccount();

					// Shared by the background-login success path and by both interactive-login
					// paths. It swaps the authenticating progress message for the unregister
					// message and then starts the unregister call.
					final AsyncCallback completeUnregister = new AsyncCallback() {

						@Override
						public void onComplete(Object information) {
							if (getActivity() == null) {
								return;
							}
							activity.removeProgressDialog();
							RBLogger.d(this, "Background login succeeded");
							activity.showProgressDialog(getString(R.string.unregister_device_progress));
							DigitalService.getInstance().unregisterMobile(
									unregisterCallback);
						}
					};

					// Three cases: already logged in goes straight to unregister; a doable
					// persistent login tries a background login first; otherwise the login page is
					// forced with completeUnregister as the follow-up action.
					if (!Whiteboard.getInstance().isLoggedIn()) {
						if (PersistentLogInUtils.persistentLoginIsDoable()) {
							activity.showProgressDialog(getString(R.string.authenticating));
							// When the background login fails, it falls back to the interactive
							// login with the same follow-up, so unregistering can still complete.
							AsyncCallback fail = new AsyncCallback() {
								@Override
								public void onComplete(Object information) {
									if (getActivity() == null) {
										return;
									}
									activity.removeProgressDialog();
									DigitalUtil.unpersistentLoginAndAction(
											activity, completeUnregister);
									RBLogger.d(this, "Background login failed");
								}
							};
							PersistentLogInUtils.attemptBackgroundLogIn(
									completeUnregister, fail);
						} else {

							RBLogger.d(this,
									"UNPERSISTENT user, force login page");
							DigitalUtil.unpersistentLoginAndAction(activity,
									completeUnregister);
						}
					} else {
						activity.showProgressDialog(getString(R.string.unregister_device_progress));
						DigitalService.getInstance().unregisterMobile(
								unregisterCallback);
					}
				}
			});

			Button btnCancel = (Button) dialogView.findViewById(R.id.help_center_btn_cancel);
			btnCancel.setText(getResources().getString(asc.sdk.an.R.string.cancel));
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					killHelpCenterDialog(dialog);
				}
			});

			dialog.show();

		}
	};

    public UnregisterDeviceFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.unregister_device_fragment_layout,
                container, false);

        // Only this view's button opens the confirmation dialog; all later steps start from
        // mActionListener.
        v.findViewById(R.id.register_device_action).setOnClickListener(
                mActionListener);

        getSherlockActivity().getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSherlockActivity().getSupportActionBar().setTitle(getString(R.string.device_reg_title));
        TextView username = (TextView) v.findViewById(R.id.device_reg_title);
        // Shows the title text with the account email in bold on its own line.
        username.setText(Html.fromHtml((this
                .getString(R.string.unregister_device_title) + "<br> <b>"
                + PersistentLogInUtils.getEmailAddress() + "</b>")));

        return v;
    }

	private void killHelpCenterDialog(final AlertDialog dialog) {
		dialog.dismiss();
	}

	/**
	 * Returns true when the map has neither key, or when its Fault code is the device-not-found
	 * code; otherwise it shows an alert and returns false. "error" is checked first, so if both
	 * keys are present the RBError message wins. For a Fault with code 0 a generic message is
	 * shown, and for any other code the fault's own message.
	 */
	private boolean resultDoesNotHaveError(RBBaseActivity activity, Map<String,Object> map) {			  
		  boolean ok = false;

        if (map.containsKey("error")) {
            RBError error = (RBError) map.get("error");
            activity.showAlertDialog(error.getErrorMessage());
        } else if (map.containsKey("Fault")) {
          JSONObject fault = (JSONObject) map.get("Fault");
          Fault f = Fault.createFromJSONObject(fault);
          if(f.isUnregisterDeviceNotFound()) {
        	  ok=true;
          } else if(f.isUnsetErrorCode()) {
    			activity.showAlertDialog(getString(R.string.unable_to_unregister_device));
          } else {
    			activity.showAlertDialog(f.getMessage());
          }
        } else {
        	ok = true;
        }
        
		return ok;
	}

	

	/**
	 * Returns null once the fragment is detached, which is why each callback checks the result
	 * before touching the activity.
	 */
	private UserSettingsDeviceRegistrationActivity getRegisterDeviceActivity() {
		return (UserSettingsDeviceRegistrationActivity) getActivity();
	}
}
