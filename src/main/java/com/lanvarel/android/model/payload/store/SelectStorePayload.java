/*
 * Gson body holding a single returnUserStores flag passed in through the constructor; because it
 * is a boxed Boolean, it can also hold null.
 */
package com.lanvarel.android.model.payload.store;

import com.google.gson.annotations.SerializedName;

public class SelectStorePayload
{
    @SerializedName("returnUserStores")
    private Boolean includeUserStoresInResponse;

    public SelectStorePayload(Boolean includeUserStoresInResponse)
    {
        super();
        this.includeUserStoresInResponse = includeUserStoresInResponse;
    }
}
