/*
 * RedboxApiCaller wraps the login, social login and token refresh endpoints. Each entry point
 * checks its input and either reports an error at once or enqueues a Retrofit call with the shared
 * callback from createLoginCallback. On a response carrying both tokens, the callback saves them
 * in PrefsStore, calls ConfigRefresher.refresh, then passes the response on. On transport failure,
 * it clears the stored tokens and reports an error. Every callback parameter may be null, in which
 * case outcomes are not reported but tokens are still stored or cleared.
 */
package com.lanvarel.android.sdk.networking

import app.graphql.ConfigRefresher
import app.graphql.GraphQlClient
import app.updates.ResultCallback
import com.lanvarel.android.sdk.api.RedboxApi
import com.lanvarel.android.sdk.model.SocialNetworkLogin
import com.lanvarel.android.sdk.networking.model.Login
import com.lanvarel.android.sdk.networking.model.RefreshToken
import com.lanvarel.android.sdk.networking.model.Token
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.prefs.PrefsStore

class RedboxApiCaller : KoinComponent {
    /**
     * Koin's inject() resolves each dependency lazily on first access.
     */
    private val api: RedboxApi by inject()
    val tokenStore: PrefsStore by inject()
    private val sessionManager: ConfigRefresher by inject()
    private val eventTracker: GraphQlClient by inject()

    /**
     * Both tokens are written before refresh() is called.
     */
    private fun storeTokens(token: Token) {
        tokenStore.newApiToken = token.token
        tokenStore.newApiRefreshToken = token.refreshToken
        sessionManager.refresh()
    }

    private fun createLoginCallback(callback: ResultCallback<Response<Token>>?): Callback<Token> = object : Callback<Token> {
        // Retrofit calls onFailure for network or conversion errors, not for HTTP error statuses.
        // So only those errors clear the stored tokens, including during a failed refresh.
        override fun onFailure(call: Call<Token>, t: Throwable) {
            tokenStore.clearTokens()
            Logger.instance.error(RedboxApiCaller::class.java.name, t.message ?: "")
            callback?.onError(NetworkServiceException(t, NetworkServiceException.FailureType.UnsuccessfulResponse))
        }

        override fun onResponse(call: Call<Token>, response: Response<Token>) {
            val body = response.body()

            // A 2xx reply with a missing or empty token also goes to the error branch. For a
            // successful response, errorBody() is null, so that exception has no errorCode.
            if (body != null && !body.token.isNullOrEmpty() && body.refreshToken.isNotEmpty()) {
                storeTokens(body)
                callback?.onSuccess(response)
            } else {
                // For a non-2xx reply, body() is null and the error body is parsed for its Code.
                callback?.onError(NetworkServiceException(response.errorBody()))
            }
        }
    }

    fun login(username: String?, password: String?, callback: ResultCallback<Response<Token>>?) {
        // A null or empty username or password skips the network and reports UnsuccessfulResponse.
        if (!username.isNullOrEmpty() && !password.isNullOrEmpty()) {
            api.doLogin(Login(username, password)).enqueue(createLoginCallback(callback))
        } else {
            callback?.onError(NetworkServiceException(Throwable("Null credentials", null), NetworkServiceException.FailureType.UnsuccessfulResponse))
        }
    }

    /**
     * Do network call to refresh tokens and store new tokens.
     */
    fun refreshSession(callback: ResultCallback<Response<Token>>?) {
        // With no stored refresh token, nothing is enqueued and the callback gets an error at once.
        val refreshToken = tokenStore.newApiRefreshToken
        // A null refresh token short-circuits both let blocks, so no call is created.
        val doRefresh: Call<Token>? = refreshToken?.let { RefreshToken(it) }?.let {
            api.refreshLogin(it)
        }
        if (doRefresh != null) {
            doRefresh.enqueue(createLoginCallback(callback))
        } else {
            callback?.onError(NetworkServiceException(Throwable("Null refresh token", null), NetworkServiceException.FailureType.UnsuccessfulResponse))
        }
    }

    /**
     * Do network call and store login tokens
     */
    fun socialLogin(id: String?, accessToken: String?,
                           callback: ResultCallback<Response<Token>>?) {
        // Same validation and callback handling as login, using the social network id and access
        // token.
        if (!id.isNullOrEmpty() && !accessToken.isNullOrEmpty()) {
            api.doSocialNetworkLogin(SocialNetworkLogin(id, accessToken))
                .enqueue(createLoginCallback(callback))
        } else {
            callback?.onError(NetworkServiceException(Throwable("Null credentials", null), NetworkServiceException.FailureType.UnsuccessfulResponse))
        }
    }

}
