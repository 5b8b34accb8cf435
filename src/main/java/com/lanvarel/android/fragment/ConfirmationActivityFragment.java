/*
 * Drives the checkout confirmation screen. reload fills item slots, the card spinner and the
 * button handlers from the shared Whiteboard cart and account, and updateView redraws totals, the
 * store address, the checkboxes and the CVV field. The confirm button runs local checks and may
 * first offer one Blu-ray swap through an added upsell fragment. It then calls checkout, whose
 * callback sorts the result into card, rental-limit, promotion or general errors before storing
 * the returned cart and opening the completion screen. Card changes, credit or promo removal and
 * upsell swaps are asynchronous service calls whose callbacks replace the Whiteboard cart and
 * redraw, while mOperation holds the latest cancellable call so onStop can cancel it.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.adobe.mobile.Target;
import com.adobe.mobile.TargetLocationRequest;
import com.lanvarel.android.activity.AddCreditCardActivity;
import com.lanvarel.android.activity.LoginActivity;
import com.lanvarel.android.activity.ManageCreditCardsActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.activity.ReservationCompleteActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.model.CreditCard;
import com.lanvarel.android.model.IUnrolledTitle;
import com.lanvarel.android.model.RedboxRewards;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.ShoppingCartItem;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.parcel.TitleParcel;
import com.lanvarel.android.shoppingcartservices.ShoppingCartCallback;
import com.lanvarel.android.shoppingcartservices.ShoppingCartService;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.SharedPreferencesManager;
import com.lanvarel.android.utils.StringHelper;
import com.lanvarel.android.utils.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosted only by an RBBaseActivity, which onAttach casts to. Widgets are looked up by ID on each
 * redraw rather than cached, except the card spinner. The error dialog inflates its layout with a
 * null parent, which is what the lint suppression covers.
 */
@SuppressLint("InflateParams")
public class ConfirmationActivityFragment extends BaseFragment {
	
	/**
	 * Target mbox name and the empty default content sent with the order-confirmation request in
	 * trackMboxOrderConfirmation.
	 */
	private static final String MBOX_PROPERTY_NAME			= "4_1-android-order-confirmation";
    private static final String MBOX_DEFAULT_CONTENT		= "";
    
	/**
	 * Parameter keys for that request: the invoice ID, the grand total and the comma-joined title
	 * IDs.
	 */
	private static final String MBOX_ORDER_ID_KEY 			= "orderId";
    private static final String MBOX_ORDER_TOTAL_KEY 		= "orderTotal";
    private static final String MBOR_ORDER_PRODUCTS_IDS_KEY = "productPurchasedId";
	
	/**
	 * Set in onAttach; the cast means the host must extend RBBaseActivity, or attaching throws
	 * ClassCastException.
	 */
	private RBBaseActivity mActivity; 
	private View mView;
	/**
	 * Latest cancellable service call started here (checkout, or credit or promo removal); onStop
	 * cancels it and drops the reference.
	 */
	private CancellableTask mOperation;
	/**
	 * Cart snapshot taken in reload and handed to the page tracker in onResume.
	 */
	private ShoppingCart mCart;
	/**
	 * True when updateView found an applied credit and no promo code. It selects the removal
	 * action for the promo/credit link, and after a successful checkout it makes the rewards data
	 * reload.
	 */
	private boolean mRemoveCredit;

	/**
	 * Card used for checkout. reload keeps a non-null value, so a card chosen in another screen
	 * survives, and fills it from the account's preferred card only while it is null.
	 */
	private CreditCard mSelectedCreditCard;
	
	/**
	 * Assigned in reload before reload calls updateView, so updateView must not run before the
	 * first reload.
	 */
	private Spinner 				mCreditCardSpinner;
    /**
     * Set once an upsell swap callback runs, whatever its outcome, so this fragment instance
     * offers the upsell at most once.
     */
    private boolean 				mCompletedBluRayUpsellWorkflowOnce = false;
	/**
	 * True from the upsell transaction's commit until the upsell fragment reports onStop; read
	 * through isUpsellFragmentShowing.
	 */
	private boolean 				isUpsellFragmentDisplaying;
	/**
	 * Set by refreshBluRayUpsellUi when a swap left an error. While it is true the confirm button
	 * skips the upsell and checks out directly.
	 */
	private boolean 				upSellFailedWithError;
	
	/**
	 * Substring test of the cart's first error, already stripped of HTML by the caller, against
	 * three fixed card-field messages, so text around the message does not matter. A null error
	 * gives false. A true result opens the card editor dialog instead of a plain alert.
	 */
	private static Boolean isACreditCardSpecificError(String cartError) {
    	if (cartError == null) {
    		return false;
    	}
    	if (cartError.contains("Sorry, there was a problem with your zip code. Please correct your card info and try again")) {
    		return true;
    	}
    	if (cartError.contains("Sorry, there was a problem with your expiration date. Please correct your card info and try again")) {
    		return true;
    	}
    	if (cartError.contains("Sorry, there was a problem with your card holder name. Please correct your card info and try again")) {
    		return true;
    	} 
    	return false;
	}
	
	/**
	 * Same substring test against the daily rental limit message; null gives false.
	 */
	private static Boolean isARentalLimitExceededError(String cartError) {
    	if (cartError == null) {
    		return false;
    	}
    	
    	if (cartError.contains("Sorry, you've reached your rental limit for today. Learn more about Redbox rental limits")) {
    		return true;
    	}
    	return false;
	}
	
	@Override
	public void onAttach( final Activity a ) {
		mActivity = (RBBaseActivity)a;
		super.onAttach( a );
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		// The root view is kept in mView because reload, updateView and the callbacks all search
		// it for widgets.
		mView = inflater.inflate(R.layout.confirmation_layout2, container, false);
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// reload runs on every resume, so returning from login, card management or the card editor
		// rebuilds items, spinner and totals from current Whiteboard state. It also sets mCart,
		// which the tracker call reads.
		reload();
		RBTracker.trackCartConfirmationPage( mCart, null );
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// A checkout or removal still in flight is cancelled when the screen stops.
		if ( mOperation != null ) {
			mOperation.cancelTask();
			mOperation = null;
		}
	}

