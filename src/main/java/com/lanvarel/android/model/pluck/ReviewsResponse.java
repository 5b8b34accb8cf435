/*
 * Holds one page of reviews. After Response reads the status, findTotalItems reads the TotalItems
 * count, and findItems converts each Items entry through Item.createObjectFromJSON. Failures are
 * logged and fall back to 0, and to whatever list was built so far, never to null.
 */
package com.lanvarel.android.model.pluck;

import com.lanvarel.android.pluckservices.ResponseKeys;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReviewsResponse extends Response
{
	private final int mTotalItems;
	private final List<Item> mItems;
	
	private static int findTotalItems(final JSONObject json)
	{
		int result = 0;
		
		try
		{
			if (!json.has(ResponseKeys.TOTAL_ITEMS))
			{
				RBLogger.e(null, "Could not find the TotalItems value in the ReviewsResponse JSON object!");
			}
			else
			{
				result = json.getInt(ResponseKeys.TOTAL_ITEMS);
			}
		}
		catch(Exception ex)
		{
			RBLogger.e(null, "Exception occured getting total items for ReviewsResponse!", ex);
		}
		
		return result;
	}
	
	private static List<Item> findItems(final JSONObject json)
	{
		List<Item> result = new ArrayList<Item>();
		try
		{
			JSONArray itemsArray = json.getJSONArray(ResponseKeys.ITEMS);
			if (itemsArray == null)
			{
				RBLogger.e(null, "Could not find the Items array in the ReviewsResponse JSON object!");
			}
			else
			{
				for (int index = 0; index < itemsArray.length(); index += 1)
				{
					JSONObject itemObj = itemsArray.getJSONObject(index);
					// Item returns null for an incomplete entry and that null is added as it is,
					// so the list keeps the array's length and order but may contain null entries.
					result.add(Item.createObjectFromJSON(itemObj));
				}
			}
		}
		catch(Exception ex)
		{
			RBLogger.e(null, "Exception occured getting items for ReviewsResponse!", ex);
		}
		
		return result;
	}

	public ReviewsResponse(final JSONObject original)
	{
		super(original);

		mTotalItems = findTotalItems(original);
		mItems = findItems(original);
	}
	
	public int totalItems()
	{
		return mTotalItems;
	}
	
	public List<Item> items()
	{
		return mItems;
	}
}
