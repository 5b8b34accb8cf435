/*
 * Adds one product to the cart on a background thread through ShoppingCartProxy and returns a map
 * holding either an "error" RBError or a "shopping_cart". The first params map must supply url,
 * productID, storeID, replaceItems and returnCart. If the returned cart's category names the
 * inventory error, the task sends a second request that removes the same product and reports error
 * code -135 instead of returning the cart. Any exception becomes an "error" entry, and
 * cancellation after either request returns null.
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

public class ShoppingCartAddItemTask extends BaseAsyncTask
{	
	public ShoppingCartAddItemTask(AsyncCallback cb)
	{
		super(cb);	
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Parameters[])
	 */
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params)
	{
		Map<String, Object> taskResult = new HashMap<String, Object>();
		
		try 
		{			
			Map<String, Object> serviceParams = params[0];		
			ShoppingCartProxy shoppingCartProxy = new ShoppingCartProxy((String)serviceParams.get("url"));
			
			// Start shopping cart request
			RBLogger.d(this, "BEGIN add item to cart request");
			
	        // A wrongly typed param throws ClassCastException here, and the catch below turns it
	        // into an RBError.
	        Map<String, Object> result = shoppingCartProxy.addItem((Integer)serviceParams.get("productID"), 
	        		                                               (Integer)serviceParams.get("storeID"), 
	        		                                               (Boolean)serviceParams.get("replaceItems"),
	        		                                               (Boolean)serviceParams.get("returnCart"));
	        
	        RBLogger.d(this, "END add item to cart request");
	        
			if (isCancelled())
			{
				return null;
			}
			
			RBError error = (RBError) result.get("error");			
			if (error != null)
			{
				taskResult.put("error", error);
			}
			else
			{			
				JSONObject data = (JSONObject) result.get("data");
				if (data == null)
				{
					// -999 marks a response that carries neither an error nor data.
					error = new RBError("Proxy did not return data", -999);
					taskResult.put("error", error);
				}
				else
				{
					ShoppingCart shoppingCart = ShoppingCart.createFromJSONObject(data);
					
					String errorCategory = shoppingCart.getCategory();
					
					// The null check covers carts with no category. Because the match ignores
					// case, a category of "inventoryerror" also triggers the removal.
					if (errorCategory != null && errorCategory.equalsIgnoreCase(CartErrors.InventoryError.toString()))
					{
						// Remove product from shopping cart
						removeItem(serviceParams);
						
						if (isCancelled())
						{
							return null;
						}
						
						error = new RBError("An \"Inventory Error\" occurred while adding the title.", CartErrors.InventoryError.code());
						taskResult.put("error", error);						
					}
					else
					{
						taskResult.put("shopping_cart", shoppingCart);						
					}					
				}
			}			
		}
		catch (Exception e) 
		{
			RBError error = new RBError(e);
			taskResult.put("error", error);
		}		
		
		return taskResult;
	}	
	
	/**
	 * Sends only url, productID and returnCart from the same map. Its result is ignored, and any
	 * exception it throws reaches the caller's catch.
	 */
	private static void removeItem(Map<String, Object> params)
	{
		ShoppingCartProxy shoppingCartProxy = new ShoppingCartProxy((String)params.get("url"));
		shoppingCartProxy.removeItem((Integer)params.get("productID"), (Boolean)params.get("returnCart"));
	}	
}
