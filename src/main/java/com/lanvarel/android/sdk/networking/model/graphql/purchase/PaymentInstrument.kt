/*
 * Holds fields describing one payment instrument; all are nullable with no defaults, so every
 * constructor call passes each.
 */
package com.lanvarel.android.sdk.networking.model.graphql.purchase

import com.lanvarel.android.sdk.graphql.type.CreditCardEnum

data class PaymentInstrument(
    val last4: String?,
    val name: String?,
    val paymentInstrumentId: Long?,
    val preferred: Boolean?,
    val type: CreditCardEnum?,
    val zipCode: String?
)
