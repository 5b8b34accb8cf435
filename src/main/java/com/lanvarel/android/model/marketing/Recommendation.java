/*
 * Wraps the Gson-mapped "data" array of recommended products; the getter returns that list
 * directly, or null when the key is missing.
 */
package com.lanvarel.android.model.marketing;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

import java.util.List;

public class Recommendation extends BaseModel {
    @SerializedName("data")
    private List<RecommendedProduct> recommendedProducts;

    public List<RecommendedProduct> getRecommendedProducts() {
        return this.recommendedProducts;
    }
}
