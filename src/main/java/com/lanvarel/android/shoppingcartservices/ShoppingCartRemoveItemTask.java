/*
 * Removes a product from the cart through ShoppingCartProxy on a background thread and returns a
 * map with either an "error" RBError or the updated "shopping_cart" parsed from the reply JSON; a
 * cancelled task returns null.
 */
package com.lanvarel.android.shoppingcartservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.proxies.ShoppingCartProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShoppingCartRemoveItemTask extends BaseAsyncTask {
	@SuppressWarnings("unchecked")
	public ShoppingCartRemoveItemTask(AsyncCallback callback) {
		super(callback);
	}

	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> taskResult = new HashMap<String, Object>();
		try {
			Map<String, Object> param = params[0];
			ShoppingCartProxy proxy = new ShoppingCartProxy(
					(String) param.get("url"));
			RBLogger.d(this, "BEGIN remove item to cart request");
			// The "productID" and "returnCart" entries are cast without checks, so a wrongly typed
			// value throws ClassCastException here, which the catch reports as an "error" entry.
			Map<String, Object> result = proxy.removeItem(
					(Integer) param.get("productID"),
					(Boolean) param.get("returnCart"));
			RBLogger.d(this, "END remove item to cart request");

			if (this.isCancelled()) {
				taskResult = null;
			} else {
				RBError error = (RBError) result.get("error");
				if (error != null) {
					taskResult.put("error", error);
				} else {
					JSONObject data = (JSONObject) result.get("data");
					// A reply with neither an error nor JSON data is treated as a failure with
					// code -999.
					if (data == null) {
						error = new RBError("Proxy did not return data", -999);
						taskResult.put("error", error);
					} else {
						ShoppingCart shoppingCart = ShoppingCart
								.createFromJSONObject(data);
						taskResult.put("shopping_cart", shoppingCart);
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
