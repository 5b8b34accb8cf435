/*
 * Lets a logged-in user change their login email. Save reads the two email fields and the
 * password, requires both emails to pass the host activity's check and to match, then calls
 * AccountService.updateEmail, keeping the task so onStop can cancel it. The callback updates the
 * Whiteboard account and the persisted login, then shows an alert that cannot be cancelled. If the
 * account's password is not strong, closing the alert opens EditAccountActivity for a forced
 * change, and its result finishes the host here. When the user must log in first, save opens
 * LoginActivity instead.
 */
package com.lanvarel.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.EditAccountActivity;
import com.lanvarel.android.activity.LoginActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

public class UpdateEmailFragment extends BaseFragment {
	
	/**
	 * Matched in onActivityResult to tell the forced password change apart from other results.
	 */
	private static final int CHANGE_PASSWORD_TO_STRONG_REQUEST_CODE = 1112;
	
	/**
	 * Null until the first save; held only so onStop can call cancelTask on it.
	 */
	private CancellableTask mUpdateEmailTask;
	/**
	 * Set from getActivity in saveChanges, while mActivity is set in onAttach; the callback uses
	 * both.
	 */
	private RBBaseActivity mAct;
	private RBBaseActivity mActivity;
	private View mView;
	/**
	 * Kept after saving so the callback can persist them and pass the password on to
	 * EditAccountActivity.
	 */
	private String mEmail;
	private String mPassword;
	/**
	 * Decided in the callback from isStrongPassword, then read again when the alert's button is
	 * pressed.
	 */
	private Boolean mUpdateToStrongPassword = false;
	private TextView mPrivacyPolicy;
	
	@Override
	public void onAttach(Activity activity) {
		this.mActivity = (RBBaseActivity)activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = inflater.inflate(R.layout.update_email_layout, container, false);
		
		//Setup Privacy Policy URL text
		mPrivacyPolicy = (TextView)mView.findViewById(R.id.policy_text_email);
		// LinkMovementMethod makes the links in the policy text respond to taps.
		mPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.getSherlockActivity().getSupportActionBar().setTitle(this.getResources().getString(R.string.update_email_title));
		// Set click listeners
		Button saveButton = (Button) getView().findViewById(R.id.save_button);
		// Set on each resume; each call replaces the previous listener on the same button.
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				saveChanges();
			}
		});
	}
	
	@Override
	public void onStop() {
		if (mUpdateEmailTask != null) {
			mUpdateEmailTask.cancelTask();
		}
		super.onStop();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (UpdateEmailFragment.CHANGE_PASSWORD_TO_STRONG_REQUEST_CODE == requestCode) {
			FragmentActivity activity = this.getActivity();
			// Any result code finishes the host, unless the host is itself EditAccountActivity or
			// is already finishing.
			if (activity != null && !(activity instanceof EditAccountActivity) && !activity.isFinishing()) {
				activity.finish();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	private void saveChanges() {
		mAct = (RBBaseActivity) getActivity();
		// If the user is logged out, or the persisted login state asks for a login, nothing is
		// validated and LoginActivity is opened with referer and nextAct extras.
		if(Whiteboard.getInstance().isLoggedIn() && !PersistentLogInUtils.showLoginBeforeForceLoginPage()) {
			mEmail = ((TextView) getView().findViewById(R.id.account_new_email)).getText().toString();
			String validationEmail = ((TextView) getView().findViewById(R.id.account_new_email2)).getText().toString();
			mPassword = ((TextView) getView().findViewById(R.id.account_password)).getText().toString();
	
			// Validity is checked before equality: an invalid field shows the invalid-email alert,
			// two valid but different emails show the mismatch alert, and only a matching pair
			// reaches the service.
			if (mAct.isEmailValid(mEmail) && mAct.isEmailValid(validationEmail)) {
				if (!mEmail.equals(validationEmail)){
					mAct.mAlertBoxMsg = getString(R.string.diffEmailMessage).toString();
					mAct.showDialog(RBBaseActivity.DIALOG_ALERT);
				} else {
					mUpdateEmailTask = AccountService.getInstance().updateEmail(mEmail, validationEmail, mPassword, new UpdateEmailCallback());
				}
			} else {
				mAct.mAlertBoxMsg = getString(R.string.invalidEmailMessage).toString();
				mAct.showDialog(RBBaseActivity.DIALOG_ALERT);
			}
		} else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("referer", UpdateEmailFragment.class.getSimpleName());
            intent.putExtra("nextAct", "goToPrevious");
            startActivity(intent);
        }
	}
	
	/**
	 * Whether the hosting activity was started from the Play Pass workflow
	 * @return true if it was, false if not
	 */
	private boolean cameFromThePlayPassWorkflow(){
		
		boolean cameFromPlayWorkFlow = false;
		
		// Only whether the key is present counts; its value is never read.
		Intent intent = mAct.getIntent();
		if (intent != null){
			Bundle extras = intent.getExtras();
			if ((extras != null) && (extras.containsKey("from_play_pass_workflow"))){
				cameFromPlayWorkFlow = true;
			}
		}
		
		return cameFromPlayWorkFlow;
	}
	
	private class UpdateEmailCallback implements AsyncCallback {

		@SuppressWarnings("unchecked")
		@Override
		public void onComplete(Object result) {
			// When the fragment is detached the whole result is ignored, including removing the
			// progress dialog.
			if (getActivity() != null) {
				mAct.removeProgressDialog();

				Map<String, Object> serviceResult = (Map<String, Object>) result;

				RBError error = (RBError) serviceResult.get("error");

				if (error != null) {
					RBLogger.e(UpdateEmailFragment.this, error.toString());
					mAct.handleError(error, error.getErrorMessage());
				} else {
					// Unboxes the "success" entry; if it is false, or the user has logged out in
					// the meantime, no alert is shown.
					boolean success = (Boolean) serviceResult.get("success");

					if (success && Whiteboard.getInstance().isLoggedIn()) {

						Account account = Whiteboard.getInstance().getAccount();
						account.setLoginEmailAddress(mEmail);
						String alertText = mActivity.getString(R.string.change_email_success);

						// Persists the new email together with the password typed on this screen.
						PersistentLogInUtils.setAccountInfo(mEmail, mPassword);
						
						mUpdateToStrongPassword = !account.isStrongPassword();
						
						if (mUpdateToStrongPassword) {
							alertText += mActivity.getString(R.string.change_email_must_change_password);
						}
						
						AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
						// Because the alert cannot be cancelled, its one button is the only way
						// out, so one of the follow-up steps below always runs.
						builder.setMessage(alertText).setCancelable(false).setNeutralButton(
							getString(R.string.exit), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
									
									if (mUpdateToStrongPassword) {
										
										Intent intent = new Intent(mActivity, EditAccountActivity.class);
										intent.putExtra("tempPassword", mPassword);
										intent.putExtra("mustChange", true);
										// Started from the fragment so the result comes back to
										// this fragment's onActivityResult.
										startActivityForResult(intent, CHANGE_PASSWORD_TO_STRONG_REQUEST_CODE);
										
									} else {
										if (cameFromThePlayPassWorkflow()) {
											//Take the user to the main activity
											PlayPassDetailsFragment.navigateToMainActivity(mAct);
										} else {
											mAct.finish();
										}
									}
								}
						});
						builder.create().show();
					}
				}
			}

		}
	}
}
