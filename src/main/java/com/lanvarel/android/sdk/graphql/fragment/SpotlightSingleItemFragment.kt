/*
 * Holds the result of a GraphQL fragment for one spotlight item. __typename names the item's
 * concrete type, and onProductWidgetItem is filled only when the item is a product widget. Every
 * field below __typename is nullable, so readers must check for null at each level.
 */
package com.lanvarel.android.sdk.graphql.fragment

import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum

data class SpotlightSingleItemFragment(
    val __typename: String,
    val onProductWidgetItem: OnProductWidgetItem?
) {
    data class OnProductWidgetItem(
        val product: Product?
    )

    /**
     * Lists such as studios, pricing plans and title details may be null as a whole, and each
     * entry in them may also be null.
     */
    data class Product(
        val name: String?,
        val type: ProductTypeEnum?,
        val studios: List<String?>?,
        val studioSubLabel: String?,
        val images: Images?,
        val description: Description?,
        val orderablePricingPlan: List<OrderablePricingPlan?>?,
        val progress: Progress?,
        val lockerContext: LockerContext?,
        val titleDetails: List<TitleDetail?>?
    )

    data class Images(
        val stillFrameHome: String?
    )

    data class Description(
        val shortDesc: String?
    )

    data class OrderablePricingPlan(
        val purchaseType: String?
    )

    data class Progress(
        val progressSeconds: Int?
    )

    data class LockerContext(
        val entitlementType: String?
    )

    data class TitleDetail(
        val redboxTitleId: String?,
        val mediumType: String?
    )
}
