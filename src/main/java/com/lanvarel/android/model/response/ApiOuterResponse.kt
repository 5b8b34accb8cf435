package com.lanvarel.android.model.response

/**
 * Manage a response from the mobile API.
 */
class ApiOuterResponse<T> {

    /**
     * Holds the inner ApiResponse; it stays null until the parser sets it.
     */
    @JvmField
    var d: ApiResponse<T>? = null

}
