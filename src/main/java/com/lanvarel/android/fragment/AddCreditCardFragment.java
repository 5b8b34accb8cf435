/*
 * Builds and runs a form that adds a new payment card or edits a saved one, shown either as a
 * dialog or as an activity's content. onCreateView inflates the layout for the host it finds,
 * fills the month spinner and a two-digit year spinner, and reads the "cardID" and
 * "fromCartWorkflow" arguments. It then picks add or edit mode and, for edit mode, fills the form
 * from the logged-in account held by Whiteboard. Save and delete clicks check the login state and
 * validate input, then start AccountService tasks. Their callbacks update the shared account and
 * either dismiss the dialog or finish the activity, sometimes after a weak-password prompt; onStop
 * cancels both pending tasks.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.EditAccountActivity;
import com.lanvarel.android.activity.LoginActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.CreditCard;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment representing UI to add or edit credit card.
 *
 * It is presented either as a dialog or inside an activity.
 * When in dialog mode a callback is fired on positive / negative button clicks.
 *
 */
@SuppressLint("InflateParams")
public class AddCreditCardFragment extends ConfirmationDialogFragment {

	/**
	 * Values stored in m_screenMode. onCreateView picks ADD_MODE when no card id arrives in the
	 * arguments, and EDIT_MODE otherwise.
	 */
	private static final int ADD_MODE = 2;
	private static final int EDIT_MODE = 1;
	
	public interface OnCloseListener {
		void onStop();
	}	
	
	/**
	 * Typed host reference set in onAttach. It supplies the alert message field, the dialog and
	 * progress helpers, setResult and finish. Attaching to a host that is not an RBBaseActivity
	 * fails with ClassCastException.
	 */
	private RBBaseActivity mActivity;
	
	/**
	 * Set in onCreateView from whether getDialog() is non-null. It chooses the layout, text colors
	 * and spinner item layout, and decides whether cancel, save and remove end with dismiss() or
	 * with finishing the activity.
	 */
	private boolean isDialog;
	
	private View mView;
	
	private EditText m_txtCardNumber;
	private EditText m_txtNameOnCard;
	private EditText m_txtCardNickname;
	private EditText m_txtBillingZip;
	private Spinner m_monthSpinner;
	private Spinner m_yearSpinner;
	private Button m_btnSave;
	
	private TextView mPrivacyPolicy;
	
	/**
	 * -1 means a new card. The value comes from the arguments in onCreateView, and a successful
	 * save replaces it with the server-assigned id. The initial 0 is overwritten before any read.
	 */
	private int m_cardID = 0;
	private Boolean m_fromCartWorkflow = false;
	/**
	 * Task handles are kept only so onStop can cancel in-flight save and remove requests.
	 */
	private CancellableTask m_saveCreditCardTask;
	private CancellableTask mRemoveCardTask;
	private int m_screenMode = EDIT_MODE;
	
	/**
	 * Matches a substring of the server message, so the server text must contain this exact
	 * sentence. A match makes the save callback show the server's own message instead of the
	 * generic save error.
	 */
	private static boolean isAPassthruErrorString(RBError error) {
		return (error != null && error.getErrorMessage().contains("Sorry, there was a problem with your zip code. Please correct your card info and try again"));
	}

	private static boolean isNicknameError(RBError error) {
		return (error != null && error.getErrorMessage().contains("Card nickname is already being used"));
	}

	@Override
	public void onAttach(Activity activity) {
		// The host is stored before delegating to the superclass, so it is available to every
		// later lifecycle step.
		mActivity = (RBBaseActivity)activity;
		
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Requires a Sherlock host with a support action bar. The title text itself is set later
		// by setScreenMode.
		getSherlockActivity().getSupportActionBar().setDisplayShowTitleEnabled(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// A non-null dialog means the fragment was shown as a dialog. The title feature has to be
		// requested before the window gets content, which is why it happens here before the view
		// is returned.
		if (getDialog() != null) {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			mView = inflater.inflate(R.layout.add_credit_card_dialog_layout, container, false);
			isDialog = true;
		} else {
			mView = inflater.inflate(R.layout.add_credit_card_layout, container, false);
			
			//set background tile
			BitmapDrawable bg = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background));  
		    // The repeating background tile is used only in activity mode. The dialog layout keeps
		    // its own background.
		    bg.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);  
		    mView.setBackgroundDrawable(bg);
		    
