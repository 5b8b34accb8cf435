/*
 * Submits a promotion code to the cart in the background via ShoppingCartProxy.applyPromoCode,
 * reading url, applyPromotion, promoCode and returnCart from the first params map. It returns a
 * map with either an "error" RBError or the parsed "shopping_cart", and returns null when the task
 * was cancelled during the request.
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

public class ShoppingCartApplyPromoCodeTask extends BaseAsyncTask {

	public ShoppingCartApplyPromoCodeTask(AsyncCallback callback) 
	{
		super(callback);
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
			RBLogger.d(this, "BEGIN shopping cart apply promocode request");
			
	        // promoCode is passed as given, with no trimming or empty check here. applyPromotion
	        // is a separate flag sent alongside it.
	        Map<String, Object> result = shoppingCartProxy.applyPromoCode((Boolean)serviceParams.get("applyPromotion"),
	        		                                                      (String)serviceParams.get("promoCode"),
	        		                                                      (Boolean)serviceParams.get("returnCart"));
	        
	        RBLogger.d(this, "END shopping cart apply promocode request");
	        
			if (isCancelled())
			{
				return null;
			}
			
			// A service error is copied through unchanged, so its code reaches the callback
			// exactly as the proxy set it.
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
					taskResult.put("shopping_cart", shoppingCart);					
				}
			}			
		}
		catch (Exception e) 
		{
			// Exceptions from casting params, the request or building the cart all end here as a
			// single error entry; the map never holds a cart in this case.
			RBError error = new RBError(e);
			taskResult.put("error", error);
		}		
		
		return taskResult;		
	}	
}
