/*
 * Replaces one cart product with another through ShoppingCartProxy on a background thread, using
 * the "newId" and "oldId" parameters. A reply whose parsed cart has category "InventoryError" is
 * turned into an error after a follow-up remove request; otherwise the parsed cart is returned
 * under "shopping_cart". Proxy errors, missing data and exceptions give an "error" RBError, and
 * cancellation gives null.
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

public class ShoppingCartSwapItemTask extends BaseAsyncTask {
    @SuppressWarnings("unchecked")
    public ShoppingCartSwapItemTask(AsyncCallback cb) {
        super(cb);
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params) {
        Map<String, Object> taskResult = new HashMap<String, Object>();
        try {
            Map<String, Object> param = params[0];
            ShoppingCartProxy proxy = new ShoppingCartProxy(
                    (String) param.get("url"));
            RBLogger.d(this, "BEGIN add item to cart request");
            Map<String, Object> result = proxy.swapItem((Integer) param.get("newId"),
                    (Integer) param.get("oldId"));
            RBLogger.d(this, "END add item to cart request");

            // Cancellation is checked after the swap request completes, so the server change may
            // already have happened when null is returned.
            if (this.isCancelled()) {
                taskResult = null;
            } else {
                RBError error = (RBError) result.get("error");
                if (error != null) {
                    taskResult.put("error", error);
                } else {
                    JSONObject data = (JSONObject) result.get("data");
                    if (data == null) {
                        error = new RBError("Proxy did not return data", -999);
                        taskResult.put("error", error);
                    } else {
                        ShoppingCart shoppingCart = ShoppingCart
                                .createFromJSONObject(data);
                        // The comparison ignores case, so "inventoryerror" also takes this branch;
                        // a null category takes the other branch.
                        if ("InventoryError".equalsIgnoreCase(shoppingCart.getCategory())) {
                            // remove the item just added
                            proxy = new ShoppingCartProxy(
                                    (String) param.get("url"));
                            // The reply of this remove request is not inspected; only the
                            // cancellation check after it decides whether the inventory error is
                            // reported.
                            proxy.removeItem(
                                    (Integer) param.get("productID"),
                                    (Boolean) param.get("returnCart"));
                            if (this.isCancelled()) {
                                taskResult = null;
                            } else {
                                // Even when the remove succeeds, the caller receives this error
                                // rather than a cart.
                                error = new RBError(
                                        "An \"Inventory Error\" occurred while adding the title.",
                                        -999);
                                taskResult.put("error", error);
                            }
                        } else {
                            taskResult.put("shopping_cart", shoppingCart);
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
