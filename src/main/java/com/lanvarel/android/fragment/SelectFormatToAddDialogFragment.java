/*
 * Shows a dialog asking which physical format of a title to add to the wishlist or to reminders.
 * displayForWishlist and displayForReminder create an instance holding the configuration, host
 * callback, title unroller and event callbacks, then show it through the host's FragmentManager.
 * onCreateView picks the message by configuration and binds three buttons. Each format button
 * passes the matching unrolled title to the host's wishlist or reminder method, while cancel, like
 * a back press, dismisses the dialog and calls onFormatDialogCancel.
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
import com.lanvarel.android.adapter.TitleEventsHandler.TitleEventsCallbacks;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.IUnrolledTitle;

public class SelectFormatToAddDialogFragment extends ConfirmationDialogFragment {

    /**
     * Implemented by the host; getFragmentManager supplies the manager the dialog is shown with.
     */
    public interface Callback {
        void onWishListAddButtonClick(IBaseTitle unroller, TitleEventsCallbacks addToWishListcallbackHandler);
        void onReminderAddButtonClick(IBaseTitle unroller, TitleEventsCallbacks addReminderCallbackHandler);
        void onFormatDialogCancel();
        FragmentManager getFragmentManager();
    }

    /**
     * Chooses which host method a format pick calls and which message is shown; the no-argument
     * constructor sets 0, which matches neither.
     */
    private static final int CONFIGURATION_WISHLIST = 1;
    private static final int CONFIGURATION_REMINDERS = 2;

    private final int mConfiguration;

    private final Callback mDialogCallback;
    private final ITitleUnroller mUnroller;
    private final TitleEventsCallbacks mEventsCallback;

    /**
     * Dismisses first, then tells the host the dialog was cancelled; both the cancel button and
     * onCancel use it.
     */
    private final View.OnClickListener mCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            mDialogCallback.onFormatDialogCancel();
        }
    };

    private class FormatListener implements View.OnClickListener {
        private final IUnrolledTitle mUnrolled;

        public FormatListener(IUnrolledTitle unrolled) {
            mUnrolled = unrolled;
        }

        @Override
        public void onClick(View v) {
            // Routes the chosen format's unrolled title to the add method matching the
            // configuration; any other value calls nothing, and the dialog is dismissed either
            // way.
            switch (mConfiguration) {
                case CONFIGURATION_WISHLIST:
                    mDialogCallback.onWishListAddButtonClick(mUnrolled, mEventsCallback);
                    break;
                case CONFIGURATION_REMINDERS:
                    mDialogCallback.onReminderAddButtonClick(mUnrolled, mEventsCallback);
                    break;
                default:
                    break;
            }
            dismiss();
        }
    }

    /**
     * The system re-creates the dialog through this constructor after a rotation or process
     * restore; the callbacks and title are not kept, so onCreateView then dismisses it.
     */
    public SelectFormatToAddDialogFragment() {
        this(0, null, null, null);
    }

    /**
     * Instances are shown only through displayForWishlist or displayForReminder.
     */
    private SelectFormatToAddDialogFragment(int config, Callback dialogCallback,
                                            ITitleUnroller unroller, TitleEventsCallbacks eventsCallback) {
        mConfiguration = config;
        mDialogCallback = dialogCallback;
        mUnroller = unroller;
        mEventsCallback = eventsCallback;
    }

    private void setButton(View v, int id, View.OnClickListener cb) {
        // The id must exist in v, since findViewById returns null otherwise.
        v.findViewById(id).setOnClickListener(cb);
    }

    private static void display(int config, Callback dialogCallback, ITitleUnroller unroller,
                                TitleEventsCallbacks eventsCallback) {

        SelectFormatToAddDialogFragment f =
                new SelectFormatToAddDialogFragment(config, dialogCallback, unroller, eventsCallback);

        // Shown through the host's FragmentManager, with the class's simple name as its tag.
        f.show(dialogCallback.getFragmentManager(),
                SelectFormatToAddDialogFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog re-created by the system has no callback, so it is dismissed without state
        // checks and shows no content.
        if (mDialogCallback == null) {
            dismissAllowingStateLoss();
            return null;
        }
        // The no-title feature must be requested before content is placed in the dialog window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.select_format_to_add_dialog, container, false);
        TextView message = (TextView)v.findViewById(R.id.select_format_message);

        int messageId;
        switch (mConfiguration) {
            // The default label falls through to the wishlist message, so any unexpected
            // configuration shows that text.
            default:
            case CONFIGURATION_WISHLIST:
                messageId = R.string.select_format_wishlist_message;
                break;
            case CONFIGURATION_REMINDERS:
                messageId = R.string.select_format_reminders_message;
                break;
        }

        // The title's name fills the message's format argument.
        message.setText(getActivity().getString(messageId, mUnroller.getName()));

        setButton(v, R.id.select_format_cancel, mCancelListener);
        // The select_format_dvd button adds the physical secondary title and select_format_bluray
        // the physical primary one.
        setButton(v, R.id.select_format_dvd, new FormatListener(mUnroller.getPhysicalSecondary()));
        setButton(v, R.id.select_format_bluray, new FormatListener(mUnroller.getPhysicalPrimary()));

        return v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or a touch outside cancels the dialog and goes through the same path as the
        // cancel button.
        mCancelListener.onClick(getView());
    }

    public static void displayForWishlist(
            Callback dialogCallback,
            ITitleUnroller unroller,
            TitleEventsCallbacks eventsCallback
    ) {
        // Shows the dialog so that a format pick calls onWishListAddButtonClick.
        display(CONFIGURATION_WISHLIST, dialogCallback, unroller, eventsCallback);
    }

    public static void displayForReminder(
            Callback dialogCallback,
            ITitleUnroller unroller,
            TitleEventsCallbacks eventsCallback
    ) {
        // Shows the dialog so that a format pick calls onReminderAddButtonClick.
        display(CONFIGURATION_REMINDERS, dialogCallback, unroller, eventsCallback);
    }
}
