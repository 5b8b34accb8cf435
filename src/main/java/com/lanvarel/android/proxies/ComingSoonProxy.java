/*
 * Calls the coming-soon notification endpoints under "api/account/" to list, add or remove a
 * notification. The list call sends no body. The add and remove calls send the product reference
 * under "productRef". All three return the map from the inherited executeAPIRequest.
 */
package com.lanvarel.android.proxies;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ComingSoonProxy extends RBProxy {
	private static final String COMING_RESOURCE = "api/account/";
	private static final String GET_RESOURCE = "getcomingsoonnotify";
	private static final String ADD_RESOURCE = "addcomingsoonnotify"; 
	private static final String REMOVE_RESOURCE = "removecomingsoonnotify";
	
	public static final String FAILURE = "failure";
	public static final String SUCCESS = "success";
	public static final String IDS = "ids";
	public static final String RESULT = "reuslt";
	
	private static final String PRODUCTREF_KEY = "productRef";

	public ComingSoonProxy(String url) {
		super(url);
	}

	public ComingSoonProxy(String url, RBProxyListener listener) {
		super(url, listener);
	}


	public Map<String, Object> getComingSoon(){
		return executeAPIRequest(COMING_RESOURCE + GET_RESOURCE, null);
	}
	
	/**
	 * The int productRef is boxed into the map, so the JSON body carries it as a number, e.g.
	 * {"productRef":42}.
	 */
	public Map<String, Object> addComingSoon(int productRef){
		Map<String, Object> values = new HashMap<String, Object>();
		values.put(PRODUCTREF_KEY, productRef);
		return executeAPIRequest(COMING_RESOURCE + ADD_RESOURCE, new JSONObject(values));
	}
	
	public Map<String, Object> removeComingSoon(int productRef){
		Map<String, Object> values = new HashMap<String, Object>();
		values.put(PRODUCTREF_KEY, productRef);
		return executeAPIRequest(COMING_RESOURCE + REMOVE_RESOURCE, new JSONObject(values));
	}
}
