/*
 * Runs the checkout screen for one digital title. It reads the title JSON, the cart JSON and the
 * cart type from the launching intent, parses the cart with Gson, and fills the price, tax,
 * discount, total and rental-policy views. Choosing another card, applying a coupon or removing
 * one sends a checkout update to DigitalService. Each successful update replaces the shared
 * cartData string, reparses cart and redraws the views. Pressing pay submits checkout; on success
 * the product context is fetched and the confirmation activity starts with the same cart JSON and
 * type.
 */
package com.lanvarel.android.digital.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.digital.model.DigitalCart;
import com.lanvarel.android.digital.model.DigitalTitleDetailData;
import com.lanvarel.android.digital.model.PricingPlan;
import com.lanvarel.android.digital.model.RedboxMergedProduct;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.services.RetrieveProductContextTask;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.digital.view.DigitalActionButtonsView;
import com.lanvarel.android.model.CreditCard;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.view.AspectCacheableImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields hold the parsed cart and title, the raw intent strings, the selected card and the
 * views that the asynchronous callbacks redraw. Every callback updates this shared state on the
 * activity.
 */
public class DigitalTitleCheckoutActivity extends RBBaseActivity {

	/**
	 * Error label inside the coupon dialog. It is looked up again from the dialog content each
	 * time it is shown, so it always belongs to the dialog that is open.
	 */
	private TextView cartError;
	/**
	 * Progress bar of the coupon dialog. It is shown when a coupon request starts and hidden when
	 * the request fails or the coupon is invalid.
	 */
	private ProgressBar pBar;
	private EditText couponText;
	/**
	 * Current parsed cart. Every update builds a new object from cartData and never edits the old
	 * one in place.
	 */
	private DigitalCart cart;
	private PricingPlan plan;
	/**
	 * Pay button. checkCardExpiration assigns it again from the same view id, so it is set even
	 * before onCreate reaches its own lookup.
	 */
	private Button checkout;
	/**
	 * Apply-coupon button. After a valid coupon is applied it is hidden, and promoRemove, which
	 * shows the applied code, takes its place.
	 */
	private Button promo;
	private Button promoRemove;
	private ImageView couponInfoButton;
	private ImageView creditCardInfoButton;


	private Button mBuyButton;
	private Button mRentButton;

	private DigitalActionButtonsView mActionsView;

	private boolean mRemoveCredit;

	private ITitleUnroller mUnroller;
	/**
	 * Raw intent extras. cartData is overwritten by every checkout-update response and is the cart
	 * JSON passed on to the confirmation screen.
	 */
	String titleJson = "";
	String cartData = "";
	String payType = "";
	private JSONObject checkoutData;

	/**
	 * Parsed title details that supply the name, the thumbnail URL and the rental policy text.
	 */
	private DigitalTitleDetailData mData;

	private Spinner mCreditCardSpinner;
	/**
	 * Card used for submit and update requests. It stays null until the account's preferred card
	 * is read, and while it is null the pay button is disabled.
	 */
	private CreditCard mSelectedCreditCard;

	/**
	 * Opens a dialog showing the title's rental policy text, with one OK button that dismisses it.
	 */
	private final View.OnClickListener mRentalPolicyClickListerner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            View content = LayoutInflater.from(DigitalTitleCheckoutActivity.this).inflate(R.layout.rental_policy_dialog, null);

            AlertDialog.Builder ab = new AlertDialog.Builder(DigitalTitleCheckoutActivity.this);
            ab.setView(content);

            TextView text = ((TextView)content.findViewById(R.id.help_center_dialog_text));
            text.setText(mData.getRentalPolicy());

            // The dialog is built before the OK listener so that the listener can capture the
            // final reference and dismiss it.
            final AlertDialog adb = ab.create();
            adb.setTitle(getResources().getString(R.string.rental_policy_title));

