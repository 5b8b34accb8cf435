/*
 * Wraps the digital-content endpoints of the API. Each public call formats a resource path from
 * the nested Verbs templates, gets a JSON payload from DigitalUtil, and hands both to
 * executeAPIRequest. That method posts through the inherited executePostRequest and turns the
 * response into a result map. Failures go into the map under "error" as an RBError rather than
 * being thrown. On success, "data" holds the payload unwrapped from the response's "d" object.
 * Category search alone is sent as a GET and skips these checks. The stub locker method runs the
 * same checks over a fixed response, with no network involved.
 */
package com.lanvarel.android.proxies;

import android.net.Uri;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.util.DigitalUtil;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONObject;

public class RedboxDigitalProxy extends RBProxy
{
    public RedboxDigitalProxy(final String rootURL, final RBProxyListener listener)
    {
        super(rootURL, listener);
    }

    public RedboxDigitalProxy(final String rootURL)
    {
        super(rootURL);
    }

    public Map<String, Object> registerDevice()
    {
        // Produces "api/Account/RegisterMobile/"; this verb and the unregister one end in a slash,
        // while the others do not.
        return this.executeAPIRequest(String.format(Verbs.ACCOUNT_RESOURCE, Verbs.REGISTER_DEVICE), DigitalUtil.buildRegisterMobilePayload());
    }

    public Map<String, Object> unregisterDevice()
    {
        return this.executeAPIRequest(String.format(Verbs.ACCOUNT_RESOURCE, Verbs.UNREGISTER_DEVICE), DigitalUtil.buildUnregisterMobilePayload());
    }

    public Map<String, Object> searchLocker(int page)
    {
        // Stays on the network; executeStubSearchLockerAPIRequest returns a canned locker page
        // without a request.
        return this.executeAPIRequest(String.format(Verbs.ACCOUNT_RESOURCE, Verbs.SEARCH_LOCKER), DigitalUtil.buildSearchLockerPayload(page));
    }

    public Map<String, Object> retrieveProductContext(long productID)
    {
        return this.executeAPIRequest(String.format(Verbs.ACCOUNT_RESOURCE, Verbs.RETRIEVE_PRODUCT_CONTEXT), DigitalUtil.buildRetrieveProductContextPayload(productID));
    }

    public Map<String, Object> retrieveViewContent(long rbProductId, int subscriberProductId, int offset)
    {
        // Shares the ViewContent resource with the preview call below; only the payload builder
        // differs.
        return this.executeAPIRequest(String.format(Verbs.ACCOUNT_RESOURCE, Verbs.VIEW_CONTENT), DigitalUtil.buildRetrieveViewContentPayload(rbProductId, subscriberProductId, offset));
    }

    public Map<String, Object> retrievePreviewViewContent(long previewID, int rbProductID, int offset)
    {
        // Same endpoint as retrieveViewContent; the preview payload is what tells the two requests
        // apart.
        return this.executeAPIRequest(String.format(Verbs.ACCOUNT_RESOURCE, Verbs.VIEW_CONTENT), DigitalUtil.buildRetrievePreviewViewContentPayload(previewID, rbProductID, offset));
    }

    public Map<String, Object> updateContentProgress(long rbProductId, int subscriberProductId, long contentProgressInSeconds, boolean hasReachedTheEnd, boolean fullRefresh, String requestID)
    {
        // requestID is only passed into the payload; this method does nothing else with it.
        return this.executeAPIRequest(String.format(Verbs.ACCOUNT_RESOURCE, Verbs.UPDATE_CONTENT_PROGRESS), DigitalUtil.buildUpdateContentProgress(rbProductId, subscriberProductId, contentProgressInSeconds, hasReachedTheEnd, fullRefresh, requestID));
    }

    public Map<String, Object> digitalAddCart(long rbProductId, int subscriberProductId)
    {
        // The cart calls use CART_RESOURCE, so this posts to "api/Cart/DigitalAdd".
        return this.executeAPIRequest(String.format(Verbs.CART_RESOURCE, Verbs.DIGITAL_ADD), DigitalUtil.buildDigitalAddCartPayload(rbProductId, subscriberProductId));
    }

    public Map<String, Object> digitalCheckoutUpdate(int promoCode, String optionalPhoneNumber)
    {
        return this.executeAPIRequest(String.format(Verbs.CART_RESOURCE, Verbs.DIGITAL_CHECKOUT_UPDATE), DigitalUtil.buildDigitalCheckoutUpdatePayload(promoCode, optionalPhoneNumber));
    }

    public Map<String, Object> digitalCheckoutSubmit(final int signInOrSignUp, final int productID, final int cardID, final String optionalPhoneNumber)
    {
        return this.executeAPIRequest(String.format(Verbs.CART_RESOURCE, Verbs.DIGITAL_CHECKOUT_SUBMIT), DigitalUtil.buildDigitalCheckoutSubmitPayload(signInOrSignUp, productID, cardID, optionalPhoneNumber));
    }

