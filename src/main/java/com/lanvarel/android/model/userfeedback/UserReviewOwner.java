/*
 * Holds the display name of a review's author, read from the review's nested owner object.
 */
package com.lanvarel.android.model.userfeedback;

import com.google.gson.annotations.SerializedName;

public class UserReviewOwner {
  @SerializedName("displayName")
  private String displayName;

  public String getDisplayName() {
    return displayName;
  }
}
