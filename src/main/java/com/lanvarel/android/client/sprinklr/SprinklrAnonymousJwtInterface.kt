/*
 * Retrofit call that fetches an anonymous JWT string, wrapped in the API's outer response
 * envelope.
 */
package com.lanvarel.android.client.sprinklr

import com.lanvarel.android.model.response.ApiOuterResponse
import retrofit2.Call
import retrofit2.http.GET

interface SprinklrAnonymousJwtInterface {
    @GET("api/mobile/getsprinklranonymousjwt")
    fun getSprinklrAnonymousJWT(): Call<ApiOuterResponse<String>>
}
