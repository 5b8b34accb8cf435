package com.lanvarel.android.proxies;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.CreditCard;
import com.lanvarel.android.model.ShoppingCart;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *         Proxy class for working with the shopping cart API. The basic
 *         workflow for API usage:
 *         <ol>
 *         <li>Modify the shopping cart
 *         <ol>
 *         <li>{@link ShoppingCartProxy#useCard(CreditCard)}</li>
 *         <li>{@link ShoppingCartProxy#applyCredit(boolean, boolean)}</li>
 *         <li>etc...</li>
 *         </ol>
 *         <li>View the cart {@link ShoppingCartProxy#getCart()}</li>
 *         <li>Checkout</li>
 *         </ol>
 */
public class ShoppingCartProxy extends RBProxy {
    /** Used with the {@link #CART_RESOURCE} for adding line items. */
    private static final String ADD_ITEM_RESOURCE = "AddItem/";

    /** Key used for applying credits. */
    private static final String APPLY_CREDIT_KEY = "applyCredit";

    /** credit resource */
    private static final String APPLY_CREDIT_RESOURCE = "SetApplyCredit/";

    /** Key used for promo codes. */
    private static final String APPLY_PROMOTION_KEY = "applyOnlinePromotion";

    /** Used with the {@link #CART_RESOURCE} for applying promo codes. */
    private static final String APPLY_PROMOTION_RESOURCE = "ApplyOnlinePromoCode/";

    /** Root level resource. */
    private static final String CART_RESOURCE = "api/Cart/%s";

    /** cart resource for swapping products */
    private static final String CART_SWAP_RESOURCE = "api/Cart/SwapItems";

    /** checkout */
    private static final String CHECKOUT_RESOURCE = "Checkout/";

    /** Key used for the request/response credit card objects. */
    public static final String CREDIT_CARD = "credit_card";

    /** Key used for credit cards. */
    private static final String GET_ID_KEY = "id";

    /** Used to invoke promotions */
    private static final String GET_PROMOS_KEY = "getPromos";

    /**
     * Key used for requesting online recs returned in services request
     * responses.
     */
    private static final String GET_RECOMENDATIONS_KEY = "getRec";

    /** cart resource */
    private static final String GET_VIEW_RESOURCE = "GetView/";

    /** the privacy policy resource */
    private static final String PRIVACY_RESOURCE = "privacy";

    /**
     * Key for getting shopping cart item IDs.
     */
    private static final String PRODUCTREF_KEY = "productRef";

    /** array of products to swap in place */
    private static final String PRODUCT_REFS = "productRefs";

    /** Promotions resource. */
    private static final String PROMOTIONS_RESOURCE = "api/Marketing/GetPromoProducts/";

    /** Key for the promotion code. */
    private static final String PROMO_CODE_KEY = "promotionCode";

    /** Used by the add item operation. */
    private static final String REPLACE_ALL_ITEMS_KEY = "replaceAllItems";

    /** Used with the {@link #CART_RESOURCE} for removing line items. */
    private static final String REMOVE_ITEM_RESOURCE = "RemoveItem/";

    /** Wrapped result. */
    public static final String RESULT = "result";

    /**
     * If the server should return the cart as part of the response object.
     */
    private static final String RETURN_CART_KEY = "runView";

    /** Wrapped cart, where applicable. */
    public static final String SHOPPING_CART = "shopping_cart";

    /** Key for the store identifier. */
    private static final String STOREID_KEY = "storeID";

    /** Success key. */
    public static final String SUCCESS = "success";

    /** the terms resource */
    private static final String TERMS_RESOURCE = "terms";

    /** Used with the {@link #CART_RESOURCE} for using credit cards. */
    private static final String USE_CARD_RESOURCE = "UseCard/";

    /**
     * Root constructor: {@link RBProxy#RBProxy(String)}.
     * 
     * @param rootURL
     *            The API root, usually read out of the resources.
     */
    public ShoppingCartProxy(final String rootURL, final RBProxyListener listener) {
        super(rootURL, listener);
    }

    /**
     * Root constructor: {@link RBProxy#RBProxy(String)}.
     * 
     * @param rootURL
     *            The API root, usually read out of the resources.
     */
    public ShoppingCartProxy(final String rootURL) {
        super(rootURL);
    }

    /**
     * Retrieves the current shopping cart.
     * 
     * @return A dictionary of resultant values.
     */
    public Map<String, Object> getCart() {
        // build up the request object
        final Map<String, Object> request = new HashMap<String, Object>();
        // Every cart call here sends getRec=true so the response includes recommendations.
        request.put(GET_RECOMENDATIONS_KEY, true);

        // execute the request
        final JSONObject requestObject = new JSONObject(request);
        // Requests go to "api/Cart/GetView/", built from CART_RESOURCE and GET_VIEW_RESOURCE.
        final Map<String, Object> result = this
                .executeAPIRequest(String.format(CART_RESOURCE, GET_VIEW_RESOURCE),
                        requestObject);

        // return the result
        return result;
    }

    /**
     * Updates the shopping cart use the supplied {@link CreditCard}.
     * 
     * @param card
     *            The {@link CreditCard} to use.
     * @return A dictionary of resultant values, including the updated
     *         {@link ShoppingCart} instance.
     * @throws Exception
     */
    public Map<String, Object> useCard(final CreditCard card) throws Exception {
        // build up the request, using the card information
        final Map<String, Object> request = new HashMap<String, Object>();
        // card.getID() is read before any request is made, so a null card throws to the caller
        // instead of returning an "error" entry.
        request.put(GET_ID_KEY, card.getID());
        request.put(GET_RECOMENDATIONS_KEY, true);

        // execute the request
        final JSONObject requestObject = new JSONObject(request);
        final Map<String, Object> result = this
                .executeAPIRequest(String.format(CART_RESOURCE, USE_CARD_RESOURCE),
                        requestObject);

        // return the result
        return result;
    }

    /**
     * Adds a item the cart, using the supplied product and specified
     * store identifier.
     * 
     * @param productID
     *            The product identifier.
     * @param storeID
     *            The specified store identifier, possibly provided as a user
     *            setting.
     * @param replaceItems
     *            Indicator for replacing existing items.
     * @param returnCart
     *            Indicator for retrieving the updated the shopping cart.
     * @return A dictionary of resultant values, including a possible
     *         {@link ShoppingCart} instance.
     */
    public Map<String, Object> addItem(final int productID, final int storeID,
            final boolean replaceItems, final boolean returnCart) {
        // build up the request object, with the necessary parameters
        final Map<String, Object> request = new HashMap<String, Object>();
        // The request is sent as productRef, storeID, replaceAllItems, runView and getRec.
        request.put(PRODUCTREF_KEY, productID);
        request.put(STOREID_KEY, storeID);
        // When true, the server is asked to replace the cart's existing items rather than add to
        // them.
        request.put(REPLACE_ALL_ITEMS_KEY, replaceItems);
        request.put(RETURN_CART_KEY, returnCart);
        request.put(GET_RECOMENDATIONS_KEY, true);

        // execute the request
        final JSONObject requestObject = new JSONObject(request);
        final Map<String, Object> result = this
                .executeAPIRequest(String.format(CART_RESOURCE, ADD_ITEM_RESOURCE),
                        requestObject);

        // return the result
        return result;
    }

    /**
     * Swaps one product in the shopping cart for another.
     * 
     * @param newId
     *            The new product identifier.
     * @param oldId
     *            The old product identifier.
     * @return A dictionary of resultant values, including the updated
     *         {@link ShoppingCart} instance.
     */
    public Map<String, Object> swapItem(final int newId, final int oldId) {
        final Map<String, Object> request = new HashMap<String, Object>();
        JSONArray productRefs = new JSONArray();
        // Order matters: the new product goes first, then the old one.
        productRefs.put(newId).put(oldId);

        // productRefs: [newId, oldId]
        request.put(PRODUCT_REFS, productRefs);
        // A swap always asks for the updated cart, whatever the other calls choose.
        request.put(RETURN_CART_KEY, true);
        request.put(GET_RECOMENDATIONS_KEY, true);

        // execute the request
        final JSONObject requestObject = new JSONObject(request);
        // CART_SWAP_RESOURCE is already a full path, so it is not passed through String.format.
        final Map<String, Object> result = this.executeAPIRequest(
                CART_SWAP_RESOURCE, requestObject);

        // return the result
        return result;
    }

    /**
     * Toggles the use of credits when checking out.
     * 
     * @param applyCredit
     *            If credits should be applied.
     * @param returnCart
     *            Indicator for return the new cart.
     * @return A dictionary of resultant values, including a possible
     *         {@link ShoppingCart} instance.
     */
    public Map<String, Object> applyCredit(final boolean applyCredit,
            final boolean returnCart) {
        // build up the request object
        final Map<String, Object> request = new HashMap<String, Object>();
        // runView controls whether the updated cart comes back; recommendations are always
        // requested.
        request.put(APPLY_CREDIT_KEY, applyCredit);
        request.put(RETURN_CART_KEY, returnCart);
        request.put(GET_RECOMENDATIONS_KEY, true);

        // execute the request
        final JSONObject requestObject = new JSONObject(request);
        final Map<String, Object> result = this
                .executeAPIRequest(String.format(CART_RESOURCE, APPLY_CREDIT_RESOURCE),
                        requestObject);

        return result;

    }

    /**
     * Apply a promo code to the shopping cart
     * 
     * @param applyPromotion
     *            If promotions should be considered
     * @param promotionCode
     *            The specific promotion code
     * @param returnCart
     *            Indicator for return the new cart.
     * @return A dictionary of resultant values, including a possible
     *         {@link ShoppingCart} instance.
     */
    public Map<String, Object> applyPromoCode(final boolean applyPromotion,
            final String promotionCode, final boolean returnCart) {
        // build up the request object
        final Map<String, Object> request = new HashMap<String, Object>();
        // The promotion flag and the code are sent separately, so a code can be sent with
        // applyOnlinePromotion false.
        request.put(APPLY_PROMOTION_KEY, applyPromotion);
        request.put(PROMO_CODE_KEY, promotionCode);
        request.put(RETURN_CART_KEY, returnCart);
        request.put(GET_RECOMENDATIONS_KEY, true);

        // execute the request
        final JSONObject requestObject = new JSONObject(request);
        final Map<String, Object> result = this
                .executeAPIRequest(String.format(CART_RESOURCE,
                        APPLY_PROMOTION_RESOURCE), requestObject);

        return result;
    }

    /**
     * Submits the shopping cart to be checked out.
     * 
     * @param cart
     *            The populated {@link ShoppingCart}.
     * @return A dictionary of resultant values, including the updated
     *         {@link ShoppingCart} instance.
     * @throws Exception
     */
    public Map<String, Object> checkOut(final ShoppingCart cart) throws Exception {
        // build up the request object, using the cart
        final JSONObject requestObject = cart.toJSONObject();

        // execute the request
        final Map<String, Object> result = this.executeAPIRequest(String.format(
                CART_RESOURCE, CHECKOUT_RESOURCE), requestObject);

        // return the result
        return result;
    }

    /**
     * Removes a item the cart, using the supplied product.
     * 
     * @param productID
     *            The product identifier.
     * @param returnCart
     *            Indicator for retrieving the updated the shopping cart.
     * @return A dictionary of resultant values, including a possible
     *         {@link ShoppingCart} instance.
     */
    public Map<String, Object> removeItem(final int productID, final boolean returnCart) {
        // build up the request object
        final Map<String, Object> request = new HashMap<String, Object>();
        request.put(PRODUCTREF_KEY, productID);
        // Removal does not force the cart back; runView follows returnCart.
        request.put(RETURN_CART_KEY, returnCart);
        request.put(
                GET_RECOMENDATIONS_KEY,
                true);

        // execute the request
        final JSONObject requestObject = new JSONObject(request);
        final Map<String, Object> result = this
                .executeAPIRequest(String.format(CART_RESOURCE, REMOVE_ITEM_RESOURCE),
                        requestObject);

        // return the result
        return result;
    }

    /**
     * Gets the text of the Terms and conditions.
     * 
     * 
     * @return A dictionary of resultant values.
     */
    public Map<String, Object> getTerms() {
        Map<String, Object> results;

        try {
            // Terms and privacy bypass executeAPIRequest: the raw post result is returned without
            // "d" unwrapping, and the path has no "api/" prefix. Exceptions become an "error"
            // entry instead of propagating.
            results = this.executePostRequest(TERMS_RESOURCE, null);
        } catch (Exception e) {
            results = new HashMap<String, Object>();
            RBError error = new RBError(e);
            results.put("error", error);
        }

        return results;

    }

    /**
     * Gets the text of the privacy policy
     * 
     * 
     * @return A dictionary of resultant values.
     */
    public Map<String, Object> getPrivacyPolicy() {
        Map<String, Object> results;

        try {
            // Same handling as getTerms: raw post result, with exceptions caught into "error".
            results = this.executePostRequest(PRIVACY_RESOURCE, null);
        } catch (Exception e) {
            results = new HashMap<String, Object>();
            RBError error = new RBError(e);
            results.put("error", error);
        }

        return results;

    }

    /**
     * Retrieves the promotions for the supplied shopping cart.
     * 
     * @param cart
     *            The {@link ShoppingCart}.
     * @return A dictionary of resultant values.
     * @throws Exception
     */
    public Map<String, Object> promotionsForShoppingCart(final ShoppingCart cart)
            throws Exception {
        // build up the request object, using the cart
        final JSONObject requestObject = cart.toJSONObject();

        // execute the request
        final Map<String, Object> result = this.executeAPIRequest(
                PROMOTIONS_RESOURCE, requestObject);

        // return the result
        return result;
    }

}
