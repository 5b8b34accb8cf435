/*
 * Error payload whose text and code fall back to defaults when absent.
 */
package com.lanvarel.android.sdk.networking.model

class ErrorResponse (
    val AdditionalInformation: String = "",
    val Code: Int = 0
)
