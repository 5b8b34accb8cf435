package com.lanvarel.android.activity;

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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.adobe.mobile.Config;
import com.lanvarel.android.R;
import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.google.PlayServicesUtils;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base activity class for all redbox activities.Manages background,config change listener.Managing progress
 * spinner and progress bar dialogs.
 */
public class RBBaseActivity extends SherlockFragmentActivity implements
		Whiteboard.OnWhiteboardChangeListener, IProgressSpinnerMethods {
	// Dialog codes
	public static final int DIALOG_PROGRESS_BAR = 100;
	public static final int DIALOG_UPDATE_VERSION = 101;
	private static final int DIALOG_PROGRESS_SPINNER = 102;
	public static final int DIALOG_CONNETION_ERROR = 103;
	public static final int DIALOG_ALERT = 104;
	public static final int DIALOG_ALERT_FINISH = 105;
	public static final int LOCATION_ALERT_DIALOG = 106;
	public static final int TIMEOUT_DIALOG = 107;

	// Activity result request codes
	public static final int RESERVATION_SUCCESS = 108;
	public static final int RESERVATION_FAILED = 109;
	public static final int STORE_LOCATOR_ACTIVITY = 110;
	public static final int CHECK_OUT_ACTIVITY = 111;
	public static final int TITLE_DETAIL_ACTIVITY = 112;
	public static final int CREDIT_CARD_ACTIVITY = 113;
	public static final int CREDIT_CARD_CHANGED = 114;
	public static final int FORGOT_PASSWORD_ACTIVITY = 115;
	public static final int CHANGE_PASSWORD_ACTIVITY = 116;
	public static final int CREATE_ACCOUNT_ACTIVITY = 117;
	public static final int SHOPPING_CART_ACTIVITY = 118;
	public static final int CONFIRMATION_ACTIVITY = 119;
	public static final int PROMOS_CREDITS_ACTIVITY = 121;
	public static final int CHOOSE_CREDIT_CARD_ACTIVITY = 122;
	public static final int MANAGE_CREDIT_CARDS_ACTIVITY = 123;
	public static final int ADD_EDIT_CREDIT_CARD_ACTIVITY = 124;
	public static final int CREDITS_ACTIVITY = 125;

	// Members
	public String mAlertBoxMsg;
	protected String mAlertBoxTitle;
	protected AlertDialog mAlertBox;
	protected AlertDialog mGpsAlertBox;
	protected String mConnectionErrorMessage;
	public ProgressDialog mProgressDialog;
	protected Timer mLocTimer;

	/**
	 * Each pattern matches a whole 8-12 character string that contains at least one character of
	 * its class. The lookahead does the check and .{8,12} the length. '.' does not match line
	 * terminators, so a password containing a newline matches none of them.
	 */
	private final static Pattern digitPattern = Pattern.compile("((?=.*\\d).{8,12})");

	private final static Pattern lowercasePattern = Pattern
			.compile("((?=.*[a-z]).{8,12})");

	private final static Pattern uppercasePattern = Pattern
			.compile("((?=.*[A-Z]).{8,12})");

	/**
	 * Accepted special characters are the listed ASCII punctuation plus the left and right single
	 * quotation marks.
	 */
	private final static Pattern specialCharPattern = Pattern
			.compile("((?=.*[!@#$%^\\&*()_+|~\\-={}\\[\\]:;<>?,.\u2018\u2019\\\\]).{8,12})");

	/**
	 * Toggles the soft keyboard when the configuration changes
	 */
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		// Runs only for configuration changes the activity declares it handles itself; otherwise
		// the activity is recreated. toggleSoftInput flips the keyboard, so a visible keyboard is
		// hidden and a hidden one is shown implicitly.
		final InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * General onCreate method for all RB activities
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set up the ActionBar
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Init the application state
		ApplicationContext.setAndroidApplicationContext(getApplicationContext());

		// set up background for ActionBar
		if (getSupportActionBar() != null) {
			// Tiled on both axes rather than stretched, as is the window background below.
			final BitmapDrawable background = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(
					this.getResources(), R.drawable.ab_bg));
			background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			getSupportActionBar().setBackgroundDrawable(background);
		}

		// set up background for layout
		final BitmapDrawable background = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(
				this.getResources(), R.drawable.background));
		background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		getWindow().setBackgroundDrawable(background);

		if (RBLogger.DEBUG_MODE) {
		}
	}

	/**
	 * Up from any screen other than MainActivity returns to the existing MainActivity, clearing
	 * everything above it, and asks it to open Home. Other items, and Up inside MainActivity,
	 * return false so they are handled elsewhere.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (!((Object) this instanceof MainActivity)) {
				final Intent upIntent = new Intent(this, MainActivity.class);
				upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				upIntent.putExtra("screen_to_open_key", "Home");
				startActivity(upIntent);
				finish();
				return true;
			}
		}
		return false;
	}

	/**
	 * Dialogs are built once per id and cached by showDialog until removeDialog. mAlertBoxMsg and
	 * mAlertBoxTitle are read only at build time, so handlers call removeDialog to make the next
	 * showDialog pick up a new message. mProgressDialog and mAlertBox hold the most recently built
	 * dialog of their kind.
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {
		switch (id) {
		case DIALOG_PROGRESS_BAR:
			mProgressDialog = new ProgressDialog(this);

			// Not cancelable, so it stays up until removed in code.
			mProgressDialog.setProgress(1);
			mProgressDialog.setTitle(getString(R.string.downloading_titles));
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			return mProgressDialog;

		case DIALOG_PROGRESS_SPINNER: // Show progress dialog to cancel.
			mProgressDialog = new ProgressDialog(this);

			// Back cannot trigger this while the spinner is non-cancelable. It fires only after
			// showProgressDialog was given cancelable true, and a listener passed there replaces
			// this one.
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(final DialogInterface dialog) {
					RBLogger.d(this, "-----------------Aborted the progress-----------------");
					removeDialog(DIALOG_PROGRESS_SPINNER);
				}
			});
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			return mProgressDialog;

		case DIALOG_UPDATE_VERSION: // Show dialog box to update the version
			final AlertDialog.Builder alertBuilderMarket = new AlertDialog.Builder(this);
			// Both buttons finish the activity, so the user cannot stay on this screen without
			// updating.
			alertBuilderMarket.setMessage(mAlertBoxMsg)
					.setCancelable(false)
					.setTitle(mAlertBoxTitle)
					.setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {

							removeDialog(DIALOG_ALERT);
							try {
								// Opens the store app when one handles market: links, otherwise
								// falls back to the web page.
								startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse("market://details?id=" + getPackageName())));
							}
							catch (final ActivityNotFoundException anfe) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
							}
							finish();
						}
					}).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							finish();
						}
					});
			mAlertBox = alertBuilderMarket.create();

			return mAlertBox;

		case DIALOG_CONNETION_ERROR: // Network connection related errors.
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);

			// The only button finishes the activity.
			builder.setMessage(mConnectionErrorMessage).setCancelable(false)
					.setPositiveButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
							finish();
						}
					});
			return builder.create();

		case DIALOG_ALERT: // Just show a alert dialog box
			final AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this);

			alertbuilder.setMessage(mAlertBoxMsg).setCancelable(false).setTitle(mAlertBoxTitle).setNeutralButton(
					getString(R.string.exit), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
							removeDialog(DIALOG_ALERT);
						}
					});

			mAlertBox = alertbuilder.create();

			return mAlertBox;

		case DIALOG_ALERT_FINISH: // Alert dialog box that finishes the activity when dismissed
			final AlertDialog.Builder alertbuilderfinish = new AlertDialog.Builder(this);

			alertbuilderfinish.setMessage(mAlertBoxMsg).setCancelable(false).setTitle(mAlertBoxTitle)
					.setNeutralButton(getString(R.string.exit),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog, final int id) {
									removeDialog(DIALOG_ALERT);
									finish();
								}
							});
			mAlertBox = alertbuilderfinish.create();

			return mAlertBox;

		case LOCATION_ALERT_DIALOG:
			final AlertDialog.Builder locationAlert = new AlertDialog.Builder(this);
			locationAlert.setMessage(getString(R.string.loc_disabled_message)).setCancelable(false)
					.setPositiveButton(getString(R.string.enable_locations),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog, final int id) {
									// Opens location settings and finishes this activity instead
									// of waiting for a result.
									startActivityForResult(
											new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
									finish();
								}
							})
					.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
							removeDialog(LOCATION_ALERT_DIALOG);
						}
					});
			final AlertDialog locationAlertBox = locationAlert.create();

			return locationAlertBox;

		case TIMEOUT_DIALOG:
			final AlertDialog.Builder timeOutAlert = new AlertDialog.Builder(this);

			timeOutAlert.setMessage(getString(R.string.location_find_problem)).setCancelable(false).setNegativeButton(
					getString(R.string.exit), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
							removeDialog(TIMEOUT_DIALOG);
						}
					});
			final AlertDialog timeoutAlertBox = timeOutAlert.create();

			return timeoutAlertBox;

		default:
			return super.onCreateDialog(id);
		}

	}

	/**
	 * True when no titles are loaded yet, whether null or empty.
	 */
	protected boolean bounce() {
		final Titles titles = Whiteboard.getInstance().getAllTitles();
		return titles == null || titles.size() <= 0;
	}

	/**
	 * Validates the password provided for required conditions by Redbox
	 * 
	 * @param password
	 *            Password provided for validation
	 * @return true if password is of required length false if password is not of required length
	 */
	public boolean isPassValid(final String password) {
		// Accepts 6 to 12 characters inclusive; a null password throws NullPointerException.
		return (password.length() > 5 && password.length() < 13);
	}

	/**
	 * Validates that the password provided for set contains the required combination of alpha-numeric characters,
	 * one case changes, and one special character
	 * 
	 * @param password
	 * @return
	 */
	public boolean isSecurePasswordValid(final String password) {

		int passCharTypeCount = 0;
		final int passLength = password.length();
		// Length is checked first, so the patterns below only test which character classes occur.
		if (passLength < 8 || passLength > 12) {
			// Must be 8-12 characters
			return false;
		}

		Matcher matcher = digitPattern.matcher(password);
		if (matcher.matches()) {
			++passCharTypeCount; // we have digit
		}

		matcher = lowercasePattern.matcher(password);
		if (matcher.matches()) {
			++passCharTypeCount; // we have lowercase
		}

		matcher = uppercasePattern.matcher(password);
		if (matcher.matches()) {
			++passCharTypeCount; // we have uppercase
		}

		matcher = specialCharPattern.matcher(password);
		if (matcher.matches()) {
			++passCharTypeCount; // we have special char
		}

		// For example, "abcdefg1" has lowercase and digit, 2 classes, so false; "Abcdefg1" adds
		// uppercase, 3 classes, so true.
		if (passCharTypeCount >= 3) {
			// we have 4 combinations so require 3 to satisfy our requirements
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Validates the email provided using a case-insensitive regular expression
	 * 
	 * @param email
	 *            String email address to validate
	 * @return true if the email address is valid false if email address not valid
	 */
	public boolean isEmailValid(final String email) {
		RBLogger.d(this, "checking validy of email : " + email);

		final CharSequence inputStr = email;
		String patternStr = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";

		// Create Pattern object
		final Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);

		// Create Matcher object
		final Matcher matcher = pattern.matcher(inputStr);
		return matcher.matches();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.lanvarel.android.activity.IProgressSpinnerMethods#showProgressDialog(java.lang.String)
	 */
	@Override
	public void showProgressDialog(final String msg) {
		showProgressDialog(msg, null, null);
	}

	/*
	 * (non-Javadoc)
	 * @seecom.redbox.android.activity.IProgressSpinnerMethods#showProgressDialog(java.lang.String,
	 * java.lang.Boolean)
	 */
	@Override
	public void showProgressDialog(final String msg, final Boolean cancelable) {
		showProgressDialog(msg, cancelable, null);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.lanvarel.android.activity.IProgressSpinnerMethods#showProgressDialog(java.lang.String,
	 * android.content.DialogInterface.OnCancelListener)
	 */
	@Override
	public void showProgressDialog(final String msg, final DialogInterface.OnCancelListener listener) {
		showProgressDialog(msg, null, listener);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.lanvarel.android.activity.IProgressSpinnerMethods#showProgressDialog(java.lang.String,
	 * java.lang.Boolean, android.content.DialogInterface.OnCancelListener)
	 */
	@Override
	public void showProgressDialog(final String msg, final Boolean cancelable, final DialogInterface.OnCancelListener listener) {
		// On first use showDialog builds the spinner synchronously through onCreateDialog, which
		// sets mProgressDialog before it is used below. A reference to a removed dialog is not
		// showing, so a fresh spinner is shown.
		if (mProgressDialog == null || !mProgressDialog.isShowing()) {
			showDialog(DIALOG_PROGRESS_SPINNER);
		}
		mProgressDialog.setMessage(msg);
		// Null arguments keep the dialog's current cancelable setting and listener.
		if (cancelable != null)
			mProgressDialog.setCancelable(cancelable);
		if (listener != null)
			mProgressDialog.setOnCancelListener(listener);
	}

	/*
	 * (non-Javadoc)
	 * @see com.lanvarel.android.activity.IProgressSpinnerMethods#removeProgressDialog()
	 */
	@Override
	public void removeProgressDialog() {
		if (mProgressDialog != null) {
			// mProgressDialog is kept after removal; since it is no longer showing, the next
			// showProgressDialog builds a new spinner.
			mProgressDialog.setCancelable(true);
		}
		removeDialog(DIALOG_PROGRESS_SPINNER);
	}

	/**
	 * Generic method to show an alert dialog with the string passed
	 * 
	 * @param msg
	 *            Message to be shown in the alert dialog box
	 */
	public void showAlertDialog(final String msg) {
		// Ignored while any alert held in mAlertBox is showing, including the finish and update
		// alerts, so the first message wins.
		if (mAlertBox == null || !mAlertBox.isShowing()) {
			mAlertBoxMsg = msg;
			showDialog(DIALOG_ALERT);
		}
	}

	/**
	 * Generic method to set the dialog message for the progress dialog
	 * 
	 * @param resId
	 *            Resource ID for the message string
	 */
	public void setDialogMessage(final int resId) {
		// Requires a progress dialog to have been built already; mProgressDialog is null before
		// that.
		mProgressDialog.setMessage(getString(resId));
	}

	/** Method to set the alert message using a resource id */
	public void setAlertMessage(final int id) {
		mAlertBoxMsg = this.getString(id);
	}

	/** Method to set the alert message using a string resource */
	public void setAlertMessage(final String msg) {
		mAlertBoxMsg = msg;
	}

	/**
	 * Switches the current tab of the parent activity's tab host
	 * 
	 * @param tabNo
	 */
	protected void switchTab(final int tabNo) {
		// Only works when this activity is embedded in a parent whose layout has
		// android.R.id.tabhost.
		final TabHost tabHost = (TabHost) getParent().findViewById(android.R.id.tabhost);
		tabHost.setCurrentTab(tabNo);
	}

	/**
	 * This method is handle handle the error coming from the give usecase
	 * 
	 * @param error
	 *            Response the status of the usecase
	 * @param message
	 *            message to be displayed in the alert box
	 */
	public void handleError(final RBError error, final String message) {
		// Offline takes precedence over the given message and shows the alert that finishes the
		// activity.
		if (error.isAppOffline()) {
			mAlertBoxMsg = this.getString(R.string.app_offline);
			showDialog(RBBaseActivity.DIALOG_ALERT_FINISH);
		}
		else {
			mAlertBoxMsg = message;
			showDialog(DIALOG_ALERT);
		}

	}

	/**
	 * Method to hide the keyboard on the screen
	 * 
	 * @param v
	 *            calling view
	 */
	public void hideKeyboard(final View v) {
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED in place.
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Method to show the keyboard on the screen
	 * 
	 * @param v
	 *            view for which the keyboard has to be shown
	 */
	public void showKeyboard(final View v) {
		final InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.showSoftInput(v, 0);
	}

	/**
	 * The whiteboard listener is registered here and removed in onStop, so only started activities
	 * react to config changes.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// Set the listener for reactive functionality
		Whiteboard.getInstance().setOnWhiteboardChangeListener(this);

		// Analytics tracking
		Analytics.activityStarted(this);

		// Handle Google Play Services errors when the Play Store is available
		if (PlayServicesUtils.isGooglePlayStoreAvailable()) {
			PlayServicesUtils.handleAnyPlayServicesError(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause. When switching activities, one is paused before the next resumes,
		// so the flag ends up false while any activity is in front.
		RedboxApplication.get().setBackground(false);
		Config.collectLifecycleData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		RedboxApplication.get().setBackground(true);
		Config.pauseCollectingLifecycleData();
	}

	@Override
	protected void onStop() {
		// Unset the listener for reactive functionality
		Whiteboard.getInstance().removeOnWhiteboardChangeListener(this);
		super.onStop();
		Analytics.activityStopped(this);
	}


	@Override
	public void onWhiteboardChanged(final Whiteboard.WhiteboardChangeType type) {
		// Only configuration updates matter here.
		if (type != Whiteboard.WhiteboardChangeType.CONFIG) {
			return;
		}

		com.lanvarel.android.model.Config config = Whiteboard.getInstance().getConfig();
		RBLogger.i(this, "New config received. State = " + config.getState());

		// If the state is READY_TO_LOAD or LOADING, then we don't care
		// about the kill switch or upgrade at this point. We'll deal with it in a later call
		if (config.getState() == com.lanvarel.android.model.Config.State.READY_TO_LOAD
				|| config.getState() == com.lanvarel.android.model.Config.State.LOADING) {
			return;
		}

		// Check kill switch

		if (config.isKillSwitch()) {
			// The kill switch takes precedence over the update check; either dialog ends the
			// activity.
			mAlertBoxMsg = getString(R.string.kill_switch_message);
			showDialog(RBBaseActivity.DIALOG_ALERT_FINISH);
			return;
		}

		// Check for upgrades
		if (config.isUpdateRequired()) {
			mAlertBoxMsg = getString(R.string.update_required_message);
			showDialog(DIALOG_UPDATE_VERSION);
			return;
		} 
		else {
			// Reached only with a loaded config that neither kills the app nor forces an update,
			// and it runs again on each such change.
			RedboxApplication.get().initTagScheduler();
		}
	}
}
