/*
 * Declares Retrofit endpoints for loyalty offers and perks info: two GETs keyed by a cpn query
 * value and a POST that accepts an offer. Each call sends the caller's Authorization header and
 * returns a Deferred Response to await.
 */
package com.lanvarel.android.myredbox.welsabex.repository.remote

import com.lanvarel.android.myredbox.welsabex.badges.model.PerksInfoResponse
import com.lanvarel.android.myredbox.welsabex.offers.model.AcceptOfferPayload
import com.lanvarel.android.myredbox.welsabex.offers.model.Offer

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LoyaltyApis {

    @GET("loyalty/offers")
    fun fetchOffersAsync(@Query("cpn") cpn: String, @Header("Authorization") authorization: String) : Deferred<Response<List<Offer>>>

    @GET("loyalty/perksinfo")
    fun fetchBadgesAsync(@Query("cpn") queryString: String, @Header("Authorization") authorization: String) : Deferred<Response<PerksInfoResponse>>

    /**
     * Uses the same path as the offers GET; only the HTTP method and the request body separate
     * accepting from listing.
     */
    @POST("loyalty/offers")
    fun acceptOfferAsync(@Header("Authorization") authorization: String, @Body payload: AcceptOfferPayload) : Deferred<Response<Offer>>
}
