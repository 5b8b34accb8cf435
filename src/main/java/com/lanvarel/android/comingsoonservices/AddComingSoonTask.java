/*
 * Adds a title to the coming-soon list on a background thread and, when that succeeds, fetches the
 * refreshed wish list. The callback given to the constructor receives a map with "error", a
 * "reuslt" of success or failure, and on success possibly a "wishlist".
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

public class AddComingSoonTask extends BaseAsyncTask {
	
	int titleId;
	
	public AddComingSoonTask(int titleId,AsyncCallback callback) {
		super(callback);
		this.titleId = titleId;

	}
	
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> taskResult = new HashMap<String, Object>();

		// The first params map must carry the service URL under "url", as ComingSoonService
		// supplies it.
		String url = (String)params[0].get("url");
		ComingSoonProxy comingSoonProxy = new ComingSoonProxy(url);
		
		RBLogger.d(this, "Begin Add Coming Soons Request");
		Map<String, Object> result = comingSoonProxy.addComingSoon(titleId);
		RBLogger.d(this, "End Add Coming Soon Request");

		// A cancelled task returns null instead of a map, dropping the response of a request that
		// has already run.
		if (isCancelled()) {
			taskResult = null;
		}
		else {
			RBError error = (RBError)result.get("error");
			if (error != null) {
				taskResult.put("error", error);
				taskResult.put("reuslt", "failure");
			}
			else {
				taskResult.put("reuslt", "success");
				//Get the wish list 
				WishListProxy wishListProxy = new WishListProxy(Whiteboard.getInstance().getConfig().getHostURL());
				// The wish list is read from the Whiteboard host URL, not the url param. Any
				// failure here is only logged, so the add still reports success, just without a
				// "wishlist" entry.
				try {
						RBLogger.d(this, "Begin Get Wish List");
						Map<String, Object> wishlistResult = wishListProxy.getBookmarks();
						RBLogger.d(this, "End Get Wish List");
						
						RBError wishListError = (RBError) wishlistResult.get("error");
						if (wishListError != null) {
							RBLogger.e(this, "Error Get Wish List");
						}
						else {
							JSONObject wishListJSON = (JSONObject) wishlistResult.get("data");
							if (wishListJSON == null) {
								RBLogger.e(this, "Wish List Proxy did not return data");
							}
							else {
								WishList wishList = WishList.createFromJSONObject(wishListJSON);
								taskResult.put("wishlist", wishList);
							}
						}
				} catch (Exception e) {
					RBLogger.e(this, "Exception while getting Wish List data");
				}
				
				
				
			}

		}
		return taskResult;
	}

}
