/*
 * Wraps the Gson-mapped "userStores" array; getUserStores returns that list as parsed, or null
 * when the key is absent.
 */
package com.lanvarel.android.model.account;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;
import com.lanvarel.android.model.UserStore;

import java.util.List;

public class UserStoreResponse extends BaseModel {

    @SerializedName("userStores")
    private List<UserStore> userStores;

    public List<UserStore> getUserStores() {
        return userStores;
    }
}