            Button btnGo = (Button)content.findViewById(R.id.help_center_btn_go);
            btnGo.setText(getResources().getString(asc.sdk.an.R.string.ok));
            btnGo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    adb.dismiss();
                }
            });

            adb.show();
        }
    };

	/**
	 * This activity typed as RBBaseActivity. The callbacks and helpers use it for progress dialogs
	 * and for the alert message field.
	 */
	private RBBaseActivity mActivity = this;
	/**
	 * Order matters here: cart and mData must be parsed before setTitleDetails and setCreditCards
	 * read them, and the listeners are attached only after the first draw.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.digital_title_checkout);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.checkout_title));
	    //Get extras from provided intent
	    final Intent it = getIntent();
		
		if ( ! it.hasExtra("LockerItemJson")){
		}
		titleJson = it.getStringExtra("LockerItemJson");
		cartData = it.getStringExtra("CartJson");
		payType = it.getStringExtra("CartType");
		// Gson builds the cart object from the raw JSON. The raw string is also handed to
		// DigitalCart's static setCart, and the intent's cart type is stored on the object.
		cart = new Gson().fromJson(cartData, DigitalCart.class);
		DigitalCart.setCart(cartData);
		cart.setType(payType);
		RBLogger.d(this, "pay - " + cart.getPaymentInstrumentId() + "prod" + cart.getProductId() + "price " + cart.getPricingPlanId());
		mData = DigitalTitleDetailData.fromJson(titleJson);
		if (mData == null) {
		}	
		RBLogger.d(this, "subtotal " + cart.getSubTotal() + " total " + cart.getTotalAmount());
		// setTitleDetails needs both cart and mData from the lines above.
		setTitleDetails();
		// setCreditCards may call checkCardExpiration, which looks up the pay button itself, so it
		// can run before checkout is assigned below.
		setCreditCards();
		//register actions
		drawThumbnailImage();
		checkout = (Button) findViewById(R.id.checkout_button);
		checkout.setOnClickListener(mCheckoutSubmit);
		promo = (Button) findViewById(R.id.conf_credit_promo_textview);
		promo.setOnClickListener(mCouponCode);
		// The applied-coupon button gets no listener here; updateCart attaches mRemoveCoupon once
		// a coupon is accepted.
		promoRemove = (Button) findViewById(R.id.conf_coupon_applied);
		RBTracker.trackDigitalCheckoutCart();

		creditCardInfoButton = (ImageView) findViewById(R.id.creditCardInfoButton);
		// Shows a cancelable info dialog about paying by credit card, whose OK button only
		// dismisses it.
		creditCardInfoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View view ){
				AlertDialog.Builder builder = new AlertDialog.Builder(DigitalTitleCheckoutActivity.this);
				builder.setTitle(DigitalTitleCheckoutActivity.this.getString(R.string.credit_card));
				builder.setMessage(DigitalTitleCheckoutActivity.this.getString(R.string.digital_checkout_creditcard_info));
				builder.setCancelable(true);
				builder.setNeutralButton(R.string.digital_player_ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		couponInfoButton = (ImageView) findViewById(R.id.couponInfoButton);
		// Same dialog pattern as the card info button, but with the coupon-code title and
		// explanation.
		couponInfoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View view ){
				AlertDialog.Builder builder = new AlertDialog.Builder(DigitalTitleCheckoutActivity.this);
				builder.setTitle(DigitalTitleCheckoutActivity.this.getString(R.string.digital_coupon_code_title));
				builder.setMessage(DigitalTitleCheckoutActivity.this.getString(R.string.digital_coupon_info));
				builder.setCancelable(true);
				builder.setNeutralButton(R.string.digital_player_ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	

	/**
	 * mIsActive is true between onStart and onStop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mIsActive = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		mIsActive = false;
	}

	/**
	 * Get and draw thumbnail image representing the product
	 */
	@SuppressLint("NewApi")
	private void drawThumbnailImage() {
		//Pull thumbnail from title data blob
	    
	    Callback picassoCallback = new com.squareup.picasso.Callback() {

            @Override public void onSuccess() {
            }

            @Override public void onError() { }
        };
        
        OnLayoutChangeListener listener = new OnLayoutChangeListener() {
            
            @Override public void onLayoutChange(View v, int left, int top, int right,
                    int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        };
        
        AspectCacheableImageView thumbnailImageView = (AspectCacheableImageView) findViewById(R.id.browse_detail_thumb);
        thumbnailImageView.addOnLayoutChangeListener(listener);
        thumbnailImageView.setBackgroundResource(R.drawable.bg_dvd);

        Picasso.with(this)
                .load(mData.getThumbnailUrl())
                .error(R.drawable.place_holder_empty)
                .into(thumbnailImageView, picassoCallback);
	}
	
	///////////////
	//Credit Card//
	///////////////	
	private void setCreditCards()
	{
		// The preferred card is read only while no card is selected, so a card picked in the
		// spinner survives the redraws after each update.
		if (mSelectedCreditCard == null)
		{
			try
			{
				mSelectedCreditCard = Whiteboard.getInstance().getAccount().getPreferredCreditCard();
			}
			catch (Exception e)
			{
				mActivity.mAlertBoxMsg = getString(R.string.session_expired_error_message);
				mActivity.showDialog(105);
			}

		}

		//Populate credit card spinner
		mCreditCardSpinner = (Spinner) findViewById(R.id.conf_creditcard_button);
		// The spinner is filled only when the account has a non-empty card list. The guard tests
		// getCreditCards, while the adapter is built from getDigitalCreditCards.
		if (Whiteboard.getInstance().getAccount() != null && Whiteboard.getInstance().getAccount().getCreditCards() != null && !Whiteboard
				.getInstance().getAccount().getCreditCards().isEmpty())
		{
			ArrayAdapter<CreditCard> spinnerArrayAdapter = new ArrayAdapter<CreditCard>(mActivity, R.layout.sherlock_spinner_item,
					Whiteboard.getInstance().getAccount().getDigitalCreditCards().toArray(new CreditCard[0]));
			spinnerArrayAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
			mCreditCardSpinner.setAdapter(spinnerArrayAdapter);

			//Create action for spinner selection
			mCreditCardSpinner.setOnItemSelectedListener(new OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
				{
					CreditCard cc = (CreditCard) mCreditCardSpinner.getSelectedItem();
					// This compares references, so when the spinner reports the card that is
					// already selected no update is sent. That includes the initial setSelection
					// below and each redraw after an update.
					if (mSelectedCreditCard != cc)
					{
						mSelectedCreditCard = cc;
						updateCardAndView();
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView)
				{

				}
			});

			//Set initially selected item
			mCreditCardSpinner.setSelection(spinnerArrayAdapter.getPosition(mSelectedCreditCard));
			mCreditCardSpinner.setFocusable(true);
			// Checks the initial card's expiry, which enables or disables the pay button.
			checkCardExpiration();
		}
	}

	/**
	 * set all of the checkout data from the current cart
	 */
	private void setTitleDetails() {
		//Title Name
		((TextView) findViewById(R.id.digital_title_detail_title)).setText(mData.getName());
		
		//Purchase Type
		((TextView) findViewById(R.id.digital_title_type)).setText(cart.getPurchaseType());
	    
		//Price
		((TextView) findViewById(R.id.conf_subtotal)).setText(String.format("$%.02f", cart.getSubTotal()));

		((TextView) findViewById(R.id.conf_tax)).setText(String.format("$%.02f", cart.getTotalTax()));

                ((TextView) findViewById(R.id.conf_total)).setText(String.format("$%.02f", cart.getTotalAmount()));
                

                ((TextView) findViewById(R.id.digital_title_price)).setText(String.format("$%.02f", cart.getSubTotal()));
                ((Button)findViewById(R.id.checkout_button)).setText(getResources().getString(R.string.digital_pay)+" - " +String.format("$%.02f", cart.getTotalAmount()));
                TextView discountLabel = (TextView) findViewById(R.id.conf_discount_label);
                TextView discountText = (TextView) findViewById(R.id.conf_discount);
                // The discount row is hidden only when the total discount is exactly 0; any other
                // value, negative included, is shown.
                if(cart.getTotalDiscount() == 0) {
                    discountLabel.setVisibility(View.GONE);
                    discountText.setVisibility(View.GONE);
                } else {
                    discountLabel.setVisibility(View.VISIBLE);
                    discountText.setVisibility(View.VISIBLE);
                    discountText.setText(String.format("$%.02f", cart.getTotalDiscount()));
                }
		//Rental Policy
		//Only display if we're renting this product 
		if (cart.getPurchaseType() == null)
		{
			((TextView) findViewById(R.id.digital_title_detail_rental_policy)).setVisibility(View.INVISIBLE);
		}
		else if (cart.getPurchaseType().contains("Rent"))
		{
			((TextView) findViewById(R.id.digital_title_detail_rental_policy)).setVisibility(View.VISIBLE);
			// When the policy is null the line is still made visible but keeps whatever text it
			// had before.
			if (mData.getRentalPolicy() != null)
			{
				((TextView) findViewById(R.id.digital_title_detail_rental_policy))
						.setText(getString(R.string.rental_policy_title) + ": " + mData.getRentalPolicy());
			}
		}
		else
		{
			((TextView) findViewById(R.id.digital_title_detail_rental_policy)).setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Runs after a successful checkout. It removes the progress dialog and, when the result has no
	 * error, builds fresh locker JSON from the returned product. It then starts the confirmation
	 * screen with that JSON plus the current cartData and payType. This activity is not finished
	 * here.
	 */
	final AsyncCallback productContextCallback = new AsyncCallback() {
		
		@Override
		public void onComplete(Object result) {
			//Dismiss pop-up notification
			RBBaseActivity a = mActivity;
			mActivity.removeProgressDialog();
			
			//Process results
			final Map<String, Object> resultMap = (Map<String, Object>) result;
			//Make sure we have results and the call didn't result in an error
			if (RetrieveProductContextTask.retrieveProductContextCallDoesNotHaveError(mActivity, resultMap)) {
				//Retrieve product from Map
				RedboxMergedProduct freshProduct = (RedboxMergedProduct)resultMap.get("data");
					//Build data blob and bundle it with intent
				DigitalTitleDetailData.LockerBuilder lb = 
							new DigitalTitleDetailData.LockerBuilder();
				lb.embedMergedProduct(freshProduct);
				
				//Create an intent to the confirmation page
				final Intent i = new Intent(a, DigitalTitleConfirmationActivity.class);
				i.putExtra("LockerItemJson", lb.toJson().toString());
				i.putExtra("CartJson", cartData.toString());
				i.putExtra("CartType", payType);
				//Launch the new activity
				startActivity(i);
			}
		}
	};
	/**
	 * when the user checks out, it moves through this api execution and UI execution
	 * onComplete is called from the call in DigitalService
	 */
	private AsyncCallback mCallback = new AsyncCallback() {

		@Override 
		public void onComplete(Object result) {
			//Process results
			RBBaseActivity a = mActivity;
			a.removeProgressDialog();
                        Map<String, Object> resultMap = (Map<String, Object>) result;
                        //Pop up an error dialog if necessary
                        //Use client error/success to decide what to display
                        if (!DigitalUtil.resultDoesNotHaveError(resultMap, a)) {
                            // The pay button was disabled at submit. Re-checking the expiry
                            // enables it again if the card is still valid, so the user can retry
                            // after an error.
                            checkCardExpiration();
	                    return;
                        }
                        
                        
                        // A second progress dialog covers the product-context request, which
                        // productContextCallback removes.
                        mActivity.showProgressDialog(mActivity.getString(R.string.retrieving_product_information));
                        DigitalService.getInstance().retrieveProductContext(
                                DigitalTitleCheckoutActivity.this.cart.getProductId(), 
                                productContextCallback);
		}
	};
	
	/**
	 * this is the handling of clicking the purchase button, submits the checkout
	 */
	private final View.OnClickListener mCheckoutSubmit = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// With no selected card the click does nothing at all, and no progress dialog is
			// shown.
			if (mSelectedCreditCard == null)
				return;
			mActivity.showProgressDialog(mActivity.getString(R.string.complete_checkout));
			// Disabled until the callback runs, so repeated taps cannot submit twice. It is
			// re-enabled only through checkCardExpiration.
			checkout.setEnabled(false);
			// Sends the selected card's payment instrument id together with the cart's product,
			// pricing plan and coupon code.
			DigitalService.getInstance().digitalCheckoutSubmit(mSelectedCreditCard.getPaymentInstrumentId(), 
					cart.getProductId(), cart.getPricingPlanId(), cart.getCouponCode(), mCallback);
		}
	};
	//////////
	//Coupon//
	//////////
	/**
	 * brings up the coupon screen
	 */
	
	private final View.OnClickListener mCouponCode = new View.OnClickListener() {
		
		// Opens the coupon dialog. The dialog stays open until the code is accepted or the user
		// cancels.
		@Override
		public void onClick(View v) {
		    final Context c = DigitalTitleCheckoutActivity.this;	
		    View content = LayoutInflater.from(c).inflate(R.layout.digital_promo_layout, null);
			
			AlertDialog.Builder ab = new AlertDialog.Builder(c);
			ab.setView(content);
			final AlertDialog adb = ab.create();
			
			Button btnCancel = (Button)content.findViewById(R.id.btn_cancel);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					adb.dismiss();
					
				}
			});
			
			Button applyCode = (Button)content.findViewById(R.id.btn_apply);
			applyCode.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// couponText is looked up again on each apply. An empty field sends no
					// request; whitespace is not trimmed, so a space alone is sent.
					couponText = (EditText) content.findViewById(R.id.promo_code_text);
					//call to check the coupon code with back end code
					if(!couponText.getText().toString().equals("")){
					// On success it takes data.cart from the response into cartData and calls
					// updateCart with this dialog. updateCart then closes the dialog or shows the
					// invalid-coupon error.
					final AsyncCallback couponCallback = new AsyncCallback() {
						
						@Override
						public void onComplete(Object result) {
							 
							pBar.setVisibility(View.VISIBLE);
									
						
					    	final Map<String, Object> resultMap = (Map<String, Object>) result;
					    	//Pop up an error dialog if error
					    	if (!DigitalUtil.resultDoesNotHaveError(resultMap, DigitalTitleCheckoutActivity.this)) {
					    			// A service error leaves the dialog open with the progress bar
					    			// hidden, so the user can correct the code.
					    			pBar.setVisibility(View.GONE);
					    			return;
					    	}
					    			JSONObject json;
										try {
											json = (JSONObject) resultMap.get("data");
											JSONObject j = (JSONObject) json.get("cart");
											RBLogger.d(this, "CART! " + j);
											cartData = j.toString();
											updateCart(adb, content);
										} catch (JSONException e) {

											e.printStackTrace();
											pBar.setVisibility(View.GONE);
											cartError = (TextView) content.findViewById(R.id.error_message);
											cartError.setVisibility(View.VISIBLE);
										}
									}
								};
							// pBar is assigned before the request so that couponCallback, which
							// runs later, finds this dialog's bar.
							pBar = (ProgressBar) content.findViewById(R.id.promo_progress);
							pBar.setVisibility(View.VISIBLE);
			            // The coupon request sends the card selected in the spinner.
			            DigitalService.getInstance().digitalCheckoutUpdate(
			            		mSelectedCreditCard.getPaymentInstrumentId(),
			            		couponText.getText().toString(), couponCallback);				
				}
			}
			});	
			adb.show();
		}
				
	};
		
	/**
	 * Has two modes. With a dialog and content it handles a coupon apply; with both null it
	 * handles a coupon removal. In both modes cart is first rebuilt from cartData. The suppression
	 * covers calling the static setCart through the instance.
	 */
	@SuppressWarnings("static-access")
	private void updateCart(AlertDialog adb, View content){
		 
			
		cart = new Gson().fromJson(cartData, DigitalCart.class);
		cart.setCart(cartData);
		cart.setType(payType);
			
		if(adb != null && content != null) {
			RBLogger.d(this, "hasInvalidCoupon - " + cart.hasInvaildCoupon() + " coupon - " + cart.getCouponCode() + " invaild - " + cart.getInvalidRedemptionCodes()+ "  price " + cart.getPricingPlanId());
		
			// For an invalid coupon the dialog stays open with its error label. cart has already
			// been replaced by the returned cart, but the screen is not redrawn.
			if(cart.hasInvaildCoupon())
			{
				pBar = (ProgressBar) content.findViewById(R.id.promo_progress);
				pBar.setVisibility(View.GONE);
				cartError = (TextView) content.findViewById(R.id.error_message);
				cartError.setVisibility(View.VISIBLE);
			}
			else{
				// For a valid coupon the dialog closes and the screen is redrawn. The apply button
				// is then swapped for a button that shows the applied code and removes it when
				// tapped.
				adb.dismiss();
				RBLogger.d(this, "subtotal " + cart.getSubTotal() + " total " + cart.getTotalAmount());
				setTitleDetails();
				setCreditCards();
				drawThumbnailImage();
		        checkout.setOnClickListener(mCheckoutSubmit);
	
				promo.setVisibility(View.GONE);
				promoRemove.setText(cart.getCouponCode());
				promoRemove.setOnClickListener(mRemoveCoupon);
				promoRemove.setVisibility(View.VISIBLE);
			}

		}
		else {
			// Removal mode: redraws, then brings back the apply button with its listener and hides
			// the applied-code button.
			setTitleDetails();
			setCreditCards();
			drawThumbnailImage();
	        checkout.setOnClickListener(mCheckoutSubmit);
	        promo.setOnClickListener(mCouponCode);
	        promo.setVisibility(View.VISIBLE);
	        promoRemove.setVisibility(View.GONE);
		}
	}
	/**
	 * Removes the applied coupon by sending a checkout update with a null coupon for the selected
	 * card. On success updateCart runs in removal mode. A response without a cart only prints the
	 * stack trace, and the old views stay as they are.
	 */
	private final View.OnClickListener mRemoveCoupon = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			AsyncCallback couponCallback = new AsyncCallback() {
				
				@Override
				public void onComplete(Object result) {
					mActivity.removeProgressDialog();
					Map<String, Object> resultMap = (Map<String, Object>) result;
			    	 	if (DigitalUtil.resultDoesNotHaveError(resultMap, DigitalTitleCheckoutActivity.this))
			    	 	{
			    	 		JSONObject json;
							try {
								json = (JSONObject) resultMap.get("data");
								JSONObject j = (JSONObject) json.get("cart");
								RBLogger.d(this, "CART! " + j);
								cartData = j.toString();
                                updateCart(null, null);
							} catch (JSONException e) {
								e.printStackTrace();
							}
			    	 	}
				}
			};
			// This progress dialog is removed by couponCallback before the result is checked.
			mActivity.showProgressDialog(mActivity.getString(R.string.remove_coupon));
			DigitalService.getInstance().digitalCheckoutUpdate(mSelectedCreditCard.getPaymentInstrumentId(), null, couponCallback);
		}
	};

	private boolean mIsActive = false;

    
	@SuppressWarnings("static-access")
	private void updateCardAndView() {
		AsyncCallback updateCheckoutCallback = new AsyncCallback() {
            
            @Override
            public void onComplete(Object result) {
                DigitalTitleCheckoutActivity.this.removeProgressDialog();
                final Map<String, Object> resultMap = (Map<String, Object>) result;
                if(DigitalUtil.resultDoesNotHaveError(resultMap, DigitalTitleCheckoutActivity.this)){
                    JSONObject j;
                    try{
                        j = (JSONObject) resultMap.get("data");
                        JSONObject cartJSON = j.getJSONObject("cart");
                        // If the response has no cart object, cartData keeps its previous JSON,
                        // and cart below is rebuilt from that older cart.
                        cartData = cartJSON.toString();
                    }
                    catch(JSONException e){
                      
                    }
                    cart = new Gson().fromJson(cartData, DigitalCart.class);
                    cart.setCart(cartData);
                    cart.setType(payType);
                    setTitleDetails();
                    setCreditCards();                 
                    drawThumbnailImage();
                    // The new card may be expired, so the pay button state is decided again after
                    // the redraw.
                    checkCardExpiration();
                    checkout.setOnClickListener(mCheckoutSubmit);
                }
            }
        };
        DigitalService.getInstance().digitalCheckoutUpdate(
            mSelectedCreditCard.getPaymentInstrumentId(), cart.getCouponCode(), 
                updateCheckoutCallback);
	}

	/**
	 * A card stays valid through the last day of its expiry month. The card year is stored with
	 * two digits and becomes a full year by adding 2000.
	 */
	private void checkCardExpiration()
	{
		if (mSelectedCreditCard == null)
		{
			checkout = (Button) findViewById(R.id.checkout_button);
			checkout.setEnabled(false);
			return;
		}
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar months are zero-based, card months are one-based
		int month = c.get(Calendar.MONTH) + 1;
		// Integer.parseInt throws NumberFormatException on a blank or non-numeric year or month.
		// With no selected card, checkout is disabled above.
		int xYear = Integer.parseInt(mSelectedCreditCard.getExpirationYear().trim());
		xYear = xYear + 2000;
		int xMonth = Integer.parseInt(mSelectedCreditCard.getExpirationMonth().trim());
		TextView expiredCard = (TextView) findViewById(R.id.credit_card_expired);
		// Passes for a later expiry year, or for the same year with an expiry month at or after
		// the current month. For example, within the same year, card month 4 fails in current
		// month 5 while card month 5 passes.
		if (xYear >= year && (xYear != year || xMonth >= month))
		{
			RBLogger.d(this, "DONT SHOW MESSAGE - " + xYear + " < " + year + "  - > " + xMonth + " < " + month);
			expiredCard.setVisibility(View.GONE);
			checkout = (Button) findViewById(R.id.checkout_button);
			checkout.setEnabled(true);
			// Clears the gray filter that the expired branch puts on the pay button.
			checkout.getBackground().setColorFilter(null);
		}
		else
		{
            RBLogger.d(this, "SHOW MESSAGE - " + xYear + " < " + year + "  - > " + xMonth + " < " + month);

            // When the account has more than one digital card, the message for multiple cards is
            // shown instead of the one for a single card.
            if (Whiteboard.getInstance().getAccount().getDigitalCreditCards().size() > 1) {
                expiredCard.setText(getString(R.string.digital_credit_card_error_multiple));
            }
            else {
                expiredCard.setText(getString(R.string.digital_credit_card_error));
            }
			expiredCard.setVisibility(View.VISIBLE);
			checkout = (Button) findViewById(R.id.checkout_button);
			checkout.setEnabled(false);
			// Multiplying the background by gray makes the disabled pay button look inactive.
			checkout.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		}
	}
	
	/**
	 * For a rented title it shows the rental expiration in "MMM dd, yyyy, hh:mm aa" form and a
	 * link that opens the rental policy dialog. Otherwise the whole policy container is hidden.
	 */
	private void setRentalPolicy() {
        if (mData.isRented()) {
            findViewById(R.id.policy_container).setVisibility(View.VISIBLE);
            
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy, hh:mm aa");
            final String date = sdf.format(mData.getExpirationDate());
            ((TextView) findViewById(R.id.rental_policy_value)).setText(date);
            
            final View link = findViewById(R.id.rental_policy_link);
            link.setOnClickListener(mRentalPolicyClickListerner);
        } else {
            findViewById(R.id.policy_container).setVisibility(View.GONE);
        }
    }
	
    
    
    
    /**
     * Shows a non-cancelable alert whose single Exit button only dismisses it, leaving the
     * activity open.
     */
    private void showAlert(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(message)
                .setCancelable(false)
                .setNeutralButton( getString(R.string.exit),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
