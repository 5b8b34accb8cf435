package com.lanvarel.android.proxies;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.pluck.Envelopes;
import com.lanvarel.android.model.pluck.RatingsResponse;
import com.lanvarel.android.model.pluck.Response;
import com.lanvarel.android.model.pluck.ReviewsResponse;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Each call posts one form field, "jsonRequest", holding a URL-encoded request to m_url and parses
 * the reply as JSON.
 */
public class PluckProxy extends RBProxy  {

	/**
	 * The form content type matches the "jsonRequest=" body built in makePluckPost.
	 */
	private static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";
	// URL Encoded JSON object.  The Product ID needs to be substituted for the [PRODUCT_ID] place holder.
	private static final String PLUCK_BODY_RATING = "%7B%22ObjectType%22%3A%22Requests.RequestBatch%22%2C%22Envelopes%22%3A%5B%7B%22ObjectType%22%3A%22Models.System.RequestEnvelope%22%2C%22Payload%22%3A%7B%22ViewTrackRequest%22%3Afalse%2C%22ObjectType%22%3A%22Requests.External.ArticleRequest%22%2C%22ArticleKey%22%3A%7B%22ObjectType%22%3A%22Models.External.ExternalResourceKey%22%2C%22Key%22%3A%22Title[PRODUCT_ID]%22%7D%7D%2C%22PayloadType%22%3A%22Requests.External.ArticleRequest%22%7D%5D%7D";
	/**
	 * The placeholders [PRODUCT_ID], [ONE_BASED_PAGE_NUMBER] and [ITEMS_PER_PAGE] are left
	 * unencoded so String.replace can find them. The substituted ints contain only digits and '-',
	 * which need no encoding.
	 */
	private static final String PLUCK_BODY_REVIEWS = "%7B%22Envelopes%22%3A%5B%7B%22Payload%22%3A%7B%22FindReviewKey%22%3Anull%2C%22ObjectType%22%3A%22Requests.Reactions.Reviews.ReviewsPageRequest%22%2C%22OneBasedOnPage%22%3A[ONE_BASED_PAGE_NUMBER]%2C%22FilterType%22%3Anull%2C%22Category%22%3Anull%2C%22ItemsPerPage%22%3A[ITEMS_PER_PAGE]%2C%22ReviewedKey%22%3A%7B%22Key%22%3A%22Title[PRODUCT_ID]%22%2C%22ObjectType%22%3A%22Models.External.ExternalResourceKey%22%7D%7D%2C%22PayloadType%22%3A%22Requests.Reactions.Reviews.ReviewsPageRequest%22%2C%22ObjectType%22%3A%22Models.System.RequestEnvelope%22%7D%5D%2C%22ObjectType%22%3A%22Requests.RequestBatch%22%7D";




	public PluckProxy(String baseUrl, RBProxyListener listener)
	{
		super(baseUrl, listener);
	}


	/**
	 * Creates a new PluckProxy instance.
	 *
	 * @param baseUrl The Pluck API base URL.
	 */

	public PluckProxy(String baseUrl) {
		super(baseUrl);
	}


	/**
	 * Retrieves ratings for a particular product.
	 *
	 * @param productID id of the product for which the ratings are to be retrieved.
	 * @return A Map containing success and averageRating key/value pair.
	 */
	public Map<String, Object> getRating(int productID) {

		// For example, productID 123 turns the key Title[PRODUCT_ID] into Title123.
		String jsonBody = PLUCK_BODY_RATING.replace("[PRODUCT_ID]",Integer.toString(productID));

		JSONObject jsonResponse = makePluckPost(jsonBody);

		// Populate the Map To Return From JSONObject
		Map<String, Object>retVal = new HashMap<String, Object>();
		// getRating failures put only a String under "Error" with no "Success" key. getReviews
		// instead sets "Success" false and an RBError, so callers must check keys per method.
		if(jsonResponse == null){
			// ERROR
			retVal.put("Error","Returned null Response object for Pluck getRating call!  Check logcat for details.");
		}
		else {
			Response pluckResponse = Envelopes.createResponseFromJSON(jsonResponse);
			if(pluckResponse instanceof RatingsResponse){
				RatingsResponse ratingsResponse = (RatingsResponse)pluckResponse;
				retVal.put("Success", ratingsResponse.success());
				retVal.put("AverageRating", ratingsResponse.getAverageRating());
			}
			else{
				// ERROR - Unexpected Response Type
				retVal.put("Error","Incorrect Response object returned for Pluck getRating call!  Check logcat for details.");
			}
		}

		return retVal;
	}



