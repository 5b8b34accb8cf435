/*
 * Extends a store with the Gson-mapped "user" profile and reports whether that profile holds a
 * favorite order, false when no profile is present.
 */
package com.lanvarel.android.model;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.store.Store;

public class UserStore extends Store {

    @SerializedName("user")
    private UserStoreProfile userStoreProfile;

    public boolean hasAFavoriteOrder() {
        return userStoreProfile == null ? false : userStoreProfile.hasAFavoriteOrder();
    }
}