    public Map<String, Object> digitalSearchProductByCategoryId(final int categoryId)
    {
        final Uri.Builder builder = Uri.parse(this.m_url).buildUpon();
        // The inner format runs first. For example, categoryId 12 gives "category/12", then
        // "api/product/category/12". Calling path() replaces any path the root URL already had.
        builder.path(String.format(Verbs.PRODUCT_RESOURCE, String.format(Verbs.SEARCH_PRODUCTS_BY_CATEGORY_ID, categoryId)));
        final String requestURL = builder.build().toString();

        // The GET result is returned as is, without the "d"/success checks that executeAPIRequest
        // applies to POST responses.
        return this.executeGetRequest(requestURL);
    }

    public Map<String, Object> digitalSearchProductByString(final String critera)
    {
        return this.executeAPIRequest(String.format(Verbs.PRODUCT_RESOURCE, Verbs.SEARCH_PRODUCTS_BY_STRING), DigitalUtil.buildDigitalSearchByStringPayload(critera));
    }

    public Map<String, Object> digitalPing()
    {
        // Ping posts no payload; only the resource path differs from the other account calls.
        return this.executeAPIRequest(String.format(Verbs.ACCOUNT_RESOURCE, Verbs.PING), null);
    }

    @Override
    protected Map<String, Object> executeAPIRequest(String resource, final JSONObject data)
    {
        // This empty map is the one the catch blocks fill when executePostRequest throws before
        // its result is assigned.
        Map<String, Object> dictionary = new HashMap<String, Object>();
        RBError error = null;

        try
        {
            // perform real request
            dictionary = this.executePostRequest(resource, data);

            // An "error" already set by executePostRequest skips validation and is returned
            // unchanged.
            if (!dictionary.containsKey("error"))
            {
                // validate the data
                final String rawData = (String) dictionary.get("data");
                // The response body must be a JSON string whose fields sit inside a "d" object. A
                // missing "d", or non-string data, throws and falls to the generic catch with no
                // offline flag.
                final JSONObject dValues = new JSONObject(rawData).getJSONObject("d");

                // For example, {"success":true,"msg":null} has only two keys and is rejected here.
                // JSON null still counts as a present key.
                if (dValues.length() < 3)
                {
                    error = new RBError("Invalid API response.  Returned dictionary does not contain the correct number of keys", -999);
                    dictionary.put("error", error);
                }
                else if (dValues.has("success") && dValues.has("msg") && !dValues.has("data"))
                {
                    error = new RBError("Invalid API response.  Returned dictionary should have three keys; success, msg, and data.", -999);
                    dictionary.put("error", error);
                }
                else if (!dValues.getBoolean("success"))
                {
                    // Both a missing and a JSON-null "msg" fall back to the fixed text below.
                    String msg = dValues.isNull("msg") ? null : dValues.optString("msg");
                    if (msg == null)
                    {
                        msg = "RBProxy failed with out a message to why";
                    }

                    // Every validation failure in this method uses code -999, so the message is
                    // the only thing that tells them apart.
                    error = new RBError(msg, -999);
                    dictionary.put("error", error);
                }
                else
                {
                    dictionary.put("msg", dValues.optString("msg"));
                    // The raw "data" string is replaced by the parsed value (an object, array or
                    // primitive), and the original text is kept under "raw_data".
                    dictionary.put("data", dValues.get("data"));
                    dictionary.put("raw_data", rawData);
                }
            }
        } catch (HttpHostConnectException e)
        {
            error = new RBError(e);
            error.setApplicationOffline(true);
            dictionary.put("error", error);
        } catch (SocketTimeoutException e)
        {
            error = new RBError(e);
            error.setApplicationOffline(true);
            dictionary.put("error", error);
        } catch (SSLException e)
        {
            error = new RBError(e);
            error.setApplicationOffline(true);
            dictionary.put("error", error);
        } catch (UnknownHostException e)
        {
            error = new RBError(e);
            error.setApplicationOffline(true);
            dictionary.put("error", error);
        } catch (Exception e)
        {
            error = new RBError(e);
            dictionary.put("error", error);
        }

        return dictionary;
    }

