/*
 * Confirmation dialog shown before a title is removed in both formats from either the wish list or
 * the reminders. An int configuration chooses the message and which Callback method the OK button
 * calls. Its state is held in final fields rather than arguments, so an instance recreated through
 * the public constructor has a null callback and dismisses itself in onCreateView. The cancel
 * button and a system cancel both dismiss the dialog and call onFormatDialogCancel.
 */
package com.lanvarel.android.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.model.ITitleUnroller;

public class VerifyRemoveBothFormatsDialogFragment extends ConfirmationDialogFragment {

	/**
	 * The no-arg constructor passes 0, which matches neither value; the message switch then falls
	 * back to the wish list text.
	 */
	private static final int CONFIGURATION_WISHLIST = 1;
	private static final int CONFIGURATION_REMINDERS = 2;

	private final int mConfiguration;
	private final Callback mDialogCallback;
	private final ITitleUnroller mUnroller;
	private final TitleEventsHandler.TitleEventsCallbacks mEventsCallback;

	/**
	 * The system re-creates the dialog through this constructor after a rotation or process
	 * restore; the callbacks and title are not kept, so onCreateView then dismisses it.
	 */
	public VerifyRemoveBothFormatsDialogFragment() {
		this(0, null, null, null);
	}

	/**
	 * Shown only through displayForWishlist and displayForReminder. Its state lives in final
	 * fields, not in arguments.
	 */
	private VerifyRemoveBothFormatsDialogFragment(int config, Callback dialogCallback, ITitleUnroller unroller,
	                                              TitleEventsHandler.TitleEventsCallbacks eventsCallback) {
		super();
		mConfiguration = config;
		mDialogCallback = dialogCallback;
		mUnroller = unroller;
		mEventsCallback = eventsCallback;
	}

	public interface Callback {
		void onWishlistRemoveButtonClick(ITitleUnroller unroller, TitleEventsHandler.TitleEventsCallbacks eventsCallback);
		void onRemindersRemoveButtonClick(ITitleUnroller unroller, TitleEventsHandler.TitleEventsCallbacks eventsCallback);
		void onFormatDialogCancel();
		FragmentManager getFragmentManager();
	}

	private void setButton(View v, int id, View.OnClickListener cb) {
		v.findViewById(id).setOnClickListener(cb);
	}

	/**
	 * Shared by the cancel button and onCancel; it dismisses first and then notifies the callback.
	 */
	private final View.OnClickListener mCancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
			mDialogCallback.onFormatDialogCancel();
		}
	};

	private static void display(int config, Callback dialogCallback, ITitleUnroller unroller,
	                            TitleEventsHandler.TitleEventsCallbacks eventsCallback) {
		VerifyRemoveBothFormatsDialogFragment f =
				new VerifyRemoveBothFormatsDialogFragment(config, dialogCallback, unroller, eventsCallback);
		// Every display uses the class's simple name as its fragment tag.
		f.show(dialogCallback.getFragmentManager(), VerifyRemoveBothFormatsDialogFragment.class.getSimpleName());
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A null callback means this instance came from the no-arg constructor, so there is
		// nothing to report to and the dialog closes itself.
		if (mDialogCallback == null) {
			dismissAllowingStateLoss();
			return null;
		}
		View.OnClickListener okListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch(mConfiguration) {
				case CONFIGURATION_WISHLIST:
					mDialogCallback.onWishlistRemoveButtonClick(mUnroller, mEventsCallback);
					break;
				case CONFIGURATION_REMINDERS:
					mDialogCallback.onRemindersRemoveButtonClick(mUnroller, mEventsCallback);
					break;
				default:
					break;
				}
				// The callback runs before the dialog is dismissed.
				dismiss();
			}
		};
		
		// Requested before the view is returned, because window features must be requested before
		// content is added.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.verify_remove_both_formats_dialog, container, false);
		TextView message = (TextView) v.findViewById(R.id.verify_remove_message);
		int messageId;
		switch (mConfiguration) {
		case CONFIGURATION_WISHLIST:
		// Any value other than CONFIGURATION_REMINDERS shows the wish list message.
		default:
			messageId = R.string.verify_remove_wishlist_message;
			break;
		case CONFIGURATION_REMINDERS:
			messageId = R.string.verify_remove_reminders_message;
			break;
		}
		message.setText(messageId);
		setButton(v, R.id.verify_remove_cancel, mCancelListener);
		setButton(v, R.id.verify_remove_ok, okListener);
		
		return v;
	}
	
	@Override
	public void onCancel (DialogInterface dialog) {
		super.onCancel(dialog);
		// Sends back-press or outside-tap cancels through the same listener, so
		// onFormatDialogCancel is called there too; the view argument is not used.
		mCancelListener.onClick(getView());
	}

	public static void displayForWishlist(Callback dialogCallback, ITitleUnroller unroller,
	                                      TitleEventsHandler.TitleEventsCallbacks eventsCallback) {
		display(CONFIGURATION_WISHLIST, dialogCallback, unroller, eventsCallback);
	}

	public static void displayForReminder(Callback dialogCallback, ITitleUnroller unroller,
	                                      TitleEventsHandler.TitleEventsCallbacks eventsCallback) {
		display(CONFIGURATION_REMINDERS, dialogCallback, unroller, eventsCallback);
	}
}
