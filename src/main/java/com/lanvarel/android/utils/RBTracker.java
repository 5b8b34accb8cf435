/*
 * Sends analytics from the app to the Adobe Mobile SDK: screen views go to Analytics.trackState
 * and user actions to Analytics.trackAction. Most public methods build a fresh context-data map
 * from the constants below and their arguments, then pass it to one of two private dispatchers,
 * which hand the SDK call to mExecutor so the caller does not wait for it. Two further private
 * helpers cover common shapes: one flags a list of variable names with "1", the other fills
 * department, category and optional flag, products and finding-method entries. Product lists are
 * written as ";id" entries joined by commas under the products key, and Urban Airship push
 * messages are turned into campaign, message and channel id entries. The executor is the only
 * shared state; setContext only passes the Android context on to the SDK configuration.
 */
package com.lanvarel.android.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.ShoppingCartItem;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.parcel.TitleParcel;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;
import com.urbanairship.richpush.RichPushMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Simple wrapper class for Adobe Marketing Cloud tracker.
 * All tracking calls will be tracked on separate thread
 */
public final class RBTracker {

    /**
     * Public because other classes use it; here it is both the department and category of a title
     * detail view and the prefix of that view's state name.
     */
    public static final String TITLE_VIEWS = "Title Views";
    /**
     * Extras and push-bundle key that holds a campaign id; both trackPush overloads read it, but
     * each reports it under a different context key.
     */
    public static final String UA_CID = "ua_cid";
    /**
     * Action names sent for a received push and for an opened rich message; they are the only
     * action names here kept apart from the scenario block near the end.
     */
    private static final String PUSH_RECEIVED = "push received";
    private static final String RICH_PUSH_READ = "rich push read";

    // ===============================
    //           Analytics
    // ===============================

    public static void setContext(Context context) {
        // Only configures the SDK through its Config class; no field of this class is set, so
        // calling it again just hands the SDK the new context.
        Config.setContext(context);
        Config.setDebugLogging(false);
    }
    
    /**
     * Context keys for push tracking: a rich message read files its campaign id under the first, a
     * push open under the second, and both add the device channel id under the user id key.
     */
    private static final String UARP_CAMPAIGN_READ = "UARPCampaignRead";
    private static final String UA_PUSH_CAMPAIGN_OPEN = "UAPushCampaignOpen";
    private static final String UA_SEND_ID = "UASendId";
    private static final String UA_MSG_ID = "UAMsgId";
    private static final String UA_USER_ID = "UAUserId";

    /**
     * Adds each id only when it is present, so a message with no campaign id, no channel id yet
     * and no message id still sends the action, with an empty map.
     */
    public static void trackPush(RichPushMessage push) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        // The campaign id comes from the rich message's extras bundle, the same key a plain push
        // carries in its push bundle.
        String cid = push.getExtras().getString(UA_CID);
        if (cid != null) {
            contextData.put(UARP_CAMPAIGN_READ, cid);
        }
        // The channel id is looked up again on the next line rather than kept in a local, so the
        // SDK is queried twice for it.
        if (UAirship.shared().getPushManager().getChannelId() != null) {
            contextData.put(UA_USER_ID, UAirship.shared().getPushManager().getChannelId());
        }