    /**
     * Builds a fixed SearchLocker response and runs it through the same checks as
     * executeAPIRequest. page affects only "Expired": page 3 gives 3 % 2 == 1, so true; page 2
     * gives false; page -1 gives -1, so false.
     */
    protected Map<String, Object> executeStubSearchLockerAPIRequest(int page)
    {
        Map<String, Object> dictionary = new HashMap<String, Object>();
        RBError error = null;

        try
        {
            // fake the response Json to test the expected
            // result instead of a real web query.
            JSONObject jsonProductContext = new JSONObject();
            jsonProductContext.put("EntitledPricingPlanId", 28791);
            jsonProductContext.put("LockerItemId", 212809);
            jsonProductContext.put("ProductId", 415305);
            jsonProductContext.put("SubscriberProductId", 0);
            jsonProductContext.put("OrderablePricingPlans", JSONObject.NULL);
            jsonProductContext.put("ContentProgressDate", JSONObject.NULL);
            jsonProductContext.put("ContentProgressPercentage", 0);
            jsonProductContext.put("ContentProgressSeconds", 0);
            jsonProductContext.put("ViewingComplete", false);
            jsonProductContext.put("Expired", page % 2 == 1);

            JSONObject jsonLockerItem = new JSONObject();
            jsonLockerItem.put("imageUrl", "http://images.example/Images/EPC/boxartvertical/8302.JPG");
            jsonLockerItem.put("lockerItemId", 212809);
            jsonLockerItem.put("name", "Woodlawn");
            jsonLockerItem.put("plot", "A gifted high school football player must learn to embrace his talent and his faith as he battles racial tensions on and off the field.");
            jsonLockerItem.put("productId", 415305);
            jsonLockerItem.put("thumbnailImageUrl", "http://images.example/Images/EPC/boxartvertical/8302.JPG");
            jsonLockerItem.put("isStreamingAvailable", true);
            jsonLockerItem.put("isDownloadAvailable", true);
            jsonLockerItem.put("rbProductId", 9614);
            jsonLockerItem.put("productContext", jsonProductContext);

            JSONArray jsonLockerItems = new JSONArray();
            jsonLockerItems.put(jsonLockerItem);

            JSONObject jsonData = new JSONObject();
            // Reports 100 pages and 100 records, while lockerItems always holds this single entry
            // whatever page is asked for.
            jsonData.put("pageCount", 100);
            jsonData.put("recordCount", 100);
            jsonData.put("lockerItems", jsonLockerItems);

            JSONObject jsonD = new JSONObject();
            jsonD.put("success", true);
            jsonD.put("msg", JSONObject.NULL);
            jsonD.put("data", jsonData);

            JSONObject jsonStub = new JSONObject();
            jsonStub.put("d", jsonD);
            // Stored as a string, like a real response's "data", so the check below parses it the
            // same way.
            dictionary.put("data", jsonStub.toString());

            if (!dictionary.containsKey("error"))
            {
                // validate the data
                final String rawData = (String) dictionary.get("data");
                final JSONObject dValues = new JSONObject(rawData).getJSONObject("d");

                if (dValues.length() < 3)
                {
                    error = new RBError("Invalid API response.  Returned dictionary does not contain the correct number of keys", -999);
                    dictionary.put("error", error);
                }
                else if (dValues.has("success") && dValues.has("msg") && !dValues.has("data"))
                {
                    error = new RBError("Invalid API response.  Returned dictionary should have three keys; success, msg, and data.", -999);
                    dictionary.put("error", error);
                }
                else if (!dValues.getBoolean("success"))
                {
                    String msg = dValues.isNull("msg") ? null : dValues.optString("msg");
                    if (msg == null)
                    {
                        msg = "RBProxy failed with out a message to why";
                    }

                    error = new RBError(msg, -999);
                    dictionary.put("error", error);
                }
                else
                {
                    dictionary.put("msg", dValues.optString("msg"));
                    dictionary.put("data", dValues.get("data"));
                    dictionary.put("raw_data", rawData);
                }
            }
        } catch (Exception e)
        {
            // Only the generic catch exists here; no network exception can arise, so the offline
            // flag is never set.
            error = new RBError(e);
            dictionary.put("error", error);
        }

        return dictionary;
    }

    /**
     * The three *_RESOURCE templates each take one %s for a verb. SEARCH_PRODUCTS_BY_CATEGORY_ID
     * is itself a %d template and must be formatted first.
     */
    private static class Verbs
    {
        public static final String ACCOUNT_RESOURCE               = "api/Account/%s";

        public static final String CART_RESOURCE                  = "api/Cart/%s";

        public static final String PRODUCT_RESOURCE               = "api/product/%s";

        public static final String DIGITAL_ADD                    = "DigitalAdd";

        public static final String DIGITAL_CHECKOUT_UPDATE        = "DigitalCheckoutUpdate";

        public static final String DIGITAL_CHECKOUT_SUBMIT        = "DigitalCheckoutSubmit";

        public static final String REGISTER_DEVICE                = "RegisterMobile/";

        public static final String UNREGISTER_DEVICE              = "UnregisterMobile/";

        public static final String SEARCH_LOCKER                  = "SearchLocker";

        public static final String RETRIEVE_PRODUCT_CONTEXT       = "RetrieveProductContext";

        public static final String VIEW_CONTENT                   = "ViewContent";

        public static final String UPDATE_CONTENT_PROGRESS        = "UpdateContentProgress";

        public static final String SEARCH_PRODUCTS_BY_CATEGORY_ID = "category/%d";

        public static final String SEARCH_PRODUCTS_BY_STRING      = "searchproducts";

        public static final String PING                           = "Ping";

    }

}
