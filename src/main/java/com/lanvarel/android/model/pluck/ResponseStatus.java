/*
 * Wraps the status code of a reply and reports success when the code equals "OK", ignoring case.
 */
package com.lanvarel.android.model.pluck;

import com.lanvarel.android.model.JSONHelper;
import com.lanvarel.android.model.JSONKey;
import com.lanvarel.android.utils.RBLogger;

import org.json.JSONObject;

public class ResponseStatus
{
    @JSONKey("StatusCode")
	private String mStatusCode;

	public static ResponseStatus createObjectFromJSON(JSONObject json)
	{
	    ResponseStatus result = null;

	    try
	    {
	        // mStatusCode is assigned nowhere else in this class, so its value comes only from
	        // JSONHelper populating this class; any exception here returns null.
	        result = JSONHelper.createObjectFromJSON(ResponseStatus.class, json);
        }
        catch(Exception ex)
	    {
			RBLogger.e(null, "Exception occured creating ResponseStatus from JSON!", ex);
	    }

	    return result;
	}
	
	public boolean success()
	{
		return (mStatusCode != null) && (mStatusCode.compareToIgnoreCase(Values.SUCCESS) == 0);
	}
	
	private final class Values
	{
		public static final String SUCCESS = "OK";
	}
}
