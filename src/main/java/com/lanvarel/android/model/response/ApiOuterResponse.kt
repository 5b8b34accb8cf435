package com.lanvarel.android.model.response

import com.google.gson.annotations.SerializedName

/**
 * Manage a response from the mobile API.
 */
class ApiOuterResponse<T> {

    /**
     * Holds the inner ApiResponse; it stays null until the parser sets it.
     */
    @JvmField
    @SerializedName("d")
    var response: ApiResponse<T>? = null

}
