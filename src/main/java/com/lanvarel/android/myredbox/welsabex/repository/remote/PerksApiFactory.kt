/*
 * Supplies the account and loyalty service interfaces used for perks calls.
 */
package com.lanvarel.android.myredbox.welsabex.repository.remote

interface PerksApiFactory {

    val loginForMobileApi: AccountApi

    val loyaltyApis: LoyaltyApis
}
