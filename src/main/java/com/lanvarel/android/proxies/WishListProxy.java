/*
 * Wraps the account bookmark web-service calls. Each method builds an optional JSON body and
 * passes it, with a relative API path, to the inherited executeAPIRequest, returning that result
 * map unchanged. Adding sends one title id, removing sends every id in the list, and both set
 * returnBookmarks.
 */
package com.lanvarel.android.proxies;

import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WishListProxy extends RBProxy
{		
	// Parameter keys
	public static final String	WISHLIST												= "wishlist";
	public static final String	IDS														= "ids";	

	
	// Web service API calls
	private static final String	WISH_LIST_GET_BOOKMARKS_API								= "api/account/getbookmarks";
	
	private static final String	WISH_LIST_ADD_BOOKMARKS_API								= "api/account/addbookmarks";
	
	private static final String	WISH_LIST_REMOVE_BOOKMARKS_API							= "api/account/removebookmarks";
	
	public WishListProxy(String url)
	{
		super(url);
	}

	public WishListProxy(String url, RBProxyListener listener)
	{
		super(url, listener);
	}	

	public Map<String, Object> getBookmarks()
	{
		// Fetching bookmarks sends no body, so null is passed in place of a JSONObject.
		return executeAPIRequest(WISH_LIST_GET_BOOKMARKS_API, null);
	}		

	public Map<String, Object> addBookmark(int titleId)
	{		
		Map<String, Object> param = new HashMap<String, Object>();	
		
		JSONArray bookmarksToAdd = new JSONArray();
		// A single id is still wrapped in an array, so add and remove send the same "bookmarks"
		// shape; titleId 42 becomes [42].
		bookmarksToAdd.put(titleId);
		
		param.put("bookmarks", bookmarksToAdd);
		param.put("returnBookmarks", true);
		return executeAPIRequest(WISH_LIST_ADD_BOOKMARKS_API, new JSONObject(param));
	}	

	public Map<String, Object> removeBookmark(List<Integer> ids)
	{		
		Map<String, Object> param = new HashMap<String, Object>();	
		
		JSONArray bookmarksToRemove = new JSONArray();
		// An empty list still sends an empty array; a null list or a null element throws
		// NullPointerException here, before any request is made.
		for (int id : ids) 
		{
			bookmarksToRemove.put(id);
		}
		
		RBLogger.d(this, "65106 - bookmarksToRemove: " + bookmarksToRemove.toString());
		
		param.put("bookmarks", bookmarksToRemove);
		param.put("returnBookmarks", true);
		return executeAPIRequest(WISH_LIST_REMOVE_BOOKMARKS_API, new JSONObject(param));
	}	
}
