/*
 * Declares a Retrofit POST to the mobile login endpoint that sends a LoginPayload body and returns
 * a Deferred of the full HTTP Response wrapping an Account.
 */
package com.lanvarel.android.myredbox.welsabex.repository.remote

import com.lanvarel.android.client.account.LoginPayload
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.model.response.ApiOuterResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApi {

    @POST("api/account/loginformobile")
    fun refreshJwtAsync(@Body params: LoginPayload): Deferred<Response<ApiOuterResponse<Account>>>
}
