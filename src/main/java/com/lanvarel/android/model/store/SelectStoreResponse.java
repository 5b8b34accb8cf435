/*
 * Extends the user-store response with the store object Gson reads from the "selectedStore" key,
 * exposed through one read-only getter.
 */
package com.lanvarel.android.model.store;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.UserStore;
import com.lanvarel.android.model.account.UserStoreResponse;

public class SelectStoreResponse extends UserStoreResponse {
    @SerializedName("selectedStore")
    private UserStore selectedStore;

    public UserStore getSelectedStore() { return selectedStore; }
}
