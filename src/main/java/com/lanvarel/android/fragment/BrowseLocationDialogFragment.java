/*
 * Confirmation dialog that shows a location's title, vendor name and three address lines from its
 * arguments. A note is shown only when "isMDV" is set. Cancel and OK each notify the inherited
 * callbacks, if any, and then dismiss the dialog.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanvarel.android.activity.R;

/**
 * 
 * Dialog fragment for asking the user to confirm a browse location.
 *
 */
public class BrowseLocationDialogFragment extends ConfirmationDialogFragment {

    /**
     * Creates a new instance of BrowseLocationDialogFragment
     * @return BrowseLocationDialogFragment
     */
    public static BrowseLocationDialogFragment newInstance() {
        // The Bundle starts empty. The caller must add "title", "vendor", "addr1", "addr2",
        // "addr3" and "isMDV" before the view is created, because onCreateView reads them from it.
        BrowseLocationDialogFragment f = new BrowseLocationDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView
     * (android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // request no title bar
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before this view is returned and attached to the
        // dialog's window.
        View v = inflater.inflate(R.layout.browse_confirmation_dialog, container, false);
        TextView title = (TextView) v.findViewById(asc.sdk.an.R.id.title);
        TextView mdvSpoiler = (TextView) v.findViewById(R.id.mdv_spoiler);
        TextView vendor = (TextView) v.findViewById(R.id.kiosk_name);
        TextView addr1 = (TextView) v.findViewById(R.id.machine_name);
        TextView addr2 = (TextView) v.findViewById(R.id.kiosk_address);
        TextView addr3 = (TextView) v.findViewById(R.id.kiosk_state_zip);
        // The title is parsed as HTML, so markup in the argument is rendered; the other fields are
        // set as plain text.
        title.setText(Html.fromHtml(getArguments().getString("title")));
        vendor.setText(getArguments().getString("vendor"));
        addr1.setText(getArguments().getString("addr1"));
        addr2.setText(getArguments().getString("addr2"));
        addr3.setText(getArguments().getString("addr3"));
        // A missing "isMDV" key reads as false, which hides the note.
        mdvSpoiler.setVisibility(getArguments().getBoolean("isMDV") ? View.VISIBLE : View.GONE);

        View cancelBtn = v.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallbacks != null) {
                    // The callback runs before dismiss(), so it fires while the dialog is still
                    // showing.
                    mCallbacks.onNegativeBtnClick();
                }
                dismiss();
            }
        });

        View changeBtn = v.findViewById(R.id.btn_ok);
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallbacks != null) {
                    // As with Cancel, the callback is notified first and the dialog is dismissed
                    // afterwards.
                    mCallbacks.onPositiveBtnClick();
                }
                dismiss();
            }
        });

        return v;
    }
}
