/*
 * Groups an optional product context with replaceable product metadata, both null by default.
 */
package com.lanvarel.android.sdk.networking.model

internal class MergedProduct {
    data class Response(
        val productContext: ProductContext? = null,
        var productMetadata: Product? = null
    )
}
