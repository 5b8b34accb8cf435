/*
 * Runs the forgot-password screen: it loads a captcha image, checks the typed email and captcha,
 * and sends a reset request. Both network calls are started through service singletons, and their
 * results come back to the inner callback classes, which update this fragment's views and the host
 * activity's dialogs. The host activity is kept from onAttach, so every dialog, alert message and
 * keyboard action goes through it. Both running tasks are kept in fields so that onStop can cancel
 * them. A failed reset loads a fresh captcha and clears the captcha field before the user tries
 * again.
 */
package com.lanvarel.android.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.CreateAccountActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.imageservices.ImageService;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

public class ForgotPasswordFragment extends BaseFragment {

	/**
	 * Host activity, cast in onAttach; if the host is not an RBBaseActivity the cast throws a
	 * ClassCastException when the fragment is attached.
	 */
	private RBBaseActivity mActivity;
	private View mView;
	/**
	 * Replaced each time startCaptchaTask runs, so onStop cancels only the most recent captcha
	 * load.
	 */
	private CancellableTask mImageLoadTask;
	private CancellableTask mResetPwdTask;
	/**
	 * Optional listener; it is only called when the loading dialog is cancelled, and a null value
	 * means nothing is notified.
	 */
	private Callbacks mCallbacks;



	public interface Callbacks {

		void onFinish();

	}

	public Callbacks getCallbacks() {
		return mCallbacks;
	}

	public void setCallbacks(Callbacks mCallbacks) {
		this.mCallbacks = mCallbacks;
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = (RBBaseActivity) activity;
		super.onAttach(activity);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.forgotpassword, container, false);
		// This dialog covers the first captcha load and is removed by GetCaptchaAsyncCallback; if
		// the user cancels it, onFinish is called when a listener is set.
		mActivity.showProgressDialog(getString(R.string.loading), new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (mCallbacks != null) {
					mCallbacks.onFinish();
				}
			}
		});

		View submitButton = mView.findViewById(R.id.forgot_submit_button);
		final TextView emailText = (TextView) mView.findViewById(R.id.forgot_email_address);
		final TextView captchaText = (TextView) mView.findViewById(R.id.forgot_captcha_text);

		emailText.requestFocus();

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both fields are read when the button is clicked, so the request uses the text as
				// it is at that moment.
				String email = emailText.getText().toString();
				String captcha = captchaText.getText().toString();
				validateAndResetPassword(email, captcha);
			}

		});

		startCaptchaTask();

		return mView;
	}


	@Override
	public void onResume() {
		super.onResume();
		SherlockFragmentActivity activity = getSherlockActivity();
		ActionBar actionBar = activity.getSupportActionBar();
		actionBar.setTitle("Password Request" );
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_forgot_password, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.menu_signup:
			Intent intent = new Intent(getActivity(), CreateAccountActivity.class);
			startActivityForResult(intent, RBBaseActivity.CREATE_ACCOUNT_ACTIVITY);
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);

		}

		return handled;
	}

	@Override
	public void onStop() {
		// Cancels any loads still running so their callbacks do not update a screen that is no
		// longer shown.
		super.onStop();
		//Cancel any tasks we have started
		if (mImageLoadTask != null) {
			mImageLoadTask.cancelTask();
		}
		if (mResetPwdTask != null) {
			mResetPwdTask.cancelTask();
		}
	}


	private void validateAndResetPassword(String email, String captcha) {

		// Only the email is trimmed, so an email made only of spaces is caught by the first check,
		// while a captcha made only of spaces passes the third check.
		String trimmedEmail = email.trim();
		if (trimmedEmail.equals("")) {
			// Each alert first stores its text in the activity's mAlertBoxMsg field and then asks
			// the activity to show the alert dialog.
			mActivity.mAlertBoxMsg = getString(R.string.noEmailMessage);
			mActivity.showDialog(RBBaseActivity.DIALOG_ALERT); 
		} else if (!mActivity.isEmailValid(trimmedEmail)) {
			mActivity.mAlertBoxMsg = getString(R.string.invalidEmailMessage);
			mActivity.showDialog(RBBaseActivity.DIALOG_ALERT); 
		} else if (captcha.equals("")) {
			mActivity.mAlertBoxMsg = getString(R.string.entercode).toString();
			mActivity.showDialog(RBBaseActivity.DIALOG_ALERT); 
		} else {
			mActivity.hideKeyboard(mView);
			// This progress dialog has no cancel listener; PasswordCallback removes it when the
			// request finishes.
			mActivity.showProgressDialog(getString(R.string.loading));
			startPasswordTask(trimmedEmail, captcha);
		}

	}

	private void startCaptchaTask() {
		// The Uri builder adds the captcha and image path segments to the configured host URL,
		// encoding each segment.
		String captchaURL = Uri.parse(Whiteboard.getInstance().getConfig().getHostURL()).buildUpon().appendPath("captcha").appendPath("image").build().toString();

		mImageLoadTask = ImageService.getInstance().getImage(captchaURL, false, new GetCaptchaAsyncCallback());

	}

	private void startPasswordTask(String email, String captcha) {
		mResetPwdTask = AccountService.getInstance().resetPassword(email, captcha, new PasswordCallback());
	}



	private class PasswordCallback implements AsyncCallback {

		@Override
		public void onComplete(Object result) {
			// A null activity means the fragment has been detached, so the callback returns before
			// it touches any dialogs or views.
			if (getActivity() == null) {
				return;
			}
			mActivity.removeProgressDialog();
			// The result is a map; an entry under the error key marks a failure, and no such entry
			// means the reset request succeeded.
			Map<String, Object> resultMap = (Map<String, Object>) result;
			RBError error = (RBError) resultMap.get("error");
			if (error != null) {
				RBLogger.e(this, error.getErrorMessage());
				if (error.isAppOffline()) {
					mActivity.mAlertBoxMsg = getString(R.string.app_offline);
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH); 
				} else {
					mActivity.mAlertBoxMsg = getString(R.string.reset_password_error);
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT); 
					// A failed reset needs a new captcha: a new image is requested under its own
					// progress dialog, and the captcha field is cleared because the old entry
					// belonged to the image that is being replaced.
					mActivity.showProgressDialog("Captcha...");
					startCaptchaTask();
					TextView captchaText = (TextView) mView.findViewById(R.id.forgot_captcha_text);
					captchaText.setText("");
				}
			} else {
				mActivity.mAlertBoxMsg = getString(R.string.alert_message_reset_password_confirm);
				mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH); 
			}

		}

	}

	private class GetCaptchaAsyncCallback implements AsyncCallback {


		@Override
		public void onComplete(Object result) {
			if (getActivity() == null) {
				return;
			}
			Map<String, Object> dataMap = (Map<String, Object>) result;
			RBError error = (RBError) dataMap.get("error");
			// The progress dialog is removed on both the success path and the error path, because
			// either the first load or a reload may have shown it.
			mActivity.removeProgressDialog();
			if (error != null) {
				RBLogger.e(this, error.toString());
				if (error.isAppOffline()) {
					mActivity.mAlertBoxMsg = getString(R.string.app_offline);
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH); 
				} else {
					mActivity.mAlertBoxMsg = getString(R.string.createaccount_captcha_error).toString();
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT); 
				}
			} else {
				ImageView captchaView = (ImageView) mView.findViewById(R.id.forgot_captcha);
				// On success the decoded image is stored in the map under the image key.
				Bitmap image = (Bitmap) dataMap.get("image");
				captchaView.setImageBitmap(image);
			}

		}

	}

}
