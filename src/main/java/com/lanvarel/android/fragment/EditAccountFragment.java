/*
 * Lets the user change their account password, either voluntarily by confirming the current
 * password, or in a forced mode where the "tempPassword" argument is sent as the current password.
 * The save button runs saveChanges. For a voluntary change that needs a login first, it redirects
 * to LoginActivity; otherwise it checks the entered fields and starts an asynchronous change
 * through AccountService. PasswordCallback reads the service's result map, shows the outcome
 * through the host activity and, on success, updates the password held by Whiteboard. Tasks that
 * have been started are cancelled in onStop.
 */
package com.lanvarel.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.LoginActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

/**
 * Edit Account 
 */
public class EditAccountFragment extends BaseFragment {
	/** Current activity */
	private RBBaseActivity mActivity;

	/**
	 * Kept in a field so PasswordCallback can write the submitted password into Whiteboard once
	 * the service reports success.
	 */
	private String mNewPassword;

	/** Cancellable update password process */
	private CancellableTask mPasswordTask;
	
	/** Cancellable update email process */
	private CancellableTask mEmailTask;

	/** link to the privacy policy */
	private TextView mPrivacyPolicy;

	private View mView;

    /**
     * Read from the "mustChange" argument; true hides the current-password field and skips its
     * check.
     */
    private Boolean mustChange;
    
	/**
	 * Notified only when a completed change returns an empty message, in which case no dialog is
	 * shown.
	 */
	private Callbacks mCallbacks;

    public interface Callbacks {
        void onFinish();
    }

