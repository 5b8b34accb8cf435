/*
 * Presents a sign-up form with a captcha, checks the input locally, and submits it through
 * AccountService. On success it stores the new account and password in the Whiteboard singleton,
 * clears the cached per-user lists, records persistent-login details and, when the arguments ask
 * for it, adds the passed title to the wishlist or sets a reminder for it. onCreateView shows a
 * loading dialog that the captcha callback removes, and cancelling that dialog ends the flow
 * through Callbacks.onFinish(). The host must be an RBBaseActivity and must supply arguments. Both
 * async tasks are cancelled in onStop, and each callback does nothing once getActivity() is null.
 */
package com.lanvarel.android.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.adapter.BaseTitleEventsHandler;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.imageservices.ImageService;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.IUnrolledTitle;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;

import java.util.ArrayList;
import java.util.Map;

public class CreateAccountFragment extends BaseFragment {
	/**
	 * Argument keys: ACTION holds the follow-up action code, and UNROLLED holds the serializable
	 * title that the action applies to.
	 */
	public static class BundleKeys {
		public static final String ACTION = "extra_action_key";
		public static final String UNROLLED = "extra_unrolled_key";
	}

	private EditText mUserEmailText;
	private EditText mUserPasswordText;
	private EditText mUserPassword2Text;
	private EditText mCaptchaText;
	private CheckBox mPersistLogIn;
	private TextView mPrivacyPolicy;
	private RBBaseActivity mActivity;
	private View mView;
	private CancellableTask mImageLoadTask;
	private CancellableTask mCreateAccountTask;
	private Callbacks mCallbacks;
	/**
	 * Read from the arguments in onCreateView; only the two codes checked in
	 * finishWishlistProcessingIfThatWasTheAction trigger any follow-up work.
	 */
	private int mAction;