	/**
	 * Retrieves reviews for a particular product.
	 *
	 * @param productID id of the product for which the reviews are to be retrieved.
	 * @return A Map containing success, totalItems, and Items key/value pairs.
	 */
	public Map<String, Object> getReviews(int productID,int oneBasedPageNumber,int itemsPerPage) {

		String jsonBody = PLUCK_BODY_REVIEWS.replace("[PRODUCT_ID]",Integer.toString(productID));
		// Pages are one-based. For example, page 2 with 10 items per page asks for items 11 to 20.
		jsonBody = jsonBody.replace("[ONE_BASED_PAGE_NUMBER]",Integer.toString(oneBasedPageNumber));
		jsonBody = jsonBody.replace("[ITEMS_PER_PAGE]",Integer.toString(itemsPerPage));

		JSONObject jsonResponse = makePluckPost(jsonBody);

		// Populate the Map To Return From JSONObject
		Map<String, Object> retVal = new HashMap<String, Object>();
		// Both failure branches set "Success" to false and "Error" to an RBError with code 100.
		if(jsonResponse == null){
			// ERROR
			retVal.put("Success", false);
			String msg = "Returned null Response object for Pluck getReviews call!  Check logcat for details.";
			retVal.put("Error", new RBError(msg,100));
		}
		else {
			Response pluckResponse = Envelopes.createResponseFromJSON(jsonResponse);
			if(pluckResponse instanceof ReviewsResponse){
				ReviewsResponse reviewsResponse = (ReviewsResponse)pluckResponse;
				retVal.put("Success", reviewsResponse.success());
				retVal.put("TotalItems", reviewsResponse.totalItems());
				retVal.put("Items", reviewsResponse.items());
			}
			else{
				// ERROR - Unexpected Response Type
				retVal.put("Success", false);
				String msg = "Incorrect Response object returned for Pluck getReviews call!  Check logcat for details.";
				retVal.put("Error", new RBError(msg,100));
			}
		}

		return retVal;
	}



	/**
	 * Makes a POST to the Pluck API and returns the response in JSON format.
	 *
	 * @param jsonBody a URL encoded JSON string of the request.
	 * @return JSONObject containing the response or null.
	 */
	private JSONObject makePluckPost(String jsonBody)
	{
		HttpEntity entity = null;

		try
		{
			HttpPost post = new HttpPost(m_url);
			post.setHeader("User-Agent",mUserAgent);
			post.setHeader("Content-Type",CONTENT_TYPE);
			post.setHeader("Referer",m_url);
			// The body is "jsonRequest=" followed by the already-encoded text, sent as UTF-8.
			StringEntity se = new StringEntity("jsonRequest=" + jsonBody, HTTP.UTF_8);
			post.setEntity(se);

			RBLogger.d(this, "BEGIN pluck get article request to: " + m_url);
			HttpResponse response = HttpHelper.execute(post);
			RBLogger.d(this, "END pluck get article request");

			// Read the response
			String responseText = EntityUtils.toString(response.getEntity());
			RBLogger.i(this, "END pluck get article response: " + responseText);

			// The status code is not checked, so a non-JSON body makes JSONObject throw, and that
			// is caught below.
			return new JSONObject(responseText);
		}
		catch (Exception ex)
		{
			// Every failure, whether network, read or parse, becomes null. Callers can only tell
			// success from failure.
			RBLogger.e(this, "Exception occured in makePluckPost call!", ex);
			return null;
		}
		finally
		{
			if (entity != null)
			{
				try
				{
					entity.consumeContent();
				}
				catch (Exception ex)
				{
					RBLogger.e(this, ex.getMessage());
				}
			}
		}
	}


}
