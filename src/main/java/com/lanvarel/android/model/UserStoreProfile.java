/*
 * Holds the Gson-mapped "fav" value; a favorite order exists exactly when that value is non-null,
 * zero included.
 */
package com.lanvarel.android.model;

import com.google.gson.annotations.SerializedName;

class UserStoreProfile extends BaseModel {

    @SerializedName("fav")
    private Integer favoriteOrder;

    Integer favoriteOrder() {
        return this.favoriteOrder;
    }

    boolean hasAFavoriteOrder() {
        return this.favoriteOrder != null;
    }
}
