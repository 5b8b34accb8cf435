/*
 * Shows one transaction once the user is logged in, taking the invoice number from the fragment
 * arguments. Each resume either opens a login fragment or calls loadInvoice, which fetches the
 * details through AccountService behind a progress dialog and passes them to showResults.
 * showResults fills the header fields and rebuilds the item rows and one summary row. It merges
 * payments that share a type into one summed line and toggles the tax disclaimers and the help
 * link from flags on the details. The help link opens a dialog whose Go button launches a payment
 * card help page. A successful login from the prompt calls loadInvoice.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.TransactionDetails;
import com.lanvarel.android.model.TransactionDetailsItem;
import com.lanvarel.android.model.TransactionDetailsPayment;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TransactionDetailsFragment extends BaseFragment {
	
	/**
	 * These views are looked up once in onCreateView and filled by showResults.
	 */
	private TextView mTransaction; 
	private TextView mStatus;
	private TextView mCardName;
	private TextView mKioskId;
	private TextView mLocation;
	private TextView mCardNumber;
	/**
	 * Holds one inflated row per item followed by one summary row; it is rebuilt on each
	 * showResults.
	 */
	private LinearLayout mItems;
	
	private TextView mTotalCharches;
	private TextView mCardCharges;
	private TextView mTotalPaid;
	private TextView mBalanceDue;
	private TextView mTaxDisclaimer;
	private TextView mFAQ;
	
	/**
	 * Set while a login fragment is showing, so repeated resumes do not add another one; cleared
	 * when that fragment reports a result or stops.
	 */
	private boolean isLoginProgress;
	/**
	 * Invoice number read from the arguments on each resume; 0 is treated as no invoice.
	 */
	private long invoice = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_transaction_details, container, false);
		
		mTransaction = (TextView)v.findViewById(R.id.transaction_details_number);
		mStatus = (TextView)v.findViewById(R.id.transaction_details_status);
		mCardName = (TextView)v.findViewById(R.id.transaction_details_card_name);
		mKioskId = (TextView)v.findViewById(R.id.transaction_details_kiosk_id);
		mLocation = (TextView)v.findViewById(R.id.transaction_details_location);
		mCardNumber = (TextView)v.findViewById(R.id.transaction_details_card_number);
		
		mItems = (LinearLayout)v.findViewById(R.id.transaction_details_items);
		
		mTotalCharches = (TextView)v.findViewById(R.id.transaction_payment_total_charges);
		mCardCharges = (TextView)v.findViewById(R.id.transaction_payment_card_charges);
		mTotalPaid = (TextView)v.findViewById(R.id.transaction_payment_total_paid);
		mBalanceDue = (TextView)v.findViewById(R.id.transaction_payment_balance_due);
		mTaxDisclaimer = (TextView)v.findViewById(R.id.transaction_payment_tax_disclaimer);
		mFAQ = (TextView)v.findViewById(R.id.transaction_payment_faq);
		
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		RBTracker.trackTransactionHistoryDetailPage();

		getSherlockActivity().getSupportActionBar().setTitle(R.string.transactions_invoice);
	
		// Bundle.getLong returns 0 when the key is missing, which loadInvoice reports as a
		// failure.
		invoice = getArguments().getLong("invoice");
		
		if (!Whiteboard.getInstance().isLoggedIn()) {
			promptForUserLogin(getString(R.string.transactions_login_reminder));			
		} else {
			loadInvoice();
		}
		
	}

	private void loadInvoice() {
		// Does nothing while the fragment is detached from its activity.
		if (getActivity() != null) {
			if (invoice == 0) {
				RBBaseActivity activity = (RBBaseActivity) getActivity();
				activity.mAlertBoxMsg = getString(R.string.transactions_failed_msg);
				activity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH); 			
			} else {
				// Held in a final local so the callback can reach the activity, while
				// getActivity() is rechecked before each UI step.
				final RBBaseActivity activity = (RBBaseActivity) getActivity();
				activity.showProgressDialog(getString(R.string.transactions_load_message));
				// The result map holds an "error" entry on failure and a "transactionDetails"
				// entry otherwise.
				AccountService.getInstance().getTransactionDetails(invoice, new AsyncCallback() {
					@SuppressWarnings("unchecked")
					@Override
					public void onComplete(Object result) {
						Map<String, Object> serviceResult = (Map<String, Object>) result;
						RBError error = (RBError) serviceResult.get("error");
						// If the fragment has been detached, an error does not return here and
						// falls through instead. The attached check below then also skips, so
						// nothing is shown.
						if (error != null) {
							RBLogger.e(this,error.toString());
							if (getActivity() != null) {
								activity.handleError(error, getString(R.string.transactions_failed_msg));
								activity.removeProgressDialog();
								return;
							}
						}
		
						TransactionDetails transactionDetails = (TransactionDetails) serviceResult.get("transactionDetails");
						
						if (getActivity() != null) {
							// showResults also accepts a null details object and leaves the screen
							// unchanged.
							showResults(transactionDetails);
							activity.removeProgressDialog();
						}
					}
				});
			}
		}
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void showResults(TransactionDetails transactionDetails) {
		if (getActivity() != null) {
			if (transactionDetails != null) {				
				mTransaction.setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_number) + " </b>" +transactionDetails.getId()));
				mStatus.setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_status) + " </b>"+ transactionDetails.getStatus()));
				mCardName.setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_card_name) + " </b>"+ transactionDetails.getName()));
				mKioskId.setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_kiosk_id) + " </b>"+ transactionDetails.getKioskid()));
				mLocation.setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_location) + " </b>"+ transactionDetails.getLocation()));
				mCardNumber.setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_card_number) + " </b>"+ transactionDetails.getCardNo4()));
				
				View innerView;
				LayoutInflater inflater;
				Iterator iterator;
				// Clearing first keeps a reload, such as on the next resume, from appending a
				// second set of rows.
				mItems.removeAllViews();
				
				for (TransactionDetailsItem item : transactionDetails.getItems()) {
					inflater = LayoutInflater.from(getActivity());
					innerView = inflater.inflate(R.layout.transaction_details_item, mItems, false);
					
					((TextView)innerView.findViewById(R.id.transaction_item_activity_date)).setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_item_activity_date)+ " </b>" + item.getDate()));
					((TextView)innerView.findViewById(R.id.transaction_item_type)).setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_item_type)+ " </b>" + item.getType()));
					((TextView)innerView.findViewById(R.id.transaction_item_description)).setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_item_desctiption)+ " </b>" + item.getDesc()));
					((TextView)innerView.findViewById(R.id.transaction_item_number_nights)).setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_item_number_nights)+ " </b>" + item.getNights()));
					((TextView)innerView.findViewById(R.id.transaction_item_amount)).setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_item_amount)+ " </b>" + item.getAmount()));

					TextView mItemTaxDisclaimer = (TextView)innerView.findViewById(R.id.transaction_item_tax_disclaimer);
					// Each item row shows the items tax text only when tax is hidden and that text
					// is non-empty; otherwise the line is removed from the layout.
					if (transactionDetails.getHidetax() && !TextUtils.isEmpty(transactionDetails.getItemsTaxText())) {
						mItemTaxDisclaimer.setText(transactionDetails.getItemsTaxText());
					} else {
						mItemTaxDisclaimer.setVisibility(View.GONE);
					}
					
					mItems.addView(innerView);
				}
				
				inflater = LayoutInflater.from(getActivity());
				// The summary row is appended after all item rows, so it always sits last in
				// mItems.
				innerView = inflater.inflate(R.layout.transaction_details_items_summary, mItems, false);
				
				((TextView)innerView.findViewById(R.id.transaction_details_subtotal)).setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_subtotal)+ " </b>"+ transactionDetails.getSubtotal()));
				
				TextView mTax = ((TextView)innerView.findViewById(R.id.transaction_details_tax));
				
				TextView mTaxDisclaimerLine = ((TextView)innerView.findViewById(R.id.transaction_tax_disclaimer));
				
				// When tax is hidden, the tax line is replaced by the items tax text, if there is
				// any. When tax is shown, the tax line is filled and the disclaimer is dropped.
				if (transactionDetails.getHidetax()) {
					mTax.setVisibility(View.GONE);
					if (TextUtils.isEmpty(transactionDetails.getItemsTaxText())) {
						mTaxDisclaimerLine.setVisibility(View.GONE);
					} else {
						mTaxDisclaimerLine.setText(transactionDetails.getItemsTaxText());
					}
				} else {
					mTax.setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_tax)+ " </b>"+ transactionDetails.getTax()));
					mTaxDisclaimerLine.setVisibility(View.GONE);
				}

				((TextView)innerView.findViewById(R.id.transaction_details_amount_owed)).setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_amount_owed)+ " </b>"+ transactionDetails.getAmountowed()));

				mItems.addView(innerView);
		
				// Stays empty when there are no payments, so the card charges view shows nothing.
				String allCards = "";
				TransactionDetailsPayment payments;
				List<Integer> intList = new ArrayList<>();
				boolean flag = false;
				TransactionDetailsPayment tempP;
				int i, j, k;
				Double newCharge;
				String newChargeString;
				DecimalFormat df;

				if (transactionDetails.getPayments() != null && transactionDetails.getPayments().size() > 0) {
					// merge payments of the same type into one entry with the summed charge
					for (i=0; i<transactionDetails.getPayments().size();i++) {
						// Later entries with the same non-null type are folded into this one. For
						// example, X $5.00, Y $2.00, X $3.50 becomes X $8.50, Y $2.00: i=0 matches
						// j=2, and index 2 is then removed.
						tempP = transactionDetails.getPayments().get(i);
						for (j=i+1; j<transactionDetails.getPayments().size();j++) {
							if (tempP.getPaymentType() != null &&
									transactionDetails.getPayments().get(j).getPaymentType() != null &&
									tempP.getPaymentType().equals(transactionDetails.getPayments().get(j).getPaymentType()))
							{
								flag = false;
								try {
									// The dollar sign is stripped before parsing. A charge that
									// does not parse leaves that pair unmerged, with both entries
									// kept in the list.
									newCharge = Double.parseDouble(tempP.getCharged().replace("$", "")) + Double.parseDouble(transactionDetails.getPayments().get(j).getCharged().replace("$", ""));
									// The "0.00" pattern always writes two decimals, so 5 + 3.5 is
									// stored back into the first entry as "$8.50".
									df = new DecimalFormat("0.00"); 
									df.setMaximumFractionDigits(2);
									newChargeString = "$"+df.format(newCharge);
									tempP.setCharged(newChargeString);	
									// Only the index is recorded here; removing now would shift
									// positions the inner loop is still walking.
									intList.add(j);
									flag = true;
								} catch (NumberFormatException ex) {
								}								
							}
						}
						if (flag == true || !intList.isEmpty()) {
								// Removing from the highest index down keeps the lower recorded
								// indices valid. k is a primitive int, so remove(k) removes by
								// position, not by value.
								Collections.reverse(intList);
								iterator = intList.iterator();
								while (iterator.hasNext()) {
									k = (Integer)iterator.next();
		                        	transactionDetails.getPayments().remove(k);
		                        }
								flag = false;
								intList.clear();
						}
					}
					
					// Each remaining payment with a type becomes a bold "type: charge" line;
					// entries with a null type are left out.
					allCards = "<br>";
					iterator = transactionDetails.getPayments().iterator();
					while (iterator.hasNext()) {
						payments = (TransactionDetailsPayment)iterator.next();
						if (payments.getPaymentType() != null) {
							allCards = allCards + "<b>" + payments.getPaymentType() + ": </b>" + payments.getCharged() + "<br>";
						}
					}
				}
				
				mTotalCharches.setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_payment_total_charges)+ " </b>"+ transactionDetails.getCharges()));
				mCardCharges.setText(Html.fromHtml(allCards));
				mTotalPaid.setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_payment_total_paid)+ " </b>"+ transactionDetails.getTotalpaid()));
				mBalanceDue.setText(Html.fromHtml("<b>" + getString(R.string.transaction_details_payment_balance_due)+ " </b>"+ transactionDetails.getBalance()));
		
				// The payments disclaimer follows the same rule as the item one, but uses the
				// payments tax text.
				if (transactionDetails.getHidetax() && !TextUtils.isEmpty(transactionDetails.getPaymentsTaxText())) {
					mTaxDisclaimer.setVisibility(View.VISIBLE);
					mTaxDisclaimer.setText(transactionDetails.getPaymentsTaxText());
				} else {
					mTaxDisclaimer.setVisibility(View.GONE);
				}

				// The help link is shown and wired only when getGCReload() is true.
				if (!transactionDetails.getGCReload()) {
					mFAQ.setVisibility(View.GONE);
				} else {
					mFAQ.setVisibility(View.VISIBLE);
					mFAQ.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							fireHelpCenter();
						}
					});
				}
				
			}
		}
	}
	
	@SuppressLint("InflateParams")
	private void fireHelpCenter() {
		final Context mContext = getActivity();

		LayoutInflater mInflater = LayoutInflater.from(mContext);
		View view = mInflater.inflate(R.layout.help_center_dialog, null);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
		dialogBuilder.setView(view);

		TextView mTextView= (TextView) view.findViewById(R.id.help_center_dialog_text);

		String text = "<center>" 
			+ getResources().getString(R.string.help_center_message_header)
			+ "<br>" 
			+ getResources().getString(R.string.help_center_display_url)
			+ "<br><br>" 
			+ getResources().getString(R.string.help_center_message_footer)
			+ "</center>";

		mTextView.setText(Html.fromHtml(text));

		// Created before the listeners are attached, so both buttons dismiss this same dialog.
		final AlertDialog dialog = dialogBuilder.create();

		Button mGo = (Button) view.findViewById(R.id.help_center_btn_go);
		mGo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RBTracker.trackRedboxHelpCenter();
				killHelpCenterDialog(dialog);
				try {
					Intent viewFAQ = new Intent(Intent.ACTION_VIEW);
					viewFAQ.setData(Uri.parse(getResources().getString(R.string.transaction_details_payment_card_faq_url)));
					// If no app can handle the intent, the exception is caught and nothing opens;
					// the dialog is already dismissed.
					startActivity(viewFAQ);
				} catch (ActivityNotFoundException ex) { }
			}
		});
		
		Button mCancel = (Button) view.findViewById(R.id.help_center_btn_cancel);
		mCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				killHelpCenterDialog(dialog);
			}
		});
		
		dialog.show();

	}

	private void killHelpCenterDialog(AlertDialog dialog) {
		dialog.dismiss();
	}

	/**
	 * Adds a LoginFragment unless one is already in progress; the prompt message is passed as an
	 * argument only when it is non-empty.
	 */
	private void promptForUserLogin(String loginPromptMessage) {
		if (isLoginProgress == false) {
			isLoginProgress = true;
			LoginFragment login = new LoginFragment();
			if (!TextUtils.isEmpty(loginPromptMessage)) {
				Bundle bundle = new Bundle();
				bundle.putString("extra_prompt_message_key", loginPromptMessage);
				login.setArguments(bundle);
			}
			login.setCallbacks(new LoginFragment.Callbacks() {
	
				@Override
				public void onLogin(boolean isLoginSuccessful) {
					if (isLoginSuccessful) {
						// Only a successful login reloads the invoice; either outcome clears the
						// flag so a later resume can prompt again.
						loadInvoice();
					}
					isLoginProgress = false;
				}
				
				@Override
				public void onStop() {
					isLoginProgress = false;
				}
	
			});
			
			if (getActivity() != null) {
				Util.addFragment(getActivity().getSupportFragmentManager(), login);
			}
		}
	}


}
