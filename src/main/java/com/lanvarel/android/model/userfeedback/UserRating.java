/*
 * Carries an average rating and the number of ratings behind it, read by Gson from the keys
 * averageRating and count.
 */
package com.lanvarel.android.model.userfeedback;

import com.google.gson.annotations.SerializedName;

public class UserRating {
  @SerializedName("averageRating")
  private float averageRating;
  @SerializedName("count")
  private int count;

  public float getAverageRating() {
    return averageRating;
  }

  public int getCount() {
    return count;
  }
}
