package com.lanvarel.android.myredbox.welsabex.repository.remote

import com.lanvarel.android.client.account.LoginPayload
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.model.response.ApiOuterResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.v.a
import retrofit2.v.l

interface AccountApi {

    /**
     * Deferred lets callers await in a coroutine; the Response wrapper keeps status and error body
     * available.
     */
    @l("api/account/loginformobile")
    fun refreshJwtAsync(@a params: LoginPayload): Deferred<Response<ApiOuterResponse<Account>>>
}
