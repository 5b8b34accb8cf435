/*
 * Checks out a shopping cart through ShoppingCartProxy on a background thread and returns a map
 * holding either an "error" RBError or a "shopping_cart" parsed from the reply JSON. After a
 * successful checkout it also fetches the wish list and, on success, stores it on the shared
 * Whiteboard.
 */
package com.lanvarel.android.shoppingcartservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.WishList;
import com.lanvarel.android.proxies.ShoppingCartProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.wishlistservices.WishListGetTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShoppingCartCheckoutTask extends BaseAsyncTask {
	@SuppressWarnings("unchecked")
	public ShoppingCartCheckoutTask(AsyncCallback callback) {
		super(callback);
	}

	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> taskResult = new HashMap<String, Object>();
		try {
			String url = (String) params[0].get("url");
			ShoppingCartProxy proxy = new ShoppingCartProxy(url);
			RBLogger.d(this, "BEGIN shopping cart checkout request");
			Map<String, Object> proxyResult = proxy
					.checkOut((ShoppingCart) params[0].get("shopping_cart"));
			RBLogger.d(this, "END shopping checkout request");

			// Cancellation is checked only after the request returns, so a cancelled checkout
			// still reaches the server; the task then returns null instead of a map.
			if (this.isCancelled()) {
				taskResult = null;
			} else {
				RBError error = (RBError) proxyResult.get("error");
				if (error != null) {
					taskResult.put("error", error);
				} else {
					JSONObject data = (JSONObject) proxyResult.get("data");
					if (data == null) {
						error = new RBError("Proxy did not return data", -999);
						taskResult.put("error", error);
					} else {
						ShoppingCart shoppingCart = ShoppingCart
								.createFromJSONObject(data);
						taskResult.put("shopping_cart", shoppingCart);

						// get the wish list
						WishListGetTask listGetTask = new WishListGetTask(null);
						// This fetch runs inline on the same background thread; if it throws, the
						// catch below adds an "error" entry next to the cart already in the
						// result.
						Map<String, Object> listGetResult = listGetTask
								.execute(url);
						// Any status other than "success" under "reuslt" leaves the Whiteboard's
						// wish list unchanged.
						String result = (String) listGetResult.get("reuslt");

						// if the task completed successfully
						if ("success".equals(result)) {
							// Store the wish list
							WishList wishList = (WishList) listGetResult
									.get("wishlist");
							Whiteboard.getInstance().setWishList(wishList);
						}

					}

				}
			}
		} catch (Exception ex) {
			RBError error = new RBError(ex);
			taskResult.put("error", error);
		}
		return taskResult;
	}
}
