/*
 * Declares a Retrofit service of five parameterless GET endpoints, each returning a TermsResult
 * wrapped in a Response, so a non-success HTTP status arrives as a value to check rather than as
 * an exception; createService binds an instance to a base URL.
 */
package com.lanvarel.android.sdk.api.terms

import redbox.extensions.configureRetrofit
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * API functions serving the terms and policy documents.
 */
interface TermsApi {

    @GET("serenity/app-reward-terms")
    suspend fun getRewardsTerms(): Response<TermsResult>

    @GET("serenity/apps-privacy-policy")
    suspend fun getPrivacyPolicyAsync(): Response<TermsResult>

    @GET("serenity/apps-terms-of-use")
    suspend fun getTermsOfUseAsync(): Response<TermsResult>

    @GET("serenity/apps-transaction-terms-and-conditions")
    suspend fun getTransactionTermsAsync(): Response<TermsResult>

    @GET("serenity/apps-on-demand-service-terms")
    suspend fun getOnDemandTermsAsync(): Response<TermsResult>

    companion object {
        // Each call builds a new Retrofit instance.
        fun createService(baseUrl: String): TermsApi {
            return Retrofit.Builder().configureRetrofit(baseUrl).build().create(TermsApi::class.java)
        }
    }
}
