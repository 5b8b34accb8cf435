/*
 * Declares the actions a list row can trigger on a title. Several actions are overloaded to accept
 * either an ITitleUnroller or a plain IBaseTitle, and all but onItemSelected, onFindInKiosk and
 * onGoToCart report progress through TitleEventsCallbacks.
 */
package com.lanvarel.android.adapter;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.ITitleUnroller;

public interface TitleEventsHandler {
	void onItemSelected(IBaseTitle title);
	void onCancelReminder(ITitleUnroller titleUnroller, TitleEventsCallbacks callbacks);
    void onHoldForPickup(IBaseTitle title, TitleEventsCallbacks callbacks);
	void onRemoveFromWishList(ITitleUnroller titleUnroller, TitleEventsCallbacks callbacks);
	void onAddToWishList(ITitleUnroller titleUnroller, TitleEventsCallbacks callbacks);
	void onAddToWishList(IBaseTitle title, TitleEventsCallbacks callbacks);
	void onFindInKiosk(IBaseTitle title, boolean restorePosition);
	void onRemindMe(ITitleUnroller titleUnroller, TitleEventsCallbacks callbacks);
	void onRemindMe(IBaseTitle title, TitleEventsCallbacks callbacks);
    void onGoToCart();


    /**
     * Each callback carries a toast message; the wish-list reminder success also passes a dialog
     * id.
     */
    interface TitleEventsCallbacks {
		void onStart(String toastMessage);
		void onSuccess(String toastMessage);
		void onFail(RBError error, String toastMessage);
		void onAddWishlistReminderSuccess(String toastMessage, int titleCancelDialogId);
	}
}
