/*
 * Turns a storefront ad into a WidgetItem for display. The widget image uses the mobile image when
 * present, otherwise the main image, with its host rewritten by replaceWithCorrectHost. A
 * non-empty productPage yields a product item that carries only that page. Otherwise the link,
 * without its query string, becomes a URL item.
 */
package com.lanvarel.android.sdk.networking.model.graphql.storefrontads

import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.widget.ProductWidgetItem
import com.lanvarel.android.sdk.networking.model.graphql.widget.UrlWidgetItem
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetImage
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem

data class StoreFrontAd(
        val productPage: String?,
        val alternativeText: String?,
        val image: String?,
        val link: String?,
        val mobileImage: String?
) {

    /**
     * Rebuilt on every read, since nothing is cached.
     */
    val toWidgetItem: WidgetItem
        get() {
            val image = WidgetImage(
                    imageUrl = (mobileImage ?: this.image).replaceWithCorrectHost(),
                    alt = alternativeText
            )

            // An empty productPage is treated the same as null and falls through to the link
            // branch.
            return if (!productPage.isNullOrEmpty()) {
                val item = ProductWidgetItem(
                        product = Product(
                                name = null,
                                productGroupId = null,
                                productPage = productPage,
                                type = null,
                                images = null,
                                trailers = null
                        )
                )

                WidgetItem(
                        null,
                        image,
                        null,
                        onProductWidgetItem = item
                )
            } else {
                // Drop the query string from the ad link
                val adUrl = if (link?.indexOf("?") != -1) {
                    // For "a/b?c=1" this yields "a/b". A null link passes the check above, and the
                    // safe call then gives null. A link without "?" is kept whole.
                    link?.substring(0, link.indexOf("?"))
                } else {
                    link
                }

                val item = UrlWidgetItem(
                        url = adUrl
                )
                WidgetItem(
                        null,
                        image,
                        null,
                        onUrlWidgetItem = item
                )
            }
        }

}
