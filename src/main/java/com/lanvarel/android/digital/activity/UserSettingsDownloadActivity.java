/*
 * Runs the download settings screen, where the user can delete every downloaded title and choose
 * whether downloads may use cellular data. On create it titles the action bar, records the page
 * view, sets up the delete button and binds the cellular checkbox. A tap on the delete button
 * opens a confirmation dialog. Confirming shows a progress spinner and starts DownloadsDeleter.
 * When deletion completes, the button state is refreshed and the spinner is removed.
 */
package com.lanvarel.android.digital.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.activity.base.UserSettingsDigitalActivity;
import com.lanvarel.android.digital.download.DownloadsDeleter;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.utils.RBTracker;

public class UserSettingsDownloadActivity extends UserSettingsDigitalActivity {

    /**
     * Each tap builds a new confirmation dialog from the shared help-center layout, relabeling
     * that layout's go and cancel buttons instead of using the AlertDialog's own buttons.
     */
    private final View.OnClickListener mDeleteListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            LayoutInflater inflator = LayoutInflater.from(UserSettingsDownloadActivity.this);
            View layout = inflator.inflate(R.layout.help_center_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(UserSettingsDownloadActivity.this);
            builder.setView(layout);

            TextView desc = (TextView) layout.findViewById(R.id.help_center_dialog_text);
            // The two messages are joined with two HTML line breaks, and Html.fromHtml then
            // renders them as separate paragraphs.
            String text = getResources().getString(R.string.delete_alert_text) + "<br><br>"
                    + UserSettingsDownloadActivity.this.getResources().getString(R.string.delete_alert_text2);
            desc.setText(Html.fromHtml(text));

            // The dialog is created before the button listeners are attached, and is final, so
            // both inner listeners can capture it and dismiss it.
            final AlertDialog dialog = builder.create();
            dialog.setTitle(getResources().getString(R.string.delete_alert_title));

            Button gobtn = (Button) layout.findViewById(R.id.help_center_btn_go);
            gobtn.setText(getResources().getString(R.string.delete));
            gobtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // delete all downloads
                    DownloadsDeleter.Callbacks callbacks = new DownloadsDeleter.Callbacks() {
                        @Override
                        public void onComplete() {

                            // updateDownloads runs again here, so the button greys out once the
                            // count reaches zero; only after that is the spinner removed.
                            updateDownloads();
                            removeProgressDialog();
                        }
                    };
                    // The spinner is shown before deletion starts so that it covers the whole
                    // operation until onComplete runs.
                    showProgressDialog(getString(R.string.all_downloads_deleter_deleting_files));
                    DownloadsDeleter.fire(callbacks);
                }
            });
            Button cancelBtn = (Button) layout.findViewById(R.id.help_center_btn_cancel);
            cancelBtn.setText(getResources().getString(asc.sdk.an.R.string.cancel));
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_settings_download_layout);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.download_title));

        RBTracker.trackDownloadSettingsPage();

        updateDownloads();

        // The checkbox state is bound to the preference named by the given key.
        initializeCellularDataCheckbox(R.id.download_settings_checkbox, "is_cellular_download_enabled");
    }

    /**
     * This method is called both at creation and after deletion. Each call re-attaches the same
     * listener and re-derives the enabled state from the current download count.
     */
    private void updateDownloads() {
        Button downloads = (Button) findViewById(R.id.download_delete);
        downloads.setOnClickListener(mDeleteListener);

        if (DigitalUtil.getDownloadCount() == 0) {
            downloads.setEnabled(false);
            // A zero count disables the button and tints its background grey with MULTIPLY; a
            // later call with a nonzero count clears the filter to restore the normal look.
            downloads.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            downloads.setEnabled(true);
            downloads.getBackground().setColorFilter(null);

        }
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity.
        finish();
    }
}
