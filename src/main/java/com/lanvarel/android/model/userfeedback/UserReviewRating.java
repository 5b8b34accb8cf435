/*
 * Holds the integer score of one review, read from its nested rating object.
 */
package com.lanvarel.android.model.userfeedback;

import com.google.gson.annotations.SerializedName;

public class UserReviewRating {
  @SerializedName("value")
  private int value;

  public int getValue() {
    return value;
  }
}
