/*
 * Builds the dialog's view from its arguments, each of them optional. A missing title or message
 * leaves the layout's text, and a missing button label leaves the layout's label. Title and
 * message are parsed as HTML, while the button labels are set as plain text. The callbacks are set
 * from outside and kept only in a field, so a recreated dialog has none.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.lanvarel.android.activity.R;

/**
 * The older version's confirmation dialog: a title, a message and OK and Cancel buttons, read
 * from the arguments "title", "message", "btn_positive_text" and "btn_negative_text". Either
 * button tells the callbacks and closes the dialog; subclasses build their own views on it.
 */
public class ConfirmationDialogFragment extends SherlockDialogFragment {

    public interface Callbacks {
        void onPositiveBtnClick();
        void onNegativeBtnClick();
    }

    /**
     * This is protected so that subclasses building their own views can call the same callbacks.
     */
    protected Callbacks mCallbacks;

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.confirmation_dialog_fragment, container, false);
        // Missing arguments read as an empty bundle, so every text falls back to the layout.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String title = args.getString("title");
        if (title != null) {
            ((TextView) v.findViewById(R.id.title)).setText(Html.fromHtml(title));
        }
        String message = args.getString("message");
        if (message != null) {
            ((TextView) v.findViewById(R.id.message)).setText(Html.fromHtml(message));
        }
        Button ok = (Button) v.findViewById(R.id.btn_ok);
        String okText = args.getString("btn_positive_text");
        if (okText != null) {
            ok.setText(okText);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callbacks are null when never set or after recreation, and then OK only
                // closes the dialog.
                if (mCallbacks != null) {
                    mCallbacks.onPositiveBtnClick();
                }
                dismiss();
            }
        });
        Button cancel = (Button) v.findViewById(R.id.btn_cancel);
        String cancelText = args.getString("btn_negative_text");
        if (cancelText != null) {
            cancel.setText(cancelText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallbacks != null) {
                    // Cancel takes the same path, calling the negative callback before dismissing.
                    mCallbacks.onNegativeBtnClick();
                }
                dismiss();
            }
        });
        return v;
    }
}
