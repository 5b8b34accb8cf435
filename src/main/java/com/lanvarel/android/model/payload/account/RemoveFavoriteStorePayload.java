/*
 * Request body whose only field sends the given store reference under the "id" key.
 */
package com.lanvarel.android.model.payload.account;

import com.google.gson.annotations.SerializedName;

public class RemoveFavoriteStorePayload {

    @SerializedName("id")
    private int storeId;

    public RemoveFavoriteStorePayload(int storeRef) {
        this.storeId = storeRef;
    }
}
