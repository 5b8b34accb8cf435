/*
 * Holds one recommended product id from the "id" key, boxed so a missing id stays null.
 */
package com.lanvarel.android.model.marketing;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

public class RecommendedProduct extends BaseModel {
    @SerializedName("id")
    private Integer id;

    public Integer getId() {
        return id;
    }
}
