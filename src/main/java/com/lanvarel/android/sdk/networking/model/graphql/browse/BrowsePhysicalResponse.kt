/*
 * Holds one page of physical-product browse results: a more-pages flag, total count and products.
 */
package com.lanvarel.android.sdk.networking.model.graphql.browse

import com.lanvarel.android.sdk.networking.model.graphql.Product

data class BrowsePhysicalResponse (
        val hasMore: Boolean?,
        val total: Long?,
        val items: List<Product>?
) {}
