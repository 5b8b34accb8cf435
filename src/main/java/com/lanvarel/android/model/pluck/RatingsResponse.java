/*
 * Extracts a rounded average rating from a ratings payload. The constructor first lets Response
 * read the success status. findAverageRating then walks Article, then Ratings, then AverageRating,
 * and logs the first level that is missing. Any missing key or exception leaves the rating at 0.0,
 * so getAverageRating alone cannot tell a zero rating apart from a failed parse.
 */
package com.lanvarel.android.model.pluck;

import com.lanvarel.android.pluckservices.ResponseKeys;
import com.lanvarel.android.utils.RBLogger;

import org.json.JSONObject;

public class RatingsResponse extends Response
{
    private final float mAverageRating;

    private static float findAverageRating(final JSONObject json)
    {
        float result = 0.0f;

        try
        {
            if (!json.has(ResponseKeys.ARTICLE))
            {
                RBLogger.e(null, "Could not find the Article JSON object in the RatingsResponse JSON object!");
            }
            else
            {
                JSONObject articleObj = json.getJSONObject(ResponseKeys.ARTICLE);
                if (!articleObj.has(ResponseKeys.RATINGS))
                {
                    RBLogger.e(null, "Could not find the Ratings JSON object in the Article JSON object!");
                }
                else
                {
                    JSONObject ratingsObj = articleObj.getJSONObject(ResponseKeys.RATINGS);
                    if (!ratingsObj.has(ResponseKeys.AVERAGE_RATING))
                    {
                        RBLogger.e(null, "Could not find the AverageRating field in the Ratings JSON object!");
                    }
                    else
                    {
                        // Truncate the rating, round it to the nearest multiple of 5,
                        // then divide by 10 to get the star rating
                        Float rating = Float.parseFloat(ratingsObj.getString(ResponseKeys.AVERAGE_RATING));
                        // For example, an AverageRating of "73.8" truncates to 73, 73 / 5 = 14.6
                        // rounds to 15, times 5 gives 75, and the next line turns that into 7.5.
                        result = (float) Math.round((rating.intValue() / 5.0f)) * 5.0f;
                        result /= 10.0f;
                    }
                }
            }
        }
        catch(Exception ex)
        {
            RBLogger.e(null, "Exception occured getting average rating for RatingsResponse!", ex);
        }

        return result;
    }

    public RatingsResponse(final JSONObject original)
    {
        super(original);

        // Runs after super, so the status and the rating are parsed independently; a failed status
        // still yields a parsed rating.
        mAverageRating = findAverageRating(original);
    }

    public float getAverageRating()
    {
        return mAverageRating;
    }
}
