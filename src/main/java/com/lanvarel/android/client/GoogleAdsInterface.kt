/*
 * Declares a lookup for the ad publisher id and builders of Ad Manager requests for the home and
 * title details pages.
 */
package com.lanvarel.android.client

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.lanvarel.android.sdk.networking.model.graphql.Product

interface GoogleAdsInterface {
    fun getPublisherID(): String?
    fun createHomeRequest(): AdManagerAdRequest
    fun createTitleDetailsPageRequest(product: Product?): AdManagerAdRequest
}
