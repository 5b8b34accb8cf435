/*
 * Routes a user's actions on a title to screens, dialogs, workflows and the cart service: opening
 * details, finding it in a kiosk, adding it to the cart, and adding or removing wish-list entries
 * and reminders. When a movie has several physical formats, the wish-list and reminder actions
 * first open a format-selection or remove-both confirmation dialog that receives this handler as
 * its callback; otherwise the single-format path runs at once. Cart adds check limits on the
 * shared Whiteboard cart, call ShoppingCartService asynchronously and report through
 * TitleEventsCallbacks: onStart first, then onFail or onSuccess, sometimes only after an RXGX
 * dialog choice. Subclasses supply getProductFindingMethod, whose value goes into tracking,
 * intents and every workflow call.
 */
package com.lanvarel.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanvarel.android.activity.IProgressSpinnerMethods;
import com.lanvarel.android.activity.KioskLocationsActivity;
import com.lanvarel.android.activity.PurchaseGamesListActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.activity.ShoppingCartActivity;
import com.lanvarel.android.adapter.workflow.AddReminderWorkflow;
import com.lanvarel.android.adapter.workflow.AddToWishListWorkflow;
import com.lanvarel.android.adapter.workflow.RemoveFromWishListWorkflow;
import com.lanvarel.android.adapter.workflow.RemoveReminderWorkflow;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.fragment.RXGXActionDialogFragment;
import com.lanvarel.android.fragment.SelectFormatToAddDialogFragment;
import com.lanvarel.android.fragment.TitleDetailFragment;
import com.lanvarel.android.fragment.VerifyRemoveBothFormatsDialogFragment;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.ProductType;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.ShoppingCartItem;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.shoppingcartservices.ShoppingCartService;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.StringHelper;
import com.lanvarel.android.utils.Util;

import java.util.Map;

/**
 * Abstract base class for title event handlers (cart, wish list, reminders, details).
 * Derived classes supply the product finding method used for tracking.
 */
