/*
 * A service failure during login that adds a login error code, which the inherited message leaves
 * out.
 */
package com.lanvarel.android.service.exception

class LoginFailureException(
    responseCode: Int,
    errorCode: Int?,
    serviceMessage: String?,
    val loginErrorCode: Int
) : RemoteServiceException(responseCode, errorCode, serviceMessage)
