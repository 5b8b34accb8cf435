/*
 * Holds a cpn and an offer code as mutable, non-null strings.
 */
package com.lanvarel.android.myredbox.welsabex.offers.model

class AcceptOfferPayload(var cpn: String, var offerCode: String)