	/**
	 * Lets the host preset the card; reload then keeps it instead of reading the preferred card.
	 */
	public void setSelectedCreditCard(CreditCard cc)
	{
		mSelectedCreditCard = cc;
	
	}
	
	/**
	 * Called with activity results. Request code 121 only redraws. A chooser result carries an
	 * index into the account's card list, and an index of -1 (extra missing) is ignored. An
	 * add/edit result carries a card ID, which is looked up by ID. Both of those replace
	 * mSelectedCreditCard and redraw.
	 */
	public void onResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 121) {
			updateView();
		} else {
			if ( requestCode == RBBaseActivity.CHOOSE_CREDIT_CARD_ACTIVITY && data != null ) {
				int index = data.getIntExtra( "index", -1 );
				if ( index == -1 )
					return;
				mSelectedCreditCard = Whiteboard.getInstance().getAccount().getCreditCards().get( index );
				updateView();
			}
			if ( requestCode == RBBaseActivity.ADD_EDIT_CREDIT_CARD_ACTIVITY && data != null ) {
				int cardID = data.getIntExtra( "cardID", -1 );
				if ( cardID != -1 ) {
					mSelectedCreditCard = Whiteboard.getInstance().getAccount().getCreditCard( cardID );
					updateView();
				}
			}
		}
	}
	
	
	/**
	 * Redraws from the Whiteboard cart rather than mCart, so it reflects carts stored by callbacks
	 * after reload; with no cart nothing changes. It needs a selected store, whose profile
	 * supplies the vendor and address.
	 */
	public void updateView() {
		ShoppingCart cart = Whiteboard.getInstance().getShoppingCart();
		if ( cart != null ) {
			Store selectedStore = Whiteboard.getInstance().getSelectedStore();

			TextView pickupTime = (TextView)mView.findViewById( R.id.conf_pickup_time );
			TextView pickupPeriod = (TextView)mView.findViewById( R.id.conf_pickup_time2 );
			TextView price = (TextView)mView.findViewById( R.id.conf_price );
			TextView tax = (TextView)mView.findViewById( R.id.conf_tax );
			TextView discount = (TextView)mView.findViewById( R.id.conf_discount );
			TextView subTotal = (TextView)mView.findViewById( R.id.conf_subtotal );
			TextView taxLabel = (TextView) mView.findViewById( R.id.conf_tax_label );
			TextView total = (TextView)mView.findViewById( R.id.conf_total );
			TextView store = (TextView)mView.findViewById( R.id.conf_store );
			TextView machineName = (TextView)mView.findViewById( R.id.conf_machine_name );
			TextView storeStreet = (TextView)mView.findViewById( R.id.conf_store_street );
			TextView storeCityState = (TextView)mView.findViewById( R.id.conf_store_citystatezip );
			TextView taxDisclaimer = (TextView)mView.findViewById( R.id.conf_tax_disclaimer );
			
			//MDV
			View mdvSpoiler =  mView.findViewById( R.id.mdv_big_spoiler );

			TextView authMessage = (TextView)mView.findViewById( R.id.auth_textview );

			RBLogger.d("AUTHTHING", "Enable: " + Whiteboard.getInstance().getConfig().isEnableAuthChanges() + " Req: " + cart.isAuthPromptRequired());
            // The auth prompt shows only when both the config flag and the cart ask for it; a null
            // auth text keeps whatever text the view already holds.
            if (Whiteboard.getInstance().getConfig().isEnableAuthChanges() && cart.isAuthPromptRequired())
            {
                if (cart.getAuthText() != null) authMessage.setText(cart.getAuthText());
                authMessage.setVisibility(View.VISIBLE);
            }
            else authMessage.setVisibility(View.GONE);

			//MDV
			mdvSpoiler.setVisibility( cart.hasMDV() ? View.VISIBLE : View.GONE );
			
			pickupTime.setText( "Pick up by: " );
			pickupPeriod.setText( Util.formatReservationPeriod( cart.getPickupBy() ) );
			price.setText( cart.getSubTotal() );
			discount.setText( cart.getDiscount() );
			subTotal.setText( cart.getDiscountedSubtotal() );
			// With tax hidden, the disclaimer shows the cart's tax text, or is hidden when that
			// text is empty. With tax shown, the disclaimer's visibility is left as it was.
			if(cart.hideTax()){
				taxLabel.setVisibility(View.GONE);
				tax.setVisibility(View.GONE);
				if(TextUtils.isEmpty(cart.getTaxText())){
					taxDisclaimer.setVisibility(View.GONE);
                } else {
					taxDisclaimer.setText(cart.getTaxText());
				}
			} else {
				tax.setText( cart.getTax() );
			}
			total.setText( cart.getGrandTotal() );
			store.setText( selectedStore.getProfile().getVendor() );
			// The machine name line appears only for a non-empty name.
			if ( selectedStore.getMachineName() != null && selectedStore.getMachineName().length() > 0 ) {
				machineName.setVisibility( View.VISIBLE );
				machineName.setText( selectedStore.getMachineName() );
			} else {
				machineName.setVisibility( View.GONE );
			}
			storeStreet.setText( selectedStore.getProfile().getAddr() );
			// Example: city "Austin" and state "TX" give "Austin, TX " followed by
			// Util.formatZipcode's output for the zip.
			storeCityState.setText( selectedStore.getProfile().getCity() + ", " + selectedStore.getProfile().getState() + " " + Util.formatZipcode( selectedStore.getProfile().getZip() ) );
		
			CheckBox restrictedCheckBox = (CheckBox)mView.findViewById( R.id.conf_restricted_checkbox );
			CheckBox blueRayCheckBox = (CheckBox)mView.findViewById( R.id.conf_bluray_checkbox );
	        // LinkMovementMethod lets links inside the Blu-ray checkbox text respond to taps.
	        blueRayCheckBox.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
			// These checkboxes are only ever made visible here. The confirm button treats a
			// visible checkbox as one that must be checked.
			if ( cart.hasRestrictedTitle() || cart.hasRestrictedGame() ) {
				restrictedCheckBox.setVisibility( View.VISIBLE );
			}
			if ( cart.hasBlueRay() ) {
				blueRayCheckBox.setVisibility( View.VISIBLE );
			}
			
			TextView creditPromoTextView = (TextView)mView.findViewById( R.id.conf_credit_promo_textview );
			boolean removePromoCode = false;
			boolean removeCredit = false;
			// A promo code takes precedence: if the cart has both a promo and an applied credit,
			// the link removes the promo. A credit counts only when it is applied and at least one
			// credit exists.
			if ( cart.hasPromoCode() ) {
				creditPromoTextView.setText( "Remove Credit or Promo Code" );
				removePromoCode = true;
			} else if ( cart.isApplyCredit() && cart.getNumberOfCredits() > 0 ) {
				creditPromoTextView.setText( "Remove Credit or Promo Code" );
				removeCredit = true;
			} else {
				creditPromoTextView.setText( R.string.use_credit_or_online_promo_code );
			}
			
			// Kept in a field so that checkout also sees the value from the latest redraw. The
			// promo flag is captured per listener instead, and each redraw installs a new
			// listener.
			mRemoveCredit = removeCredit;
			final boolean removePromoCodeCopy = removePromoCode;
			creditPromoTextView.setOnClickListener( new View.OnClickListener () {
				@Override
				public void onClick(View view) {
					// Both removal calls pass false to clear the credit or promo and report
					// through RemovePromoOrCreditCallback, which stores the new cart and reapplies
					// the selected card.
					if (mRemoveCredit) {
						mActivity.showProgressDialog( mActivity.getString( R.string.remove_credit_promo_message ) );
						mOperation = ShoppingCartService.getInstance().applyCredit( false, true, new RemovePromoOrCreditCallback() );
					} else if (removePromoCodeCopy) {
						mActivity.showProgressDialog( mActivity.getString( R.string.remove_credit_promo_message ) );
						mOperation = ShoppingCartService.getInstance().applyPromoCode( false, null, true, new RemovePromoOrCreditCallback() );
					}  else {
						// With nothing to remove, the promo/credit dialog opens. When it closes,
						// the selected card is sent again with useCard, so updateAuth can refresh
						// the cart and the auth prompt.
						PromoCreditFragment pcf = new PromoCreditFragment();
						pcf.setOnCloseListener(new PromoCreditFragment.OnCloseListener()
						{
							@Override
							public void onStop()
							{
								mActivity.showProgressDialog("Updating...");
								ShoppingCartService.getInstance().useCard(mSelectedCreditCard, new AsyncCallback() {
									@Override
									public void onComplete(Object result) {
										updateAuth(result);
									}
								});
							}
						});
						pcf.show( getFragmentManager(), "PromoCreditFragment" );
					}
				}
			} );
			
			Button addCCButton = (Button)mView.findViewById( R.id.conf_add_creditcard_button );
			addCCButton.setOnClickListener( new View.OnClickListener () {
				@Override
				public void onClick(View v) {
					// Depending on the stored login state, the user may go through login first.
					// referer and nextAct both name the card manager, so login continues there.
					if ( PersistentLogInUtils.showLoginBeforeForceLoginPage() ) {
						String referer = ManageCreditCardsActivity.class.getSimpleName();
						Intent loginIntent = new Intent( getActivity(), LoginActivity.class );
						loginIntent.putExtra( "referer", referer );
						loginIntent.putExtra( "nextAct", referer );
						startActivity( loginIntent );
					} else {
						startActivity( new Intent( getActivity(), ManageCreditCardsActivity.class ) );
					}
				}
			} );

			View cvvLayout = mView.findViewById( R.id.conf_card_cvv );

			// The spinner and CVV field show only once a card is selected. The CVV field is hidden
			// for cards whose CVV is already verified, which matches the confirm button's CVV
			// check.
			if(mSelectedCreditCard != null) {
				mCreditCardSpinner.setVisibility(View.VISIBLE);
				cvvLayout.setVisibility(mSelectedCreditCard.getCVVVVerified() ? View.GONE : View.VISIBLE);
			}
			else{
				mCreditCardSpinner.setVisibility(View.GONE);
				cvvLayout.setVisibility(View.GONE);
			}
		}
	}
	
	public boolean isUpsellFragmentShowing(){
		return isUpsellFragmentDisplaying;
	}
	
	/**
	 * Full rebuild, run on resume and after upsell changes. It sets the title and tiled
	 * background, fills the layout slot for each cart item, settles the selected card, rebuilds
	 * the spinner and calls updateView. It then reattaches the link spans and the confirm handler.
	 * Each item index needs a matching slot in the layout.
	 */
	private void reload() {
        getSherlockActivity().getSupportActionBar().setTitle("Check Out");
		View cartItemsFrame = mView.findViewById( R.id.conf_images_layout );
		BitmapDrawable bg = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.cover_art_bg));
		bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		cartItemsFrame.setBackgroundDrawable(bg);

		mCart = Whiteboard.getInstance().getShoppingCart();
		
		List<ShoppingCartItem> shoppingCartItems;
		// With no cart, an empty list keeps the slot loop from running.
		if ( mCart != null ) {
			shoppingCartItems = mCart.getItems();
		}
		else {
			shoppingCartItems = new ArrayList<ShoppingCartItem>();
		}

		Resources r = getResources();
		Activity a = getActivity();
		String packagename = a.getPackageName();
		Titles titles = Whiteboard.getInstance().getAllTitles();

		int imageID;
		for ( int i = 0; i < shoppingCartItems.size(); i++ ) {
			ShoppingCartItem item = shoppingCartItems.get( i );
			int titleID = item.getTitleID();
			IUnrolledTitle title = titles.getIUnrolledTitle( titleID );
			
			// Slot views are resolved by name. Item 0 uses confirmation_item_image_frame0 and
			// confirmation_item_image0, and item 1 uses the IDs ending in 1, so the layout must
			// define a slot for every index the cart can reach.
			imageID = r.getIdentifier( "confirmation_item_image_frame" + i, "id", packagename );
			mView.findViewById( imageID ).setVisibility( View.VISIBLE );
			
			imageID = r.getIdentifier( "confirmation_item_image" + i, "id", packagename );
			ImageView iv = (ImageView)mView.findViewById( imageID );
            iv.setBackgroundResource(R.drawable.bg_dvd);
			// Picasso loads the thumbnail asynchronously into the slot and shows the empty
			// placeholder while loading and on failure.
			Picasso.with(a)
                    .load(title.getThumbImagePath())
	                .placeholder( R.drawable.place_holder_empty )
	                .error( R.drawable.place_holder_empty )
	                .into(iv);
			
			imageID = r.getIdentifier( "confirmation_item_name_" + i, "id", packagename );
			((TextView)mView.findViewById( imageID ) ).setText( title.getName() );
			
			imageID = r.getIdentifier( "confirmation_item_format_" + i, "id", packagename );
			((TextView)mView.findViewById( imageID ) ).setText( title.getFormatName() );
		}
		
		// Only a missing card is filled from the preferred card. An exception from the account
		// lookup is treated as an expired session and shows the alert that finishes the activity.
		if ( mSelectedCreditCard == null ) {
			try {
				mSelectedCreditCard = Whiteboard.getInstance().getAccount().getPreferredCreditCard();
			} catch (Exception e) {
				mActivity.mAlertBoxMsg =  getString(R.string.session_expired_error_message);
				mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH);
			}
		}
		mCreditCardSpinner = (Spinner)mView.findViewById( R.id.conf_creditcard_button );
        // The adapter is built only when the account has at least one card. Otherwise the spinner
        // has no adapter, and updateView hides it if no card is selected.
        if(Whiteboard.getInstance().getAccount() != null && 
           Whiteboard.getInstance().getAccount().getCreditCards() != null &&
                                				         !Whiteboard.getInstance().getAccount().getCreditCards().isEmpty()) {
	        ArrayAdapter<CreditCard> spinnerArrayAdapter = new ArrayAdapter<CreditCard>(
	                getSherlockActivity().getSupportActionBar().getThemedContext(),
	                R.layout.sherlock_spinner_item, Whiteboard.getInstance().getAccount().getCreditCards().toArray(new CreditCard[0]));
	        spinnerArrayAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
	        mCreditCardSpinner.setAdapter(spinnerArrayAdapter); 
			// Picking a card makes it the selection and sends it to the service, which returns a
			// cart that updateAuth stores before redrawing.
			mCreditCardSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected( AdapterView<?> adapterView, View view, int position, long id ) {
					CreditCard cc = (CreditCard)mCreditCardSpinner.getSelectedItem();
					mSelectedCreditCard = cc;

					mActivity.showProgressDialog("Updating...");
					ShoppingCartService.getInstance().useCard(mSelectedCreditCard, new AsyncCallback() {
						@Override
						public void onComplete(Object result) {
							updateAuth(result);
						}
					});

				}
				@Override
				public void onNothingSelected( AdapterView<?> adapterView ) {
				}
			} );
			// ArrayAdapter.getPosition returns -1 when the selected card is not in the list.
			mCreditCardSpinner.setSelection( spinnerArrayAdapter.getPosition( mSelectedCreditCard ) );
        }
		
		updateView();
		
		TextView findOutMoreTextView = (TextView)mView.findViewById( R.id.conf_findoutmore_textview );
		// Each link is attached to the first occurrence of the phrase in the view's current text;
		// if the phrase is absent, the view is left untouched.
		clickify( findOutMoreTextView, "Find out more.", new View.OnClickListener() {
			@Override public void onClick( View v ) {
				startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "http://www.rental-kiosk.example/rentalterms" ) ) );
			}
		} );
		
		TextView termsTextView = (TextView)mView.findViewById( R.id.conf_terms_textview );
		clickify( termsTextView, "terms", new View.OnClickListener() {
			@Override public void onClick( View v ) {
				startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "http://www.rental-kiosk.example/terms" ) ) );
			}
		} );
        
		final CheckBox restricted = (CheckBox)mView.findViewById( R.id.conf_restricted_checkbox );
		final CheckBox blueRay = (CheckBox)mView.findViewById( R.id.conf_bluray_checkbox );
		final EditText cvvText = (EditText)mView.findViewById( R.id.conf_card_cvv );
		// Enter in the CVV field hides the keyboard and consumes the key; other keys pass through.
		cvvText.setOnKeyListener( new View.OnKeyListener () {
			@Override
			public boolean onKey( View view, int keyCode, KeyEvent event ) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					mActivity.hideKeyboard(cvvText);
			         return true;
		        }
		        return false;
			}
		} );
		Button confirmationButton = (Button)mView.findViewById( R.id.conf_button );
		// Checks run in a fixed order and stop at the first failure with an alert. The order is:
		// rating acknowledgement, Blu-ray acknowledgement, a selected card whose ID is not -1,
		// then a CVV unless the card's CVV is verified. A CVV made only of spaces counts as empty.
		confirmationButton.setOnClickListener( new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View view) {
				
				if ( restricted.getVisibility() == View.VISIBLE && !restricted.isChecked() ) {
					mActivity.mAlertBoxMsg = getString(R.string.rating_confirm_error);
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
					return;				
				}
				
				if ( blueRay.getVisibility() == View.VISIBLE && !blueRay.isChecked() ) {
					mActivity.mAlertBoxMsg = getString(R.string.bluray_confirm_error);
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
					return;				
				}
				
				if ( mSelectedCreditCard == null || mSelectedCreditCard.getID().intValue() == -1 ) {
					mActivity.mAlertBoxMsg = getString(R.string.no_card_selected);
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
					return;				
				}
				
				if ( ! mSelectedCreditCard.getCVVVVerified() && cvvText.getText().toString().trim().equalsIgnoreCase( "" ) ) {
					mActivity.mAlertBoxMsg = getString(R.string.cvv_confirm_error);
					mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
					return;				
				}

				// The CVV goes onto the card untrimmed, and the card is attached to the shared
				// cart before checkout or the upsell.
				mSelectedCreditCard.setCVV( cvvText.getText().toString() );
				mSelectedCreditCard.setSaved( true );
				final ShoppingCart initialCart = Whiteboard.getInstance().getShoppingCart();
				final ShoppingCart cart = initialCart;
				if ( cart != null ) {
					cart.setCreditCard( mSelectedCreditCard );
				}
				// A missing or empty cart goes straight to checkout. A stored upsell opt-out also
				// skips the upsell.
				if ( cart != null && cart.getItems() != null && !cart.getItems().isEmpty() ) {
					boolean hasOptedOutOfUpsell = SharedPreferencesManager.getBoolean(
                            "upsellOptOut", false);
                    if (hasOptedOutOfUpsell) {
						// User previously opted out of Blu-ray upsell...proceed with checkout
						checkout( cart );
						return;
					}
					ArrayList<TitleParcel> titles = null;
					List<ShoppingCartItem> items = cart.getItems();
					// Only the first item with a positive sib is offered. For items with sib null,
					// 0 and 7, the third builds a parcel with sid 7 and the loop stops, so the
					// list holds one title.
					for ( ShoppingCartItem item : items ) {
						Integer sid = item.getSib();
						if ( sid != null && sid > 0 ) {
							Title title = Whiteboard.getInstance().getAllTitles().getUnrolledTitle( item.getTitleID() );
							TitleParcel tp = new TitleParcel();
                            tp.id = title.getId();
                            tp.name = title.getName();
                            tp.url = title.getThumbImagePath();
                            tp.sid = sid;
                            titles = new ArrayList<TitleParcel>();
                            titles.add( tp );
                            break;
						}
					}
	                // The upsell shows only when no swap callback has run yet, a candidate exists,
	                // the last swap left no error and the cart has no promo code; otherwise
	                // checkout goes ahead.
	                if (( !mCompletedBluRayUpsellWorkflowOnce && titles != null && titles.size() > 0 ) && 
                            (!upSellFailedWithError && ((!cart.hasPromoCode())))){
	                	launchBluRayUpsellFragment( titles );
					} else {
						checkout( cart );
					}
				} else {
					checkout( cart );
				}
			}
			
		} );
		
	}
	
	/**
	 * Returns true only for a result with no error entry and a cart whose category and first error
	 * are both null. Service errors and a missing cart show the offline or generic alert. The two
	 * promotion categories open the promotion dialog, with its own message for the TSP one, and
	 * raise no alert here. Example: a null category with the rental-limit text gives the
	 * rental-limit alert and false.
	 */
	private boolean checkForProcessableErrorInResultAndCanContinue( Map<String,Object> result ) {
		
		boolean canContinueProcessing = false;
		String errorMessage = null;
		
		RBError error = (RBError)result.get( "error" );
		if ( error != null ) {
			RBLogger.e( getActivity(), error.toString() );
			if ( error.isAppOffline() ) {
				errorMessage = getString( R.string.app_offline );
			} else {
				errorMessage = getString( R.string.shopping_cart_reservation_error );
			}
		} else {
		
			ShoppingCart cart = (ShoppingCart)result.get( "shopping_cart" );
			if ( cart == null ) {
				errorMessage = getString( R.string.shopping_cart_reservation_error );
			} else {
				String categoryStr = cart.getCategory();
				// HTML is stripped before the substring tests, so markup in the server text cannot
				// break a match.
				String cartError = cart.hasError() ? StringHelper.removeHTMLFormatting( cart.getFirstError() ) : null;
				
				RBLogger.i( this, "Checkout result - category: " + categoryStr + ", cartError: " + cartError );
				
				if (categoryStr == null && cartError == null) {
					canContinueProcessing = true;
				} else if (categoryStr != null && (categoryStr.equalsIgnoreCase("HiveOnlinePromotionRxGxError") || 
                           categoryStr.equalsIgnoreCase("HiveOnlinePromotionTspError"))) {

                    if(categoryStr.equalsIgnoreCase("HiveOnlinePromotionTspError")) {
                        handleRXGXError(cart, getString(R.string.rxgx_tsp_error));
                    } else {
                       	handleRXGXError( cart, null);
                    }
				} else {
					
                   if ( isACreditCardSpecificError(cartError) ) {
                	   handleCartCreditCardError(cartError);
                   } else if ( isARentalLimitExceededError(cartError) ) {
                  	    errorMessage = getString( R.string.shopping_cart_rental_limit_exceeded_error );
                   } else {
					   errorMessage = getString( R.string.shopping_cart_reservation_error );
                   }
				}				
			}
		}
		
		if ( errorMessage != null ) {
			mActivity.mAlertBoxMsg = errorMessage;
			mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
		}
		
		return canContinueProcessing;
	}
	
	/**
	 * Starts the reservation and keeps it in mOperation. The callback acts only while an activity
	 * is attached. On success it stores the returned cart, reports to Target, the tags and the
	 * tracker, then opens the completion screen and finishes this activity. An exception while
	 * handling the result shows the reservation error with the finishing alert.
	 */
	private void checkout(final ShoppingCart initialCart ) {
		mActivity.showProgressDialog( getString(  R.string.reserving ), false);
		mOperation = ShoppingCartService.getInstance().checkout( initialCart, new AsyncCallback() {
			@SuppressWarnings("deprecation")
			@Override				
			public void onComplete( Object o ) {
				if( getActivity() != null ) {	// ensure that the activity is still around before proceesing the event.
					try {
						mActivity.removeProgressDialog();

						@SuppressWarnings("unchecked")
						Map<String,Object> result = (Map<String,Object>)o;

						boolean canContinueProcessing = checkForProcessableErrorInResultAndCanContinue(result);

						if (canContinueProcessing) {
							ShoppingCart cart = (ShoppingCart)result.get( "shopping_cart" );

							// Reset the rewards load date when a credit was used so they get reloaded
							if (mRemoveCredit)
							{
								RedboxRewards rewards = Whiteboard.getInstance().getRedboxRewards();
								if (rewards != null) {
									rewards.setDateLoaded(null);
								}
							}

							// The returned cart is stored before trackMboxOrderConfirmation, which
							// reads the invoice and total from the Whiteboard.
							Whiteboard.getInstance().setShoppingCart(cart);

							trackMboxOrderConfirmation();

							// Tags use the items of the cart that was sent and the invoice ID of
							// the cart that came back.
							TagService.addTags(16, initialCart.getItems());
							TagService.addTag(19, String.valueOf(cart.getInvoiceID()));

							RBTracker.trackReservationCompletePage(cart, mSelectedCreditCard.getType(), Whiteboard.getInstance().getSelectedStore().getProfile().getZip());

							Intent intent = new Intent(getActivity(), ReservationCompleteActivity.class);
							mActivity.startActivity(intent);
							mActivity.finish();
						}
					}
					catch ( Exception e ) {
						RBLogger.e( getActivity(), e.toString() );
						mActivity.mAlertBoxMsg = getString(R.string.shopping_cart_reservation_error);
						mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH);
					}
				}
			}
		} );
	}
	
	/**
	 * Shows a custom dialog with the server's card error. OK opens the card editor for the
	 * selected card with fromCartWorkflow set, and Cancel only dismisses.
	 */
	private void handleCartCreditCardError(String cartError) {
		LayoutInflater inflator =  LayoutInflater.from(getActivity());
		View checkoutErrorDialogLayout =  inflator.inflate(R.layout.checkout_error_dialog, null);

		TextView msg = (TextView)checkoutErrorDialogLayout.findViewById(R.id.msg);
		msg.setText(cartError);
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(checkoutErrorDialogLayout).create();
		
		checkoutErrorDialogLayout.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent intent =  new Intent(getActivity(), AddCreditCardActivity.class);
				 intent.putExtra("cardID", mSelectedCreditCard.getID());
				 intent.putExtra("fromCartWorkflow", true);
				 startActivity(intent);
				 dialog.dismiss();
			}
		});
		
		checkoutErrorDialogLayout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// requestFeature has to run before show, because a window rejects feature requests once
		// its content has been added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
	
	/**
	 * Skips a missing or empty cart. Title IDs are joined with commas, so IDs 12 and 40 give
	 * "12,40". The mbox response is only logged.
	 */
	protected void trackMboxOrderConfirmation() {

		ShoppingCart shoppingCart 	= Whiteboard.getInstance().getShoppingCart();
		
		if(shoppingCart == null || shoppingCart.getTotalCount() == 0)
			return;
		
		StringBuilder titleIdsBuilder 	= new StringBuilder();
		for (ShoppingCartItem cartItem : shoppingCart.getItems()) {
			if(titleIdsBuilder.length() > 0)
				titleIdsBuilder.append(",");
			titleIdsBuilder.append(cartItem.getTitleID());
		}

		Map<String, Object> params 	= new HashMap<String, Object>();
		
		params.put(MBOX_ORDER_ID_KEY, String.valueOf(shoppingCart.getInvoiceID()));
		params.put(MBOX_ORDER_TOTAL_KEY, shoppingCart.getGrandTotal());
		params.put(MBOR_ORDER_PRODUCTS_IDS_KEY, titleIdsBuilder.toString());
		
		TargetLocationRequest  request = Target.createRequest(MBOX_PROPERTY_NAME, MBOX_DEFAULT_CONTENT, params);

		Target.loadRequest(request, new Target.TargetCallback<String>() {
			@Override
			public void call(String targetContent) {
				RBLogger.d(ConfirmationActivityFragment.this, "Mbox order confirmation: response from mbox: " + targetContent);
			}
		});
	}
		
	/**
	 * Hides the keyboard, then adds the upsell fragment over the activity content with slide
	 * animations and puts it on the back stack, so Back removes it. The titles and an empty title
	 * string go in its arguments.
	 */
	private void launchBluRayUpsellFragment(ArrayList<TitleParcel> titles){
		InputMethodManager imm = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        BluRayUpsellFragment upsellFragment = new BluRayUpsellFragment();
        upsellFragment.setOnChangeListener(new BluRayUpsellFragment.OnChangeListener()
        {
        	@SuppressWarnings("deprecation")
			@Override
			public void onStop()
			{
	            isUpsellFragmentDisplaying = false;
	            if(mActivity != null)
	            	mActivity.getSupportActionBar().setTitle("Check Out");
			}
			
			@SuppressWarnings("deprecation")
			@Override
			public void onUpgrade(List<TitleParcel> tParcels, boolean isReservationInProgress)
			{
				if(mActivity != null)
					mActivity.getSupportActionBar().setTitle("Check Out");
				
				// A reservation in progress goes to checkout with the current Whiteboard cart.
				// Otherwise the Blu-ray checkbox is pre-checked and swapItem is called with the
				// first parcel's sid and id.
				if(isReservationInProgress)
				{
					checkout( Whiteboard.getInstance().getShoppingCart() );
				}
				else
				{
					if (tParcels != null && tParcels.size() > 0)
			    	{
						if (tParcels.size() > 0){
				    		CheckBox blueRayCheckBox = (CheckBox)mView.findViewById( R.id.conf_bluray_checkbox );
				    		blueRayCheckBox.setChecked(true);
				    		TitleParcel title = tParcels.get(0);
							ShoppingCartService.getInstance().swapItem(title.sid, title.id, new OnUpsellCartCallback(title.id, mActivity, mActivity.mProgressDialog));
				    	}
			    	}
				}
			}
		});
        
        Bundle args = new Bundle();
        args.putString("title", "");
        args.putParcelableArrayList("titles", titles);
        
        upsellFragment.setArguments(args);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_from_bottom,   R.anim.slide_from_top, R.anim.slide_from_bottom,   R.anim.slide_from_top);
        ft.add(android.R.id.content, upsellFragment);
        ft.addToBackStack(null);
        ft.commit();
        isUpsellFragmentDisplaying = true;
	}
	
	/**
	 * Span that forwards taps to a plain click listener; a null listener makes taps do nothing.
	 */
	private class ClickSpan extends ClickableSpan {
		private final View.OnClickListener mListener;

		public ClickSpan(View.OnClickListener listener) {
			mListener = listener;
		}

		@Override
		public void onClick( View widget ) {
			if ( mListener != null )
				mListener.onClick( widget );
		}
	}
	
	/**
	 * Example: for the text "Read the terms here" and the phrase "terms", start is 9 and end is
	 * 14. Text that is already spannable gets the spans in place; other text is copied into a
	 * SpannableString first. A blue colour span covers the same range. LinkMovementMethod is
	 * installed when missing, since ClickableSpan only receives taps through it.
	 */
	private void clickify( TextView view, String clickableText, View.OnClickListener listener ) {
		CharSequence text = view.getText();
		String string = text.toString();
		ClickSpan span = new ClickSpan( listener );

		int start = string.indexOf( clickableText );
		int end = start + clickableText.length();
		if ( start == -1 )
			return;

		if ( text instanceof Spannable ) {
			((Spannable) text).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			SpannableString s = SpannableString.valueOf( text );
			s.setSpan( span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			text = s;
		}
		((Spannable)text).setSpan( new ForegroundColorSpan( getResources().getColor( R.color.blue ) ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

		view.setText( text );
		MovementMethod m = view.getMovementMethod();
		if ((m == null) || !(m instanceof LinkMovementMethod)) {
			view.setMovementMethod( LinkMovementMethod.getInstance() );
		}
	}
	
	/**
	 * Shows the promotion error dialog. OK leaves the cart as is and redraws. Remove clears the
	 * promo code, stores the returned cart only if it is present and has no error, otherwise shows
	 * an alert, and redraws in every case.
	 */
	private void handleRXGXError( ShoppingCart cart, String message )
	{
        RXGXActionDialogFragment.Callbacks callbacks = new RXGXActionDialogFragment.Callbacks(){
            @Override
            public void onOKLeaveInErrorState()
            {
                updateView();
            }

            @Override
            public void onRemovePromoCodeFromCart()
            {
                ShoppingCartService.getInstance().applyPromoCode( false, null, true, new AsyncCallback() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onComplete( Object o ) {
                        Map<String,Object> result = (Map<String,Object>)o;
                        RBError error = (RBError)result.get( "error" );
                        if ( error != null ) {
                            mActivity.mAlertBoxMsg = error.getErrorMessage();
                            mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                        } else {
                            ShoppingCart cart = (ShoppingCart)result.get( "shopping_cart" );
                            if ( cart == null ) {
                                mActivity.mAlertBoxMsg = getString(R.string.shopping_cart_apply_promo_code_error);
                                mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                            } else if ( cart.hasError() ) {
                                mActivity.mAlertBoxMsg = cart.getFirstError();
                                mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                            } else {
                                Whiteboard.getInstance().setShoppingCart( cart );
                            }
                        }
                        updateView();
                    }
                } );
            }
        };
        Util.showRXGXErrorDialog( getChildFragmentManager(), mActivity, cart, callbacks, message );
	}

	/**
	 * Same dialog for a promotion error raised by an upsell swap. Here OK runs a full reload, and
	 * the removal result goes to refreshBluRayUpsellUi instead of updateView.
	 */
	private void handleBluRayUpsellPromotionCodeError(ShoppingCart cart) {
        RXGXActionDialogFragment.Callbacks callbacks = new RXGXActionDialogFragment.Callbacks(){
            @Override
            public void onOKLeaveInErrorState()
            {
                reload();
            }

            @Override
            public void onRemovePromoCodeFromCart()
            {
                ShoppingCartService.getInstance().applyPromoCode( false, null, true, new AsyncCallback() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onComplete( Object o ) {
                        Map<String,Object> result = (Map<String,Object>)o;
                        RBError error = (RBError)result.get( "error" );
                        if ( error != null ) {
                            mActivity.mAlertBoxMsg = error.getErrorMessage();
                            mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                        } else {
                            ShoppingCart cart = (ShoppingCart)result.get( "shopping_cart" );
                            if ( cart == null ) {
                                mActivity.mAlertBoxMsg = getString(R.string.shopping_cart_apply_promo_code_error);
                                mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                            } else if ( cart.hasError() ) {
                                mActivity.mAlertBoxMsg = cart.getFirstError();
                                mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                            } else {
                                Whiteboard.getInstance().setShoppingCart( cart );
                            }
                        }
                        refreshBluRayUpsellUi(error);
                    }
                } );
            }
        };
        Util.showRXGXErrorDialog( getChildFragmentManager(), mActivity, cart, callbacks, null);
	}
	
    /**
     * Shows the upgrade banner with either the success or the fail view. Failure means a service
     * error or an error on the shared cart, and it sets upSellFailedWithError so the confirm
     * button skips the upsell afterwards. Success tracks the page under the upsell label. The
     * closing reload rebuilds slots and spinner from the updated cart.
     */
    private void refreshBluRayUpsellUi(RBError error) {
          	getView().findViewById(R.id.confirmation_upgrade_frame).setVisibility(View.VISIBLE);
            boolean errorOccurred = error != null || Whiteboard.getInstance().getShoppingCart().hasError();
            if(errorOccurred) {
	        	getView().findViewById(R.id.confirmation_upgrade_fail).setVisibility(View.VISIBLE);
	        	getView().findViewById(R.id.confirmation_upgrade_sucess).setVisibility(View.GONE);
	            upSellFailedWithError = true;
            } else {
	        	getView().findViewById(R.id.confirmation_upgrade_sucess).setVisibility(View.VISIBLE);
	        	getView().findViewById(R.id.confirmation_upgrade_fail).setVisibility(View.GONE);
	        	upSellFailedWithError = false;
	            RBTracker.trackCartConfirmationPage(Whiteboard.getInstance().getShoppingCart(), "blu-ray upsell");
            }
            reload();
        }

    
    /**
     * Handles credit or promo removal results while an activity is attached. An error shows the
     * credit alert. Otherwise the returned cart is stored and the selected card is sent again with
     * useCard, whose result updateAuth applies.
     */
    private class RemovePromoOrCreditCallback implements AsyncCallback {
		@SuppressWarnings("unchecked")
		@Override
		public void onComplete(Object o) {
			if( getActivity() != null ) {	// ensure that the activity is still around before processing the event.
				Map<String,Object> result = (Map<String,Object>)o;
				RBError error = (RBError)result.get( "error" );
				if ( error != null ) {
					RBLogger.e( getActivity(), error.toString() );
					mActivity.setAlertMessage( R.string.shopping_cart_apply_credit_error );
					mActivity.showDialog( RBBaseActivity.DIALOG_ALERT );	
				} else {
					Whiteboard.getInstance().setShoppingCart( (ShoppingCart)result.get( "shopping_cart" ) );
                    ShoppingCartService.getInstance().useCard(mSelectedCreditCard, new AsyncCallback() {
						@Override
						public void onComplete(Object result) {
							updateAuth(result);
						}
					});

				}
			}
		} 
	}
    
    /**
     * Callback for the upsell swap. The superclass receives the title ID, false and the "blu-ray
     * upsell" label, and supplies closeProgressDialog and showAlertDialog.
     */
    private class OnUpsellCartCallback extends ShoppingCartCallback {
		
	    public OnUpsellCartCallback(int titleId, Activity activity, Dialog progressDialog) {
	    	super(activity, progressDialog, titleId, false, "blu-ray upsell");
	    }
	
		@SuppressWarnings("unchecked")
		@Override
		public void onComplete( Object o ) {
			if( ConfirmationActivityFragment.this.getActivity() != null ) {
				// Set before the result is examined, so even a failed swap stops the upsell from
				// being offered again.
				mCompletedBluRayUpsellWorkflowOnce = true;	// mark the workflow as having been completed one time (ie. don't run again if use cancels flow)
				closeProgressDialog();
				
	            Map<String,Object> result = (Map<String,Object>)o;
				RBError error = (RBError)result.get( "error" );
			
				// A service error only shows an alert and skips refreshBluRayUpsellUi; offline
				// passes true to showAlertDialog, and other errors pass false.
				if ( error != null ) {
					RBLogger.e( ConfirmationActivityFragment.this, error.toString() );
	                if ( error.isAppOffline() ) {
	                	showAlertDialog( ConfirmationActivityFragment.this.getActivity().getString( R.string.app_offline ), true );
	                } else {
	                	showAlertDialog( ConfirmationActivityFragment.this.getActivity().getString( R.string.shopping_cart_add_item_error ), false );
	                }
				} else {
					ShoppingCart cart = (ShoppingCart)result.get( "shopping_cart" );
					// An invalid promo code opens the promotion dialog, other cart errors show the
					// first error without HTML, and a clean cart goes to
					// fireTrackingAndSaveShoppingCart. refreshBluRayUpsellUi then runs with a null
					// error, so its outcome depends on the shared cart.
					if ( cart.hasError() ) {
	                	if ( cart.hasInvalidPromoCode() ) {
	            			handleBluRayUpsellPromotionCodeError(cart);
	            		} else {
	            			showAlertDialog( StringHelper.removeHTMLFormatting( cart.getFirstError() ), false );
	            		}
					} else {
						fireTrackingAndSaveShoppingCart( cart );
					}
					refreshBluRayUpsellUi(error);
				}
			}
		}
	}
    
    /**
     * Applies a useCard result. It always closes the progress dialog, and an error entry is only
     * logged. A returned cart without errors replaces the shared cart and the view is redrawn; a
     * cart with errors is dropped.
     */
    private void updateAuth(Object result)
    {
        @SuppressWarnings("unchecked")
        Map<String,Object> retResult =  (Map<String,Object>)result;
        RBLogger.e(this, "RESULT: " + result.toString());
        mActivity.removeProgressDialog();
        if(retResult.containsKey("error"))
        {
            RBError error = (RBError)retResult.get( "error" );
            RBLogger.e(this, "USE CARD ERROR: " + error.toString());
        }
        else
        {
            ShoppingCart cart = (ShoppingCart)retResult.get( "shopping_cart" );
            if ( !cart.hasError() ) {
                Whiteboard.getInstance().setShoppingCart(cart);
                updateView();
            }
        }
    }
}
