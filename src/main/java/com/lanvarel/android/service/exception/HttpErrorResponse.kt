/*
 * A base exception that carries an HTTP status; its message is rebuilt from that code on each
 * access.
 */
package com.lanvarel.android.service.exception

open class HttpErrorResponse(val responseCode: Int) : Exception() {

    override val message: String
        get() = "Api call returned $responseCode response code"
}
