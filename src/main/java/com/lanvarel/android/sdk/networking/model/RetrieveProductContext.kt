/*
 * Groups the request and response shapes for fetching one product's context; the outer class holds
 * no state.
 */
package com.lanvarel.android.sdk.networking.model

class RetrieveProductContext {

    /**
     * JvmOverloads lets Java callers pass only ProductId, so new Request(42) sets every include
     * flag to true.
     */
    data class Request @JvmOverloads constructor(
            val IncludeBlockingDownloads: Boolean = true,
            val IncludeEntitlementContext: Boolean = true,
            val IncludeMediaContext: Boolean = true,
            val IncludeOrderablePricingPlans: Boolean = true,
            val IncludePreferences: Boolean = true,
            val IncludeQualifiedRelatedProducts: Boolean = true,
            val IncludeViewingContext: Boolean = true,
            val ProductId: Int
    )

    data class Response(
            var ProductContext: ProductContext? = null

    ) : BaseResponse()
}
