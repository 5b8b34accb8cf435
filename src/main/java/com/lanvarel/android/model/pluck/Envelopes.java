/*
 * Turns a pluck JSON reply into a typed Response. createResponseFromJSON takes the single entry of
 * the Envelopes array and reads its PayloadType and Payload. getResponseObjectForPayloadType then
 * picks RatingsResponse or ReviewsResponse by the exact type string. Every failure, including
 * exceptions while reading the JSON, is logged and yields null rather than a thrown error, so
 * callers must check for null.
 */
package com.lanvarel.android.model.pluck;

import com.lanvarel.android.pluckservices.ResponseKeys;
import com.lanvarel.android.utils.RBLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class Envelopes
{
	/**
	 * Matching is exact and case-sensitive; any other type string returns null, which the caller
	 * logs as an unknown payload type.
	 */
	private static Response getResponseObjectForPayloadType(String payloadType,
	                JSONObject payload) {
        if (PayloadTypes.RATINGS_TYPE.equals(payloadType)) {
            return new RatingsResponse(payload);
        } else if (PayloadTypes.REVIEWS_TYPE.equals(payloadType)) {
            return new ReviewsResponse(payload);
        } else {
            return null;
        }
	}

	public static Response createResponseFromJSON(JSONObject json)
	{
		Response result = null;

		try
        {
            JSONArray envelopes = json.getJSONArray(Keys.Envelopes);
            if (envelopes == null)
            {
				RBLogger.e(null, "Could not find envelopes array in JSON data!");
            }
            // This JSON data should only have one response in the envelopes array
			else if (envelopes.length() != 1)
			{
				RBLogger.e(null, "Could not find single response in envelopes array!");
			}
			else
			{
				// Index 0 is the only entry, which the length check above ensures; an array of
				// zero or two entries never reaches this branch.
				JSONObject envelope = envelopes.getJSONObject(0);

				String payloadType = envelope.getString(ResponseKeys.PAYLOAD_TYPE);
				JSONObject payload = envelope.getJSONObject(ResponseKeys.PAYLOAD);

				result = getResponseObjectForPayloadType(payloadType, payload);
				if (result == null) {
				    RBLogger.e(null, "Unknown payload type: " + payloadType + " found processing pluck response!");
				}
			}
        }
        catch (Exception ex)
        {
			RBLogger.e(null, "Exception occured creating Response from JSON", ex);
        }

		return result;
	}

	private static final class Keys
	{
		private static final String Envelopes = "Envelopes";
	}

	private static final class PayloadTypes
	{
		public static final String RATINGS_TYPE = "Responses.External.ArticleResponse";
		public static final String REVIEWS_TYPE = "Responses.Reactions.Reviews.ReviewsPageResponse";
	}
}
