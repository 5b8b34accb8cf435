/*
 * Identifies a purchase by app package name, purchase token and product id.
 */
package com.lanvarel.android.sdk.networking.model

class GooglePurchaseNotification(
    val packageName: String,
    val purchaseToken: String,
    val productId: String
)
