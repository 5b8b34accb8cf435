/*
 * Supplies Retrofit services built from SdkConfig base URLs. Each property read asks the factory
 * for a Retrofit at the current base URL and creates a new service proxy, and nothing is cached in
 * this class.
 */
package com.lanvarel.android.myredbox.welsabex.repository.remote

import com.lanvarel.android.retrofit.RetrofitFactory
import com.lanvarel.android.sdk.config.SdkConfig

class PerksApiFactoryImpl(private val retrofitFactory: RetrofitFactory) : PerksApiFactory {

    override val loginForMobileApi: AccountApi
        get() = retrofitFactory.getRetrofit(SdkConfig.getInstance().getAccountApiBaseUrl()).create(AccountApi::class.java)

    override val loyaltyApis: LoyaltyApis
        get() = retrofitFactory.getRetrofit(SdkConfig.getInstance().getLoyaltyConfig().getBaseUrl()).create(LoyaltyApis::class.java)
}
