/*
 * JSON field names that the response and item parsers read from pluck replies.
 */
package com.lanvarel.android.pluckservices;

public class ResponseKeys
{
	private ResponseKeys()
	{

	}

	// Common keys
	public static final String PAYLOAD = "Payload";
    public static final String PAYLOAD_TYPE = "PayloadType";
	/**
	 * Also used as a key in the result map: GetReviewsTask stores false under it when its request
	 * throws.
	 */
	public static final String SUCCESS = "Success";
	public static final String ERROR = "Error";

	// Rating related keys
	public static final String AVERAGE_RATING = "AverageRating";
    public static final String ARTICLE = "Article";
	public static final String RATINGS = "Ratings";

	// Review related keys
	public static final String DISPLAY_NAME = "DisplayName";
	public static final String DATE_POSTED = "DatePosted";
	public static final String RATING = "Rating";
	public static final String BODY = "Body";
	public static final String TOTAL_ITEMS = "TotalItems";
	public static final String REVIEWED_BY = "ReviewedBy";
	/**
	 * ReviewsResponse reads Items as an array and parses each element as one review.
	 */
	public static final String ITEMS = "Items";
}
