/*
 * The factory ignores its JSON argument and always returns an empty instance.
 */
package com.lanvarel.android.model.pluck;

import org.json.JSONObject;

class ExceptionData
{
	public static ExceptionData createFromJSONObject(JSONObject o)
	{
		return new ExceptionData();
	}

	private ExceptionData()
	{
		
	}
}
