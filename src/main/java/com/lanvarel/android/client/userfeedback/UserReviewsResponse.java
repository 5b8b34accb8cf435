package com.lanvarel.android.client.userfeedback;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.userfeedback.UserReview;

import java.util.List;

/**
 * <p>
 *     {@link UserReviewsResponse} is the wrapper for response for /reviews/search/ endpoint
 * </p>
 */

public class UserReviewsResponse {

    @SerializedName("list")
    private List<UserReview> list;


    /**
     * Null if the response JSON had no "list" field, since Gson leaves the field unset.
     */
    public List<UserReview> getList() {
        return list;
    }
}
