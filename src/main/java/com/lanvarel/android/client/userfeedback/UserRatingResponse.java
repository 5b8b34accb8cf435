package com.lanvarel.android.client.userfeedback;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.userfeedback.UserRating;

import java.util.List;

/**
 * <p>
 *     {@link UserRatingResponse} is the wrapper for response from /review_rollup endpoint
 * </p>
 */
public class UserRatingResponse {

    @SerializedName("list")
    private List<UserRating> list;

    /**
     * Null if the response JSON had no "list" field, since Gson leaves the field unset.
     */
    public List<UserRating> getList() {
        return list;
    }
}
