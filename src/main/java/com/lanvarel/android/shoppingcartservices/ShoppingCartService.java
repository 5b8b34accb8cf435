package com.lanvarel.android.shoppingcartservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.CreditCard;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Whiteboard;

import java.util.HashMap;
import java.util.Map;

/**
 * The ShoppingCartService provides the methods to communicate with the Shopping
 * Cart service.
 * 
 * All the methods in this class are asynchronous and return immediately with
 * the result passed back in the return callback.
 */
public final class ShoppingCartService {
	/**
	 * Created eagerly. The class is final and the constructor private, so this is the only
	 * instance.
	 */
	private static final ShoppingCartService m_instance = new ShoppingCartService();

	public static ShoppingCartService getInstance() {
		return m_instance;
	}

	/**
	 * Private constructor to ensure this class stays a singleton.
	 */
	private ShoppingCartService() {
		// intentionally empty
	}

	/**
	 * Add an item to the shopping cart.
	 * 
	 * @param productID
	 *            the id of the product to be added
	 * @param storeID
	 *            the id of the store to get the product from
	 * @param replaceItems
	 *            whether to replace the items already in the cart
	 * @param returnCart
	 *            whether to return the cart to the client or only a success
	 *            status.
	 * @param cb
	 *            The callback that receives the task result.
	 * @return CancellableTask The inteface to cancel the task, or null if an
	 *         error occurs creating the task.
	 */
	public CancellableTask addItem(int productID, int storeID,
			boolean replaceItems, boolean returnCart,
			AsyncCallback cb) {
		ShoppingCartAddItemTask task = null;
		try {
			// build the parameters
			Map<String, Object> params = new HashMap<String, Object>();
			// The host URL is read on every call, so a config change applies to the next request.
			// If reading it throws, the catch block reports that through cb.
			String url = Whiteboard.getInstance().getConfig().getHostURL();
			params.put("url", url);
			// Keys and boxed types must match the ones the task casts them back to.
			params.put("productID", Integer.valueOf(productID));
			params.put("storeID", Integer.valueOf(storeID));
			params.put("replaceItems", Boolean.valueOf(replaceItems));
			params.put("returnCart", Boolean.valueOf(returnCart));
			
			// build the task, add the callback and execute
			task = new ShoppingCartAddItemTask(cb);
			// execute returns at once. The outcome reaches cb later, through the task.
			task.execute(params);
		} catch (Exception ex) {
			// Failures while building or starting the task are reported through cb on the calling
			// thread, and the method then returns null. A null cb makes this path throw out of the
			// method.
			RBError error = new RBError(ex);
			Map<String, Object> taskResult = new HashMap<String, Object>();
			taskResult.put("error", error);
			cb.onComplete(taskResult);
			task = null;
		}
		// The caller gets either a running task it can cancel or null, never both a task and a
		// synchronous error.
		return task;
	}

	/**
     * Swap an item in the shopping cart: replace the old product with the new one.
     * 
     * @param newId
     *            the id of the product to be added
     * @param oldId
     *            the id of the product to remove
     * @param cb
     *            The callback that receives the task result.
     * @return CancellableTask The inteface to cancel the task, or null if an
     *         error occurs creating the task.
     */
    public CancellableTask swapItem(int newId, int oldId, AsyncCallback cb) {
        ShoppingCartSwapItemTask task = null;
        try {
            // build the parameters
            Map<String, Object> params = new HashMap<String, Object>();
            String url = Whiteboard.getInstance().getConfig().getHostURL();
            params.put("url", url);
            // ShoppingCartSwapItemTask reads these two keys and casts them to Integer.
            params.put("newId", Integer.valueOf(newId));
            params.put("oldId", Integer.valueOf(oldId));
            
            // build the task, add the callback and execute
            task = new ShoppingCartSwapItemTask(cb);
            task.execute(params);
        } catch (Exception ex) {
            RBError error = new RBError(ex);
            Map<String, Object> taskResult = new HashMap<String, Object>();
            taskResult.put("error", error);
            cb.onComplete(taskResult);
            task = null;
        }
        return task;
    }
    
	/**
	 * Remove an item from the shopping cart
	 * 
	 * @param productID
	 *            the id of the product to be removed
	 * @param returnCart
	 *            whether to return the cart to the client or only a success
	 *            status.
	 * @param cb
	 *            The callback that receives the task result.
	 * @return CancellableTask The inteface to cancel the task, or null if an
	 *         error occurs creating the task.
	 */
	public CancellableTask removeItem(int productID, boolean returnCart,
			AsyncCallback cb) {
		ShoppingCartRemoveItemTask task = null;
		try {
			// build the parameters
			Map<String, Object> params = new HashMap<String, Object>();
			String url = Whiteboard.getInstance().getConfig().getHostURL();
			params.put("url", url);
			// ShoppingCartRemoveItemTask casts these to Integer and Boolean. A different boxed
			// type would surface as an error result.
			params.put("productID", Integer.valueOf(productID));
			params.put("returnCart", Boolean.valueOf(returnCart));

			// build the task, add the callback and execute
			task = new ShoppingCartRemoveItemTask(cb);
			task.execute(params);
		} catch (Exception ex) {
			RBError error = new RBError(ex);
			Map<String, Object> taskResult = new HashMap<String, Object>();
			taskResult.put("error", error);
			cb.onComplete(taskResult);
			task = null;
		}
		return task;
	}

