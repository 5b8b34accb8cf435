package com.lanvarel.android.proxies;

import android.net.Uri;

import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

/**
 * Product proxy class.
 */
public class ProductProxy extends RBProxy  {

	/*
	 * API for getting top titles.
	 */
	private static final String PRODUCT_GET_RANKINGS_URL = "api/Product/GetRankingsForProducts";
	private static final String PRODUCT_SEARCH = "api/product/search";

	// The top title and search result keys
	public static final String TOP_TITLE_DATA               = "data";
	/**
	 * TOP_TITLE_DAYS is also the query parameter name, giving "days=30".
	 */
	public static final String TOP_TITLE_DAYS               = "days";
	public static final String SEARCH_SUGGESTION_QUERY = "search_suggestion_message";
	public static final String SEARCH_TITLE_IDS = "search_titles";
	
	/*
	 * API for retrieving Title Details
	 */
	private static final String TITLE_DETAIL_URL            = "api/Product/Details/";
	private static final String PRODUCT_SEARCH_PARAMETER_QUERY   = "q";
	private static final String TITLE_MAX_DESC_LENGTH       = "descriptionLimit";


	/**
	 * Creates a new Product Proxy instance.
	 *
	 * @param baseUrl The Product API base URL.
	 */
	public ProductProxy(String baseUrl, RBProxyListener listener) {
		super(baseUrl, listener);
	}

	/**
	 * Creates a new Product Proxy instance.
	 *
	 * @param baseUrl The Product API base URL.
	 */
	public ProductProxy(String baseUrl) {
		super(baseUrl);
	}
	
	/**
	 * Returns containing the day period for ranked titles and the list of titles.
	 *
	 * @return A Map containing value for TOP_TITLE_DAYS and the TOP_TITLE_DATA.
	 */
	public Map<String, Object> getProductRankings() {
		
		// path() replaces the whole path of m_url, so only the scheme and host of the base URL
		// shape the result.
		Uri.Builder builder = Uri.parse(m_url).buildUpon();
		// The ranking window is fixed at 30 days.
		builder.path(PRODUCT_GET_RANKINGS_URL)
		.appendQueryParameter(TOP_TITLE_DAYS, String.valueOf(30));
		
		String getUrl = builder.build().toString();
		
		RBLogger.d(this,getUrl);

		return executeGetRequest(getUrl);

	}
	
	/**
	 * Retrieves details for a particular title.
	 *
	 * @param titleId id of the title for which the details are to be retrieved.
	 * @param maxDescriptionLength maximum length of the description field required.
	 * @return A Map containing a Title Detail object, Success boolean and message.
	 */
	public Map<String, Object> getTitleDetail(int titleId, int maxDescriptionLength) {
		
		Uri.Builder builder = Uri.parse(m_url).buildUpon();
		// For example, titleId 42 with limit 200 gives path api/Product/Details/42 and query
		// descriptionLimit=200.
		builder.path(TITLE_DETAIL_URL)
                .appendPath(String.valueOf(titleId))
		.appendQueryParameter(TITLE_MAX_DESC_LENGTH, String.valueOf(maxDescriptionLength));
		
		String getUrl = builder.build().toString();
		
		RBLogger.d(this,getUrl);
		
		return executeGetRequest(getUrl);
		
	}

    /**
     * Retrieve suggestion list for query string
     *
     * @param queryString a string containing the search query.
     * @return A Map containing list of Titles suggestion.
     */

    public Map<String, Object> getProductSearch(String queryString){

        Uri.Builder builder = Uri.parse(m_url).buildUpon();
        // appendQueryParameter percent-encodes queryString, so spaces, '&' and '=' in user input
        // stay inside the "q" value.
        builder.path(PRODUCT_SEARCH)
                .appendQueryParameter(PRODUCT_SEARCH_PARAMETER_QUERY, queryString);
        String getSearchUrl = builder.build().toString();

        RBLogger.d(this,getSearchUrl);

        return executeGetRequest(getSearchUrl);
    }
}
