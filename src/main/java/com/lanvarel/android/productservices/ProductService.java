/*
 * Singleton entry point that starts the product tasks, passing each one the host URL from the
 * Whiteboard config and the caller's callback. Each method returns the started task so the caller
 * can cancel it. If building or starting it throws, the method calls the callback synchronously
 * with an "error" map and returns null.
 */
package com.lanvarel.android.productservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Whiteboard;

import java.util.HashMap;
import java.util.Map;

public class ProductService 
{
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static ProductService m_productService = new ProductService();
	
	public static ProductService getInstance() 
	{
		return m_productService;
	}
	
	/**
	 * Callers must handle a null task, which means cb has already received the error; cb must be
	 * non-null because the failure path calls it directly.
	 */
	public CancellableTask loadTitleDetail(int rollupId, AsyncCallback cb) {
		LoadTitleDetailTask task = null;
		
		try {
			task = new LoadTitleDetailTask(cb);
			
			Map<String, Object> parameters = new HashMap<String, Object>();
			// These literal keys equal LoadTitleDetailTask.URL_KEY and ROLLUP_ID_KEY and must stay
			// in step with them.
			parameters.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			parameters.put("rollupid", rollupId);
			task.execute(parameters);  // execute() requires type <Parameters>, which is a <Map<String, Object>> in our case here.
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
	 * The task reads the URL only when the top-20 collection is unusable.
	 */
	public CancellableTask loadTopTitles(AsyncCallback cb) {
		LoadTopTitlesTask task = null;
		
		try {
			task = new LoadTopTitlesTask(cb);
			
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			task.execute(parameters);  // execute() requires type <Parameters>, which is a <Map<String, Object>> in our case here.
		} catch (Exception ex) {
			RBError error = new RBError(ex);
			
			Map<String, Object> taskResult = new HashMap<String, Object>();
			taskResult.put("error", error);
			cb.onComplete(taskResult);
			task = null;
		}

		return task;
	}
	

	public CancellableTask doSearch(String query, AsyncCallback cb) {
		DoSearchTask task = null;
		
		try {
			task = new DoSearchTask(cb);
			
			Map<String, Object> parameters = new HashMap<String, Object>();
			// Uses DoSearchTask's public key constants, so the keys cannot drift from what the
			// task reads.
			parameters.put(DoSearchTask.KEY_URL, Whiteboard.getInstance().getConfig().getHostURL());
			parameters.put(DoSearchTask.KEY_QUERY_STRING, query);
			task.execute(parameters); 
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
