/*
 * Submits a credit card for the current transaction through ShoppingCartProxy on a background
 * thread; the card is read from the "shopping_cart" parameter entry, matching what
 * ShoppingCartService.useCard puts there. On success it returns the parsed cart under
 * "shopping_cart" and then refreshes the Whiteboard's wish list; otherwise it returns an "error"
 * RBError, or null when cancelled.
 */
package com.lanvarel.android.shoppingcartservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.CreditCard;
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

public class ShoppingCartUseCardTask extends BaseAsyncTask {
	@SuppressWarnings("unchecked")
	public ShoppingCartUseCardTask(AsyncCallback callback) {
		super(callback);
	}

	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> res = new HashMap<String, Object>();
		try {
			String url = (String) params[0].get("url");
			ShoppingCartProxy proxy = new ShoppingCartProxy(url);
			RBLogger.d(this, "BEGIN shopping cart checkout request");
			Map<String, Object> result = proxy
					.useCard((CreditCard) params[0].get("shopping_cart"));
			RBLogger.d(this, "END shopping checkout request");

			// The request has already completed by the time cancellation is checked, so a
			// cancelled task may still have applied the card.
			if (this.isCancelled()) {
				res = null;
			} else {
				RBError error = (RBError) result.get("error");
				if (error != null) {
					res.put("error", error);
				} else {
					JSONObject data = (JSONObject) result.get("data");
					if (data == null) {
						error = new RBError("Proxy did not return data", -999);
						res.put("error", error);
					} else {
						ShoppingCart shoppingCart = ShoppingCart
								.createFromJSONObject(data);
						res.put("shopping_cart", shoppingCart);

						// get the wish list
						WishListGetTask listGetTask = new WishListGetTask(null);
						// The wish-list fetch runs synchronously here, and an exception from it
						// adds an "error" entry beside the cart already stored.
						Map<String, Object> listGetResult = listGetTask
								.execute(url);
						String reuslt = (String) listGetResult.get("reuslt");

						// if the task completed successfully
						if ("success".equals(reuslt)) {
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
			res.put("error", error);
		}
		return res;
	}
}
