/*
 * Declares the Retrofit account service for login, token refresh, remote login, email checks,
 * password changes and registration. createService binds the interface to one base URL. Methods
 * returning Call run only when the caller executes or enqueues them. The suspend methods run
 * inside a coroutine and return the raw Response, so the caller checks the status code.
 */
package com.lanvarel.android.sdk.api

import com.lanvarel.android.sdk.model.SocialNetworkLogin
import com.lanvarel.android.sdk.networking.model.ChangePassword
import com.lanvarel.android.sdk.networking.model.Login
import com.lanvarel.android.sdk.networking.model.RefreshToken
import com.lanvarel.android.sdk.networking.model.RegisterAccount
import com.lanvarel.android.sdk.networking.model.ResetPassword
import com.lanvarel.android.sdk.networking.model.Token
import com.lanvarel.android.sdk.networking.model.TokenLogin
import redbox.extensions.configureRetrofit
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RedboxApi {

    @POST("login")
    fun doLogin(
        @Body request: Login
    ): Call<Token>

    /**
     * Shares the login path with doLogin; only the body type differs.
     */
    @POST("login")
    fun doSocialNetworkLogin(
        @Body request: SocialNetworkLogin
    ): Call<Token>

    @POST("refresh-login")
    fun refreshLogin(
        @Body request: RefreshToken
    ) : Call<Token>

    @POST("remote-login")
    suspend fun qrCodeLogin(
        @Body request: TokenLogin
    ) : Response<Token>

    @GET("check-email")
    suspend fun checkEmail(
        @Query(value = "email", encoded = true)
        email: String?
    ): Response<Unit>

    @POST("change-password")
    fun changePassword(
        @Body request: ChangePassword
    ): Call<Unit>

    @POST("reset-password")
    fun resetPassword(
        @Body request: ResetPassword
    ): Call<Unit>

    @POST("register")
    fun registerAccount(
        @Body request: RegisterAccount
    ): Call<Unit>

    companion object {
        fun createService(baseUrl: String): RedboxApi {
            val retrofit = Retrofit.Builder().configureRetrofit(baseUrl).build()
            return retrofit.create(RedboxApi::class.java)
        }
    }
}
