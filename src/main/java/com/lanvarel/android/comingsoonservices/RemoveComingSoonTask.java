/*
 * Removes a coming-soon entry in the background and, if the server call succeeds, refreshes the
 * wish list into the same result map. doInBackground runs remove and then getWishlist, and both
 * write into one shared taskResult. getWishlist runs only when remove stored "success" under
 * "reuslt".
 */
package com.lanvarel.android.comingsoonservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.WishList;
import com.lanvarel.android.proxies.ComingSoonProxy;
import com.lanvarel.android.proxies.WishListProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoveComingSoonTask extends BaseAsyncTask {
    /**
     * Id of the entry to remove, fixed at construction.
     */
    private final int mId;

    public RemoveComingSoonTask(int id, AsyncCallback callback) {
        super(callback);
        mId = id;
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params) {
        Map<String, Object> taskResult = new HashMap<>();
        String url = (String)params[0].get("url");

        ComingSoonProxy comingSoonProxy = new ComingSoonProxy(url);
        remove(comingSoonProxy, mId, taskResult);

        // Checks the marker that remove wrote, so a failed or cancelled removal skips the
        // wish-list request.
        if (apiCalledSucceeded(taskResult)) {
            getWishlist(taskResult);
        }

        return taskResult;
    }

    private static boolean apiCalledSucceeded(Map<String, Object> taskResult) {
        // True only when remove stored the "success" literal; a missing key or "failure" gives
        // false.
        return taskResult.get("reuslt") ==  "success";
    }

    private void remove(ComingSoonProxy comingSoonProxy, int id, Map<String, Object> taskResult) {
        RBLogger.d(this, "Begin Remove Coming Soons Request, id: " + id);
        Map<String, Object> result = comingSoonProxy.removeComingSoon(id);
        RBLogger.d(this, "End Remove Coming Soon Request");

        // Unlike AddComingSoonTask, cancellation leaves the map empty rather than null, and the
        // task still returns that empty map.
        if (isCancelled()) {
            return;
        }
        
        RBError error = (RBError)result.get("error");
        // Failure sets both "error" and a "reuslt" of failure, matching AddComingSoonTask.
        if (error != null) {
            taskResult.put("error", error);
            taskResult.put("reuslt", "failure");
            return;
        }

        taskResult.put("reuslt", "success");
    }

    private void getWishlist(Map<String, Object> taskResult) {
        //Get the wish list
        WishListProxy wishListProxy = new WishListProxy(Whiteboard.getInstance().getConfig().getHostURL());
        // Wish-list problems never change the outcome: errors, missing data and exceptions are
        // only logged, and the map then lacks "wishlist".
        try {
            RBLogger.d(this, "Begin Get Wish List");
            Map<String, Object> wishlistResult = wishListProxy.getBookmarks();
            RBLogger.d(this, "End Get Wish List");

            RBError wishListError = (RBError) wishlistResult.get("error");
            if (wishListError != null) {
                RBLogger.e(this, "Error Get Wish List");
                return;
            }

            JSONObject wishListJSON = (JSONObject) wishlistResult.get("data");
            if (wishListJSON == null) {
                RBLogger.e(this, "Wish List Proxy did not return data");
                return;
            }

            WishList wishList = WishList.createFromJSONObject(wishListJSON);
            taskResult.put("wishlist", wishList);

        } catch (Exception e) {
            RBLogger.e(this, "Exception while getting Wish List data");
        }
    }
}
