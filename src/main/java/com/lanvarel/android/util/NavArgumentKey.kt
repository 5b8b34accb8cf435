/*
 * Lists the keys that label a NavArgument; the constant names are used exactly as written.
 */
package com.lanvarel.android.util

enum class NavArgumentKey {
    tab,
    queryParameterMap,
    channel,
    reelId,
    searchQuery,
    expandPerksFAQHeader,
    signInSettings,
    paymentMethod,
    onDemandSettings,
    myOffers
}