        if (push.getMessageId() != null) {
            contextData.put(UA_MSG_ID, push.getMessageId());
        }
        trackAction(RICH_PUSH_READ, contextData);
    }

    /**
     * A null push is ignored and no action is sent; otherwise entries are added only for keys
     * present in the bundle.
     */
    public static void trackPush(PushMessage push) {
        if (push  != null) {
            Map<String, Object> contextData = new HashMap<String, Object>();
            Bundle pushBundle = push.getPushBundle();
            // The send id is read from the raw push bundle under the library's own push-id key,
            // not from an accessor on the message.
            if (pushBundle.containsKey("com.urbanairship.push.PUSH_ID")) {
                contextData.put(UA_SEND_ID, pushBundle.getString("com.urbanairship.push.PUSH_ID"));
            }
            // containsKey is true even when the stored value is null, in which case getString puts
            // a null value into the map.
            if (pushBundle.containsKey(UA_CID)) {
                contextData.put(UA_PUSH_CAMPAIGN_OPEN, pushBundle.getString(UA_CID));
            }
            if (UAirship.shared().getPushManager().getChannelId() != null) {
                contextData.put(UA_USER_ID, UAirship.shared().getPushManager().getChannelId());
            }
            trackAction(PUSH_RECEIVED, contextData);
        }
    }

    /**
     * Every action goes through here, so this is the one place where SDK action calls leave the
     * caller's thread; the map is handed over whole and must not be changed after this call.
     */
    private static void trackAction(final String action, final Map<String, Object> contextData) {
        // Thread.start makes the map's contents visible to the new thread, and no caller keeps a
        // reference to the map afterwards.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Analytics.trackAction(action, contextData);
            }
        });
    }

    /**
     * Builds the map for simple actions: each variable name becomes a key with the value "1", and
     * products and finding method are added only when non-null; a repeated name just sets the same
     * key twice.
     */
    private static void trackAction(final String action, final String[] variables, final String products, final String productFindingMethod) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        if (variables != null) {
            for (String variable : variables) {
                contextData.put(variable, "1");
            }
        }
        if (products != null) {
            contextData.put(PRODUCTS_CONTEXT_VARIABLE_KEY, products);
        }
        if (productFindingMethod != null) {
            contextData.put(PRODUCT_FINDING_METHOD_CONTEXT_VARIABLE_KEY, productFindingMethod);
        }
        trackAction(action, contextData);
    }

    /**
     * productId 42 with newCart true sends "Add to Cart" with scAdd=1, scOpen=1 and products
     * ";42"; with newCart false only scAdd is flagged.
     */
    public static void trackAddToCartAction(int productId, boolean newCart, String productFindingMethod) {
        // Despite its name this array holds the flag variable names, not products; the products
        // string is built on the next line.
        String[] products = newCart ? new String[]{CART_ADD_CONTEXT_VARIABLE_KEY, CART_OPEN_CONTEXT_VARIABLE_KEY} : new String[]{CART_ADD_CONTEXT_VARIABLE_KEY};
        trackAction(ADD_TO_CART, products, ";" + productId, productFindingMethod);
    }

    /**
     * Sends the cart-remove flag with products ";id" and no finding method.
     */
    public static void trackRemoveFromCartAction(int productId) {
        trackAction(REMOVE_FROM_CART, new String[]{CART_REMOVE_CONTEXT_VARIABLE_KEY}, ";" + productId, null);
    }

    /**
     * Only promotionType 1 maps to the double-feature campaign name; every other value, including
     * 0 and negatives, reports the title-marketing name.
     */
    public static void trackOutToolAction(int promotionType) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        String messageId = promotionType == 1 ? DOUBLE_FEATURE : TITLE_MARKETING;
        contextData.put(CART_OUT_TOOL_VARIABLE_KEY, messageId);
        trackAction(OUT_TOOL, contextData);
    }

    /**
     * The suite id string is put after ";" unchanged, so a null id yields the products value
     * ";null".
     */
    public static void trackTrailerWatchedAction(String suiteId) {
        trackAction(TRAILER_WATCHED, new String[]{TRAILER_WATCHED_CONTEXT_VARIABLE_KEY}, ";" + suiteId, null);
    }

    /**
     * Sends only the search-initiation flag; products and finding method are null, so those keys
     * are left out.
     */
    public static void trackSearchInitiationAction() {
        trackAction(SEARCH_INITIATION, new String[]{SEARCH_INITIATION_CONTEXT_VARIABLE_KEY}, null, null);
    }

    /**
     * The member id is added only when the shared Whiteboard reports a login, so calling this
     * before the account is stored sends the flag alone.
     */
    public static void trackCreateAccountAction() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(CREATE_ACCOUNT_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
        if(Whiteboard.getInstance().isLoggedIn()) {
            contextData.put(MEMBER_ID_CONTEXT_VARIABLE_KEY, Whiteboard.getInstance().getAccount().getCpID());
        }
        trackAction(CREATE_ACCOUNT, contextData);
    }

    /**
     * Always sends the login flag, a loyalty value and a login-state value; the member id is added
     * only when Whiteboard reports a login.
     */
    public static void trackLoginAction(boolean loginPersisted) {
        Whiteboard whiteboard = Whiteboard.getInstance();
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(LOGIN_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
        if (whiteboard.isLoggedIn()) {
            contextData.put(MEMBER_ID_CONTEXT_VARIABLE_KEY, whiteboard.getAccount().getCpID());
        }
        // Counts as enrolled only when a rewards object exists and reports punch-card enrollment;
        // a missing rewards object gives the non-loyalty value.
        boolean isLoyaltyEnrolled = (whiteboard.getRedboxRewards() != null && whiteboard.getRedboxRewards().isPunchCardEnrolled());
        contextData.put(LOGIN_CONTEXT_LOYALTY_KEY, (isLoyaltyEnrolled ? CONTEXT_VARIABLE_LOYALTY_TRUE : CONTEXT_VARIABLE_LOYALTY_FALSE));
        // The persisted case, a login restored without the user signing in again, reports the
        // persistent login state; a fresh login reports the plain logged-in state.
        if (loginPersisted) {
            contextData.put(LOGIN_STATE_VARIABLE_KEY, LOGIN_STATE_VALUE_PERSIST);
        } else {
            contextData.put(LOGIN_STATE_VARIABLE_KEY, LOGIN_STATE_VALUE_NOT_PERSIST);
        }
        trackAction(LOGIN, contextData);
    }

    /**
     * Reuses the login-state key with the signed-out value, so login, sign-out and persisted login
     * all share one report variable.
     */
    public static void trackSignout() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(LOGIN_STATE_VARIABLE_KEY, LOGIN_STATE_VALUE_SIGN_OUT);
        trackAction(SIGNOUT, contextData);
    }

    /**
     * The state name and the category are the same constant, and the department is a literal
     * matching the unused DIGITAL_CHECKOUT constant's text.
     */
    public static void trackDigitalCheckoutCart() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, "Digital Checkout");
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, DIGITAL_CHECKOUT_SHOPPING_CART);
        trackState(DIGITAL_CHECKOUT_SHOPPING_CART, contextData);
    } 

    /**
     * Department and category are literals; the category text equals the state name constant.
     */
    public static void trackDigitalCheckoutConfirmation() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, "Digital Checkout");
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, "Digital Checkout: Confirmation");
        trackState(DIGITAL_CHECKOUT_CONFIRMATION, contextData);
    }

    /**
     * Department and category are literals with the same text as DIGITAL_FIND_MOVIE and
     * DIGITAL_ALL_MOVIES.
     */
    public static void trackDigitalFindMovies() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, "Digital Find A Movie");
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, "Digital FM: All Movies");
        trackState(DIGITAL_ALL_MOVIES, contextData);
    }
    /**
     * Department and category share one literal, the same text as
     * DIGITAL_TITLE_DETAILS_DEPARTMENT_CATEGORY.
     */
    public static void trackRentModal() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, "Digital Title Page");
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, "Digital Title Page");
        trackState(DIGITAL_RENT_MODAL, contextData);
    }
 
    /**
     * Sent as an action, not a state, with a fixed products entry and the cart-add flag.
     */
    public static void trackRentSD() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        // The products entry is a fixed constant in the same ";name;quantity;..." layout that
        // addProduct builds for cart items.
        contextData.put(PRODUCTS_CONTEXT_VARIABLE_KEY, DIGITAL_RENT_SD_CODE);
        contextData.put(CART_ADD_CONTEXT_VARIABLE_KEY, "1");
        trackAction("Rent SD", contextData);
    }

    /**
     * Same shape as trackRentSD, differing only in the products constant and the action name.
     */
    public static void trackRentHD() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(PRODUCTS_CONTEXT_VARIABLE_KEY, DIGITAL_RENT_HD_CODE);
        contextData.put(CART_ADD_CONTEXT_VARIABLE_KEY, "1");
        trackAction("Rent HD", contextData);
    }

    /**
     * The same constant serves as state, department and category.
     */
    public static void trackPRG() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, PRG_DYNAMIC_SELECT);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, PRG_DYNAMIC_SELECT);
        trackState(PRG_DYNAMIC_SELECT, contextData);
    }

    /**
     * The department is the find-a-location constant while the state and category share the
     * location-search constant.
     */
    public static void trackPRGLocationSearch() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, PRG_FIND_A_LOCATION);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, PRG_LOCATION_SEARCH);
        trackState(PRG_LOCATION_SEARCH, contextData);
    }

     /**
      * The department is the find-a-game constant; the state and category share the all-games
      * constant.
      */
     public static void trackPRGAllGames() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, PRG_FIND_A_GAME);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, PRG_ALL_GAMES);
        trackState(PRG_ALL_GAMES, contextData);
    }

    /**
     * One constant is used as state, department and category.
     */
    public static void trackPRGLocationInfo() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, PRG_LOCATION_INFO);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, PRG_LOCATION_INFO);
        trackState(PRG_LOCATION_INFO, contextData);
    }

    /**
     * Adds a get-directions flag set to "1" next to the department and category that share the
     * state name.
     */
    public static void trackPRGGetDirections() {
         Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, PRG_GET_DIRECTIONS);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, PRG_GET_DIRECTIONS);
        contextData.put(PRG_GET_DIRECTIONS_CONTEXT, CONTEXT_VARIABLE_VALUE_1);
        trackState(PRG_GET_DIRECTIONS, contextData);
    }

    /**
     * Sent as the application-launch state, carrying only whether a persisted login was found at
     * launch.
     */
    public static void trackInitialLogin(boolean loginPersisted) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        if (loginPersisted) {
            contextData.put(INITIAL_LOGIN_VARIABLE_KEY, INITIAL_LOGIN_VALUE_LOGGED_IN);
        } else {
            contextData.put(INITIAL_LOGIN_VARIABLE_KEY, INITIAL_LOGIN_VALUE_NOT_LOGGED_IN);
        }
        // Uses the same state name as trackApplicationLaunched but without department or category,
        // so both calls show as one page in reports.
        trackState(APPLICATION_LAUNCH, contextData);
    }

    /**
     * State name and department/category are two constants with the same text.
     */
    public static void trackUserReviewsAction() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, REVIEWS);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, REVIEWS);
        trackState(REVIEWS_STATE_VALUE, contextData);
    }

    /**
     * Sends the wish-list flag with products ";id" and the given finding method, which is left out
     * when null.
     */
    public static void trackAddToWishListAction(int productId, String productFindingMethod) {
        trackAction(ADD_TO_WISHLIST, new String[]{ADD_TO_WISH_LIST_CONTEXT_VARIABLE_KEY}, ";" + productId, productFindingMethod);
    }

    /**
     * titles with ids 12 and 34 give products ";12,;34"; a null or empty list gives an empty
     * string, which is non-null and so still goes under the products key.
     */
    public static void trackReceivedUpsellAction(List<TitleParcel> titles) {
        StringBuilder products = new StringBuilder();
        // The first element is written before the loop so that commas go only between entries,
        // never before the first.
        if (titles != null && !titles.isEmpty()) {
            Iterator<TitleParcel> titleItr = titles.iterator();
            products.append(';').append(titleItr.next().id);
            while (titleItr.hasNext()) {
                TitleParcel title = titleItr.next();
                products.append(',').append(';').append(title.id);
            }
        }
        // Same upsell-promotion spelling as the key constant it uses; the value sent is the map
        // key text.
        trackAction(UPSELL_RECEIVED, new String[]{RECIEVED_UPSELL_PROMOTION_CONTEXT_VARIABLE_KEY}, products.toString(), null);
    }

    /**
     * Builds products exactly as trackReceivedUpsellAction does, then sends the declined flag
     * instead of the received one.
     */
    public static void trackDeclinedUpsellAction(List<TitleParcel> titles) {
        StringBuilder products = new StringBuilder();
        if (titles != null && !titles.isEmpty()) {
            Iterator<TitleParcel> titleItr = titles.iterator();
            products.append(';').append(titleItr.next().id);
            while (titleItr.hasNext()) {
                TitleParcel title = titleItr.next();
                products.append(',').append(';').append(title.id);
            }
        }
        trackAction(UPSELL_DECLINED, new String[]{DECLINED_UPSELL_PROMOTION_CONTEXT_VARIABLE_KEY}, products.toString(), null);
    }

    /**
     * store must be non-null because its id is read directly; the id is sent as text under the
     * selected-kiosk key.
     */
    public static void trackAddFavoriteLocationAction(Store store, int titleId) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(ADD_KIOSK_FAVORITES_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
        contextData.put(SELECTED_KIOSK_CONTEXT_VARIABLE_KEY, String.valueOf(store.getId()));
        // A titleId of 0 means no title, so no products entry is sent; any other id becomes ";id".
        if (titleId != 0) {
            contextData.put(PRODUCTS_CONTEXT_VARIABLE_KEY, ";" + titleId);
        }
        trackAction(KIOSK_FAVORITED, contextData);
    }

    /**
     * Flags both a location selection and a favorite-kiosk selection, plus the store id and the
     * optional ";titleId" products entry.
     */
    public static void trackFavoriteKioskSelectedAction(Store store, int titleId) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(SELECTED_LOCATION_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
        contextData.put(FAVORITE_KIOSK_SELECTED_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
        contextData.put(SELECTED_KIOSK_CONTEXT_VARIABLE_KEY, String.valueOf(store.getId()));
        if (titleId != 0) {
            contextData.put(PRODUCTS_CONTEXT_VARIABLE_KEY, ";" + titleId);
        }
        trackAction(FAVORITE_LOCATION_SELECTED, contextData);
    }

    /**
     * Every screen view goes through here; like the action dispatcher, it runs the SDK call on a
     * new thread and the map must not be changed afterwards.
     */
    private static void trackState(final String state, final Map<String, Object> contextData) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Analytics.trackState(state, contextData);
            }
        });
    }

    /**
     * Department and category are always put, even when null; variable becomes a flag set to "1",
     * and products and finding method are added only when non-null.
     */
    private static void trackState(String state, String department, String category, String variable, String products, String productFindingMethod){
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, department);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, category);
        if (variable != null) {
            contextData.put(variable, CONTEXT_VARIABLE_VALUE_1);
        }
        if (products != null) {
            contextData.put(PRODUCTS_CONTEXT_VARIABLE_KEY, products);
        }
        if (productFindingMethod != null) {
            contextData.put(PRODUCT_FINDING_METHOD_CONTEXT_VARIABLE_KEY, productFindingMethod);
        }
        trackState(state, contextData);
    }

    /**
     * The same constant serves as state, department and category; trackInitialLogin sends this
     * state name with other data.
     */
    public static void trackApplicationLaunched() {
        trackState(APPLICATION_LAUNCH, APPLICATION_LAUNCH, APPLICATION_LAUNCH, null, null, null);
    }

    public static void trackMenuPage() {
        trackState(MENU, MENU, MENU, null, null, null);
    }

    public static void trackHomePage() {
        trackState(HOME, HOME, HOME, null, null, null);
    }

    /**
     * Finding method is the only optional value; null leaves it out of the map.
     */
    public static void trackMoviesPage(String productFindingMethod) {
        trackState(MOVIES, MOVIES, MOVIES, null, null, productFindingMethod);
    }

    /**
     * A list view shares the Movies department and category with trackMoviesPage but reports its
     * own state name.
     */
    public static void trackMoviesListPage(String productFindingMethod) {
        trackState(MOVIES_LIST, MOVIES, MOVIES, null, null, productFindingMethod);
    }

    public static void trackGamesPage() {
        trackState(GAMES, GAMES, GAMES, null, null, null);
    }

    public static void trackGamesListPage() {
        trackState(GAMES_LIST, GAMES, GAMES, null, null, null);
    }

    /**
     * Department is the shared Coming Soon constant; the category matches the movies-specific
     * state name.
     */
    public static void trackComingSoonMoviesPage(String productFindingMethod) {
        trackState(COMING_SOON_MOVIES, COMING_SOON, COMING_SOON_MOVIES, null, null, productFindingMethod);
    }

    public static void trackComingSoonGamesPage() {
        trackState(COMING_SOON_GAMES, COMING_SOON, COMING_SOON_GAMES, null, null, null);
    }

    public static void trackMostPopularPage(String productFindingMethod) {
        trackState(MOST_POPULAR_MOVIES, MOST_POPULAR, MOST_POPULAR_MOVIES, null, null, productFindingMethod);
    }

    /**
     * productId 0 sends no products entry; 7 sends ";7". The find-location flag is always set to
     * "1".
     */
    public static void trackLocationPage(int productId, String productFindingMethod) {
        trackState(FIND_REDBOX, LOCATION, LOCATION, FIND_REDBOX_CONTEXT_VARIABLE_KEY, productId == 0 ? null : ";" + productId, productFindingMethod);
    }

    public static void trackSearchPage() {
        trackState(SEARCH, SEARCH, SEARCH, null, null, null);
    }

    /**
     * Sets both the internal-search and suggestion flags, and sends the typed term and the
     * suggested term under separate keys.
     */
    public static void trackSearchPageWithSuggestedResults(String searchTerm, String suggestedSearchTerm) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, SEARCH);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, SEARCH);
        contextData.put(SEARCH_INTERNAL_SEARCH_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
        // The term is put as given, so a null term is stored as a null value under the key.
        contextData.put(SEARCH_TERM_CONTEXT_VARIABLE_KEY, searchTerm);
        contextData.put(SEARCH_SUGGESTIONS_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
        contextData.put(SEARCH_SUGGESTED_SEARCH_TERM_CONTEXT_VARIABLE_KEY, suggestedSearchTerm);
        trackState(SEARCH, contextData);
    }

    /**
     * Adds the null-search flag next to the internal-search flag; unlike the suggestion case there
     * is no suggested term.
     */
    public static void trackSearchPageWithNullResults(String searchTerm) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, SEARCH);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, SEARCH);
        contextData.put(SEARCH_INTERNAL_SEARCH_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
        contextData.put(NULL_SEARCH_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
        contextData.put(SEARCH_TERM_CONTEXT_VARIABLE_KEY, searchTerm);
        trackState(SEARCH, contextData);
    }

    /**
     * Only the internal-search flag and the term; state, department and category are all the
     * Search constant.
     */
    public static void trackSearchPageWithRegularResults(String searchTerm) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, SEARCH);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, SEARCH);
        contextData.put(SEARCH_INTERNAL_SEARCH_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
        contextData.put(SEARCH_TERM_CONTEXT_VARIABLE_KEY, searchTerm);
        trackState(SEARCH, contextData);
    }

    /**
     * Items with title ids 5 and 9 give ";5,;9"; a null or empty list gives "", which is still
     * added because it is non-null.
     */
    public static void trackCartPage(List<ShoppingCartItem> items) {
        StringBuilder products = new StringBuilder();
        // The first item is written outside the loop so that commas go only between entries.
        if (items != null && !items.isEmpty()) {
            Iterator<ShoppingCartItem> liter = items.iterator();
            ShoppingCartItem item = liter.next();
            products.append(';').append(item.getTitleID());
            while (liter.hasNext()) {
                item = liter.next();
                products.append(',').append(';').append(item.getTitleID());
            }
        }
        // Sends the cart-view flag under the Checkout department and cart category with state
        // "Cart Additions".
        trackState(CART_ADDITION, CHECKOUT, CHECKOUT_CART, CART_VIEW_CONTEXT_VARIABLE_KEY, products.toString(), null);
    }

    /**
     * Unlike trackCartPage, products stays null for a null cart or an empty item list, so the
     * products key is left out.
     */
    public static void trackCartConfirmationPage(ShoppingCart shoppingCart, String productFindingMethod) {
        String products = null;
        if (shoppingCart != null) {
            StringBuilder productsBuilder = new StringBuilder();
            List<ShoppingCartItem> items = shoppingCart.getItems();
            // A cart whose getItems returns null is handled the same as an empty one.
            if (items != null && !items.isEmpty()) {
                Iterator<ShoppingCartItem> liter = items.iterator();
                ShoppingCartItem item = liter.next();
                productsBuilder.append(';').append(item.getTitleID());
                while (liter.hasNext()) {
                    item = liter.next();
                    productsBuilder.append(',').append(';').append(item.getTitleID());
                }
                products = productsBuilder.toString();
            }
        }
        // Same department, category and flag as trackCartPage, but under a different state name
        // and with the finding method.
        trackState(CART_ADDITION_2, CHECKOUT, CHECKOUT_CART, CART_VIEW_CONTEXT_VARIABLE_KEY, products, productFindingMethod);
    }

    /**
     * A null cart sends nothing at all; otherwise it records checkout and purchase flags, ids,
     * payment method, zip code, priced products and events.
     */
    public static void trackReservationCompletePage(ShoppingCart shoppingCart, String paymentMethodName, String zipCode) {
        if (shoppingCart != null) {
            Map<String, Object> contextData = new HashMap<String, Object>();
            contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, CHECKOUT);
            contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, CHECKOUT_CONFIRMATION);
            contextData.put(CHECKOUT_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
            contextData.put(PURCHASE_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
            // One invoice id string fills both the order-id variable and the "&&purchaseID" key,
            // so the two always match.
            String invoiceId =  String.valueOf(shoppingCart.getInvoiceID());
            contextData.put(ORDER_ID_CONTEXT_VARIABLE_KEY, invoiceId);
            contextData.put(PURCHASE_ID_CONTEXT_VARIABLE_KEY, invoiceId);
            contextData.put(PAYMENT_METHOD_CONTEXT_VARIABLE_KEY, paymentMethodName);
            contextData.put(ZIP_CODE_SELECTED_CONTEXT_VARIABLE_KEY, zipCode);

            String products = null;
            StringBuilder productsBuilder = new StringBuilder();
            List<ShoppingCartItem> items = shoppingCart.getItems();
            // Products stay null for a missing or empty item list, and that null is still put into
            // the map on the products line below.
            if (items != null && !items.isEmpty()) {
                Iterator<ShoppingCartItem> liter = items.iterator();
                ShoppingCartItem item = liter.next();
                addProduct(productsBuilder, item);
                while (liter.hasNext()) {
                    item = liter.next();
                    // Items are joined by "," with no prefix, because addProduct itself starts
                    // each entry with ";".
                    productsBuilder.append(',');
                    addProduct(productsBuilder, item);
                }
                products = productsBuilder.toString();
            }
            contextData.put(PRODUCTS_CONTEXT_VARIABLE_KEY, products);
            // The events list names the same event4 and event5 that every product entry sets, so
            // both are counted in one hit.
            contextData.put(EVENTS_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_EVENTS);

            trackState(CHECKOUT_CONFIRMATION, contextData);
        }
    }

    /**
     * Item with title id 7 and discounted price "$1.99" appends
     * ";7;1;1.99;event4=1.99|event5=1;eVar6=Rental": quantity is always 1 and the price fills
     * event4.
     */
    private static void addProduct(StringBuilder products, ShoppingCartItem item) {
        // Only "$" is removed; the price is otherwise sent as the item's string, with no parsing
        // or rounding.
        String price = item.getDiscountedPrice().replace("$", "");
        products.append(';').append(item.getTitleID()).append(";1;").append(price).append(";event4=").append(price).append("|event5=1;eVar6=Rental");
    }

    /**
     * Nothing is sent for a null title; otherwise the product-view flag and ";id" products entry
     * are always present.
     */
    public static void trackTitleDetailPage(IBaseTitle title, String productFindingMethod) {
        if (title != null) {
            Map<String, Object> contextData = new HashMap<String, Object>();
            contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, TITLE_VIEWS);
            contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, TITLE_VIEWS);
            contextData.put(PROD_VIEW_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);
            contextData.put(PRODUCTS_CONTEXT_VARIABLE_KEY, ";" + title.getId());
            if (productFindingMethod != null) {
                // The finding method may carry a search term after the separator character in this
                // literal; TextUtils.split treats its second argument as a regular expression, and
                // this character has no regex meaning.
                String[] reportValues = TextUtils.split(productFindingMethod, "\u263a");
                // "Search" plus the separator plus "batman" reports method "Search", term "batman"
                // and the internal-search flag; text without the separator reports only the
                // method.
                contextData.put(PRODUCT_FINDING_METHOD_CONTEXT_VARIABLE_KEY, reportValues[0]);
                if (reportValues.length > 1) {
                    contextData.put(SEARCH_TERM_CONTEXT_VARIABLE_KEY, reportValues[1]);
                    contextData.put(SEARCH_INTERNAL_SEARCH_CONTEXT_VARIABLE_KEY, CONTEXT_VARIABLE_VALUE_1);

                }
            }
            // The state name includes the title's name, e.g. "Title Views: Example", so each title
            // is a separate page in reports.
            trackState(TITLE_VIEWS + ": " + title.getName(), contextData);
        }
    }

    /**
     * The Login constant is also the action name in trackLoginAction, so this page and that action
     * share one label.
     */
    public static void trackLoginPage() {
        trackState(LOGIN, LOGIN, LOGIN, null, null, null);
    }

    /**
     * CREATE_ACCOUNT is public and is also the action name in trackCreateAccountAction.
     */
    public static void trackCreateAccountPage() {
        trackState(CREATE_ACCOUNT, CREATE_ACCOUNT, CREATE_ACCOUNT, null, null, null);
    }

    public static void trackMovieFiltersPage() {
        trackState(MOVIE_FILTERS, MOVIE_FILTERS, MOVIE_FILTERS, null, null, null);
    }

    public static void trackGameFiltersPage() {
        trackState(GAME_FILTERS, GAME_FILTERS, GAME_FILTERS, null, null, null);
    }

    public static void trackNotificationsPage() {
        trackState(NOTIFICATIONS, NOTIFICATIONS, NOTIFICATIONS, null, null, null);
    }

    public static void trackRedboxRewardsPage() {
        trackState(REDBOX_PLAY_PASS, REDBOX_PLAY_PASS, REDBOX_PLAY_PASS, null, null, null);
    }

    public static void trackRedboxRewardsDetailPage() {
        trackState(REDBOX_PLAY_PASS_DETAILS, REDBOX_PLAY_PASS, REDBOX_PLAY_PASS_DETAILS, null, null, null);
    }

    /**
     * The state "Wishlist: All" is filed under the shorter Wishlist department and category.
     */
    public static void trackWishlistPage() {
        trackState(WISHLIST_ALL, WISHLIST, WISHLIST, null, null, null);
    }

    public static void trackRedboxCardPage() {
        trackState(REDBOX_CARD, REDBOX_CARD, REDBOX_CARD, null, null, null);
    }

    public static void trackRedboxHelpCenter() {
        trackState(HELP_CENTER, HELP_CENTER, HELP_CENTER, null, null, null);
    }

    /**
     * Both transaction pages share the Transaction department and use their own state names as
     * categories.
     */
    public static void trackTransactionHistoryPage() {
        trackState(TRANSACTION_HISTORY, TRANSACTION, TRANSACTION_HISTORY, null, null, null);
    }

    public static void trackTransactionHistoryDetailPage() {
        trackState(TRANSACTION_DETAILS, TRANSACTION, TRANSACTION_DETAILS, null, null, null);
    }

    public static void trackTermsAndPoliciesPage() {
        trackState(TERMS_AND_POLICIES, TERMS_AND_POLICIES, TERMS_AND_POLICIES, null, null, null);
    }

    /**
     * Uses the bare keys "category" and "department" rather than the department and category
     * constants used elsewhere.
     */
    public static void trackCollectionsPage() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("category", COLLECTIONS);
        contextData.put("department", COLLECTIONS);
        trackState(COLLECTIONS, contextData);
    }

    /**
     * collection "Kids" gives the page path "Collections:Kids" with no space, used as state,
     * category and department.
     */
    public static void trackCollectionItemsPage(String collection) {
        String pagePath = COLLECTIONS_PREFIX + collection;
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, pagePath);
        contextData.put(COLLECTION_CONTEXT_VARIABLE_KEY, collection);
        // The department goes under the bare "department" key, while the category above uses the
        // category constant.
        contextData.put("department", pagePath);
        // The finding method here is always the Collections constant, not a caller-supplied value.
        contextData.put(PRODUCT_FINDING_METHOD_CONTEXT_VARIABLE_KEY, COLLECTIONS);
        trackState(pagePath, contextData);
    }

    public static void trackDigitalLibraryPage() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, DIGITAL_LIBRARY_DEPARTMENT_CATEGORY);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, DIGITAL_LIBRARY_DEPARTMENT_CATEGORY);
        trackState(DIGITAL_LIBRARY_PAGE_NAME, contextData);
    }

    public static void trackMyDownloadsPage() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, DIGITAL_DOWNLOADS_DEPARTMENT_CATEGORY);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, DIGITAL_DOWNLOADS_DEPARTMENT_CATEGORY);
        trackState(DIGITAL_DOWNLOADS_PAGE_NAME, contextData);
    }

    /**
     * The state name is the format constant filled with the product name: "Example" gives "Digital
     * Title Page: Example".
     */
    public static void trackDigitalTitleDetailsWatchPage(String productName) {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, DIGITAL_TITLE_DETAILS_DEPARTMENT_CATEGORY);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, DIGITAL_TITLE_DETAILS_DEPARTMENT_CATEGORY);
        trackState(String.format(DIGITAL_TITLE_DETAILS_PAGE_NAME, productName), contextData);
    }

    public static void trackDigitalTitleDetailsCheckoutPage(String productName) {
    }

    /**
     * The download, streaming and registration pages share one settings department and category
     * and differ only in state name.
     */
    public static void trackDownloadSettingsPage() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, DIGITAL_SETTINGS_DEPARTMENT_CATEGORY);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, DIGITAL_SETTINGS_DEPARTMENT_CATEGORY);
        trackState(DIGITAL_DOWNLOAD_SETTINGS_PAGE_NAME, contextData);
    }

    public static void trackStreamingSettingsPage() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, DIGITAL_SETTINGS_DEPARTMENT_CATEGORY);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, DIGITAL_SETTINGS_DEPARTMENT_CATEGORY);
        trackState(DIGITAL_STREAMING_SETTINGS_PAGE_NAME, contextData);
    }

    public static void trackDeviceRegistrationPage() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, DIGITAL_SETTINGS_DEPARTMENT_CATEGORY);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, DIGITAL_SETTINGS_DEPARTMENT_CATEGORY);
        trackState(DIGITAL_REGISTRATION_PAGE_NAME, contextData);
    }

    /**
     * Sent as an action under the digital title department; the watch-now key carries the flag
     * "1".
     */
    public static void trackWatchNow() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DIGITAL_WATCH_NOW_KEY, "1");
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, DIGITAL_TITLE);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, DIGITAL_TITLE);
        trackAction(DIGITAL_WATCH_NOW_VALUE, contextData);
    }

    /**
     * Same shape as trackWatchNow with the download-click key and action name.
     */
    public static void trackDownloadClick() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DIGITAL_DOWNLOAD_CLICK_KEY, "1");
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, DIGITAL_TITLE);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, DIGITAL_TITLE);
        trackAction(DIGITAL_DOWNLOAD_CLICK_VALUE, contextData);
    }

    /**
     * Flags the download-confirm key with "1" under the download-confirm action.
     */
    public static void trackDownloadConfirm() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(DIGITAL_DOWNLOAD_CONFIM_KEY, "1");
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, DIGITAL_TITLE);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, DIGITAL_TITLE);
        trackAction(DIGITAL_DOWNLOAD_CONFIRM_VALUE, contextData);
    }

    public static void trackDownloadCancel() {
        Map<String, Object> contextData = new HashMap<String, Object>();
        // Reuses the confirm key but stores the text "null" instead of "1", under the cancel
        // action name.
        contextData.put(DIGITAL_DOWNLOAD_CONFIM_KEY, "null");
        contextData.put(DEPARTMENT_CONTEXT_VARIABLE_KEY, DIGITAL_TITLE);
        contextData.put(CATEGORY_CONTEXT_VARIABLE_KEY, DIGITAL_TITLE);
        trackAction(DIGITAL_DOWNLOAD_CANCEL_VALUE, contextData);
    }

     /**
      * All members are static, so instances are not needed.
      */
     private RBTracker() {
    }
    /**
     * Declared after the methods but still set during class initialization, before any static
     * method outside the class can run.
     */
    private static Executor mExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // A new thread per call with no pool or queue: the caller returns at once, and
            // separate tracking calls may reach the SDK in any order.
            new Thread(runnable).start();
        }
    };

     /* ===========================================
    *            Analytics variable keys
    * ===========================================*/

    public static final String PRODUCT_FINDING_METHOD_INTENT_KEY = "product_finding_method_intent_key";
    /**
     * Keys that start with "rbox." are custom context variables; keys starting with "&&" below are
     * read by the SDK as its own products, events and purchase id variables.
     */
    private static final String PAYMENT_METHOD_CONTEXT_VARIABLE_KEY = "rbox.paymentMethod";
    private static final String ZIP_CODE_SELECTED_CONTEXT_VARIABLE_KEY = "rbox.zipCodeSelected";
    private static final String CART_REMOVE_CONTEXT_VARIABLE_KEY = "rbox.scRemove";
    private static final String CART_OPEN_CONTEXT_VARIABLE_KEY = "rbox.scOpen";
    /**
     * Cart flags: add is also sent by trackRentSD and trackRentHD, and open is added only when
     * trackAddToCartAction starts a new cart.
     */
    private static final String CART_ADD_CONTEXT_VARIABLE_KEY = "rbox.scAdd";
    /**
     * Department and category are sent together on nearly every screen view, filled by
     * trackState's six-argument form or put directly.
     */
    private static final String DEPARTMENT_CONTEXT_VARIABLE_KEY = "rbox.department";
    private static final String CATEGORY_CONTEXT_VARIABLE_KEY = "rbox.category";
    /**
     * Holds the finding-method text, which for title detail views is only the part before the
     * separator character.
     */
    private static final String PRODUCT_FINDING_METHOD_CONTEXT_VARIABLE_KEY = "rbox.productFindingMethod";
    private static final String TRAILER_WATCHED_CONTEXT_VARIABLE_KEY = "rbox.trailerWatched";
    private static final String SEARCH_INITIATION_CONTEXT_VARIABLE_KEY = "rbox.searchInitiation";
    private static final String CREATE_ACCOUNT_CONTEXT_VARIABLE_KEY = "rbox.createAccount";
    private static final String ORDER_ID_CONTEXT_VARIABLE_KEY = "rbox.orderID";
    private static final String MEMBER_ID_CONTEXT_VARIABLE_KEY = "rbox.memberID";
    private static final String LOGIN_CONTEXT_VARIABLE_KEY = "rbox.login";
    /**
     * Filled with one of the two loyalty values below, chosen by the rewards enrollment check in
     * trackLoginAction.
     */
    private static final String LOGIN_CONTEXT_LOYALTY_KEY = "rbox.loyalty";
    private static final String LOGIN_STATE_VARIABLE_KEY = "rbox.loginstate";
    private static final String INITIAL_LOGIN_VARIABLE_KEY = "rbox.initiallogin";
    private static final String ADD_TO_WISH_LIST_CONTEXT_VARIABLE_KEY = "rbox.wishlistAdd";
    private static final String CHECKOUT_CONTEXT_VARIABLE_KEY = "rbox.scCheckout";
    private static final String PURCHASE_CONTEXT_VARIABLE_KEY = "rbox.purchase";
    /**
     * Key text keeps the "recieved" spelling, so reports match this text, not a corrected
     * spelling.
     */
    private static final String RECIEVED_UPSELL_PROMOTION_CONTEXT_VARIABLE_KEY = "rbox.recievedUpsellPromotion";
    private static final String DECLINED_UPSELL_PROMOTION_CONTEXT_VARIABLE_KEY = "rbox.declinedUpsellPromotion";
    private static final String DIGITAL_WATCH_NOW_KEY = "rbox.watchNow";
    private static final String DIGITAL_DOWNLOAD_CLICK_KEY = "rbox.downloadClick";
    private static final String DIGITAL_DOWNLOAD_CONFIM_KEY = "rbox.downloadConfirm";
    private static final String PRG_GET_DIRECTIONS_CONTEXT = "rbox.prgGetDirections";
    private static final String COLLECTION_CONTEXT_VARIABLE_KEY = "collection";
    private static final String CART_OUT_TOOL_VARIABLE_KEY = "rbox.OutToolCampaign";
    private static final String SELECTED_LOCATION_CONTEXT_VARIABLE_KEY = "rbox.selectedLocation";
    private static final String ADD_KIOSK_FAVORITES_CONTEXT_VARIABLE_KEY = "rbox.addKioskFavorites";
    private static final String FAVORITE_KIOSK_SELECTED_CONTEXT_VARIABLE_KEY = "rbox.favKioskSelected";
    private static final String SELECTED_KIOSK_CONTEXT_VARIABLE_KEY = "rbox.selectedKiosk";
    /**
     * Same invoice id as the order-id key, sent under the SDK's purchase id variable.
     */
    private static final String PURCHASE_ID_CONTEXT_VARIABLE_KEY = "&&purchaseID";
    /**
     * The flag value written for every boolean context variable in this class.
     */
    private static final String CONTEXT_VARIABLE_VALUE_1 = "1";
    private static final String CONTEXT_VARIABLE_VALUE_NULL = "null";

    /**
     * One login-state key carries these three values: signed out, persisted login and fresh login.
     */
    private static final String LOGIN_STATE_VALUE_SIGN_OUT = "Signed Out";
    private static final String LOGIN_STATE_VALUE_PERSIST = "Persistent Logged In";
    private static final String LOGIN_STATE_VALUE_NOT_PERSIST = "Logged In";
    /**
     * The persisted value here has the same text as LOGIN_STATE_VALUE_PERSIST, though it goes
     * under the initial-login key.
     */
    private static final String INITIAL_LOGIN_VALUE_LOGGED_IN = "Persistent Logged In";
    private static final String INITIAL_LOGIN_VALUE_NOT_LOGGED_IN = "Not Logged In";
    /**
     * Events and products keys; the events value lists the two events that addProduct writes into
     * every entry.
     */
    private static final String EVENTS_CONTEXT_VARIABLE_KEY = "&&events";
    private static final String PRODUCTS_CONTEXT_VARIABLE_KEY = "&&products";
    private static final String CONTEXT_VARIABLE_LOYALTY_TRUE = "loyalty";
    private static final String CONTEXT_VARIABLE_LOYALTY_FALSE = "non-loyalty member";
    /**
     * Matches the event4 and event5 written into each product entry by addProduct.
     */
    private static final String CONTEXT_VARIABLE_EVENTS = "event4,event5";
    private static final String SEARCH_INTERNAL_SEARCH_CONTEXT_VARIABLE_KEY = "rbox.internalSearch";
    private static final String SEARCH_TERM_CONTEXT_VARIABLE_KEY = "rbox.searchTerm";
    private static final String SEARCH_SUGGESTIONS_CONTEXT_VARIABLE_KEY = "rbox.didYouMean";
    private static final String SEARCH_SUGGESTED_SEARCH_TERM_CONTEXT_VARIABLE_KEY = "rbox.didYouMeanSearchTerm";
    private static final String NULL_SEARCH_CONTEXT_VARIABLE_KEY = "rbox.nullSearch";

    private static final String CART_VIEW_CONTEXT_VARIABLE_KEY = "rbox.scView";
    private static final String FIND_REDBOX_CONTEXT_VARIABLE_KEY = "rbox.findRedbox";
    private static final String PROD_VIEW_CONTEXT_VARIABLE_KEY = "rbox.prodView";

    /* ===========================================
     *               Scenario Names
     * ===========================================*/

    private static final String ADD_TO_CART = "Add to Cart";
    /**
     * Scenario names are sent as action names, or as state names for the application launch.
     */
    private static final String REMOVE_FROM_CART = "Remove from Cart";
    private static final String APPLICATION_LAUNCH = "Application Launch";
    private static final String TRAILER_WATCHED = "Trailer Watched";
    private static final String SEARCH_INITIATION = "Search Initiation";
    public static final String CREATE_ACCOUNT = "Create Account";
    private static final String LOGIN = "Login";
    private static final String SIGNOUT = "Sign Out";
    private static final String ADD_TO_WISHLIST = "Add to Wishlist";
    private static final String UPSELL_RECEIVED = "Upsell Received";
    private static final String UPSELL_DECLINED = "Upsell Declined";
    private static final String FAVORITE_LOCATION_SELECTED = "Favorite Location Selected";
    private static final String KIOSK_FAVORITED = "Kiosk Favorited";
    private static final String OUT_TOOL = "OutTool";
    /**
     * Campaign names chosen by trackOutToolAction from the promotion type.
     */
    private static final String DOUBLE_FEATURE = "Double Feature";
    private static final String TITLE_MARKETING = "Title Marketing";

    /* ===========================================
     *                Category Names
     * ===========================================*/

    private static final String MOVIE_FILTERS = "Movie Filters";
    private static final String GAME_FILTERS = "Game Filters";
    /**
     * Category names are mostly used as state names, and many also as department and category
     * values.
     */
    private static final String DIGITAL_ALL_MOVIES = "Digital FM: All Movies";
    private static final String DIGITAL_FIND_MOVIE = "Digital Find A Movie";
    private static final String PRG_DYNAMIC_SELECT = "PRG Dynamic Select";
    private static final String PRG_FIND_A_LOCATION = "Find a Redbox";
    private static final String PRG_LOCATION_SEARCH = "FR: PRG Location Search";
    private static final String PRG_ALL_GAMES = "FG: PRG All Games: 1";
    private static final String PRG_FIND_A_GAME = "Find a Game";
    private static final String PRG_LOCATION_INFO = "PRG Location Information";
    private static final String PRG_GET_DIRECTIONS ="PRG Get Directions";
    private static final String DIGITAL_DOWNLOADS_PAGE_NAME = "Digital FM: Downloads";
    private static final String DIGITAL_DOWNLOADS_DEPARTMENT_CATEGORY = "Digital FM: All Movies: Downloads";
    private static final String DIGITAL_LIBRARY_PAGE_NAME = "Digital FM: Library";
    private static final String DIGITAL_LIBRARY_DEPARTMENT_CATEGORY = "Digital FM: All Movies: Library";
    private static final String DIGITAL_DOWNLOAD_SETTINGS_PAGE_NAME = "Digital Download Settings";
    private static final String DIGITAL_STREAMING_SETTINGS_PAGE_NAME = "Digital Streaming Settings";
    /**
     * Format string with one %s, filled with the product name in
     * trackDigitalTitleDetailsWatchPage.
     */
    private static final String DIGITAL_TITLE_DETAILS_PAGE_NAME = "Digital Title Page: %s";
    private static final String DIGITAL_TITLE_DETAILS_DEPARTMENT_CATEGORY = "Digital Title Page";
    private static final String DIGITAL_REGISTRATION_PAGE_NAME = "Digital Registration";
    private static final String DIGITAL_SETTINGS_DEPARTMENT_CATEGORY = "Digital Settings";
    private static final String DIGITAL_WATCH_NOW_VALUE = "Digital Title: Watch Now";
    private static final String DIGITAL_DOWNLOAD_CLICK_VALUE = "Digital Title: Download Click";
    private static final String DIGITAL_DOWNLOAD_CONFIRM_VALUE = "Digital Title: Download Confirm";
    private static final String DIGITAL_DOWNLOAD_CANCEL_VALUE = "Digital Title: Cancel Download";
    private static final String DIGITAL_TITLE = "Digital Title";
    private static final String DIGITAL_CHECKOUT_CONFIRMATION = "Digital Checkout: Confirmation";
    private static final String DIGITAL_CHECKOUT_SHOPPING_CART = "Digital Checkout: Shopping Cart 2";
    private static final String DIGITAL_CHECKOUT = "Digital Checkout";
    private static final String DIGITAL_RENT_MODAL = "Rent Digital Modal";
    private static final String DIGITAL_RENT_HD = "Rent HD";
    /**
     * Fixed products entries sent by trackRentHD and trackRentSD.
     */
    private static final String DIGITAL_RENT_HD_CODE = ";Rent HD;1;4.99";
    private static final String DIGITAL_RENT_SD = "Rent SD";
    private static final String DIGITAL_RENT_SD_CODE = ";Rent SD;1;3.99";
    private static final String COMING_SOON_GAMES = "Coming Soon: Games";
    private static final String COMING_SOON_MOVIES = "Coming Soon: Movies";
    private static final String MOST_POPULAR_MOVIES = "Most Popular: Movies";
    private static final String MOST_POPULAR = "Most Popular";
    private static final String COMING_SOON = "Coming Soon";
    private static final String GAMES_LIST = "Games: List";
    private static final String GAMES = "Games";
    private static final String MOVIES_LIST = "Movies: List";
    private static final String MOVIES = "Movies";
    private static final String HOME = "Home";
    private static final String MENU = "Menu";
    private static final String LOCATION = "Location";
    private static final String FIND_REDBOX = "Find RedBox";
    public static final String SEARCH = "Search";
    private static final String CHECKOUT = "Checkout";
    private static final String CHECKOUT_CART = "Checkout: Cart";
    /**
     * Two different state names for the cart view and the cart confirmation page, which otherwise
     * share department, category and flag.
     */
    private static final String CART_ADDITION = "Cart Additions";
    private static final String CART_ADDITION_2 = "Cart Addition 2";
    private static final String CHECKOUT_CONFIRMATION = "Checkout: Confirmation";
    private static final String NOTIFICATIONS = "Notifications";
    public static final String REDBOX_PLAY_PASS = "Redbox Play Pass";
    private static final String REDBOX_PLAY_PASS_DETAILS = "Redbox Play Pass: View Details";
    public static final String WISHLIST = "Wishlist";
    private static final String WISHLIST_ALL = "Wishlist: All";
    private static final String REDBOX_CARD = "Redbox Card";
    private static final String HELP_CENTER = "Help Center";
    private static final String TRANSACTION = "Transaction";
    private static final String TRANSACTION_HISTORY = "Transaction: History";
    private static final String TRANSACTION_DETAILS = "Transaction: Details";
    /**
     * Written with "&" and no spaces; this exact text becomes the state, department and category.
     */
    private static final String TERMS_AND_POLICIES = "Terms&Policies";
    private static final String REVIEWS = "User Reviews";
    private static final String REVIEWS_STATE_VALUE = "User Reviews";
    private static final String COLLECTIONS = "Collections";
    /**
     * No space after the colon, so item pages read "Collections:name".
     */
    private static final String COLLECTIONS_PREFIX = "Collections:";

}
