/*
 * Lists the three payment methods a cart checkout can use.
 */
package com.lanvarel.android.model.cart

enum class EPaymentType {
    CREDIT_OR_DEBIT_CARD,
    MASTERPASS_CHECKOUT,
    REDBOX_GIFT_CARD
}
