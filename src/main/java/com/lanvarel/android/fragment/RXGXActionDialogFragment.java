/*
 * Shows a confirmation dialog with its title hidden whose two buttons both put a saved shopping
 * cart back into the shared Whiteboard and close the dialog. Each button then reports a different
 * outcome to the caller's Callbacks: OK calls onOKLeaveInErrorState and Cancel calls
 * onRemovePromoCodeFromCart. The cart and callbacks reach the fragment only through newInstance.
 * The public no-argument constructor leaves both null, so a fragment built that way only closes
 * when a button is pressed.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import asc.sdk.an.R;

import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Whiteboard;

@SuppressLint("InflateParams")
public class RXGXActionDialogFragment extends ConfirmationDialogFragment {

	public interface Callbacks {
		void onRemovePromoCodeFromCart();
		void onOKLeaveInErrorState();
	}

	private final ShoppingCart mCart;
	private final Callbacks mCallbacks;

	/**
	 * The cart and callbacks are kept in fields, not in the Bundle, so they exist only on
	 * instances made here; args may carry the "btn_negative_text" and "btn_positive_text" labels
	 * read in adjustButtons.
	 */
	public static RXGXActionDialogFragment newInstance(Bundle args, ShoppingCart cart, Callbacks callbacks) {
		RXGXActionDialogFragment instance = new RXGXActionDialogFragment(cart, callbacks);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view must exist before the title and buttons can be changed, and the
		// listeners set last replace any the parent attached to the same buttons.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		removeTitle(v);
		adjustButtons(v);
		overrideButtonOnClickHandlers(v);
		return v;
	}

	/**
	 * Android rebuilds fragments through this constructor, which gives null cart and callbacks, so
	 * the null checks in the click handlers and doDefaultButtonProcessing are what keep such an
	 * instance working.
	 */
	public RXGXActionDialogFragment() {
		this(null, null);
	}

	private RXGXActionDialogFragment(ShoppingCart cart, Callbacks callbacks) {
		mCart = cart;
		mCallbacks = callbacks;
	}

	private void removeTitle(View v) {
		View title = v.findViewById(R.id.title);
		if (title != null) {
			title.setVisibility(View.GONE);
		}
	}

	private void adjustButtons(View v) {
		// getArguments() must be non-null here; a missing or empty label keeps the button text
		// from the layout, and only a custom Cancel label also gets a 14dip text size.
		String cancelBtnText = getArguments().getString("btn_negative_text");
		if (cancelBtnText != null && cancelBtnText.length() > 0) {
			Button cancelBtn = (Button) v.findViewById(com.lanvarel.android.activity.R.id.btn_cancel);
			cancelBtn.setText(cancelBtnText);
			cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		}
		String okBtnText = getArguments().getString("btn_positive_text");
		if (okBtnText != null && okBtnText.length() > 0) {
			Button okBtn = (Button) v.findViewById(com.lanvarel.android.activity.R.id.btn_ok);
			okBtn.setText(okBtnText);
		}
	}

	private void overrideButtonOnClickHandlers(View v) {
		// OK button click handler
		Button okBtn = (Button) v.findViewById(com.lanvarel.android.activity.R.id.btn_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doDefaultButtonProcessing();
				if (mCallbacks != null) { mCallbacks.onOKLeaveInErrorState(); }
			}
		});
		// Cancel button click handler
		Button cancelBtn = (Button) v.findViewById(com.lanvarel.android.activity.R.id.btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doDefaultButtonProcessing();
				if (mCallbacks != null) { mCallbacks.onRemovePromoCodeFromCart(); }
			}
		});
	}

	/**
	 * Restores the cart before dismissing, so it is back in the Whiteboard before either callback
	 * runs.
	 */
	private void doDefaultButtonProcessing() {
		// Put cart back
		if (mCart != null) { Whiteboard.getInstance().setShoppingCart(mCart); }
		// Close dialog
		dismiss();
	}
}
