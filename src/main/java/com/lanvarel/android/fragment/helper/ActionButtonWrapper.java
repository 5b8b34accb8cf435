/*
 * Binds one button in a title view to the action for the title's drawing state: hidden, find
 * nearby, hold for pickup, dimmed not-in-kiosk, or go to cart. create looks up the button and
 * renders it at once, and render can be called again to redraw after the state changes. Click
 * listeners delegate to a BaseTitleEventsHandler built for the fragment.
 * getDrawingStateForUnrolledId derives a state from the Whiteboard's cart and selected store.
 */
package com.lanvarel.android.fragment.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.BaseTitleEventsHandler;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.model.DrawingState;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.IDrawableUnrolledTitle;
import com.lanvarel.android.model.IUnrolledTitle;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.Util;

public class ActionButtonWrapper {
	private final Button mButton;
	private final TitleEventsHandler.TitleEventsCallbacks mCallbacks;
	private final IDrawableUnrolledTitle mUnrolled;
	private final Fragment mFragment;

	private ActionButtonWrapper(Fragment fragment, View rootView,
			int buttonId, IDrawableUnrolledTitle unrolled, 
			TitleEventsHandler.TitleEventsCallbacks callbacks) {
		mFragment = fragment;
		mUnrolled = unrolled;
		mButton = (Button) rootView.findViewById(buttonId);
		mCallbacks = callbacks;
		// The anonymous handler reports null as the product-finding method for every title.
		mHandler = new BaseTitleEventsHandler(fragment) {
			public String getProductFindingMethod(IBaseTitle title) {
				return null;
			}
		};
		// The button reflects the title's state from construction on; buttonId must exist in
		// rootView, because render uses mButton directly.
		render();
	}

	/**
	 * The cart takes precedence over the store. A product in the cart gives InCart even if the
	 * store has it. A product not in the cart with an enabled store that lacks it gives
	 * NotInKiosk. With no store, or a disabled store, the result is FindNearby.
	 */
	protected static DrawingState getDrawingStateForUnrolledId(int productId) {
		Whiteboard whiteboard = Whiteboard.getInstance();
		ShoppingCart shoppingCart = whiteboard.getShoppingCart();
		DrawingState result;
		if (null != shoppingCart && null != shoppingCart.getItem(productId)){
			result = DrawingState.InCart;
		} else {
			Store selectedStore = whiteboard.getSelectedStore();
			if (null != selectedStore && selectedStore.isEnabled()) {
				if (selectedStore.isProductAvailable(productId)) {
					result = DrawingState.HoldForPickup;
				} else {
					result = DrawingState.NotInKiosk;
				}	
			} else {
				result = DrawingState.FindNearby;
			}
		}
		return result;
	}

	public static ActionButtonWrapper create(
			Fragment fragment, 
			View rootView, 
			int buttonId, 
			IDrawableUnrolledTitle unrolled,
			TitleEventsHandler.TitleEventsCallbacks callbacks) {
		return new ActionButtonWrapper(fragment, rootView, buttonId, unrolled, callbacks);
	}

	@SuppressLint("NewApi") 
	private void drawActionableButton(View.OnClickListener listener, boolean dimAndDisable) {
		// Nothing is drawn once the fragment is detached or being removed.
		if (mFragment.isDetached() || mFragment.isRemoving()) { return; }
		
		Resources resources = null;
		try {
			resources = mFragment.getResources();
		} catch (IllegalStateException e) {
			// fragment is not attached; nothing to draw
		}
		if (resources == null) { return; }
		
		int drawableId;
		// The dimmed style still gets a listener; the NotInKiosk case passes one whose click does
		// nothing.
		if (dimAndDisable) {
			drawableId = R.drawable.title_details_grayed_button;
		} else {
			drawableId = getDefaultBackgroundResourceIdForFormatId();
		}
		
		// The second argument is true on phones and false on tablets, so the title text depends on
		// the device type.
		mButton.setText(mUnrolled.getUIText(resources, 
				!Util.deviceIsTablet(mFragment.getActivity())));
		mButton.setBackgroundResource(drawableId);
		mButton.setOnClickListener(listener);
	}

	private void drawActionableButton(View.OnClickListener listener) {
		drawActionableButton(listener, false);
	}

	protected int getDefaultBackgroundResourceIdForFormatId() {
		// DVD titles use the secondary button style, and all other titles use the primary style.
		return (mUnrolled.isDvd())
				? R.drawable.browse_details_secondary_button_states
				: R.drawable.browse_details_primary_button_states;
	}

	public void render() {
		// States not listed here leave the button as it was.
		switch(mUnrolled.getDrawingState()) {
		case Hidden:
			// No other branch sets visibility, so once hidden the button stays gone on later
			// renders.
			mButton.setVisibility(View.GONE);
			break;
		case FindNearby:
			drawActionableButton(new OnFindNearbyClickListener(mUnrolled));
			break;
		case HoldForPickup:
			drawActionableButton(new OnHoldForPickupClickListener(
					mUnrolled, mCallbacks));
			break;
		case NotInKiosk:
			drawActionableButton(new OnNotInKioskClickListener(), true);
			break;
		case InCart:
			drawActionableButton(new OnGoToCartClickListener());
			break;
		}
	}

	public boolean isVisible() {
		// isShown is false unless the button and all its ancestors are visible and attached to a
		// window.
		return null != mButton && mButton.isShown();
	}

	private class OnNotInKioskClickListener implements View.OnClickListener {
		public void onClick(View view) {
		}
	};

	private final TitleEventsHandler mHandler;

	private class OnHoldForPickupClickListener implements View.OnClickListener {
		private final IUnrolledTitle mUnrolled;
		private final TitleEventsHandler.TitleEventsCallbacks mCallbacks;

		private OnHoldForPickupClickListener(IUnrolledTitle unrolled, 
				TitleEventsHandler.TitleEventsCallbacks callbacks) {
			mUnrolled = unrolled;
			mCallbacks = callbacks;
		}

		public void onClick(View view) {
			mHandler.onHoldForPickup(mUnrolled, mCallbacks);
		}
	};

	private class OnGoToCartClickListener implements View.OnClickListener {
		public void onClick(View view) {
			mHandler.onGoToCart();
			Activity activity = mFragment.getActivity();
			// After opening the cart, the host activity is finished if the fragment is still
			// attached to one.
			if (null != activity) { activity.finish(); }
		}
	};

	private class OnFindNearbyClickListener implements View.OnClickListener {
		private final IBaseTitle mUnrolled;

		private OnFindNearbyClickListener(IBaseTitle unrolled) {
			mUnrolled = unrolled;
		}

		public void onClick(View view) {
			mHandler.onFindInKiosk(mUnrolled, false);
		}
	};
}
