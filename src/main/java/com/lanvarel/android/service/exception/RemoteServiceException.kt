/*
 * An HTTP failure that also carries the service's own error code and message.
 */
package com.lanvarel.android.service.exception

import java.util.Locale

open class RemoteServiceException(
    responseCode: Int,
    private val serviceErrorCode: Int?,
    val serviceMessage: String?
) : HttpErrorResponse(responseCode) {

    /**
     * Locale.US keeps the digits ASCII, and a null error code prints as null, so 401, null, "x"
     * gives httpResponseCode: 401, serviceErrorCode: null, serviceMessage: x.
     */
    override val message: String
        get() = String.format(Locale.US, "httpResponseCode: %d, serviceErrorCode: %d, serviceMessage: %s",
                responseCode, serviceErrorCode, serviceMessage)
}
