/*
 * Builds immutable review entries from JSON. createObjectFromJSON checks Body, DatePosted, Rating
 * and ReviewedBy.DisplayName in that order, and logs and returns null at the first missing key or
 * on any exception. The body is HTML-unescaped, the date is reformatted for display, and the
 * rating is reduced to a half-step value before the private constructor stores them. toString
 * serialises the fields with Gson.
 */
package com.lanvarel.android.model.pluck;

import com.google.gson.Gson;
import com.lanvarel.android.pluckservices.ResponseKeys;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class Item
{
	/**
	 * Both formatters are shared statics and SimpleDateFormat keeps state while parsing, so
	 * parsing must not run on several threads at once. Day and month names are read in
	 * English and displayed in the device's default locale.
	 */
	private static final SimpleDateFormat mFormatParse = new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH);
	/**
	 * Locale.getDefault() is read once, when the class loads, so a later locale change does not
	 * affect how dates are displayed.
	 */
	private static final SimpleDateFormat mFormatDisplay = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

	private final String mDisplayName;
	private final String mDatePosted;
	private final float mRating;
	private final String mBody;

	public static Item createObjectFromJSON(JSONObject json)
	{
		Item result = null;

		try
		{
			if (!json.has(ResponseKeys.BODY))
			{
				RBLogger.e(null, "Could not find the Body value in the Item JSON object!");
			}
			else
			{
				String body = StringHelper.unescapeHTML(json.getString(ResponseKeys.BODY));

				if (!json.has(ResponseKeys.DATE_POSTED))
				{
					RBLogger.e(null, "Could not find the DatePosted value in the Item JSON object!");
				}
				else
				{
					String datePostedBuffer = json.getString(ResponseKeys.DATE_POSTED);
					// The stored value carries a "@datetime|" prefix that must be removed first;
					// otherwise the parse pattern fails and the item is dropped through the catch
					// block.
					datePostedBuffer = datePostedBuffer.replace("@datetime|", "");
					Date originalDate = mFormatParse.parse(datePostedBuffer);
					String datePosted = mFormatDisplay.format(originalDate);

					if (!json.has(ResponseKeys.RATING))
					{
						RBLogger.e(null, "Could not find the Rating value in the Item JSON object!");
					}
					else
					{
						// Truncate the rating, round it to the nearest multiple of 5,
						// then divide by 10 to get the star rating
						float rating = (float) Math.round((Float.valueOf(json.getString(ResponseKeys.RATING)).intValue() / 5.0f)) * 5.0f;
						// For a stored Rating of "88.9", intValue gives 88, 88 / 5 = 17.6 rounds
						// to 18, times 5 is 90, and dividing by 10 yields 9.0; "87" gives 17.4,
						// then 85, then 8.5.
						rating /= 10.0f;

						if (!json.has(ResponseKeys.REVIEWED_BY))
						{
							RBLogger.e(null, "Could not find the Owner object in the Item JSON object!");
						}
						else
						{
							JSONObject owner = json.getJSONObject(ResponseKeys.REVIEWED_BY);

							if (!owner.has(ResponseKeys.DISPLAY_NAME))
							{
								RBLogger.e(null, "Could not find the DisplayName object in the Owner JSON object!");
							}
							else
							{
								String displayName = owner.getString(ResponseKeys.DISPLAY_NAME);

								// Reached only when all four values were found and converted;
								// every earlier branch leaves result null.
								result = new Item(displayName, datePosted, rating, body);
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			RBLogger.e(null, "Exception occured creating Item from JSON!", ex);
		}

		return result;
	}

	private Item(String displayName, String datePosted, float rating, String body)
	{
		mDisplayName = displayName;
		mDatePosted = datePosted;
		mRating = rating;
		mBody = body;
	}

	@Override
	public String toString()
	{
		Gson gson = new Gson();
		String json = gson.toJson(this);

		return json;
	}

	public String displayName()
	{
		return mDisplayName;
	}

	public String datePosted()
	{
		return mDatePosted;
	}

	public float rating()
	{
		return mRating;
	}

	public String body()
	{
		return mBody;
	}
}
