/*
 * Dialog that lets the user apply a promo code, or the cart's credits, to the shared shopping
 * cart. Apply, the keyboard Done action and the credits button each show a progress dialog and
 * start a ShoppingCartService request. The request's task is kept in mOperation so onStop can
 * cancel it. Promo code and credit requests share one callback, which stores a valid cart on the
 * Whiteboard and dismisses the dialog, or otherwise shows an alert. An invalid promo code also
 * starts a removal request, handled by a second callback. Both callbacks do nothing once the
 * fragment has no activity.
 */
package com.lanvarel.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.activity.RBBaseFragmentActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.shoppingcartservices.ShoppingCartService;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.StringHelper;

import java.util.Map;

public class PromoCreditFragment extends ConfirmationDialogFragment {

	private View mView;

	private final ShoppingCartService mShoppingCartService = ShoppingCartService.getInstance();
	/**
	 * Set in onAttach and used for the progress dialog and alerts.
	 */
	private RBBaseFragmentActivity mActivity;

	private EditText promoCreditText;

	/**
	 * Task of the latest request; stopCurrentCallback cancels it and clears the field.
	 */
	private CancellableTask mOperation;

	/**
	 * Notified from onStop, after any pending request has been cancelled.
	 */
	private OnCloseListener mOnCloseListener;

	/**
	 * The listener for a callback of an async API call
	 */
	private final AsyncCallback mRemoveCallback = new AsyncCallback() {

		@Override
		public void onComplete(Object object) {
			// The result can arrive after the fragment has left its activity; in that case nothing
			// is touched, not even the progress dialog.
			if (getActivity() != null) {
				mActivity.removeProgressDialog();
				promoCreditText.setText("");

				ShoppingCart cart = null;
				boolean saveCartToWhiteboard = false;
				// The defaults assume failure, so the generic alert is shown unless a cart without
				// errors comes back.
				boolean showErrorMessage = true;
				String alertMessage = getString(R.string.shopping_cart_apply_promo_code_error);

				@SuppressWarnings("unchecked")
				Map<String, Object> serviceResult = (Map<String, Object>) object;

				RBLogger.d(this, "90799 - remove callback - serviceResult: " + serviceResult);
				RBError error = (RBError) serviceResult.get("error");
				cart = (ShoppingCart) serviceResult.get("shopping_cart");

				if (error != null) {
					RBLogger.e(PromoCreditFragment.this, error.toString());
				} else {
					// Outcomes: an error or a null cart shows the generic alert and saves nothing.
					// A cart with an invalid-code error is saved and the alert shows its first
					// error. A cart with any other error shows that error without saving. A cart
					// with no error is saved and no alert appears.
					if (cart != null) {
						if (cart.hasError()) {
							alertMessage = StringHelper.removeHTMLFormatting(cart.getFirstError());
							if (cart.hasInvalidPromoCode()) {
								// invalid promo code but cart is there
								saveCartToWhiteboard = true;
							}
						} else {
							// cart is good with no error
							showErrorMessage = false;
							saveCartToWhiteboard = true;
						}
					}
				}

				if (saveCartToWhiteboard) {
					Whiteboard.getInstance().setShoppingCart(cart);
				}

				if (showErrorMessage) {
					// show dialog for unsuccessful promo code removal
					mActivity.setAlertMessage(alertMessage);
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
				}

			}

		}

	};

	/**
	 * The listener for a callback of an async API call
	 */
	private final AsyncCallback mPromoCodeCallback = new AsyncCallback() {

		@Override
		public void onComplete(Object object) {
			if (getActivity() != null) {

				mActivity.removeProgressDialog();
				@SuppressWarnings("unchecked")
				Map<String, Object> serviceResult = (Map<String, Object>) object;
				RBError error = (RBError) serviceResult.get("error");

				if (error != null) {
					RBLogger.e(PromoCreditFragment.this, error.toString());
					mActivity.setAlertMessage(R.string.shopping_cart_apply_promo_code_error);
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
				} else {
					ShoppingCart cart = (ShoppingCart) serviceResult.get("shopping_cart");
					// An error-free result must carry a cart here, because it is read without a
					// null check.
					if (cart.hasError()) {
						RBLogger.d(this, "90799 - add callback - cart has error");
						String cartError = cart.getFirstError();

						RBLogger.d(this, "90799 - add callback - cartError: " + cartError);

						// For an invalid code the alert shows the cart's message, then a removal
						// request follows. Its result goes to mRemoveCallback, which clears the
						// field and may store the returned cart.
						if (cart.hasInvalidPromoCode()) {
							RBLogger.d(this, "90799 - add callback - cart has invalid promo code");

							// alert the user with the actual message from the
							// REST call (shown for promo code issues)

							mActivity.mAlertBoxMsg = StringHelper.removeHTMLFormatting(cartError);
							mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
							removePromoCode();
						} else {
							// alert the user with the cart's error message (for all
							// other errors)
							mActivity.setAlertMessage(StringHelper.removeHTMLFormatting(cartError));
							mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
						}
					} else if (cart.hasNoItems()) {
						mActivity.setAlertMessage(R.string.shopping_cart_apply_promo_code_error);
						mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
					} else {
						// Only a cart with no errors and at least one item reaches the Whiteboard,
						// and only then does the dialog close.
						Whiteboard.getInstance().setShoppingCart(cart);
						dismiss(); // closes the dialog
					}
				}

			}

		}

	};

