/*
 * Runs the background step of a ratings request. It reads the url and product id from the first
 * parameter map, calls PluckProxy.getRating, and returns the proxy's map copied into a fresh
 * result. Any exception yields a map holding only an "error" RBError; a cancelled task returns
 * null instead.
 */
package com.lanvarel.android.pluckservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.proxies.PluckProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

public class GetRatingsTask extends BaseAsyncTask
{
	public GetRatingsTask(AsyncCallback callbackTarget)
	{
		super(callbackTarget);
	}

	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params)
	{
		Map<String, Object> result = new HashMap<String, Object>();

		try
		{
			Map<String, Object> actualParams = params[0];

			String url = (String) actualParams.get("url");
			// Unboxing throws if the product id is missing or is not an Integer, and that lands in
			// the catch block as an error result.
			int productId = (Integer) actualParams.get(ParameterKeys.PRODUCT_ID);

			PluckProxy pp = new PluckProxy(url);
			RBLogger.d(this, "BEGIN pluck get article request");
			Map<String, Object> response = pp.getRating(productId);
			RBLogger.d(this, "END pluck get article request. response: " + response.toString());

			// If we have been cancelled at any point, we just return null here
			if (isCancelled())
			{
				result = null;
			}
			else
			{
				result.putAll(response);
			}
		}
		catch(Exception ex)
		{
			RBError error = new RBError(ex);
			result.put("error", error);
		}

		return result;
	}
}
