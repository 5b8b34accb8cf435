/*
 * NetworkServiceException is an exception that carries an optional Fault, a failure category and
 * an error code parsed from a response body. Each constructor fills a different subset of these
 * fields. The Fault constructor derives failureType from the fault's code. The Throwable
 * constructor wraps the cause in a new Fault. The ResponseBody constructor sets only errorCode.
 * message prefers the fault's text.
 */
package com.lanvarel.android.sdk.networking

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.ErrorResponse
import okhttp3.ResponseBody

class NetworkServiceException : Exception {

    var fault: Fault? = null
        private set
    private var failureType: FailureType? = null
    private var errorCode: Int? = null

    /**
     * This falls back to Exception's own message when there is no fault or the fault has no
     * message.
     */
    override val message: String?
        get() = if (fault != null && fault!!.message != null) fault!!.message else super.message

    constructor() : super() {}

    constructor(fault: Fault?) {
        this.fault = fault
        val code = if (fault != null) fault.code else null
        // Only a code equal to UnderMaintenance's value maps to MaintenanceException. A null fault
        // or a null code gives GeneralException.
        failureType = if (code != null && code == Fault.ErrorType.UnderMaintenance.value) {
            FailureType.MaintenanceException
        } else {
            FailureType.GeneralException
        }
    }

    constructor(throwable: Throwable, failureType: FailureType) {
        this.fault = Fault(cause = throwable)
        this.failureType = failureType
    }

    /**
     * fault and failureType stay null here, so message comes from the superclass.
     */
    constructor(responseBody: ResponseBody?) {
        // try to parse error response body
        try {
            if (responseBody != null) {
                val gson = Gson()
                // ResponseBody.string() reads and consumes the body, so it cannot be read again
                // afterwards. Malformed JSON throws and lands in the catch below.
                val errorResponse: ErrorResponse = gson.fromJson(
                    responseBody.string(),
                    object : TypeToken<ErrorResponse?>() {}.type
                )
                errorCode = errorResponse.Code
            }
        } catch (e: Exception) {
            // an unparsable body leaves errorCode unset
        }
    }

    enum class FailureType {
        UnsuccessfulResponse,
        GeneralException,
        NetworkNotAvailableException,
        MaintenanceException
    }
}