	/**
	 * Checkout the shopping cart
	 * 
	 * @param cart
	 *            The shopping cart to check out.
	 * @param cb
	 *            The callback that receives the task result.
	 * @return CancellableTask The inteface to cancel the task, or null if an
	 *         error occurs creating the task.
	 */
	public CancellableTask checkout(ShoppingCart cart, AsyncCallback cb) {
		ShoppingCartCheckoutTask task = null;
		try {
			// build the parameters
			Map<String, Object> params = new HashMap<String, Object>();
			String url = Whiteboard.getInstance().getConfig().getHostURL();
			params.put("url", url);
			// The checkout task reads the cart back under "shopping_cart".
			params.put("shopping_cart", cart);

			// build the task, add the callback and execute
			task = new ShoppingCartCheckoutTask(cb);
			task.execute(params);
		} catch (Exception ex) {
			RBError error = new RBError(ex);
			Map<String, Object> taskResult = new HashMap<String, Object>();
			taskResult.put("error", error);
			cb.onComplete(taskResult);
			task = null;
		}
		return task;
	}

	/**
	 * Use the credit card for this transaction
	 * 
	 * @param creditCard
	 *            The credit card to use.
	 * @param cb
	 *            The callback that receives the task result.
	 * @return CancellableTask The inteface to cancel the task, or null if an
	 *         error occurs creating the task.
	 */
	public CancellableTask useCard(CreditCard creditCard,
			AsyncCallback cb) {
		ShoppingCartUseCardTask task = null;
		try {
			// build the parameters
			Map<String, Object> params = new HashMap<String, Object>();
			String url = Whiteboard.getInstance().getConfig().getHostURL();
			params.put("url", url);
			// ShoppingCartUseCardTask reads this key and casts the value to CreditCard.
			params.put("shopping_cart", creditCard);

			// build the task, add the callback and execute
			task = new ShoppingCartUseCardTask(cb);
			task.execute(params);
		} catch (Exception ex) {
			RBError error = new RBError(ex);
			Map<String, Object> taskResult = new HashMap<String, Object>();
			taskResult.put("error", error);
			cb.onComplete(taskResult);
			task = null;
		}
		return task;
	}
	
	/**
	 * Apply or remove account credit from the shopping cart
	 * 
	 * @param apply
	 *            true, apply credit, false remove credit
	 * @param returnCart
	 *            whether to return the cart to the client or only a success
	 *            status.
	 * @param cb
	 *            The callback that receives the task result.
	 * @return CancellableTask The inteface to cancel the task, or null if an
	 *         error occurs creating the task.
	 */
	public CancellableTask applyCredit(boolean apply, boolean returnCart,
			AsyncCallback cb) {
		ShoppingCartApplyCreditTask task = null;
		try {
			// build the parameters
			Map<String, Object> params = new HashMap<String, Object>();
			String url = Whiteboard.getInstance().getConfig().getHostURL();
			params.put("url", url);
			params.put("applyCredit", Boolean.valueOf(apply));
			params.put("returnCart", Boolean.valueOf(returnCart));

			// build the task, add the callback and execute
			task = new ShoppingCartApplyCreditTask(cb);
			task.execute(params);
		} catch (Exception ex) {
			RBError error = new RBError(ex);
			Map<String, Object> taskResult = new HashMap<String, Object>();
			taskResult.put("error", error);
			cb.onComplete(taskResult);
			task = null;
		}
		return task;
	}

	/**
	 * Apply or removes a coupon to the shopping cart
	 * 
	 * @param apply
	 *            Whether to apply coupon (true) or remove coupon (false)
	 * @param promoCode
	 *            The code for the promotion to be added.
	 * @param returnCart
	 *            whether to return the cart to the client or only a success
	 *            status.
	 * @param cb
	 *            The callback that receives the task result.
	 * @return CancellableTask The inteface to cancel the task, or null if an
	 *         error occurs creating the task.
	 */
	public CancellableTask applyPromoCode(boolean apply,
			String promoCode, boolean returnCart, AsyncCallback cb) {
		ShoppingCartApplyPromoCodeTask task = null;
		try {
			// build the parameters
			Map<String, Object> params = new HashMap<String, Object>();
			String url = Whiteboard.getInstance().getConfig().getHostURL();
			params.put("url", url);
			params.put("applyPromotion", Boolean.valueOf(apply));
			// The promo code is passed on unchanged, including a null.
			params.put("promoCode", promoCode);
			params.put("returnCart", Boolean.valueOf(returnCart));

			// build the task, add the callback and execute
			task = new ShoppingCartApplyPromoCodeTask(cb);
			task.execute(params);
		} catch (Exception ex) {
			RBError error = new RBError(ex);
			Map<String, Object> taskResult = new HashMap<String, Object>();
			taskResult.put("error", error);
			cb.onComplete(taskResult);
			task = null;
		}
		return task;
	}

	/**
	 * Get the checkout terms
	 * 
	 * @param cb
	 *            The callback that receives the task result.
	 * @return CancellableTask The inteface to cancel the task, or null if an
	 *         error occurs creating the task.
	 */
	public CancellableTask getTerms(AsyncCallback cb) {
		ShoppingCartGetTermsTask task = null;
		try {
			// build the parameters
			Map<String, Object> params = new HashMap<String, Object>();
			String url = Whiteboard.getInstance().getConfig().getHostURL();
			// Terms need nothing beyond the host URL.
			params.put("url", url);

			// build the task, add the callback and execute
			task = new ShoppingCartGetTermsTask(cb);
			task.execute(params);
		} catch (Exception ex) {
			RBError error = new RBError(ex);
			Map<String, Object> taskResult = new HashMap<String, Object>();
			taskResult.put("error", error);
			cb.onComplete(taskResult);
			task = null;
		}
		return task;
	}
}
