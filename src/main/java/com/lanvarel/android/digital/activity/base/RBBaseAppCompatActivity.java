/*
 * Serves as an abstract base for app-compat screens and supplies shared setup, dialogs and
 * lifecycle hooks. onCreate inflates the layout chosen by the subclass, tiles the window
 * background and, when the layout has a toolbar, configures the toolbar from subclass values.
 * Dialogs are managed by integer id: callers set mAlertBoxMsg or a message argument, then call
 * showDialog, and onCreateDialog builds the matching dialog and stores it in mProgressDialog or
 * mAlertBox. Between onStart and onStop the activity listens to the Whiteboard, so a ready config
 * can shut the app down with a kill-switch dialog, force an update, or start tag scheduling.
 * Resume and pause toggle the application's background flag and lifecycle data collection.
 */
package com.lanvarel.android.digital.activity.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.adobe.mobile.Config;
import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.activity.IProgressSpinnerMethods;
import com.lanvarel.android.activity.MainActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.google.PlayServicesUtils;

import java.util.regex.Pattern;

public abstract class RBBaseAppCompatActivity extends AppCompatActivity implements
        Whiteboard.OnWhiteboardChangeListener, IProgressSpinnerMethods {
    /**
     * These ids are passed to showDialog; onCreateDialog switches on them, and any other id goes
     * to the superclass.
     */
    public static final int DIALOG_PROGRESS_BAR = 100;
    public static final int DIALOG_UPDATE_VERSION = 101;
    private static final int DIALOG_PROGRESS_SPINNER = 102;
    public static final int DIALOG_ALERT = 104;
    public static final int DIALOG_ALERT_FINISH = 105;
    private static final Pattern digitPattern = Pattern.compile("((?=.*\\d).{8,12})");
    private static final Pattern lowercasePattern = Pattern.compile("((?=.*[a-z]).{8,12})");
    private static final Pattern uppercasePattern = Pattern.compile("((?=.*[A-Z]).{8,12})");
    private static final Pattern specialCharPattern = Pattern.compile("((?=.*[!@#$%^\\&*()_+|~\\-={}\\[\\]:;<>?,.‘’\\\\]).{8,12})");
    /**
     * mAlertBox holds the last alert that was built; showAlertDialog checks it so it does not
     * stack a second alert over one that is already showing.
     */
    protected AlertDialog mAlertBox;
    protected String mAlertBoxTitle;
    /**
     * The message and title are read only when onCreateDialog builds an alert, so they must be set
     * before showDialog is called.
     */
    public String mAlertBoxMsg;
    /**
     * This field is assigned inside onCreateDialog for both the spinner id and the bar id; the
     * showProgressDialog methods read it right after showDialog.
     */
    private ProgressDialog mProgressDialog;
    protected String mConnectionErrorMessage;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The soft keyboard is toggled on every configuration change, before the superclass
        // handles the change.
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass layout must be set before the toolbar lookup below, because findViewById
        // searches that layout.
        setContentView(getActivityLayoutId());

        // Set application context
        ApplicationContext.setAndroidApplicationContext(getApplicationContext());

        // Create background image
        BitmapDrawable scaledBackgroundImage = new BitmapDrawable(getResources(), BitmapFactory
                .decodeResource(getResources(), R.drawable.background));
        // REPEAT on both axes tiles the bitmap to fill the window instead of stretching it.
        scaledBackgroundImage.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        getWindow().setBackgroundDrawable(scaledBackgroundImage);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar is optional, so not every layout has one
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            final ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(getToolbarTitleEnabled());
            actionBar.setTitle(getString(getTitleResourceId()));
            actionBar.setLogo(R.drawable.redbox_logo_action_bar);
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean isHandled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home returns to MainActivity with CLEAR_TOP and NEW_TASK flags, plus an extra
                // asking it to open "Home", and then finishes this activity. Every other item
                // returns false without calling the superclass.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("screen_to_open_key", "Home");
                startActivity(intent);
                finish();
                isHandled = true;
                break;
        }
        return isHandled;
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog;
        final AlertDialog.Builder alertbuilder;
        switch (id) {
            case DIALOG_PROGRESS_SPINNER:
                // The spinner cannot be cancelled by default. If a caller makes it cancellable, a
                // cancel only logs and removes the managed dialog, so the next show builds a new
                // one.
                mProgressDialog = new ProgressDialog(this, R.style.Theme_AppCompat_Redbox_Dialog);
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RBLogger.d(this, "-----------------Aborted the progress-----------------");
                        removeDialog(DIALOG_PROGRESS_SPINNER);
                    }
                });
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);
                dialog = mProgressDialog;
                break;
            case DIALOG_PROGRESS_BAR:
                mProgressDialog = new ProgressDialog(this, R.style.Theme_AppCompat_Redbox_Dialog);
                // The horizontal bar starts at progress 1 and carries a fixed downloading title.
                mProgressDialog.setProgress(1);
                mProgressDialog.setTitle(getString(R.string.downloading_titles));
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                dialog = mProgressDialog;
                break;
            case DIALOG_ALERT:
                alertbuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Redbox_Dialog);
                alertbuilder.setMessage(mAlertBoxMsg).setCancelable(false).setTitle(mAlertBoxTitle)
                        .setNeutralButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int id) {
                                removeDialog(DIALOG_ALERT);
                            }
                        });
                mAlertBox = alertbuilder.create();
                dialog = mAlertBox;
                break;
            case DIALOG_ALERT_FINISH:
                alertbuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Redbox_Dialog);
                alertbuilder.setMessage(mAlertBoxMsg).setCancelable(false).setTitle(mAlertBoxTitle)
                        .setNeutralButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int id) {
                                removeDialog(DIALOG_ALERT);
                                finish();
                            }
                        });
                mAlertBox = alertbuilder.create();
                dialog = mAlertBox;
                break;
            // Unlike the other dialogs, this builder uses the default theme. Update opens the
            // store entry for this package and falls back to a web view of that entry when no
            // activity handles the market scheme. Both buttons finish the activity.
            case DIALOG_UPDATE_VERSION:final AlertDialog.Builder alertBuilderMarket = new AlertDialog.Builder(
                    this);
                alertBuilderMarket.setMessage(mAlertBoxMsg).setCancelable(false).setTitle(mAlertBoxTitle)
                        .setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int id) {
                                removeDialog(DIALOG_ALERT);
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                            .parse("market://details?id=" + getPackageName())));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id="
                                                    + getPackageName())));
                                }
                                finish();

                            }
                        }).setNegativeButton(getString(asc.sdk.an.R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                finish();
                            }
                        });
                mAlertBox = alertBuilderMarket.create();
                dialog = mAlertBox;
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    /**
     * Used to show a progress spinner to the user.
     *
     * @param message The message to show
     */
    @Override
    public void showProgressDialog(String message) {
        showProgressDialog(message, null, null);
    }

    /**
     * Used to show a progress spinner to the user.
     *
     * @param message The message to show
     * @param setCancellable Is the dialog cancellable?
     */
    @Override
    public void showProgressDialog(String message, Boolean setCancellable) {
        showProgressDialog(message, setCancellable, null);
    }

    /**
     * Used to show a progress spinner to the user.
     *
     * @param message The message to show
     * @param onCancelListener A listener to execute on cancel
     */
    @Override
    public void showProgressDialog(String message,
            DialogInterface.OnCancelListener onCancelListener) {
        showProgressDialog(message, null, onCancelListener);
    }

    /**
     * Used to show a progress spinner to the user.
     *
     * @param message The message to show
     * @param setCancellable Is the dialog cancelable?
     * @param onCancelListener A listener to execute on cancel
     */
    @Override
    public void showProgressDialog(String message, Boolean setCancellable,
            DialogInterface.OnCancelListener onCancelListener) {
        // A new dialog is requested only when none exists or the current one is hidden; otherwise
        // only the message and options change. Example: two calls in a row keep one spinner and
        // show the second message.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            showDialog(DIALOG_PROGRESS_SPINNER);
        }
        // showDialog builds the dialog through onCreateDialog before it returns, which is why
        // mProgressDialog can be dereferenced here.
        mProgressDialog.setMessage(message);

        // A null Boolean leaves the cancelable setting unchanged, and a null listener keeps the
        // current cancel listener.
        if (setCancellable != null) {
            mProgressDialog.setCancelable(setCancellable);
        }

        if (onCancelListener != null) {
            mProgressDialog.setOnCancelListener(onCancelListener);
        }
    }

    /**
     * Used to remove the progress spinner dialog
     */
    @Override
    public void removeProgressDialog() {
        if (mProgressDialog != null) {
            // The dialog is made cancelable before removal. removeDialog discards the cached
            // instance, so the next showProgressDialog builds a fresh, non-cancelable spinner.
            mProgressDialog.setCancelable(true);
        }
        removeDialog(DIALOG_PROGRESS_SPINNER);
    }

    /**
     * A standard dialog to be used within the app.
     *
     * @param msg Message to be displayed in the dialog.
     */
    public void showAlertDialog(String msg) {
        // While an alert is showing, later messages are dropped rather than replacing it.
        if (mAlertBox == null || !mAlertBox.isShowing()) {
            mAlertBoxMsg = msg;
            showDialog(DIALOG_ALERT);
        }
    }

    /**
     * handles all standard errors
     *
     * @param error {@link RBError}
     * @param msg Message to be displayed when the app is not offline
     */
    public void handleError(RBError error, String msg) {
        // An offline error overrides the caller's message and uses the finishing alert. Any other
        // error shows msg in the plain alert.
        if (error.isAppOffline()) {
            mAlertBoxMsg = getString(R.string.app_offline);
            showDialog(DIALOG_ALERT_FINISH);
        } else {
            mAlertBoxMsg = msg;
            showDialog(DIALOG_ALERT);
        }
    }

    public void hideKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Used to display the soft keyboard
     *
     * @param v the view that should have the keyboard on it
     */
    public void showKeyboard(final View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is registered in onStart and removed in onStop, so only a started activity
        // reacts to config changes.
        Whiteboard.getInstance().setOnWhiteboardChangeListener(this);

        // Track this activity in Urban Airship analytics
        Analytics.activityStarted(this);

        // Make sure that Google Play services are available
        if (PlayServicesUtils.isGooglePlayStoreAvailable()) {
            // Play Services errors are handled only when the Play Store is present on the device.
            PlayServicesUtils.handleAnyPlayServicesError(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume clears the application's background flag and pause sets it, so the flag reflects
        // whether any of these activities is in the foreground.
        RedboxApplication.get().setBackground(false);
        Config.collectLifecycleData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Let the RedboxApplication know the app is in the background.
        RedboxApplication.get().setBackground(true);
        Config.pauseCollectingLifecycleData();
    }

    /**
     * Get the layout to be rendered by the activity
     * @return activity layout ID
     */
    protected abstract int getActivityLayoutId();

    /**
     * Get Actionbar title to be rendered
     * @return actionbar title
     */
    protected abstract int getTitleResourceId();

    /**
     * Get whether the actionbar title should be enabled
     * @return boolean value
     */
    protected abstract boolean getToolbarTitleEnabled();

    @Override
    protected void onStop() {
        // The listener is removed before super.onStop, so no config dialog is triggered while the
        // activity stops.
        Whiteboard.getInstance().removeOnWhiteboardChangeListener(this);
        super.onStop();
        Analytics.activityStopped(this);
    }

    @Override
    public void onWhiteboardChanged(Whiteboard.WhiteboardChangeType changeType) {
        // The message we are interested in is the Config change
        if (changeType == Whiteboard.WhiteboardChangeType.CONFIG) {
            final com.lanvarel.android.model.Config config = Whiteboard.getInstance().getConfig();

            RBLogger.i(this, "New config received. State = " + config.getState());

            // Nothing to do while the config is still waiting to load or loading.
            if (config.getState() == com.lanvarel.android.model.Config.State.READY_TO_LOAD || config.getState() == com.lanvarel.android.model.Config.State.LOADING) {
                return;
            }

            if (config.isKillSwitch()) {
                mAlertBoxMsg = getString(R.string.kill_switch_message);
                showDialog(DIALOG_ALERT_FINISH);
            } else if (config.isUpdateRequired()) {
                mAlertBoxMsg = getString(R.string.update_required_message);
                showDialog(DIALOG_UPDATE_VERSION);
            } else {
                // start running tags
                RedboxApplication.get().initTagScheduler();
            }
        }
    }
}
