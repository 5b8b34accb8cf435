package com.lanvarel.android.client.sprinklr

import com.lanvarel.android.model.response.ApiOuterResponse
import retrofit2.Call
import retrofit2.v.e_2

interface SprinklrAnonymousJwtInterface {
    /**
     * No parameters are sent; the token comes back as a plain String inside the shared
     * ApiOuterResponse wrapper.
     */
    @e_2("api/mobile/getsprinklranonymousjwt")
    fun getSprinklrAnonymousJWT(): Call<ApiOuterResponse<String>>
}