public abstract class BaseTitleEventsHandler implements TitleEventsHandler,
        VerifyRemoveBothFormatsDialogFragment.Callback,
        SelectFormatToAddDialogFragment.Callback{
    /**
     * Source of the host activity and of the fragment manager used for dialogs.
     */
    private Fragment mFragment;
    /**
     * Used by the RXGX promo-removal path to show alert dialogs.
     */
    private RBBaseActivity mActivity;
    /**
     * Application context, used for string resources and for starting activities.
     */
    private Context mContext;

    /**
     * Takes the application context rather than the activity, which is why every startActivity
     * call here adds FLAG_ACTIVITY_NEW_TASK.
     */
    public BaseTitleEventsHandler(Fragment fragment) {
        mContext = ApplicationContext.getAndroidApplicationContext();
        mFragment = fragment;
        // Requires the fragment's host activity to be an RBBaseActivity, or the cast throws
        // ClassCastException.
        mActivity = (RBBaseActivity) mFragment.getActivity();
    }

    /**
     * Only mActivity is assigned by this constructor.
     */
    public BaseTitleEventsHandler(PurchaseGamesListActivity activity) {
        mActivity = activity;
    }

    /**
     * Wraps a message in an RBError with the fixed code 999 and passes the same text as the
     * display message.
     */
    private void sendFail(TitleEventsCallbacks cb, String errorMsg){
        RBError error = new RBError(errorMsg, 999);
        cb.onFail(error, errorMsg);
    }

    @Override
    public void onItemSelected(IBaseTitle title) {
        Bundle bundle = new Bundle();
        // The finding method travels with the detail screen in the bundle, so tracking there can
        // attribute how the title was reached.
        bundle.putString("product_finding_method_intent_key", getProductFindingMethod(title));
        Util.showDetailFragment(mFragment.getActivity(), title.getId(),
                mFragment.getActivity().getClass().getSimpleName(), bundle);
    }

    protected void trackOpenFromSearch(int entityId) {
        // Tags with the constant 5 and the entity id converted to a string.
        TagService.addTag(5, String.valueOf(entityId));
    }

    @Override
    public void onFindInKiosk(IBaseTitle title, boolean bPurchaseProduct) {
        Intent intent = new Intent(mFragment.getActivity(),KioskLocationsActivity.class);
        intent.putExtra("referer", TitleDetailFragment.class.getSimpleName());
        intent.putExtra("product_finding_method_intent_key",this.getProductFindingMethod(title));
        intent.putExtra("extra_title_name", title.getName());
        intent.putExtra("extra_title_id", title.getId() );
        intent.putExtra("extra_title_mdv", title.isMultiDisc());

        // Purchase mode adds extras that open the kiosk list in its directions mode.
        if (bPurchaseProduct) {
            intent.putExtra("extre_purchase_product", true);
            intent.putExtra("extra_purchase_mode", KioskListAdapter.LIST_MODE_DIRECTIONS);
        }

        // NEW_TASK is needed because mContext is the application context, and CLEAR_TOP reuses an
        // existing kiosk screen instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public void onHoldForPickup(final IBaseTitle title, final TitleEventsCallbacks cb) {
        // onStart fires before the limit checks, so a limit failure still arrives after onStart.
        cb.onStart(mContext.getString(R.string.browse_detail_adding_to_cart));

        // Check if shopping cart is full
        final ShoppingCart shoppingCart = Whiteboard.getInstance().getShoppingCart();
        // A null cart means none exists yet: the limit checks are skipped and the null state is
        // passed on to the service as cartIsEmpty.
        if (shoppingCart != null) {
            // The total-item limit is checked first, so a full cart reports "cart full" even when
            // the title is a game.
            if (shoppingCart.hasMaxItems()) {
                sendFail(cb, mContext.getString(R.string.shopping_cart_full));
                return;
            }else if(title.getProductType() == ProductType.GAME.getValue() && shoppingCart.hasMaxGames()) {
                sendFail(cb, mContext.getString(R.string.shopping_cart_game_limit));
                return;
            }
        }
        final int selectedTitleId = title.getId();
        final boolean cartIsEmpty = (shoppingCart == null);

        // Sends the title id, the selected store id, the empty-cart flag and a true flag; the
        // reply arrives in onComplete as a map keyed by "error" or "shopping_cart".
        ShoppingCartService.getInstance().addItem(
                selectedTitleId,
                Whiteboard.getInstance().getSelectedStore().getId(),
                cartIsEmpty,
                true,
                new AsyncCallback() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onComplete(Object id) {
                        Map<String, Object> servicesResults = (Map<String, Object>) id;
                        // A service error wins over any cart; it is logged and the caller gets the
                        // generic error string rather than the service message.
                        if (servicesResults.containsKey("error")) {
                            RBError error = (RBError) servicesResults.get("error");
                            RBLogger.e(BaseTitleEventsHandler.this,
                                    "Add to cart: " + error.toString());
                            cb.onFail(error, mContext.getString(R.string.error));
                        } else {
                            ShoppingCart shoppingCart = (ShoppingCart) servicesResults.get
                                    ("shopping_cart");
                            // A returned cart can still carry its own error; the two promotion
                            // categories open the RXGX dialog (the TSP one with an extra message)
                            // and leave the final callback to that dialog, while any other error
                            // is sent as the first cart error with HTML stripped.
                            if (shoppingCart.hasError()) {
                                if ("HiveOnlinePromotionRxGxError".equalsIgnoreCase(shoppingCart.getCategory())) {
                                    Util.showRXGXErrorDialog(getFragmentManager(), mContext,
                                            shoppingCart, getRXGXCallbacks(cb),null);
                                }else if ("HiveOnlinePromotionTspError".equalsIgnoreCase(shoppingCart.getCategory())){
                                    Util.showRXGXErrorDialog(getFragmentManager(), mContext,
                                            shoppingCart, getRXGXCallbacks(cb),
                                            mContext.getString(R.string.rxgx_tsp_error));
                                }else{
                                    sendFail(cb, StringHelper.removeHTMLFormatting
                                            (shoppingCart.getFirstError()));
                                }
                            }else {
                                // Only an error-free cart reaches here; successPath stores it and
                                // builds the confirmation text.
                                String info = successPath(shoppingCart, title);
                                cb.onSuccess(info);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Both RXGX choices end in cb.onSuccess(null): keeping the error state reports at once, while
     * removing the promo code reports only after the applyPromoCode reply.
     */
    private RXGXActionDialogFragment.Callbacks getRXGXCallbacks(final TitleEventsCallbacks cb) {
        RXGXActionDialogFragment.Callbacks callbacks = new RXGXActionDialogFragment.Callbacks() {
            @Override
            public void onOKLeaveInErrorState() {
                cb.onSuccess(null);
            }

            @Override
            public void onRemovePromoCodeFromCart() {
                ShoppingCartService.getInstance().applyPromoCode(false, null, true,
                        new AsyncCallback() {
                            @SuppressWarnings("unchecked")
                            @Override
                            public void onComplete(Object data) {
                                Map<String, Object> callResults = (Map<String, Object>) data;
                                final RBError error = (RBError) callResults.get("error");
                                if (error != null) {
                                    // The message field is set before showDialog because the alert
                                    // dialog reads it from the activity.
                                    mActivity.mAlertBoxMsg = error.getErrorMessage();
                                    mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                                } else {
                                    ShoppingCart shoppingCart = (ShoppingCart) callResults.get("shopping_cart");
                                    if (shoppingCart == null) {
                                        mActivity.mAlertBoxMsg = mContext.getString(R.string.shopping_cart_apply_promo_code_error);
                                        mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                                    } else if (shoppingCart.hasError()) {
                                        mActivity.mAlertBoxMsg = shoppingCart.getFirstError();
                                        mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
                                    } else {
                                        // Only an error-free cart replaces the shared cart; after
                                        // an error the previous Whiteboard cart stays.
                                        Whiteboard.getInstance().setShoppingCart
                                                (shoppingCart);
                                    }
                                }
                                // Runs on every branch, including errors already shown as alerts,
                                // so the caller's flow always finishes.
                                cb.onSuccess(null);
                            }
                        });
            }
        };
        return callbacks;
    }


    @Override
    public void onGoToCart() {
        Intent i = new Intent(mContext, ShoppingCartActivity.class);
        // Same flag rule as the kiosk intent, since mContext is the application context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(i);
    }

    /**
     * Cancelling the format dialog only removes the spinner; the host activity must implement
     * IProgressSpinnerMethods.
     */
    @Override
    public void onFormatDialogCancel() {
        ((IProgressSpinnerMethods)mFragment.getActivity()).removeProgressDialog();
    }

    @Override
    public void onAddToWishList(ITitleUnroller titleUnroller, TitleEventsCallbacks callback){
        // With several physical formats the user picks one in the dialog; otherwise the physical
        // primary title is added directly.
        if (titleUnroller.movieTitleHasMultiplePhysicalFormats()){
            SelectFormatToAddDialogFragment.displayForWishlist(this, titleUnroller,callback);
        } else{
            onAddToWishList(titleUnroller.getPhysicalPrimary(), callback);
        }
    }

    @Override
    public void onWishListAddButtonClick(IBaseTitle titleUnrolled, TitleEventsCallbacks callback){
        onAddToWishList(titleUnrolled, callback);
    }

    @Override
    public void onAddToWishList(final IBaseTitle titleUnrolled, final TitleEventsCallbacks callback){
        AddToWishListWorkflow.execute(mContext, mFragment,titleUnrolled, callback, getProductFindingMethod(titleUnrolled));


    }


    @Override
    public void onRemoveFromWishList(final ITitleUnroller titleUnrolled, final TitleEventsCallbacks cb){
        // When both formats are on the wish list the user confirms in a dialog before anything is
        // removed.
        if (titleUnrolled.bothPhysicalFormatsAreInWishlist()){
            VerifyRemoveBothFormatsDialogFragment.displayForWishlist(this, titleUnrolled, cb);
        }else{
            removeFromWishList(titleUnrolled, cb);
        }
    }

    @Override
    public void onWishlistRemoveButtonClick(ITitleUnroller titleUnrolled, final TitleEventsCallbacks callback){
            // Skips the both-formats confirmation that onRemoveFromWishList performs.
            removeFromWishList(titleUnrolled, callback);
    }

    private void removeFromWishList(final ITitleUnroller titleUnrolled, final TitleEventsCallbacks callback) {
        RemoveFromWishListWorkflow.execute(mContext,mFragment,titleUnrolled, callback, getProductFindingMethod(titleUnrolled));
    }

    @Override
    public void onRemindMe(ITitleUnroller titleUnrolled, TitleEventsCallbacks cb){
        // Same format split as the wish-list add, using the reminder variant of the selection
        // dialog.
        if (titleUnrolled.movieTitleHasMultiplePhysicalFormats()){
            SelectFormatToAddDialogFragment.displayForReminder(this, titleUnrolled,cb);
        } else{
            onRemindMe(titleUnrolled.getPhysicalPrimary(), cb);
        }
    }

    @Override
    public void onRemindMe(IBaseTitle titleUnrolled, TitleEventsCallbacks callback){
        AddReminderWorkflow.execute(mContext,mFragment, titleUnrolled,callback,getProductFindingMethod(titleUnrolled));
    }

    @Override
    public void onReminderAddButtonClick(IBaseTitle titleUnrolled, TitleEventsCallbacks callback){
        onRemindMe(titleUnrolled, callback);
    }

    @Override
    public void onCancelReminder(ITitleUnroller titleUnrolled, TitleEventsCallbacks cb){
        // Uses the same both-formats-in-wish-list test as wish-list removal to decide whether to
        // confirm first.
        if (titleUnrolled.bothPhysicalFormatsAreInWishlist()){
            VerifyRemoveBothFormatsDialogFragment.displayForReminder(this, titleUnrolled, cb);
        }else{
            removeReminders(titleUnrolled, cb);
        }
    }

    @Override
    public void onRemindersRemoveButtonClick(ITitleUnroller titleUnrolled, TitleEventsCallbacks callback){
        removeReminders(titleUnrolled, callback);
    }

    /**
     * cartIsEmpty is read before the new cart is stored, so tracking sees whether a cart existed
     * before this add; moving setShoppingCart above it would always report a non-empty cart.
     */
    public String successPath(ShoppingCart shoppingCart, IBaseTitle selectedTitle) {

        String toastMsg;
        final boolean cartIsEmpty = Whiteboard.getInstance().getShoppingCart() == null;
        // Tags with the constant 12 and the added title's id.
        TagService.addTag(12, String.valueOf(selectedTitle.getId()));
        RBTracker.trackAddToCartAction(selectedTitle.getId(), cartIsEmpty,
                getProductFindingMethod(selectedTitle));

        // Set shopping cart in whiteboard
        Whiteboard.getInstance().setShoppingCart(shoppingCart);

        toastMsg = String.format(
                mContext.getString(R.string.menu_added_to_cart_message), selectedTitle.getName());

        // Looks up this title's line in the new cart; when it is missing or not multi-disc, the
        // toast is just the formatted "added" message with the title name.
        ShoppingCartItem shoppingCartItem = shoppingCart.getItem(selectedTitle.getId());
        if(shoppingCartItem != null && shoppingCartItem.getIsMdv()){
            toastMsg = toastMsg + mContext.getString(R.string.mdv_interim_item_added);
        }
        return toastMsg;
    }

    private void removeReminders(final ITitleUnroller titleUnrolled, final TitleEventsCallbacks callback) {
        RemoveReminderWorkflow.execute(mContext,mFragment, titleUnrolled,callback, getProductFindingMethod(titleUnrolled));
    }

    /**
     * get method in which find of product was found.
     *
     * @return String - findingMethod
     */
    public abstract String getProductFindingMethod(IBaseTitle unrolledTitle);

    @Override
    public FragmentManager getFragmentManager(){
        // Supplies the manager used to show the RXGX error dialog.
        return mFragment.getFragmentManager();
    }
}