		    isDialog = false;
		}
		
		m_btnSave = (Button) mView.findViewById(R.id.credit_card_add);
		m_txtCardNumber = (EditText) mView.findViewById(R.id.txt_box_card_number);
		m_txtNameOnCard = (EditText) mView.findViewById(R.id.txt_box_card_name_on_card);
		m_txtCardNickname = (EditText) mView.findViewById(R.id.txt_box_card_nickname);
		m_txtBillingZip = (EditText) mView.findViewById(R.id.txt_box_billing_zip_code);
		m_monthSpinner = (Spinner)mView.findViewById(R.id.month_spinner);
		m_yearSpinner = (Spinner)mView.findViewById(R.id.year_spinner);
		
		mPrivacyPolicy = (TextView) mView.findViewById(R.id.policy_text_credit);
        mPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
		
		// Live check on the name field. It shows an inline error as soon as the text fails
		// isNameValid and clears it when the text passes; an empty field also clears it.
		m_txtNameOnCard.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
            boolean isValid = isNameValid(s.toString());
				m_txtNameOnCard.setError(isValid ? null : "Invalid name");
			}
		});
		
		View cancelBtn = mView.findViewById(R.id.btn_cancel);
		// Some layouts may not contain a cancel button. In dialog mode, cancel fires the negative
		// callback and then dismisses; in activity mode it finishes the host.
		if (cancelBtn != null) {
			cancelBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isDialog) {
						if (mCallbacks != null) {
							mCallbacks.onNegativeBtnClick();
						}
						dismiss();
					} else {
						mActivity.finish();
					}
				}
			});
		}
		
		m_btnSave.setOnClickListener(new SaveCardListener());
		
		// Dialog mode uses black text and activity mode uses the primary text color. The nickname
		// field is left at its layout color.
		if (isDialog) {
			m_txtCardNumber.setTextColor(getResources().getColor(R.color.text_black));
			m_txtNameOnCard.setTextColor(getResources().getColor(R.color.text_black));
			m_txtBillingZip.setTextColor(getResources().getColor(R.color.text_black));
		} else {
			m_txtCardNumber.setTextColor(getResources().getColor(R.color.text_primary));
			m_txtNameOnCard.setTextColor(getResources().getColor(R.color.text_primary));
			m_txtBillingZip.setTextColor(getResources().getColor(R.color.text_primary));
		}
		
		int spinnerItem;
		if (isDialog) {
			spinnerItem = R.layout.light_sherlock_spinner_item;
		} else {
			spinnerItem = R.layout.sherlock_spinner_item;
		}
		
		// Spinner positions 0 to 11 are later read as months 1 to 12, both on save and when
		// prefilling. The array resource must therefore list the months in calendar order.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.months_array, spinnerItem);
		adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		m_monthSpinner.setAdapter(adapter);

		ArrayAdapter<Integer> yearAdapter = new ArrayAdapter<Integer>(getActivity(), spinnerItem);
		// two-digit years, starting with the current one
		int startYear = Calendar.getInstance().get(Calendar.YEAR);
		// The adapter holds Integers, not strings, and updateUI and the save listener cast items
		// back to Integer. For example, in 2024 the fifteen entries run from 24 to 38.
		startYear = startYear % 100;
		for (int i = 0; i < 15; i++) {
			yearAdapter.add(startYear + i);
		}

		yearAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		m_yearSpinner.setAdapter(yearAdapter);
		

		// Stays -1 when there are no arguments or the bundle has no "cardID" key, which selects
		// add mode.
		m_cardID = -1;
		Bundle b = getArguments();
		if (b != null) {
			m_cardID = b.getInt("cardID", -1);
			m_fromCartWorkflow = b.getBoolean("fromCartWorkflow", false);
		} 
        
        m_screenMode = (m_cardID == -1) ? ADD_MODE : EDIT_MODE;
        // setScreenMode must run before updateUI. Add mode clears the fields and resets the
        // spinners, and updateUI only fills them in when a card id is present.
        setScreenMode(m_screenMode);

        updateUI();
		
		return mView;
	}
	
	@Override
	public void onStop() {
		// Cancelling stops pending callbacks from acting after the screen stops. The callbacks
		// also return early when getActivity() is null.
		if (m_saveCreditCardTask != null) {
			m_saveCreditCardTask.cancelTask();
		}
		if (mRemoveCardTask != null) {
			mRemoveCardTask.cancelTask();
		}
		super.onStop();
	}

	/**
	 * Null or empty text counts as valid, so a blank name raises no inline error and passes the
	 * save check. Otherwise the first character must be an ASCII letter, followed only by letters,
	 * spaces, apostrophes or hyphens. For example, "Mary-Ann O'Neil" matches, while "3M" and "
	 * Ann" fail.
	 */
	private boolean isNameValid(String text) {
		if(text == null || text.length() == 0) {
			return true;
		}
		
		Pattern p = Pattern.compile("^[a-zA-Z][a-zA-Z '-]*$");
		Matcher m = p.matcher(text);
		return m.matches();
	}

	private void updateUI() {
		// Prefilling happens only in edit mode with a logged-in session. The card is looked up by
		// id in the Whiteboard account.
		if (m_cardID != -1) {
			if (Whiteboard.getInstance().isLoggedIn()) {
			
				CreditCard card = Whiteboard.getInstance().getAccount().getCreditCard(m_cardID);
				if(m_txtCardNumber != null) {
			        m_txtCardNumber.setText(card.getNumber());
				}
				if(m_txtNameOnCard != null) {
			        m_txtNameOnCard.setText(card.getHolderName());
				}
				if(m_txtBillingZip != null) {
			        m_txtBillingZip.setText(card.getZipcode());
				}
				if(m_txtCardNickname != null) {
			        m_txtCardNickname.setText(card.getAlias());
				}
		        
		        if(m_monthSpinner != null && !TextUtils.isEmpty(card.getExpirationMonth().trim())) {
		        	// The month is trimmed and parsed, then shifted to a zero-based position. For
		        	// example, "07" becomes 7, which selects position 6, the seventh entry.
		        	m_monthSpinner.setSelection(Integer.parseInt(card.getExpirationMonth().trim()) -1);
		        }
		        
		        if(m_yearSpinner != null && !TextUtils.isEmpty(card.getExpirationYear())) {
		        	// The year position is the stored year's offset from the first spinner entry.
		        	// For example, a stored "27" with a first entry of 24 selects position 3, so
		        	// the stored year must be two digits within the spinner's fifteen-year range.
		        	Integer startYear = (Integer) m_yearSpinner.getItemAtPosition(0);
		        	String cardExpiryYear = card.getExpirationYear();
		        	int selectedIndex = Integer.parseInt(cardExpiryYear.trim()) - startYear; 
		        	if(m_yearSpinner != null) {
				        m_yearSpinner.setSelection(selectedIndex);
		        	}
		        }
			}
		}
	}
	
	/**
	 * Every input is first disabled, and the card number and zip are given TYPE_NULL; each mode
	 * then unlocks its own fields. In edit mode the card number stays read-only and the delete
	 * button is shown and wired. Add mode clears the fields, resets both spinners and hides
	 * delete. The nickname field is not touched here.
	 */
	private void setScreenMode(int mode) {
		m_screenMode = mode;
		
		TextView tv;
		
		m_btnSave.setEnabled(true);
		m_txtCardNumber.setEnabled(false);
		m_txtCardNumber.setInputType(InputType.TYPE_NULL);
		m_txtCardNumber.setCursorVisible(false);
		m_txtNameOnCard.setEnabled(false);
		m_txtNameOnCard.setCursorVisible(false);
		m_txtBillingZip.setEnabled(false);
		m_txtBillingZip.setInputType(InputType.TYPE_NULL);
		m_txtBillingZip.setCursorVisible(false);
		m_monthSpinner.setEnabled(false);
		m_yearSpinner.setEnabled(false);

		// The title goes to this view only when it exists and the fragment is in a dialog;
		// otherwise it goes to the action bar. The delete view is used in both modes, so every
		// layout must contain credit_card_delete.
		tv = (TextView) mView.findViewById(asc.sdk.an.R.id.title);
		View btn_delete = mView.findViewById(R.id.credit_card_delete);
		switch (mode) {
		case EDIT_MODE:

			m_txtNameOnCard.setEnabled(true);
			m_txtNameOnCard.setCursorVisible(true);
			m_txtBillingZip.setEnabled(true);
			m_txtBillingZip.setInputType(InputType.TYPE_CLASS_NUMBER);
			m_txtBillingZip.setCursorVisible(true);
			m_monthSpinner.setEnabled(true);
			m_yearSpinner.setEnabled(true);
			btn_delete.setVisibility(View.VISIBLE);
			btn_delete.setOnClickListener(new RemoveCardListener());
			
			m_btnSave.setText("Save Changes");

			m_btnSave.setVisibility(View.VISIBLE);
			if (tv!=null && getDialog() != null) {
				tv.setText(getString(R.string.edit_credit_card_title));
			} else {
				getSherlockActivity().getSupportActionBar().setTitle(getString(R.string.edit_credit_card_title));
			}
			break;

		case ADD_MODE:

			m_txtCardNumber.setEnabled(true);
			 m_txtCardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		        m_txtCardNumber.setCursorVisible(true);
			m_txtNameOnCard.setEnabled(true);
			m_txtNameOnCard.setCursorVisible(true);
			m_txtBillingZip.setEnabled(true);
			m_txtBillingZip.setInputType(InputType.TYPE_CLASS_NUMBER);
			m_txtBillingZip.setCursorVisible(true);
			m_monthSpinner.setEnabled(true);
			m_yearSpinner.setEnabled(true);
			
			m_txtCardNumber.setText(null);
			m_txtNameOnCard.setText(null);
			m_txtBillingZip.setText(null);
			m_monthSpinner.setSelection(0);
			m_yearSpinner.setSelection(0);

			m_btnSave.setVisibility(View.VISIBLE);
			m_btnSave.setText("Add New Card");
			
			if (tv!=null && getDialog() != null) {
				tv.setText(getString(R.string.add_credit_card_title));
			} else {
				getSherlockActivity().getSupportActionBar().setTitle(getString(R.string.add_credit_card_title));
			}
			btn_delete.setVisibility(View.GONE);
			break;

		}
	}
	
	/**
	 * Checks run in a fixed order: login, name, zip length, card number, then expiry. The first
	 * check that fails shows an alert and ends the click without saving.
	 */
	private class SaveCardListener implements OnClickListener {
		@Override
		public void onClick(View arg0) {

			// Not being logged in, or a forced-login condition, opens LoginActivity with referer
			// and next-action extras. The save is not resumed from here.
			if(!Whiteboard.getInstance().isLoggedIn() || PersistentLogInUtils.showLoginBeforeForceLoginPage()){
				Intent i = new Intent(getActivity(), LoginActivity.class);
				i.putExtra("referer", AddCreditCardFragment.class.getSimpleName());
				i.putExtra("nextAct", "goToPrevious");
				startActivity(i);
				return;
			}
			if(!isNameValid(m_txtNameOnCard.getText().toString())) {
				mActivity.mAlertBoxMsg = getString(R.string.invalid_name);
				mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
			} 
			else if(m_txtBillingZip.getText().toString().length() != 5) {
				mActivity.mAlertBoxMsg = getString(R.string.invalid_zip);
				mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
			} else if(m_txtCardNumber.getText().toString().trim().startsWith("XXXXXXXXXXXX") ||
					Util.IsCreditCardValid(m_txtCardNumber.getText().toString().trim())) {
		        // To get here, the number either starts with twelve X characters, which bypasses
		        // Util.IsCreditCardValid, or passed that check. Expiry is then compared against
		        // the current UTC month and year.
		        TimeZone tz = TimeZone.getTimeZone("UTC");
		        GregorianCalendar cal = new GregorianCalendar(tz);
		        cal.setTimeInMillis(System.currentTimeMillis());
		        
		        int currentMonth = (cal.get(Calendar.MONTH)+1);
		        int currentYear = cal.get(Calendar.YEAR);
		        
		        int monthSelected = (m_monthSpinner.getSelectedItemPosition() + 1);
		        // Adds 2000 to the two-digit spinner value, so 27 becomes 2027. Only months
		        // strictly before the current one count as expired: in March 2025, card 02/25 is
		        // expired but 03/25 is accepted.
		        int yearSelected = (Integer)m_yearSpinner.getSelectedItem()+2000;
		        
		        boolean cardExpired = false;
		        
		        if (yearSelected < currentYear) {
		        	cardExpired = true;
		        } else if (yearSelected == currentYear) {
		        	if (monthSelected < currentMonth) {
		        		cardExpired = true;
		        	}
		        }
		        
		        if (cardExpired) {
		        	mActivity.mAlertBoxMsg = getString(R.string.invalid_expiration_date);
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
		        } else {
					// Any existing progress dialog is cleared before a new one is shown for the
					// save.
					mActivity.removeProgressDialog();
					CreditCard card = null;
					// An edit reuses the card id and copies the stored card's preferred flag, so
					// saving does not change which card is preferred.
					if(m_screenMode == EDIT_MODE && Whiteboard.getInstance().isLoggedIn()){
						card = new CreditCard(m_cardID);
						card.setPreferred(Whiteboard.getInstance().getAccount().getCreditCard(m_cardID).isPreferred());
					} else {
						card = new CreditCard();
					}
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(m_txtCardNumber.getWindowToken(), 0);
					
					card.setNumber(m_txtCardNumber.getText().toString().trim());
					card.setHolderName(m_txtNameOnCard.getText().toString().trim());
					card.setAlias(m_txtCardNickname.getText().toString().trim());
					card.setZipcode(m_txtBillingZip.getText().toString().trim());
					// Both values are zero-padded to two digits. For example, year 27 becomes "27"
					// and month position 0 becomes "01".
					card.setExpirationYear(String.format("%02d", m_yearSpinner.getSelectedItem()));
					card.setExpirationMonth(String.format("%02d", m_monthSpinner.getSelectedItemPosition()+1));
					
					mActivity.showProgressDialog("Saving Credit Card... ");
					// The handle is kept for cancellation in onStop. The outcome arrives in
					// SaveCreditCardCallback, which also removes the progress dialog.
					m_saveCreditCardTask = AccountService.getInstance().saveCreditCard(card, new SaveCreditCardCallback());
					RBLogger.d(this, "CREDIT CARD GOOD");
		        }
			} else {
				mActivity.mAlertBoxMsg = getString(R.string.invalid_card_number);
				mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
				RBLogger.d(this, "CREDIT CARD FAILED VALIDATION");
			}
		}
	}

	private class RemoveCardListener implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			// Uses the same login gate as the save listener.
			if(!Whiteboard.getInstance().isLoggedIn() || PersistentLogInUtils.showLoginBeforeForceLoginPage()){
				Intent i = new Intent(getActivity(), LoginActivity.class);
				i.putExtra("referer", AddCreditCardFragment.class.getSimpleName());
				i.putExtra("nextAct", "goToPrevious");
				startActivity(i);
				return;
			}
			if(Whiteboard.getInstance().isLoggedIn()){
				Account account = Whiteboard.getInstance().getAccount();
	
				// Removing the preferred card of a QR account asks for confirmation first
				if (account.isQr() && account.getCreditCard(m_cardID).isPreferred()) {
					// The card is removed only from the dialog's positive-button callback. When
					// the account is not QR, or the card is not preferred, removal starts
					// immediately.
					RemovePrimaryCardDialogFragment f = new RemovePrimaryCardDialogFragment();
					f.setCallback(new RemovePrimaryCardDialogFragment.Callback() {
						
						@Override
						public void onPositiveBtnClick() {
							removeCard();
						}
					});
					f.show(getFragmentManager(), "RemovePrimaryCardDialogFragment");
				} else {
					removeCard();
				}
			}
		}
	}
	
	/**
	 * Shows a progress dialog that RemoveCardCallback removes. The task handle lets onStop cancel
	 * the request.
	 */
	private void removeCard() {
		mActivity.showProgressDialog(getString(R.string.removing_credit_card));
		mRemoveCardTask = AccountService.getInstance().removeCreditCard(m_cardID, new RemoveCardCallback());
	}

	/**
	 * Runs in activity mode after a successful save or removal. With a weak password outside the
	 * cart flow, a dialog is shown whose two buttons both dismiss it, set RESULT_OK with the data
	 * intent and finish the host.
	 */
	private void checkIfWeakPasswordShouldBeReset(final Account acct, final Intent data) {
		// Coming from the cart, or with a strong password, the activity finishes at once with
		// RESULT_OK and the data intent.
		if (m_fromCartWorkflow || acct.isStrongPassword()) {
			mActivity.setResult(Activity.RESULT_OK, data);
			mActivity.finish();
			return;
		}

		//if account has a weak password, show warning dialog
		final View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.reset_weak_password_dialog, null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setView(dialogView);
		final AlertDialog dialog = builder.create();

		Button btnGo = (Button) dialogView.findViewById(R.id.reset_weak_password_btn_go);
		btnGo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The host is finished first and the edit-account screen is started afterwards, so
				// the result is already set when that screen opens.
				killResetWeakPasswordDialog(dialog, data);
				startEditAccountActivity();
			}
		});

		Button btnCancel = (Button) dialogView.findViewById(R.id.reset_weak_password_btn_cancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				killResetWeakPasswordDialog(dialog, data);
			}
		});

		dialog.show();
	}

	private void startEditAccountActivity() {
		Intent i = new Intent(mActivity, EditAccountActivity.class);
		// Passes a must-change flag and the current session password from Whiteboard to the
		// edit-account screen.
		i.putExtra("mustChange", true);
		i.putExtra("tempPassword", Whiteboard.getInstance().getPassword());
		startActivity(i);
	}

	private void killResetWeakPasswordDialog(AlertDialog dialog, Intent data) {
		dialog.dismiss();
		mActivity.setResult(Activity.RESULT_OK, data);
		mActivity.finish();
	}

	private class SaveCreditCardCallback implements
		AsyncCallback {
		/**
		 * Does nothing when the fragment is no longer attached. Otherwise the session is checked
		 * before the result, and an expired session shows an alert that finishes the screen.
		 */
		public void onComplete(Object result) {
			if (getActivity() != null) {
				mActivity.removeProgressDialog();
				if(!Whiteboard.getInstance().isLoggedIn()){
					mActivity.mAlertBoxMsg = getString(R.string.session_expired_error_message);
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH);
				} else {
					// The result is expected to be a map holding "error" on failure and
					// "creditCard" on success.
					Map<String, Object> results = (Map<String, Object>)result;
					RBError error = (RBError) results.get("error");
					if (error != null) {
						RBLogger.e(getActivity(), error.toString());
						// Errors are handled in priority order. An offline app closes the screen,
						// zip and nickname errors show the server text as is, and any other error
						// shows the generic save message.
						if (error.isAppOffline()) {
							mActivity.mAlertBoxMsg = getString(R.string.app_offline);
							mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH);
						} else if (isAPassthruErrorString(error)) {
							mActivity.mAlertBoxMsg = error.getErrorMessage();
							mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
						} else if (isNicknameError(error)) {
							mActivity.mAlertBoxMsg = error.getErrorMessage();
							mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
						} else {
							mActivity.mAlertBoxMsg = getString(R.string.credit_card_save_error);
							mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
						}
					} 
					else {
						CreditCard savedCard = (CreditCard)results.get("creditCard");
						// When there is neither an error nor a card, nothing further happens; the
						// progress dialog is already gone and the form stays open.
						if (savedCard != null) {
							Account account = Whiteboard.getInstance().getAccount();
							// The card is added to the shared account so other screens see it.
							// m_cardID takes the server id, which goes back in the result intent
							// under "cardID".
							account.addCreditCard(savedCard);
							m_cardID = savedCard.getID();
							Intent data = new Intent();
							data.putExtra("cardID", m_cardID);
							
							// The positive callback fires in both dialog and activity modes,
							// before the fragment closes.
							if (mCallbacks != null) {
								mCallbacks.onPositiveBtnClick();
							}
							
							if (isDialog) {
								dismiss();
							} else {
								checkIfWeakPasswordShouldBeReset(account, data);
							}
						}
					}
				}
			}
		}
	}
	
	private class RemoveCardCallback implements
			AsyncCallback {
		/**
		 * On an error, handleError reports it with a removal-specific fallback message. On
		 * success, the card is dropped from the shared account only while still logged in, and the
		 * removed id goes back in the result intent.
		 */
		public void onComplete(Object result) {
			if (getActivity() != null) {
				mActivity.removeProgressDialog();
				Map<String, Object> results = (Map<String, Object>)result;
				RBError error = (RBError) results.get("error");
				if (error != null) {
					RBLogger.e(getActivity(), error.toString());
					mActivity.handleError(error, getString(R.string.removing_credit_card_error));
				} else  {
					Account account = Whiteboard.getInstance().getAccount();
					if (Whiteboard.getInstance().isLoggedIn()) {
						account.removeCreditCard(m_cardID);
					}
					
					if (isDialog) {
						dismiss();
					} else {
						Intent data = new Intent();
						data.putExtra("cardID", m_cardID);
						checkIfWeakPasswordShouldBeReset(account, data);
					}
				}
			}
		}
	}
		
}