	/**
	 * Attached to the loading dialog shown while the captcha loads, so cancelling that dialog
	 * finishes the flow through the no-argument onFinish.
	 */
	private final DialogInterface.OnCancelListener mDialogCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			if (mCallbacks != null) {
				mCallbacks.onFinish();
			}
		}
	};

	/**
	 * onFinish(Integer) reports a finished sign-up with CREATE_ACCOUNT_ACTIVITY, and onFinish() is
	 * called when the loading dialog is cancelled.
	 */
	public interface Callbacks {
		public void onFinish(Integer resultCode);

		public void onFinish();
	}

	public void setCallbacks(Callbacks callbacks) {
		mCallbacks = callbacks;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws if the host is not an RBBaseActivity, whose validators and dialog
		// helpers this fragment uses throughout.
		mActivity = (RBBaseActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The checks run in order and stop at the first failure with one alert: empty email,
		// invalid email, weak password, mismatched passwords, then empty captcha.
		View.OnClickListener buttonListener = new View.OnClickListener() {
			public void onClick(View v) {

				String userEmail = mUserEmailText.getText().toString();
				String userPassword1 = mUserPasswordText.getText().toString();
				String userPassword2 = mUserPassword2Text.getText().toString();
				String captchatext = mCaptchaText.getText().toString();
				boolean isPersistLogInChecked = mPersistLogIn.isChecked();

				// Validate input; 104 is the alert dialog
				if (userEmail.length() <= 0) {
					mActivity.mAlertBoxMsg = getString(R.string.noEmailMessage).toString();
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
				} else if (!mActivity.isEmailValid(userEmail)) {
					mActivity.mAlertBoxMsg = getString(R.string.invalidEmailMessage).toString();
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
				}
				else if (!mActivity.isSecurePasswordValid(userPassword1)) {
					mActivity.mAlertBoxMsg = getString(R.string.invalidSecurePasswordMessage).toString();
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
				} else if (userPassword1.compareTo(userPassword2) != 0) {
					mActivity.mAlertBoxMsg = getString(R.string.diffPassMessage).toString();
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
				} else if (captchatext.equals("")) {
					mActivity.mAlertBoxMsg = getString(R.string.entercode).toString();
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
				} else {
					mActivity.showProgressDialog("Creating Account");

					AsyncCallback callback = new AsyncCallback() {
						@Override
						public void onComplete(Object result) {
							// If the fragment is detached by the time the result arrives, nothing
							// happens, and that includes leaving the progress dialog in place.
							if (getActivity() != null) {
								mActivity.removeProgressDialog();

								@SuppressWarnings("unchecked")
								Map<String, Object> createAccountMap = (Map<String, Object>) result;

								// Errors are checked in two layers: first an error object in the
								// result map, then a false success flag from the server.
								if (apiCallErrorHandled(createAccountMap)) {
									return;
								}

								// error handling
								if (createAccountErrorHandled(createAccountMap)) {
									return;
								}

								// success
								Whiteboard whiteboard = Whiteboard.getInstance();
								Account account = (Account) createAccountMap.get("account");
								whiteboard.setAccount(account);
								// The credentials are passed together with the checkbox state, and
								// the last-login time is saved only when the box is checked.
								PersistentLogInUtils.setAccountInfo(userEmail, userPassword1, isPersistLogInChecked);
								if (isPersistLogInChecked) {
									PersistentLogInUtils.saveForceLoginPageLastLoginTime();
								}
								whiteboard.setPassword(userPassword1);
								// Cached data for the previous user is reset so the new account
								// starts empty.
								whiteboard.setWishList(null);
								whiteboard.setComingSoonNotifys(null);
								whiteboard.setRedboxRewards(null);
								String referer = getActivity().getIntent().getStringExtra("referer");
								// The shopping cart is kept only when the launching intent's
								// referer is ShoppingCartFragment; a null or different referer
								// clears it.
								if (referer == null || !referer.equals("ShoppingCartFragment")) {
									whiteboard.setShoppingCart(null);
								}
								whiteboard.setTransactions(null);

								RBTracker.trackCreateAccountAction();
								Util.updateRegisteredDevice(mActivity, account.getCpID());

								// Runs before the host is notified through onFinish.
								finishWishlistProcessingIfThatWasTheAction();

								if (mCallbacks != null) {
									mCallbacks.onFinish(Integer.valueOf(RBBaseActivity.CREATE_ACCOUNT_ACTIVITY));
								}
							}
						}
					};

					AccountService accountService = AccountService.getInstance();
					// The three empty strings fill the remaining parameters, and the task is kept
					// so that onStop can cancel it.
					mCreateAccountTask = accountService.createAccount(userEmail, userPassword1, captchatext, "", "", "", callback);
				}
			}
		};

		mView = inflater.inflate(R.layout.createaccount_layout, container, false);

		Bundle arguments = getArguments();
		// Arguments must be non-null here; when the ACTION key is missing getInt returns 0, so no
		// follow-up runs.
		mAction = arguments.getInt(CreateAccountFragment.BundleKeys.ACTION);

		// This dialog stays up until the captcha callback removes it, whether the load succeeds or
		// fails.
		mActivity.showProgressDialog(getString(R.string.loading), mDialogCancelListener);

		mUserEmailText = (EditText) mView.findViewById(R.id.sign_up_email);
		mUserPasswordText = (EditText) mView.findViewById(R.id.sign_up_password);
		mUserPassword2Text = (EditText) mView.findViewById(R.id.sign_up_password_confirm);
		mCaptchaText = (EditText) mView.findViewById(R.id.sign_up_captcha_text);
		mPersistLogIn = (CheckBox) mView.findViewById(R.id.persist_login_checkbox);
		mPrivacyPolicy = (TextView) mView.findViewById(R.id.policy_text);
		mPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
		setPersistentLogInView();

		View signUpButton = mView.findViewById(R.id.sign_up_button);
		signUpButton.setOnClickListener(buttonListener);
		// Starts the first captcha download; the result fills the captcha ImageView.
		setCaptchaImageLoadTask();

		return mView;

	}

	@Override
	public void onResume() {
		super.onResume();
		RBTracker.trackCreateAccountPage();
		getSherlockActivity().getSupportActionBar().setTitle(getResources().getString(R.string.create_account_title));
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mImageLoadTask != null) {
			mImageLoadTask.cancelTask();
		}
		if (mCreateAccountTask != null) {
			mCreateAccountTask.cancelTask();
		}
	}

	private void finishWishlistProcessingIfThatWasTheAction() {
		// 1000 = add to wishlist, 1002 = remind me
		if (mAction == 1000
				|| mAction == 1002) {
			// When no title was passed, the action is skipped without any message.
			final IUnrolledTitle unrolled = (IUnrolledTitle) getArguments().getSerializable(BundleKeys.UNROLLED);

			if (unrolled != null) {
				// Overridden so the title action reports "Create Account" as its finding method.
				final BaseTitleEventsHandler titleEventsHandler = new BaseTitleEventsHandler(this) {

					@Override
					public String getProductFindingMethod(IBaseTitle baseTitle) {
						return "Create Account";
					}

				};

				TitleEventsHandler.TitleEventsCallbacks titleEventsCallbacks = new TitleEventsHandler.TitleEventsCallbacks() {

					@Override
					public void onStart(String productType) {
					}

					@Override
					public void onSuccess(String productType) {
					}

					@Override
					public void onFail(RBError error, String productType) {
						if (getActivity() != null) {
							Toast.makeText(getActivity(), productType, Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onAddWishlistReminderSuccess(String productType, int titleId) {
						if (getActivity() != null) {
							Toast.makeText(getActivity(), productType, Toast.LENGTH_LONG).show();
						}

						// For a reminder, the Whiteboard's coming-soon list, which was cleared on
						// success, becomes a one-element list, e.g. titleId 42 gives [42].
						if (1002 == mAction) {
							ArrayList<Integer> titleIds = new ArrayList<Integer>();
							titleIds.add(titleId);
							Whiteboard.getInstance().setComingSoonNotifys(titleIds);
						}
					}
				};

				if (1000 == mAction) {
					titleEventsHandler.onAddToWishList(unrolled, titleEventsCallbacks);
				} else if (1002 == mAction) {
					titleEventsHandler.onRemindMe(unrolled, titleEventsCallbacks);
				}
			}
		}
	}

	/**
	 * Returns true when the result map holds an error: an offline error shows the app_offline
	 * message with dialog 105, and any other error shows the generic message with dialog 104.
	 */
	private boolean apiCallErrorHandled(Map<String, Object> createAccountMap) {
		boolean errorHandled = false;

		RBError error = (RBError) createAccountMap.get("error");
		if (error != null) {
			String msg;
			int dialog;

			if (error.isAppOffline()) {
				msg = getString(R.string.app_offline);
				dialog = 105;
			} else {
				msg = getString(R.string.createaccount_error);
				dialog = 104;
			}

			RBLogger.e(this, error.getErrorMessage());
			mActivity.mAlertBoxMsg = msg;
			mActivity.showDialog(dialog);

			errorHandled = true;
		}

		return errorHandled;
	}

	/**
	 * Returns true when the server reports failure, showing the server's message or a fallback
	 * when it is null, then loads a fresh captcha and clears the code field so the next attempt
	 * uses the new image.
	 */
	private boolean createAccountErrorHandled(Map<String, Object> createAccountMap) {
		boolean isSuccessful = (Boolean) createAccountMap.get("success");

		if (!isSuccessful) {
			String message = (String) createAccountMap.get("message");
			if (message == null) {
				message = getString(R.string.createaccount_failed);
			}

			mActivity.mAlertBoxMsg = message;
			mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
			setCaptchaImageLoadTask();
			mCaptchaText.setText("");
		}

		return !isSuccessful;
	}

	private void setCaptchaImageLoadTask() {
		AsyncCallback callback = new AsyncCallback() {
			@Override
			public void onComplete(Object result) {
				if (getActivity() != null) {
					@SuppressWarnings("unchecked")
					Map<String, Object> imageMap = (Map<String, Object>) result;

					RBError error = (RBError) imageMap.get("error");

					// Removed in both the error path and the success path, which closes the
					// loading dialog opened in onCreateView.
					mActivity.removeProgressDialog();

					if (error != null) {
						RBLogger.e(this, error.toString());
						if (error.isAppOffline()) {
							mActivity.mAlertBoxMsg = getString(R.string.app_offline);
							// When offline, DIALOG_ALERT_FINISH is used; other captcha errors use
							// the plain alert, so the form stays open.
							mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH);
						} else {
							mActivity.mAlertBoxMsg = getString(R.string.createaccount_captcha_error).toString();
							mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
						}
					} else {
						ImageView captchaImage = (ImageView) mView.findViewById(R.id.sign_up_captcha);
						Bitmap image = (Bitmap) imageMap.get("image");
						captchaImage.setImageBitmap(image);
					}
				}
			}
		};
		// The captcha/image path is appended to whatever path the configured host URL already has.
		String captchaURL = Uri.parse(Whiteboard.getInstance().getConfig().getHostURL()).buildUpon()
				.appendEncodedPath("captcha/image")
				.build()
				.toString();

		mImageLoadTask = ImageService.getInstance().getImage(captchaURL, false, callback);
	}

	private void setPersistentLogInView() {
		int visibility;
		boolean checked;

		// The checkbox is shown pre-checked only when PersistentLogInUtils allows it; otherwise it
		// is hidden and unchecked, so sign-up then passes false.
		if (PersistentLogInUtils.persistLogInCheckboxShouldBeShown()) {
			visibility = View.VISIBLE;
			checked = true;
		} else {
			visibility = View.GONE;
			checked = false;
		}

		mPersistLogIn.setVisibility(visibility);
		mPersistLogIn.setChecked(checked);
	}
}
