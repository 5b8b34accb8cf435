/*
 * Request body sending a store id under "id" together with an "alias" that the constructor always
 * sets empty.
 */
package com.lanvarel.android.model.payload.account;

import com.google.gson.annotations.SerializedName;

public class SaveFavoriteStorePayload {

    @SerializedName("id")
    private Integer storeId;

    @SerializedName("alias")
    private String alias;

    public SaveFavoriteStorePayload(Integer storeRef) {
        this.storeId = storeRef;
        this.alias = "";
    }
}
