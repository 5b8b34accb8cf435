package com.lanvarel.android.client.userfeedback;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service for the Sprinklr review endpoints. Both calls put the API key verbatim in the
 * Authorization header, so any scheme prefix must already be part of the string.
 */
public interface UserFeedbackInterface {

    /**
     * {@link UserReviewsPayload} is the POST body to get recent user reviews filtered and sorted
     * as desired.
     *
     * @param apikey a valid Sprinklr apikey
     * @param postBody a {@link UserReviewsPayload} post body
     * @return the reviews matching the given payload
     */
    @POST("reviews/search?expand=owner")
    Call<UserReviewsResponse> getReviews(@Header("Authorization") String apikey, @Body UserReviewsPayload postBody);

    /**
     * Returns the rating rollup for the Sprinklr ID.
     *
     * @param apikey a valid Sprinklr apikey
     * @param sprinklrID a valid Sprinklr ID
     * @return the rating rollup for the given Sprinklr ID
     */
    @GET("products/{sprinklrKey}/review_rollup")
    Call<UserRatingResponse> getRating(@Header("Authorization") String apikey, @Path("sprinklrKey") String sprinklrID);

}