	public OnCloseListener getOnCloseListener() {
		return mOnCloseListener;
	}

	public void setOnCloseListener(OnCloseListener onCloseListener) {
		mOnCloseListener = onCloseListener;
	}

	@Override
	public void onAttach(Activity activity) {
		// Throws ClassCastException if the host is not an RBBaseFragmentActivity.
		mActivity = (RBBaseFragmentActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Requested before the view is inflated and attached, so the dialog shows without a title
		// bar.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		mView = inflater.inflate(R.layout.promo_credits_layout, container, false);

		final View applyButton = mView.findViewById(R.id.btn_apply);
		View cancelBtn = mView.findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The negative-button handler runs only when a callbacks object is set; the dialog
				// is dismissed either way.
				if (mCallbacks != null) {
					mCallbacks.onNegativeBtnClick();
				}
				dismiss();
			}
		});
		promoCreditText = (EditText) mView.findViewById(R.id.promo_code_text);
		promoCreditText.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String text = v.getText().toString();
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Done with text submits the code; Done on an empty field dismisses the
					// dialog, the same as the apply button.
					if (text != null && text.length() > 0) {
						mActivity.showProgressDialog(getString(R.string.promo_code_verify_msg));
						addPromoCode(text);
					} else {
						dismiss();
					}
				}
				// Every editor action is reported as handled, including actions other than Done.
				return true;
			}
		});
		promoCreditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = promoCreditText.getText().toString();
				// Keeps the apply button enabled only while the field holds at least one
				// character.
				applyButton.setEnabled(text != null && text.length() > 0);
			}
		});
		applyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = promoCreditText.getText().toString();
				if (text != null && text.length() > 0) {
					mActivity.showProgressDialog(getString(R.string.promo_code_verify_msg));
					addPromoCode(text);
				} else {
					dismiss();
				}

			}
		});

		ShoppingCart cart = Whiteboard.getInstance().getShoppingCart();

		final Button useCredits = (Button) mView.findViewById(R.id.use_credits_button);
		String formatted = String.format(getResources().getString(R.string.promo_credits_use_credits),
				cart.getNumberOfCredits());
		useCredits.setText(formatted);
		// Zero or fewer credits disable the button. For example, with 0 credits the formatted
		// count shows but the button cannot be tapped, while 2 credits enable it.
		if (cart.getNumberOfCredits() <= 0) {
			useCredits.setEnabled(false);
			useCredits.setClickable(false);
		} else {
			useCredits.setEnabled(true);
			useCredits.setClickable(true);
		}

		useCredits.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActivity.showProgressDialog(getString(R.string.apply_credit_msg));
				addCredit();
			}
		});

		return mView;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels the pending request when the dialog stops, so its result is not delivered to a
		// stopped dialog.
		stopCurrentCallback();
		if (mOnCloseListener != null) {
			mOnCloseListener.onStop();
		}
	}

	private void stopCurrentCallback() {
		if (mOperation != null) {
			mOperation.cancelTask();
			mOperation = null;
		}
	}

	private void addCredit() {
		// Any pending request is cancelled before the credit request takes its place in
		// mOperation.
		stopCurrentCallback();
		// The result goes to the same callback as promo codes, so credits get the same cart
		// checks.
		mOperation = mShoppingCartService.applyCredit(true, true, mPromoCodeCallback);// call
																						// api
																						// to
																						// add
																						// credit
	}

	private void addPromoCode(String promo) {
		// The code is sent exactly as typed, with no trimming.
		mOperation = mShoppingCartService.applyPromoCode(true, promo, true, mPromoCodeCallback);// call
																								// to
																								// add
																								// promo
																								// code
	}

	private void removePromoCode() {
		// Sent with false and no code; the result goes to mRemoveCallback, not the add callback.
		mOperation = mShoppingCartService.applyPromoCode(false, null, true, mRemoveCallback);
	}

	/**
	 * Lets the host learn when this dialog has stopped.
	 */
	public interface OnCloseListener {

		public void onStop();

	}

}
