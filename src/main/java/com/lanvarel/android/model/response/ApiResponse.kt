package com.lanvarel.android.model.response

/**
 * Manage a response from the mobile API. It represents the inner entity of [ApiOuterResponse].
 */
class ApiResponse<T> {

    /**
     * Inner data which may be <code>null</code>
     */
    private var data: T? = null

    /**
     * May contain an error code to further identify the error
     */
    private var errorCode: String? = null

    private var msg: String? = null

    /**
     * Cache for errorCode(), filled on the first call and reused afterwards.
     */
    private var parsedErrorCode: Int? = null

    private var success: Boolean = false

    fun data(): T? = data

    /**
     * Once called, this always yields a number: a missing or non-numeric errorCode (e.g. "abc")
     * becomes -1, and that value is cached.
     */
    fun errorCode(): Int? {
        if (parsedErrorCode == null) {
            parsedErrorCode = try {
                errorCode?.toInt() ?: -1
            } catch (e: NumberFormatException) {
                -1
            }
        }
        return parsedErrorCode
    }

    fun message(): String? = msg

    fun success(): Boolean = success

}
