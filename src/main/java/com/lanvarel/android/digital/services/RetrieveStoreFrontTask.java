/*
 * Fetches storefront metadata and storefront genre metadata on two threads at once, each thread
 * with its own CsgProxy. It then joins both threads and merges the two JSON payloads into one
 * StoreFront stored under "data". Failures are checked in a fixed order: first an interrupted
 * wait, then the storefront result, then the genre result, then a parse exception, which becomes
 * an RBError. A static helper lets an activity check such a result map and show an alert for its
 * "error" or "Fault" entry.
 */
package com.lanvarel.android.digital.services;

import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.model.Fault;
import com.lanvarel.android.digital.model.StoreFront;
import com.lanvarel.android.proxies.CsgProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RetrieveStoreFrontTask extends CSGTask {

	/**
	 * Returns true only when the map holds neither an "error" nor a "Fault" key. Otherwise it
	 * shows the RBError message, or the message of a Fault rebuilt from the entry's string form,
	 * and returns false. The result must be a Map, or the cast throws.
	 */
	public static boolean retrieveStoreFrontCallDoesNotHaveError(RBBaseActivity activtiy, Object result)
    {
    	boolean ret = false;

    	final Map<String, Object> res = (Map<String, Object>)result;

		// "error" is checked before "Fault", so a map holding both shows only the error message.
		if(res.containsKey("error")) {
			RBError err = (RBError)res.get("error");
			activtiy.showAlertDialog(err.getErrorMessage());
		} else if(res.containsKey("Fault")) {
			Fault f = Fault.createFromJSONString(res.get("Fault").toString());
			activtiy.showAlertDialog(f.getMessage());
		} else
			ret = true;

    	return ret;
    }

	public RetrieveStoreFrontTask(AsyncCallback callback) {
		super(callback);
	}

	@Override
	protected Map<String, Object> doInBackground(final Map<String, Object>... params) {
		RBLogger.d(this, "Begin Retrieve StoreFront Request");
		
		RetrieveStoreFrontRunnable sfRunner = new RetrieveStoreFrontRunnable();
		RetrieveStoreFrontGenreRunnable sfgRunner = new RetrieveStoreFrontGenreRunnable();
		
		// The two requests run in parallel, and neither result is read until both threads have
		// finished.
		Thread sfThread = new Thread(sfRunner);
		Thread sfgThread = new Thread(sfgRunner);
		
		sfThread.start();
		sfgThread.start();
		
		Map<String, Object> result = new HashMap<String, Object>(); 
		
		try {
			// Both joins must finish before getResult is called; reading earlier could return a
			// null mResult.
			sfThread.join();
			sfgThread.join();
		} catch (InterruptedException e) {
			result.put("success", false);
			result.put("error", new RBError(e.getMessage(), -999));
			return result;
		}
		
		RBLogger.d(this, "End Retrieve Product Context Request");

		Map<String, Object> sfResult = sfRunner.getResult();
		// The storefront result wins: if it failed, the genre result is never inspected, even when
		// it also failed.
		if(sfResult.containsKey("error") || sfResult.containsKey("Fault")) {
			// error or fault: hand it back unchanged
			return sfResult;
		}
		
		Map<String, Object> sfgResult = sfgRunner.getResult();
		
		// A genre error goes through processResponse, while a genre Fault is handed back unchanged
		// as the result.
		if(sfgResult.containsKey("error")) {
			return processResponse(sfgResult);
		} else if(sfgResult.containsKey("Fault")) {
			result = sfgResult;
		} else {
			
			try {
				JSONObject jsonData = (JSONObject)sfResult.get("data");
				JSONObject jsonDataGenre = (JSONObject)sfgResult.get("data");
				// Both "data" entries are cast to JSONObject; a missing or differently typed entry
				// throws and ends in the catch below as success false with an RBError.
				StoreFront sf = StoreFront.createFromJSONObject(jsonData, jsonDataGenre);		
	
				result.put("success", true);
				result.put("data", sf);		
			} catch (Exception e) {
				RBLogger.e(this, "Creating csg product context object!", e);
				result.put("success", false);
				result.put("error", new RBError(e));
			}
		}

		return result;
	}

	private class RetrieveStoreFrontGenreRunnable implements Runnable {
		/**
		 * Written by the worker thread and read by the task thread after join; volatile makes the
		 * write visible.
		 */
		private volatile  Map<String, Object> mResult;

		public RetrieveStoreFrontGenreRunnable() {
		}

		@Override
		public void run() {
			java.util.Map<String, Object> sfgResult;
			final CsgProxy csgProxy = new CsgProxy();

			sfgResult = csgProxy.retrieveStoreFrontGenreMetaData();
			mResult = sfgResult;
		}

		public Map<String, Object> getResult() {
			return mResult;
		}
	}

	private class RetrieveStoreFrontRunnable implements Runnable {
		
		private volatile  Map<String, Object> mResult;

		public RetrieveStoreFrontRunnable() {
		}

		@Override
		public void run() {
			java.util.Map<String, Object> sfResult;
			final CsgProxy csgProxy = new CsgProxy();

			sfResult = csgProxy.retrieveStoreFrontMetaData();
			mResult = sfResult;
		}

		public Map<String, Object> getResult() {
			return mResult;
		}
	}
}