    public Callbacks getCallbacks() {
        return mCallbacks;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be an RBBaseActivity, since any other activity fails this cast; the dialog
        // and progress helpers used below all come from it.
        mActivity = (RBBaseActivity) activity;
        super.onAttach(activity);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    mView=inflater.inflate(R.layout.account_edit_layout, container, false);

        mPrivacyPolicy = (TextView) mView.findViewById(R.id.policy_text_edit);
        mPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        
        Button saveButton = (Button) mView.findViewById(R.id.account_edit_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChanges();
            }
        });

        // Requires the fragment to have arguments; the flag defaults to false when the key is
        // absent.
        mustChange = getArguments().getBoolean("mustChange", false);
        if(mustChange) {
            mView.findViewById(R.id.account_current_password_text).setVisibility(View.GONE);
            mView.findViewById(R.id.account_current_password).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.account_current_password_text).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.account_current_password).setVisibility(View.VISIBLE);
        }

	    return mView;
	}

	@Override
	public void onStop() {
		// Cancels any started task when the fragment stops; PasswordCallback also drops results
		// that arrive after the fragment has lost its activity.
		cancelAllTasks();
		super.onStop();
	}
	
    @Override
    public void onResume() {
        super.onResume();
        getSherlockActivity().getSupportActionBar().setTitle("My Password");
    }
	
	private void cancelAllTasks() {
		if (mPasswordTask != null) {
			mPasswordTask.cancelTask();
		}
		if (mEmailTask != null) {
			mEmailTask.cancelTask();
		}
	}

	private void saveChanges() {
        mustChange = getArguments().getBoolean("mustChange", false);
	    // A voluntary change made while logged out, or when PersistentLogInUtils asks for a login
	    // first, opens LoginActivity with referer and nextAct extras; no password request is made
	    // in that case.
	    if(!mustChange && (!Whiteboard.getInstance().isLoggedIn() || PersistentLogInUtils.showLoginBeforeForceLoginPage())){
            Intent i = new Intent(getActivity(), LoginActivity.class);
            i.putExtra("referer", EditAccountFragment.class.getSimpleName());
            i.putExtra("nextAct", "goToPrevious");
            startActivity(i);
        } else {
    		mNewPassword = getEditTextString(R.id.account_new_password);
    		String newPasswordConfirm = getEditTextString(R.id.account_new_password_confirm);
    		String currentPassword = Whiteboard.getInstance().getPassword();
    
            // In voluntary mode the typed current password must equal the one held by Whiteboard;
            // in forced mode the argument value is used with no user entry.
            if (!mustChange) {
                if (isPasswordValid(currentPassword) == false) {
                    return;
                }
            } else {
                currentPassword = getArguments().getString("tempPassword");
            }
    
    		// The task starts only after the match and secure-password checks pass; the progress
    		// dialog stays up until PasswordCallback removes it.
    		if (isNewPasswordValid(mNewPassword, newPasswordConfirm)) {
    			mActivity.showProgressDialog(
    			        getString(R.string.updating_account));
    			mPasswordTask = AccountService.getInstance().changePassword(
    					mNewPassword,
    					newPasswordConfirm, currentPassword,
    					new PasswordCallback());
    		}
        }
	}

	/**
	 * Returns false without any alert when Whiteboard holds no password; otherwise an empty entry
	 * and a mismatch each show their own alert.
	 */
	private boolean isPasswordValid(String currentPassword) {
		boolean success = false;
		if (currentPassword != null) {
			String passwordConfirmText = this
					.getEditTextString(R.id.account_current_password);
			if (passwordConfirmText.equals("")) {
				mActivity.showAlertDialog(getString(
						R.string.account_current_password));
			} else if (!currentPassword.equals(passwordConfirmText)) {
				mActivity.showAlertDialog(getString(
						R.string.account_current_password_wrong));
			} else {
				success = true;
			}
		}
		return success;
	}

	/**
	 * The mismatch check runs first, so two differing entries report the mismatch even if the
	 * password would also fail the secure rule.
	 */
	private boolean isNewPasswordValid(String newPassword,
			String newPasswordConfirm) {
		boolean success = false;
		if (!newPassword.equals(newPasswordConfirm)) {
			mActivity.showAlertDialog(getString(R.string.diffPassMessage));
		} else if (!mActivity.isSecurePasswordValid(newPassword)) {
			mActivity.showAlertDialog(getString(R.string.invalidSecurePasswordMessage));
		} else {
			success = true;
		}
		return success;
	}

	private String getEditTextString(int editTextId) {
		EditText text = (EditText) mView.findViewById(editTextId);
		return text.getText().toString();
	}

	/**
	 * Expects a Map result holding "error" and, when that is null, a Boolean "success" and a
	 * String "message"; both must be present in that case.
	 */
	private class PasswordCallback implements AsyncCallback {

		@Override
		@SuppressWarnings("unchecked")
		public void onComplete(Object result) {
			if (getActivity() != null) {
				mActivity.removeProgressDialog();
				Map<String, Object> serviceResult = (Map<String, Object>) result;
				RBError error = (RBError) serviceResult.get("error");
				if (error == null) {
					boolean success = (Boolean) serviceResult
							.get("success");
					String message = (String) serviceResult
							.get("message");
					// The alert text is the service message, with the no_changes string appended
					// when success is false; a message of "Failed." becomes "Failed." followed by
					// that string.
					mActivity.mAlertBoxMsg = message
							.concat((success) ? ""
									: getString(R.string.no_changes));
					// A non-empty message sets the activity result to OK and shows dialog 105 on
					// success or 104 otherwise; an empty message skips the dialog and calls
					// onFinish instead.
					if (!message.equals("")) {
						mActivity.setResult(Activity.RESULT_OK);
						mActivity.showDialog(
								(success) ? 105
										: 104);
					} else{
                        if(mCallbacks != null) {
                            mCallbacks.onFinish();
                        }
                    }
					// The new password is stored only on success; the strong-password flag and the
					// persisted login are updated only while logged in.
					if (success) {
						Whiteboard wb = Whiteboard.getInstance();
						wb.setPassword(mNewPassword);
						if (Whiteboard.getInstance().isLoggedIn()) {
							Whiteboard.getInstance().getAccount().setStrongPasswordFlag();
							PersistentLogInUtils.updatePersistentPasswordIfNecessary();
						}
					}
				} else {
					// A service error is logged, then passed to handleError along with the invalid
					// secure password message.
					RBLogger.e(EditAccountFragment.this, error.toString());
					mActivity.handleError(error, getString(R.string.invalidSecurePasswordMessage));
				}
			}
		}
	}
}
