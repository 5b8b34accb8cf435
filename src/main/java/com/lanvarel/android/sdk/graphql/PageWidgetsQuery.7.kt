package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import java.util.Date
import s.u0_2

// Nested result types of the page widgets query.
class PageWidgetsQuery : u0_2<PageWidgetsQuery.Data> {
    data class Product1(
        val productGroupId: String?,
        val name: String?,
        val genres: List<String>?,
        val type: ProductTypeEnum?,
        val studios: List<String>?,
        val studioSubLabel: String?,
        val releaseYear: String?,
        val duration: String?,
        val rating: Rating3?,
        val description: Description3?,
        val titleDetails: List<TitleDetail3>?,
        val images: Images4?,
    )

    /**
     * hasMore is the only non-nullable field here, so every result carries it even when items or
     * queryId are absent.
     */
    data class ProductList(
        val hasMore: Boolean,
        val queryId: String?,
        val items: List<Item3>?,
    )

    /**
     * Percentage and seconds are separately nullable, so either can be present without the other.
     */
    data class Progress(
        val progressPercentage: Int?,
        val progressSeconds: Int?,
        val progressModifiedDate: Date?,
    )

    /**
     * Rating to Rating3 share one shape but are distinct types, so one cannot stand in for
     * another.
     */
    data class Rating(
        val name: String?,
    )

    data class Rating1(
        val name: String?,
    )

    data class Rating2(
        val name: String?,
    )

    data class Rating3(
        val name: String?,
    )

    /**
     * Items sit under productList here, whereas Reel1 holds them directly.
     */
    data class Reel(
        val id: String?,
        val name: String?,
        val productList: ProductList?,
    )

    data class Reel1(
        val name: String?,
        val id: String?,
        val items: List<Item7>?,
    )

    data class ReelsPage(
        val reels: List<Reel1>?,
    )

    data class ResumeWatchingReel(
        val items: List<Item5>?,
    )
}
