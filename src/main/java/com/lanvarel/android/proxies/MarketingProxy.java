package com.lanvarel.android.proxies;

import com.lanvarel.android.componentmodel.RBError;

import java.util.HashMap;
import java.util.Map;

/**
 * Proxies calls for loyalty marketing related API calls.
 * Calls made through this class are synchronous.
 * Calls to this class should be made asynchronously using an AsyncTask
 */
public class MarketingProxy extends RBProxy {

    private static final String MARKETING_RESOURCE = "api/marketing/";
    private static final String SAVE_PLAYPASS_SORRY_EMAIL_RESOURCE = "saveplaypasssorryemail";
    private static final String LOYALTY_OPT_IN_SUBMIT_RESOURCE = "loyaltyoptinsubmit";

    /**
     * These are the map keys used by the responses below. A success response has no ERROR_KEY, so
     * get() yields null for it.
     */
    public static class ResultKeys {
        public static final String ERROR_KEY = "error";
        public static final String MESSAGE_KEY = "msg";
    }

    /**
     * This blocks the calling thread for 5000 ms (5 s), so it must run off the UI thread. An
     * interruption ends the wait early and is only printed.
     */
    private static void dummyWait() {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure stubs set ERROR_KEY to an RBError with code 999 and set MESSAGE_KEY to a text. They
     * wait 5 s before returning.
     */
    private static Map<String, Object> stubFailureSorryResponse() {
        // Set up dummy values to return
        Map<String, Object> result = new HashMap<String, Object>();
        RBError error = new RBError("this is a save play pass sorry stub failure error message",999);
        result.put(ResultKeys.ERROR_KEY, error);
        result.put(ResultKeys.MESSAGE_KEY, "this is a save play pass sorry stub failure message");

        // cause a small delay
        dummyWait();
        
        return result;
    }

    private static Map<String, Object> stubFailureLoyalityResponse() {
        // Set up dummy values to return
        Map<String, Object> result = new HashMap<String, Object>();
        RBError error = new RBError("this is a loyalty opt in submit stub failure error message",999);
        result.put(ResultKeys.ERROR_KEY, error);
        result.put(ResultKeys.MESSAGE_KEY, "this is a loyalty opt in submit stub failure message");

        // cause a small delay
        dummyWait();
        
        return result;
    }

    /**
     * Success stubs put only MESSAGE_KEY and leave ERROR_KEY absent.
     */
    private static Map<String, Object> stubSuccessSorryResponse() {
        // Set up dummy values to return
        Map<String, Object> result = new HashMap<String, Object>();
        result.put(ResultKeys.MESSAGE_KEY, "this is a save play pass sorry stub success message");

        // cause a small delay
        dummyWait();
        
        return result;
    }
    
    private static Map<String, Object> stubSuccessLoyalityResponse() {
        // Set up dummy values to return
        Map<String, Object> result = new HashMap<String, Object>();
        result.put(ResultKeys.MESSAGE_KEY, "this is a loyalty opt in submit stub success message");

        // cause a small delay
        dummyWait();
        
        return result;
    }

    private Map<String, Object> liveSorryResponse() {
        // Requests the resource "api/marketing/saveplaypasssorryemail", passing null as the second
        // argument.
        return executeAPIRequest(MARKETING_RESOURCE + SAVE_PLAYPASS_SORRY_EMAIL_RESOURCE, null);        
    }

    private Map<String, Object> liveLoyalityResponse() {
        // Requests the resource "api/marketing/loyaltyoptinsubmit", passing null as the second
        // argument.
        return executeAPIRequest(MARKETING_RESOURCE + LOYALTY_OPT_IN_SUBMIT_RESOURCE, null);        
    }

    /**
     * Creates a new MarketingProxy instance.
     * 
     * @param baseUrl The base URL for the API.
     */
    public MarketingProxy(String baseUrl) {
        super(baseUrl);
    }

    /**
     * Creates a new MarketingProxy instance.
     * 
     * @param baseUrl The base URL for the API.
     */
    public MarketingProxy(String baseUrl, RBProxyListener listener) {
        super(baseUrl, listener);
    }

    /**
     * Posts the save play pass sorry email message.
     * 
     * @return A map containing error and message keys.
     */
    public Map<String, Object> savePlayPassSorryEmail() {
        // This is synchronous and returns only when the request finishes, so call it from a
        // background task.
        return liveSorryResponse();
    }

    /**
     * Posts the loyalty opt in submit message.
     * 
     * @return A map containing error and message keys.
     */
    public Map<String, Object> loyaltyOptInSubmit() {
        return liveLoyalityResponse();
    }
}
