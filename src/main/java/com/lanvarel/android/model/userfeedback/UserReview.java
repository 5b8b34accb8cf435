/*
 * Describes one user review parsed by Gson: its text, posting time, author and score, with the
 * author and score held in nested objects.
 */
package com.lanvarel.android.model.userfeedback;

import com.google.gson.annotations.SerializedName;

public class UserReview {
  @SerializedName("body")
  private String body;
  /**
   * The JSON key createdTime lands in datePosted and is kept as raw text.
   */
  @SerializedName("createdTime")
  private String datePosted;
  @SerializedName("owner")
  private UserReviewOwner owner;
  @SerializedName("rating")
  private UserReviewRating rating;

  public String getBody() {
    return body;
  }

  public String getDatePosted() {
    return datePosted;
  }

  public UserReviewOwner getOwner() {
    return owner;
  }

  public UserReviewRating getRating() {
    return rating;
  }
}
