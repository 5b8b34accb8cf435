/*
 * Runs the background step of a request for one page of reviews. It reads the url, product id,
 * one-based page number and page size from the first parameter map, calls PluckProxy.getReviews,
 * and returns a copy of its map. Unlike the ratings task, a failure also sets Success to false
 * beside the "error" RBError; cancellation returns null.
 */
package com.lanvarel.android.pluckservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.proxies.PluckProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

public class GetReviewsTask extends BaseAsyncTask
{
	public GetReviewsTask(AsyncCallback callbackTarget)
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
			int productId = (Integer) actualParams.get(ParameterKeys.PRODUCT_ID);
			// All three values are unboxed from Integer, so a missing or differently typed entry
			// throws and becomes an error result rather than a default.
			int oneBasedPageNumber = (Integer) actualParams.get(ParameterKeys.ONE_BASED_PAGE_NUMBER);
			int itemsPerPage = (Integer) actualParams.get(ParameterKeys.ITEMS_PER_PAGE);
			
			PluckProxy pp = new PluckProxy(url);
			RBLogger.d(this, "BEGIN pluck get article request");
			Map<String, Object> response = pp.getReviews(productId, oneBasedPageNumber, itemsPerPage);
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
			result.put(ResponseKeys.SUCCESS, false);
			result.put("error", error);
		}
		
		return result;
	}
}
