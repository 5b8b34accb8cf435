/*
 * Eager singleton that starts pluck background tasks. Each method builds one parameter map holding
 * the configured pluck URL and the request values. It wraps the map in a one-element array and
 * executes a task that later reports to the callback. If building or starting fails, the exception
 * is wrapped in an RBError and passed synchronously to the callback under "error", and null is
 * returned in place of a cancellable handle.
 */
package com.lanvarel.android.pluckservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Whiteboard;

import java.util.HashMap;
import java.util.Map;

public final class PluckService
{
	private static final PluckService m_instance = new PluckService();

	private PluckService()
	{
		// Private constructor only called from here
	}

	public static PluckService getInstance()
	{
		return m_instance;
	}

	public CancellableTask getRatings(int productId, AsyncCallback callbackTarget)
	{
		GetRatingsTask result;

		try
		{
			result = new GetRatingsTask(callbackTarget);
			final Map<String, Object> pars = new HashMap<String, Object>();
			// The "url" key is a literal that the tasks read back by the same string, not a
			// ParameterKeys constant.
			pars.put("url", Whiteboard.getInstance().getConfig().getPluckURL());
			pars.put(ParameterKeys.PRODUCT_ID, productId);

			@SuppressWarnings("unchecked")
			Map<String, Object>[] param = new Map[] { pars };
			result.execute(param);
		}
		catch(Exception ex)
		{
			result = null;
			RBError error = new RBError(ex);
			final Map<String, Object> pars = new HashMap<String, Object>();
			pars.put("error", error);
			callbackTarget.onComplete(pars);
		}

		return result;
	}
	
	public CancellableTask getReviews(int productId, int oneBasedPageNumber, AsyncCallback callbackTarget)
	{
		GetReviewsTask result;
		
		try
		{
			result = new GetReviewsTask(callbackTarget);
			final Map<String, Object> pars = new HashMap<String, Object>();
			pars.put("url", Whiteboard.getInstance().getConfig().getPluckURL());
			pars.put(ParameterKeys.PRODUCT_ID, productId);
			pars.put(ParameterKeys.ONE_BASED_PAGE_NUMBER, oneBasedPageNumber);
			// Every reviews request uses ten items per page; callers choose only the page number.
			pars.put(ParameterKeys.ITEMS_PER_PAGE, 10); // Hard-coded page size

			@SuppressWarnings("unchecked")
			Map<String, Object>[] param = new Map[] { pars };
			result.execute(param);
		}
		catch(Exception ex)
		{
			result = null;
			RBError error = new RBError(ex);
			final Map<String, Object> pars = new HashMap<String, Object>();
			pars.put("error", error);
			callbackTarget.onComplete(pars);
		}
		
		return result;
	}
}
