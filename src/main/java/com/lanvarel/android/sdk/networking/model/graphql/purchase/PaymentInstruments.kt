/*
 * Wraps an optional instrument list; default null is distinct from empty.
 */
package com.lanvarel.android.sdk.networking.model.graphql.purchase

data class PaymentInstruments(
    val paymentInstruments: List<PaymentInstrument>? = null
)
