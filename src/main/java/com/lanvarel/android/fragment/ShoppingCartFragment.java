/*
 * Shows the shopping cart held on the Whiteboard singleton as up to five fixed slots of cover
 * images, plus price, tax and pickup-store details and an optional row of promotion titles. Filled
 * slots open a title's detail screen or remove the title through ShoppingCartService; empty slots
 * send the user back to MainActivity. Views are rebuilt from Whiteboard state by reloadCart on
 * each resume and after each removal, so the Whiteboard cart must be updated before a slot
 * refresh. Checkout goes straight to ConfirmationActivity when logged in, otherwise through a
 * background persistent login or the LoginFragment. Server-side cart errors are routed by category
 * to kiosk-offline, promotion or generic dialogs.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvarel.android.activity.ConfirmationActivity;
import com.lanvarel.android.activity.MainActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.adapter.BaseTitleEventsHandler;
import com.lanvarel.android.adapter.HorizontalListRecyclerLayoutManager;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.adapter.TitlesGridRecyclerAdapter;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.IUnrolledTitle;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.ShoppingCartItem;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.shoppingcartservices.ShoppingCartService;
import com.lanvarel.android.utils.CacheUtil;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.StringHelper;
import com.lanvarel.android.utils.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.senab.bitmapcache.CacheableImageView;

/**
 * This enables the user to view their cart before either logging in or continuing to the purchase confirmation screen.
 */
public class ShoppingCartFragment extends BaseFragment {
	/**
	 * Passed as the "product_finding_method_intent_key" value when opening a title's detail screen
	 * or the login screen from here.
	 */
	private static final String CART_PRODUCT_FINDING_METHOD = "cart";

    /**
     * Number of item slots; the layout must define the indexed view ids for slots 0 to 4, and the
     * promotion row is hidden once the cart reaches this count.
     */
    private static final int MAX_ITEMS_IN_CART = 5;

    /**
     * Set in onAttach and cleared in onDetach, so the dialog and resource helpers that use it only
     * work while the fragment is attached.
     */
    private RBBaseActivity mActivity;
    private ShoppingCart mCart;
    /**
     * Application context, used to build the promotion list's layout manager so it does not hold
     * the activity.
     */
    private Context mContext;
    /**
     * Cancelled in onStop when it is set.
     */
    private CancellableTask mAccountUpdateTask;
    /**
     * Set on every resume and cleared after the first cart-page tracking call, so later reloads
     * within the same visit are not tracked again.
     */
    private boolean mTrack;

    /**
     * Adapter for the horizontal promotion list; updateViews swaps its titles whenever the cart
     * changes.
     */
    private TitlesGridRecyclerAdapter promoAdapter;
    private RecyclerView promoRecyclerView;
    private TextView promoTitleTextView;
    private TextView promoAreaTextView;
    /**
     * Notice shown only when the current cart reports MDV items.
     */
    private View mMDVSpoiler;

    @Override
    public void onAttach(Activity activity) {  
        // Stored before super.onAttach so the cast activity is available to onCreateView, which
        // builds the promotion adapter with it.
        mActivity = (RBBaseActivity) activity;
        mContext = mActivity.getApplicationContext();
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Later dialog or progress calls through mActivity would fail after this, which is why
        // async callbacks check getActivity() or getRBBaseActivity() first.
        mActivity = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The slot views are looked up later by generated resource names, so only the promotion
        // views are cached here.
        View v = inflater.inflate(R.layout.shopping_cart_layout, container, false);
        promoRecyclerView = (RecyclerView) v.findViewById(R.id.promotion_list);
        promoTitleTextView = (TextView) v.findViewById(R.id.promotion_title);
        promoAreaTextView = (TextView) v.findViewById(R.id.promotion_area);
        mMDVSpoiler = v.findViewById(R.id.mdv_big_spoiler);

        // The promotion row scrolls horizontally through a custom layout manager built on the
        // application context.
        RecyclerView.LayoutManager linearManager = new HorizontalListRecyclerLayoutManager(mContext);
        promoRecyclerView.setLayoutManager(linearManager);
        promoRecyclerView.setHasFixedSize(true);
        // A zero item-view cache makes every scrolled-back item rebind through the adapter instead
        // of reusing a cached view.
        promoRecyclerView.setItemViewCacheSize(0);
        // The handler supplies the product finding method from mCart, and the callbacks reload the
        // cart or show errors after the adapter's title actions finish.
        promoAdapter = new TitlesGridRecyclerAdapter(mActivity, createTitleEventsHandler(), createTitleEventsCallbacks());
        promoRecyclerView.setAdapter(promoAdapter);

        return v;
    }

	@Override
	public void onStop() {
		super.onStop();
		// Stops a pending account update from delivering results once the fragment is no longer
		// visible.
		if (mAccountUpdateTask != null) {
            mAccountUpdateTask.cancelTask();
        }
	}
    
    @Override
    public void onResume() {
    	super.onResume();
    	
    	// Arms one cart-page tracking event for this visit; reloadCart consumes it.
    	mTrack = true;
    	
    	// tiled background behind the cart item images
        View cartItemsFrame = getView().findViewById(R.id.conf_images_layout);
        // A fresh tiled drawable is decoded on each resume and repeated in both directions behind
        // the slot images.
        BitmapDrawable background = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.cover_art_bg));
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        cartItemsFrame.setBackgroundDrawable(background);

        // The view already exists by onResume, so reloadCart can safely use getView().
        reloadCart();
    }
    
    /**
     * Records the removal both as a tag event keyed by the title id and as a tracker action.
     */
    private static void trackRemoveAction(int titleId) {
    	TagService.addTag(13, String.valueOf(titleId));
		RBTracker.trackRemoveFromCartAction(titleId);
    }
    
    /**
     * Rebuilds every slot from the Whiteboard cart so a slot whose removal failed shows its title
     * again, then shows an alert that finishes the screen when dismissed.
     */
    private void refreshLineAndShowRemoveError() {
        // force refresh, control reverts back after a removeItem error		 
        this.initializeCartLine();
        this.showAlert(this.getString(R.string.shopping_cart_remove_item_error));
    }
    
    /**
     * Returns true when the service result map has no "error" key; otherwise logs the stored
     * RBError, restores the slots and alerts the user, and returns false.
     */
    private boolean checkForApiCallErrorAndReturnContinue(Map<String, Object> result) {
    	boolean shouldContinue;

    	// Only the presence of the key is checked, so a map containing "error" always stops the
    	// removal flow, whatever its value.
    	if (!result.containsKey("error")) {
    		shouldContinue = true;
    	} else {
            // retrieve the RBError from retuned HashMap
            RBError error = (RBError)result.get("error");
            RBLogger.e(this, error.toString());
    		this.refreshLineAndShowRemoveError();
            // display error
            shouldContinue = false;
    	}
    	
    	return shouldContinue;
    }
    
    
    
    /**
     * Returns true only for a non-null cart without an error; a null cart restores the slots with
     * a generic alert, and a cart error opens a dialog chosen by its category, leaving the slot as
     * is until that dialog acts.
     */
    private boolean checkForCartErrorAndReturnContinue(ShoppingCart cart, ViewGroup titleBeingRemoved) {
    	boolean result = false;
    	
        if (cart == null) {
            this.refreshLineAndShowRemoveError();
        } else if (cart.hasError()) {
            // handle cart error
            String category = cart.getCategory();
            // Categories match case-insensitively, e.g. "kioskofflineerror" also reaches the
            // kiosk-offline handler; the two promotion categories share one handler and differ
            // only in the TSP flag.
            if ("KioskOfflineError".equalsIgnoreCase(category)) {
                handleKioskOfflineError(cart, titleBeingRemoved);
            } else if ("HiveOnlinePromotionRxGxError".equalsIgnoreCase(category)) {
                handleRXGXError(cart, titleBeingRemoved, false);
            } else if ("HiveOnlinePromotionTspError".equalsIgnoreCase(category)) {
                handleRXGXError(cart, titleBeingRemoved, true);
            } else {
                // some other error
                handleGenericError(cart);
            }
            // do not close item, modal dialog
        } else {
        	result = true;
        }

    	return result;
    }
    
    /**
     * Touch handler for an empty slot: highlights the frame while pressed and, on release, returns
     * to MainActivity, clearing activities above it.
     */
    private View.OnTouchListener createAddItemOnTouchListener(final FrameLayout frame) { 
        return new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent event) {
                boolean result = false;

                // ACTION_DOWN has no break and falls into default, so the press returns true;
                // Android only delivers the later ACTION_UP or ACTION_CANCEL when the down event
                // is consumed.
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        frame.setForeground(getResources().getDrawable(R.drawable.pressed_background));
                    default:
                        result = true;
                        break;
                    // Case order does not affect matching; only ACTION_DOWN falls through, while
                    // UP and CANCEL clear the highlight and return false.
                    case MotionEvent.ACTION_UP:
                        frame.setForeground(null);

                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity and closes the
                        // activities stacked above it, including this cart screen.
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity().startActivity(intent);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        frame.setForeground(null);
                        break;
                }

                return result;
            }
        };
    }

    /**
     * Binds a slot's close button to removal of that title; the frame is passed so hideRemovedItem
     * can blank that slot after a successful removal.
     */
    private View.OnClickListener createRemoveItemOnClickListener(final FrameLayout frame, final int titleId) {
        return new View.OnClickListener() {
            // close image click listener
            @Override
            public void onClick(View view) {
                removeItem(frame, titleId);
            }
        };
    }

    /**
     * Touch handler for a filled slot: shrinks the frame on press, grows it back on release or
     * cancel, and opens the detail screen only after a release.
     */
    private View.OnTouchListener createShowDetailFrameOnTouchListener(final FrameLayout frame, final int titleId) {
        final Runnable actionRunnable = new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("product_finding_method_intent_key", CART_PRODUCT_FINDING_METHOD);
                Util.showDetailFragment(getActivity(), titleId, ShoppingCartFragment.class.getSimpleName(), bundle);
            }
        };

        return new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;

                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        frame.startAnimation(Util.shrinkAnimation);
                    default:
                        result = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        frame.startAnimation(Util.growAnimation);
                        // The detail screen opens 200 ms after release, on the frame's animation
                        // timing, so the grow animation can play before the screen changes.
                        ViewCompat.postOnAnimationDelayed(frame, actionRunnable, 200);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        frame.startAnimation(Util.growAnimation);
                        break;
                }

                return result;
            }
        };
    }

    /**
     * The product finding method reads mCart, so it relies on updateViews having set a cart before
     * promotion titles are shown and tapped.
     */
    private BaseTitleEventsHandler createTitleEventsHandler() {
        return new BaseTitleEventsHandler(this) {
            @Override
            public String getProductFindingMethod(IBaseTitle title) {
                // A promo type of 1 gives "cart recommendation - double feature"; any other type
                // gives "cart recommendation - title marketing".
                return new StringBuilder().append("cart recommendation - ")
                        .append(mCart.getPromoType() == 1 ? "double feature" : "title marketing")
                        .toString();
            }
        };
    }

    private RBBaseActivity getRBBaseActivity() {
        return (RBBaseActivity) getActivity();
    }

    /**
     * Callbacks for actions started from promotion titles; each does nothing once the fragment has
     * no RBBaseActivity, and success reloads the cart so the new item fills the next slot.
     */
    private TitleEventsHandler.TitleEventsCallbacks createTitleEventsCallbacks() {
        return new TitleEventsHandler.TitleEventsCallbacks() {
            public void onSuccess(String message) {
                RBBaseActivity rbActivity = getRBBaseActivity();
                if (rbActivity != null) {
                    reloadCart();
                    rbActivity.removeProgressDialog();
                }
            }

            @Override
            public void onAddWishlistReminderSuccess(String message, int selecteTitleId) {
                RBBaseActivity rbActivity = getRBBaseActivity();
                if (rbActivity != null) {
                    reloadCart();
                    rbActivity.removeProgressDialog();
                }
            }

            @Override
            public void onFail(RBError error, String message) {
                // On failure only the progress dialog is removed and the message is shown as a
                // long toast; the cart is not reloaded.
                RBBaseActivity rbActivity = getRBBaseActivity();
                if (rbActivity != null) {
                    rbActivity.removeProgressDialog();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            }

            public void onStart(String message) {
                RBBaseActivity rbActivity = getRBBaseActivity();
                if (rbActivity != null) {
                    rbActivity.showProgressDialog(message);
                }
            }
        };
    }

    /**
     * Slot views are found by building resource names from the slot index, e.g. slot 2 gives
     * "cart_remove2"; the name lookup uses the activity's package.
     */
    private View getCloseButtonFor(View v, int count) {
        return v.findViewById(getResources().getIdentifier("cart_remove" + count, "id", mActivity.getPackageName()));
    }

    private CacheableImageView getConfirmationItemImageFor(View v, int count) {
        return ((CacheableImageView) v.findViewById(getResources()
                .getIdentifier("confirmation_item_image" + count, "id", mActivity.getPackageName())));
    }

    /**
     * Image-frame ids follow the same pattern as the image ids, e.g.
     * "confirmation_item_image_frame3" for slot 3.
     */
    private FrameLayout getConfirmationItemImageFrameFor(View v, int count) {
        return ((FrameLayout) v.findViewById(getResources()
                .getIdentifier("confirmation_item_image_frame" + count, "id", mActivity.getPackageName())));
    }

    /**
     * Text ids carry an underscore before the index, e.g. "confirmation_item_format_0" and
     * "confirmation_item_name_0" for the first slot.
     */
    private TextView getConfirmationItemFormatTextFor(View v, int count) {
        return ((TextView) v.findViewById(getResources()
                .getIdentifier("confirmation_item_format_" + count, "id", mActivity.getPackageName())));
    }

    private TextView getConfirmationItemNameTextFor(View v, int count) {
        return ((TextView) v.findViewById(getResources()
                .getIdentifier("confirmation_item_name_" + count, "id", mActivity.getPackageName())));
    }

    /**
     * Builds the promotion list from cached titles in the given id order, skipping ids the cache
     * cannot resolve and titles already added; e.g. ids [7, 7, 9] with 9 uncached give one title.
     * Null or empty input gives an empty list.
     */
    private Titles getPromotionTitles(List<Integer> promotionProducts) {
        Titles titles = new Titles();
        if (promotionProducts != null && !promotionProducts.isEmpty()) {
            Titles cachedTitles = CacheUtil.getCachedTitles();
            for (int promotionProduct : promotionProducts) {
                Title title = cachedTitles.getUnrolledTitle(promotionProduct);
                if (title != null && !titles.contains(title)) {
                    titles.add(title);
                }
            }
        }
        return titles;
    }

    /**
     * The 200 ms delay runs on a Handler bound to the calling thread's looper; the activity is
     * re-read when it fires because the fragment may be detached by then.
     */
    private void finishCart() {
        // delay briefly before finishing the activity
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }, 200);
    }

    /**
     * Relies on the slot layout: child 0 must be the ImageView and child 1 the text view, which is
     * hidden rather than removed so the slot keeps its size.
     */
    private void hideRemovedItem(ViewGroup titleBeingRemoved) {
        // replace image in image container with the empty slot image
        ((ImageView) titleBeingRemoved.getChildAt(0)).setImageResource(R.drawable.add_movie_box);
        // remove text from text container
        titleBeingRemoved.getChildAt(1).setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the price and store rows from the Whiteboard cart and selected store; a null or empty
     * cart shows $0.00 everywhere and hides the store rows.
     */
    private void initCartLineItems(View v) {
        ShoppingCart shoppingCart = Whiteboard.getInstance().getShoppingCart();
        Store selectedStore = Whiteboard.getInstance().getSelectedStore();
        // price info
        TextView conf_pickup_time2 = ((TextView) v.findViewById(R.id.conf_pickup_time2));
        TextView conf_price = (TextView) v.findViewById(R.id.conf_price);
        TextView conf_tax = (TextView) v.findViewById(R.id.conf_tax);
        TextView conf_discount = (TextView) v.findViewById(R.id.conf_discount);
        TextView conf_subtotal = (TextView) v.findViewById(R.id.conf_subtotal);
        TextView conf_tax_label = (TextView) v.findViewById(R.id.conf_tax_label);
        TextView conf_total = (TextView) v.findViewById(R.id.conf_total);
        TextView conf_store = (TextView) v.findViewById(R.id.conf_store);
        TextView conf_machine_name = (TextView) v.findViewById(R.id.conf_machine_name);
        TextView conf_store_street = (TextView) v.findViewById(R.id.conf_store_street);
        TextView conf_store_citystatezip = (TextView) v.findViewById(R.id.conf_store_citystatezip);
        TextView tax_label = (TextView) v.findViewById(R.id.conf_tax_disclaimer);

        // The selected store is dereferenced only in the other branch, so a store must be selected
        // whenever the cart has items.
        if (shoppingCart == null || shoppingCart.getItems().isEmpty()) {
            conf_pickup_time2.setText("");
            conf_price.setText("$0.00");
            conf_discount.setText("$0.00");
            conf_subtotal.setText("$0.00");
            conf_tax.setText("$0.00");
            conf_total.setText("$0.00");
            conf_store.setVisibility(View.INVISIBLE);
            conf_machine_name.setVisibility(View.INVISIBLE);
            conf_store_street.setVisibility(View.INVISIBLE);
            conf_store_citystatezip.setVisibility(View.INVISIBLE);
        } else {
            conf_pickup_time2.setText(Util.formatReservationPeriod(shoppingCart.getPickupBy()));
            conf_price.setText(shoppingCart.getSubTotal());
            conf_discount.setText(shoppingCart.getDiscount());
            conf_subtotal.setText(shoppingCart.getDiscountedSubtotal());
            // When tax is hidden, both the tax label and amount are removed from layout, and the
            // disclaimer shows the cart's tax text or is removed too when that text is empty.
            if(shoppingCart.hideTax()) {
            	conf_tax_label.setVisibility(View.GONE);
            	conf_tax.setVisibility(View.GONE);
            	if(TextUtils.isEmpty(shoppingCart.getTaxText())) {
            		tax_label.setVisibility(View.GONE);
            	} else {
            		tax_label.setText(shoppingCart.getTaxText());
            	}
            } else {
            	conf_tax.setText(shoppingCart.getTax());
            }
            conf_total.setText(shoppingCart.getGrandTotal());
            conf_store.setText(selectedStore.getProfile().getVendor());
            // The machine name row is shown only for a non-null, non-empty name and is hidden
            // otherwise, so a previous store's name does not linger.
            if(selectedStore.getMachineName() != null && selectedStore.getMachineName().length() > 0) {
            	conf_machine_name.setVisibility(View.VISIBLE);
            	conf_machine_name.setText(selectedStore.getMachineName());
            } else {
            	conf_machine_name.setVisibility(View.INVISIBLE);
            }
            conf_store_street.setText(selectedStore.getProfile().getAddr());
            // Builds a line such as "City, ST " followed by the zip formatted by
            // Util.formatZipcode.
            conf_store_citystatezip.setText(selectedStore.getProfile().getCity() + ", " + selectedStore.getProfile().getState() + " " + Util.formatZipcode(selectedStore.getProfile().getZip()));
        }
    }

    /**
     * Wires the checkout button; with no cart it is disabled, otherwise the click re-reads login
     * state so a login that happened while the screen was open is honoured.
     */
    private void initCheckoutBtn(View v) {
        View continueBtn = v.findViewById(R.id.shopping_cart_checkout);
        if (Whiteboard.getInstance().getShoppingCart() == null) {
            continueBtn.setEnabled(false);
        } else {

            View.OnClickListener listener = new View.OnClickListener() {
                public void onClick(View v) {
                    // Already logged in: go straight to confirmation, which still checks the cart
                    // for items.
                    if (Whiteboard.getInstance().isLoggedIn()) {
                        startConfirmation();
                    } else {
                        // When a saved persistent login can be tried, a background login runs
                        // under a progress dialog; otherwise the login fragment is shown at once.
                        if (PersistentLogInUtils.persistentLoginIsDoable()) {
                            // good to try and auto-login in the background
                            final RBBaseActivity activity = (RBBaseActivity) getActivity();
                            activity.showProgressDialog(getString(R.string.authenticating));
                            // Success removes the progress dialog before starting confirmation so
                            // the dialog does not outlive this screen.
                            final AsyncCallback success = new AsyncCallback() {
                                @Override
                                public void onComplete(Object result) {
                                    activity.removeProgressDialog();
                                    startConfirmation();
                                }
                            };
                            // Every failure result type ends the same way: the dialog is removed
                            // and the user is asked to log in by hand.
                            final AsyncCallback fail = new AsyncCallback() {
                                @Override
                                public void onComplete(Object result) {
                                    if (result instanceof PersistentLogInUtils.NoDeviceSupportFailureResult) {

                                    } else if (result instanceof PersistentLogInUtils.PersistentLogInDisabledFailureResult) {

                                    } else if (result instanceof PersistentLogInUtils.NoSavedEmailFailureResult) {

                                    } else if (result instanceof PersistentLogInUtils.NoSavedPasswordFailureResult) {

                                    } else if (result instanceof PersistentLogInUtils.DecryptionExceptionFailureResult) {

                                    } else if (result instanceof PersistentLogInUtils.LoginErrorFailureResult) {

                                    } else if (result instanceof PersistentLogInUtils.LoginFailedFailureResult) {

                                    }

                                    // Reached after the type checks for any failure result,
                                    // including types not listed above.
                                    activity.removeProgressDialog();
                                    showLoginFragment();
                                }
                            };
                            PersistentLogInUtils.attemptBackgroundLogIn(success, fail);
                        } else {
                            // have to force user to login first ... show Login Fragment
                            showLoginFragment();
                        }
                    }
                }
            };
            continueBtn.setOnClickListener(listener);
        }
    }

    /**
     * Refreshes the slot images and text from the Whiteboard cart; the filled slots are set first
     * because their count decides which slots become empty boxes. Returns the cart's items, or an
     * empty list with no cart.
     */
    private List<ShoppingCartItem> initializeCartLine() {
        View v = getView();

        // images
        List<ShoppingCartItem> shoppingCartItems = loadCartItemImages(v);

        // If we don't have all of the images loaded up, load up the field boxes instead
        loadAddCartItemImages(v, shoppingCartItems);

        // initialize the text fields
        this.initCartLineItems(v);

        return shoppingCartItems;
    }

    /**
     * Full means the item count has reached MAX_ITEMS_IN_CART, e.g. 5 items; more than 5 also
     * counts as full.
     */
    private boolean isCartFull(ShoppingCart cart) {
        return cart.getItems().size() >= MAX_ITEMS_IN_CART;
    }

    /**
     * Turns every slot from the item count up to MAX_ITEMS_IN_CART - 1 into an empty add box; e.g.
     * 3 items reset slots 3 and 4, and 5 items reset none.
     */
    private void loadAddCartItemImages(View v, List<ShoppingCartItem> shoppingCartItems) {
        int numItemSlots = shoppingCartItems.size();
        
        // Each empty slot loses its close listener and hides the button, shows the selectable
        // foreground and clears its name and format text, so nothing from a removed title stays
        // behind.
        for(int i = numItemSlots; i < MAX_ITEMS_IN_CART; i++) {
            getConfirmationItemImageFor(v, i).setImageResource(R.drawable.add_movie_box);
            
            View closeButton = getCloseButtonFor(v, i);
            closeButton.setOnClickListener(null);
            closeButton.setVisibility(View.INVISIBLE);

            FrameLayout frame = getConfirmationItemImageFrameFor(v, i);
            frame.setForeground(getResources().getDrawable(R.drawable.selectable_background));
            frame.setOnTouchListener(createAddItemOnTouchListener(frame));

            TextView textView = getConfirmationItemNameTextFor(v, i);
            textView.setText("");

            textView = getConfirmationItemFormatTextFor(v, i);
            textView.setText("");
        }
    }

    /**
     * Fills one slot per cart item by index, so item i always appears in slot i; the list returned
     * is the cart's own list, not a copy.
     */
    private List<ShoppingCartItem> loadCartItemImages(View v) {
        Titles titles = Whiteboard.getInstance().getAllTitles();
        ShoppingCart shoppingCart = Whiteboard.getInstance().getShoppingCart();

        List<ShoppingCartItem> shoppingCartItems;
        if (shoppingCart != null) {
            shoppingCartItems = shoppingCart.getItems();
        } else {
            shoppingCartItems = new ArrayList<ShoppingCartItem>();
        }

        // Without the all-titles catalog no slot is filled, though the cart's items are still
        // returned for the empty-slot pass.
        if (titles != null) {
            for (int i = 0; i < shoppingCartItems.size(); i++) {
                ShoppingCartItem shoppingTitle = shoppingCartItems.get(i);
                // A null item, or one whose title is not in the catalog, leaves that slot as it
                // was; the empty-slot pass only starts after the last index.
                if (shoppingTitle == null) {
                    continue; // skip missing cart items
                }

                // The title id is kept as the image view's tag before the catalog lookup.
                final CacheableImageView view = getConfirmationItemImageFor(v, i);
                int titleId = shoppingTitle.getTitleID();
                view.setTag(titleId);
                IUnrolledTitle title = titles.getIUnrolledTitle(titleId);
                // Picasso loads the thumbnail into the slot and shows the empty placeholder if
                // loading fails.
                if (title != null) {
                    Picasso.with(mActivity)
                            .load(title.getThumbImagePath())
                            .error(R.drawable.place_holder_empty)
                            .into(view);
                    // image frame
                    FrameLayout frame = getConfirmationItemImageFrameFor(v, i);
                    // Clearing the foreground drops the selectable overlay an empty slot may have
                    // had, and the touch listener is swapped from add to detail.
                    frame.setForeground(null);
                    frame.setOnTouchListener(createShowDetailFrameOnTouchListener(frame, titleId));
                    // close image
                    View closeButton = getCloseButtonFor(v, i);
                    closeButton.setOnClickListener(createRemoveItemOnClickListener(frame, titleId));
                    closeButton.setVisibility(View.VISIBLE);
                    // name
                    TextView textView = getConfirmationItemNameTextFor(v, i);
                    textView.setText(title.getName());
                    // format
                    textView = getConfirmationItemFormatTextFor(v, i);
                    textView.setText(title.getFormatName());
                }
            }
        }

        return shoppingCartItems;
    }

    /**
     * Rebuilds the slots, rewires checkout, tracks the cart page once per resume and refreshes the
     * promotion row, in that order.
     */
    private void reloadCart() {
        List<ShoppingCartItem> shoppingCartItems = initializeCartLine();
        initCheckoutBtn(getView());
        // Later reloads, such as after adding a promotion title, skip tracking until the next
        // onResume sets the flag again.
        if (mTrack) {
        	RBTracker.trackCartPage(shoppingCartItems);
        	mTrack = false;
        }
        updateViews();
    }

    /**
     * Removes one title through the web API under a progress dialog; the slot itself is only
     * cleared after the server returns a cart without errors.
     */
    private void removeItem(final ViewGroup titleBeingRemoved, final int titleId) {
    	// Show progress dialog
    	mActivity.showProgressDialog(getString(R.string.removing_item_from_cart));
    	// Stays false on the early returns below and if the service call throws, so the finally
    	// block removes the dialog that no callback will remove.
    	boolean requestSent = false;
    	try {
            ShoppingCart shoppingCart = Whiteboard.getInstance().getShoppingCart();
            // With no cart, or no items, nothing is sent and the finally block closes the progress
            // dialog.
            if (shoppingCart == null) {
                return;
            }

            List<ShoppingCartItem> titleCartData = shoppingCart.getItems();
            if (titleCartData.isEmpty()) {
                return;
            }
           	
            // Remove the item from the cart via the web API
           	ShoppingCartService.getInstance().removeItem(titleId, true, new AsyncCallback(){
				public void onComplete(Object result) {
        			try {
        			  	// The callback may arrive after the fragment is detached; then it does
        			  	// nothing.
        			  	if (getActivity() != null) {
		                	// Remove Progress dialog
		                	mActivity.removeProgressDialog();
		                	// unpackage result
		                	@SuppressWarnings("unchecked")
		                	Map<String, Object> serviceResult = (Map<String, Object>)result;
		                	
		                	// The result is a map with either an "error" entry or a
		                	// "shopping_cart" entry holding the updated cart.
		                	if (checkForApiCallErrorAndReturnContinue(serviceResult)) {
				                // no error 
				                // retrieve object from returned HashMap
				                ShoppingCart shoppingCart = (ShoppingCart)serviceResult.get("shopping_cart");
				                
				                // The updated cart is applied only when it exists and carries no
				                // error; otherwise the error handlers decide what the slot and
				                // cart become.
				                if (checkForCartErrorAndReturnContinue(shoppingCart, titleBeingRemoved)) {

	                                removeItemUpdateScreen(shoppingCart, titleId, titleBeingRemoved);
                                
		                    	} // cart error exists
		                	} // web api call error exists          		        		
	        		    }
        			} catch (Exception e) {
        				// catch anything unexpected that occurred
				        RBLogger.e(ShoppingCartFragment.this, "Exception occured removing item from shopping cart!", e);
   		                // Any exception while handling the result, such as a failed cast of the
   		                // map or its values, ends in the same finishing alert as a reported error.
   		                ShoppingCartFragment.this.showAlert(ShoppingCartFragment.this.getString(R.string.shopping_cart_remove_item_error)); // general error;
        			}
				}
        	});
            // Set only after the service accepted the callback, handing dialog removal to that
            // callback.
            requestSent = true;
    	} finally {
    	    // Remove Progress dialog when no request is pending
    	    if (!requestSent) {
    	        // Covers the early returns and a throwing service call.
    	        mActivity.removeProgressDialog();
    	    }
    	}
    }

    /**
     * Applies the server's cart to the screen first, then records the removal for tracking and
     * logs it.
     */
    private void removeItemUpdateScreen(ShoppingCart cart, int titleId, ViewGroup titleBeingRemoved) {
        this.updateScreen(cart, titleBeingRemoved);
        trackRemoveAction(titleId);
        RBLogger.d(this, "Cart Item Removed");
    }

    /**
     * The message must be stored on the activity before showDialog, because the alert dialog reads
     * it from there; this dialog finishes the screen when dismissed.
     */
    private void showAlert(String message) {
        mActivity.mAlertBoxMsg = message;
        mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH);
    }

    /**
     * Opens the login screen with this fragment as referer; a successful login goes on to
     * confirmation, while a failed login leaves the user on the cart.
     */
    private void showLoginFragment() {
        LoginFragment loginFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("referer", ShoppingCartFragment.class.getSimpleName());
        bundle.putString("product_finding_method_intent_key", CART_PRODUCT_FINDING_METHOD);
        loginFragment.setArguments(bundle);
        // Only onLogin acts; onStop is an empty callback.
        loginFragment.setCallbacks(new LoginFragment.Callbacks() {
        	public void onStop() { /* LoginActivity called stop event */ }

            public void onLogin(boolean isLoginSuccessful) {
                if (isLoginSuccessful) {
                    startConfirmation();
                }
            }
        });

        Util.addFragment(getFragmentManager(), loginFragment);
    }

    /**
     * Guards against a cart that was cleared or emptied while the user logged in, showing an
     * expiry alert that finishes the screen instead of an empty confirmation.
     */
    private void startConfirmation() {
        ShoppingCart shoppingCart = Whiteboard.getInstance().getShoppingCart();
        if (shoppingCart == null || shoppingCart.getItems().isEmpty()) {
            mActivity.mAlertBoxMsg = "Your session has expired. Please try adding the titles back to your cart.";
            mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH);
        } else {

            // Stores the same cart back on the Whiteboard before ConfirmationActivity starts.
            Whiteboard.getInstance().setShoppingCart(shoppingCart);
            Intent i = new Intent(getActivity(), ConfirmationActivity.class);
            // The result comes back under the CONFIRMATION_ACTIVITY request code.
            startActivityForResult(i, RBBaseActivity.CONFIRMATION_ACTIVITY);
        }
    }

    /**
     * A cart with items replaces the Whiteboard cart; a null or empty item list clears it and
     * closes the screen after the finishCart delay.
     */
    private void updateCart(ShoppingCart shoppingCart) {
        if (shoppingCart.getItems() != null && !shoppingCart.getItems().isEmpty()) {
            Whiteboard.getInstance().setShoppingCart(shoppingCart);
        } else {
            // no items, close the cart
            Whiteboard.getInstance().setShoppingCart(null);
            finishCart();
        }
    }

    /**
     * Order matters: the removed slot is blanked, the Whiteboard cart is replaced, and only then
     * are slots and promotions rebuilt, since both read the Whiteboard rather than the cart passed
     * in.
     */
    private void updateScreen(ShoppingCart shoppingCart, ViewGroup titleBeingRemoved) {
        // update UI
        // remove from the UI
        this.hideRemovedItem(titleBeingRemoved);
        // update my shopping cart state
        this.updateCart(shoppingCart);
        // reinit cart overview
        this.initializeCartLine();
        // update promotion titles
        updateViews();
    }

    /**
     * Caches the Whiteboard cart in mCart, which the title events handler reads for the product
     * finding method.
     */
    private void updateViews() {
        mCart = Whiteboard.getInstance().getShoppingCart();

        // ensure cart is not null, might have been deleted
        if (mCart == null) {
            // A cleared cart hides the whole promotion area and closes the screen after the short
            // delay.
            promoTitleTextView.setVisibility(View.GONE);
            promoAreaTextView.setVisibility(View.GONE);
            promoRecyclerView.setVisibility(View.GONE);
            finishCart();
        } else {
            // Promotions show only when the cart lists promotion ids and has a free slot; e.g. 4
            // items with promotions shows them, 5 hides them. Each showing is tracked with the
            // promo type.
            if (mCart.getPromoTitles() != null && !mCart.getPromoTitles().isEmpty() && !isCartFull(mCart)) {
                RBTracker.trackOutToolAction(mCart.getPromoType());

                // show title
                promoTitleTextView.setVisibility(View.VISIBLE);
                // Promo type 1 picks the double-feature heading; any other type uses the
                // title-marketing heading.
                promoTitleTextView.setText(getString(mCart.getPromoType() == 1 ? R.string.double_feature : R.string.title_marketing));

                // show area
                String promoArea = mCart.getPromoArea();
                if (TextUtils.isEmpty(promoArea)) {
                    promoAreaTextView.setVisibility(View.GONE);
                } else {
                    promoAreaTextView.setVisibility(View.VISIBLE);
                    promoAreaTextView.setText(promoArea);
                }

                // show list
                promoRecyclerView.setVisibility(View.VISIBLE);
                promoAdapter.setTitles(getPromotionTitles(mCart.getPromoTitles()));
                // Each refresh returns the list to its first title, because the contents may have
                // changed.
                promoRecyclerView.scrollToPosition(0);
            } else {
                // hide all promo views
                promoTitleTextView.setVisibility(View.GONE);
                promoAreaTextView.setVisibility(View.GONE);
                promoRecyclerView.setVisibility(View.GONE);
            }
        }

        // show the MDV notice only when the cart contains MDV items
        mMDVSpoiler.setVisibility(mCart != null && mCart.hasMDV() ? View.VISIBLE : View.GONE);
    }

    // Error handling
    private void handleKioskOfflineError(final ShoppingCart shoppingCart, final ViewGroup titleBeingRemoved) {
        // For an offline kiosk, the only button empties the cart, refreshes the screen, which
        // clears the Whiteboard cart and closes the screen, and clears the selected store.
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { 
            	// The dialog id removed here is DIALOG_ALERT, separate from the AlertDialog built
            	// below.
            	mActivity.removeDialog(RBBaseActivity.DIALOG_ALERT);
                // empty cart
                shoppingCart.getItems().clear();
                // update the UI
                updateScreen(shoppingCart, titleBeingRemoved);
                // reset machine
                Whiteboard.getInstance().setSelectedStore(null);
            }
        };

        // The server's first error message is shown with HTML formatting removed, and the dialog
        // cannot be cancelled, so the user must press the button.
        AlertDialog alert = (new AlertDialog.Builder(mActivity)).setMessage(StringHelper.removeHTMLFormatting(shoppingCart.getFirstError()))
                .setCancelable(false)
                .setNeutralButton(getString(R.string.exit), okListener)
                .create();

        alert.show();
    }

    /**
     * Shows the RXGX error dialog.
     *
     * @param titleBeingRemoved The UI element to hide
     */
    private void handleRXGXError(final ShoppingCart shoppingCart, final ViewGroup titleBeingRemoved, boolean bIsTSPError) {
        // Both choices end in updateScreen; leaving the error state applies the cart as the server
        // returned it, including the removal.
        RXGXActionDialogFragment.Callbacks callbacks = new RXGXActionDialogFragment.Callbacks() {
            public void onOKLeaveInErrorState() {
                // Update UI
                updateScreen(shoppingCart, titleBeingRemoved);
            }

            // Asks the service to drop the promotion code from the cart; the flag and null
            // arguments are passed as the service expects for removal.
            public void onRemovePromoCodeFromCart() {
                // remove the promoCode from cart and try again.
                ShoppingCartService.getInstance().applyPromoCode(false, null, true, new AsyncCallback() {
                    public void onComplete(Object result) {
                        // The result map holds an "error" RBError or a "shopping_cart" cart; a
                        // service error, a missing cart and a cart error each show their own
                        // DIALOG_ALERT message.
                        @SuppressWarnings("unchecked") Map<String, Object> callResults = (Map<String, Object>) result;
                        RBError error = (RBError) callResults.get("error");
                        // Only a cart without errors replaces the Whiteboard cart; in every other
                        // case the screen is refreshed with the cart the Whiteboard already held.
                        if (error != null) {
                            // show the generic error message
                            mActivity.mAlertBoxMsg = error.getErrorMessage();
                            mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                        } else {
                            ShoppingCart shoppingCart = (ShoppingCart) callResults.get("shopping_cart");
                            if (shoppingCart == null) {
                                // show the generic error message
                                mActivity.mAlertBoxMsg = getString(R.string.shopping_cart_apply_promo_code_error);
                                mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                            } else if (shoppingCart.hasError()) {
                                // show the specific error message from the server
                                mActivity.mAlertBoxMsg = shoppingCart.getFirstError();
                                mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                            } else {
                                // no errors - update whiteboard cart & continue service flow
                                Whiteboard.getInstance().setShoppingCart(shoppingCart);
                            }
                        }
                        // update UI
                        updateScreen(Whiteboard.getInstance().getShoppingCart(), titleBeingRemoved);
                    }
                });
            }
        };

        // The TSP category passes its own message to the dialog; the other promotion error passes
        // null.
        if (bIsTSPError) {
            Util.showRXGXErrorDialog(getChildFragmentManager(), mActivity, shoppingCart, callbacks, getString(R.string.rxgx_tsp_error));
        } else {
            Util.showRXGXErrorDialog(getChildFragmentManager(), mActivity, shoppingCart, callbacks, null);
        }
    }

    /**
     * Shows the server's first error in a dialog that cannot be cancelled; dismissing it changes
     * neither the Whiteboard cart nor the slots, so the title stays in its slot.
     */
    private void handleGenericError(final ShoppingCart shoppingCart) {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mActivity.removeDialog(RBBaseActivity.DIALOG_ALERT);
            }
        };

        // HTML formatting is stripped from the server message before display, as in the
        // kiosk-offline dialog.
        AlertDialog alert = (new AlertDialog.Builder(mActivity)).setMessage(StringHelper.removeHTMLFormatting(shoppingCart.getFirstError()))
                .setCancelable(false)
                .setNeutralButton(getString(R.string.exit), okListener)
                .create();
        alert.show();
    }
}
