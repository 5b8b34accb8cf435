package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment
import com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import java.util.Date
import s.GraphQLQuery

class PageWidgetsQuery : GraphQLQuery<PageWidgetsQuery.Data> {
    data class Rating(
        val name: String?
    )

    /**
     * Every field is nullable, so each must be checked before use.
     */
    data class Item3(
        val productGroupId: String?,
        val name: String?,
        val genres: List<String>?,
        val type: ProductTypeEnum?,
        val studios: List<String>?,
        val studioSubLabel: String?,
        val releaseYear: String?,
        val duration: String?,
        val rating: Rating?,
        val description: Description?,
        val titleDetails: List<TitleDetail>?,
        val images: Images?
    )

    data class Item4(
        val id: Int?,
        val name: String?,
        val urlId: String?,
        val source: String?,
        val url: String?,
        val images: Images1?,
        val onNow: OnNow?
    )

    data class Item5(
        val entitlement: Entitlement?,
        val product: Product?,
        val titleProgress: TitleProgress?
    )

    /**
     * Both fields are non-null, so every Item6 carries its __typename and a full
     * reelWidgetFragment.
     */
    data class Item6(
        val __typename: String,
        val reelWidgetFragment: ReelWidgetFragment
    )

    /**
     * Unlike Item6 and Item8, onProduct is nullable, so an Item7 may carry only its __typename.
     */
    data class Item7(
        val __typename: String,
        val onProduct: OnProduct?
    )

    data class Item8(
        val __typename: String,
        val spotlightDetailFragment: SpotlightDetailFragment
    )

    data class Item9(
        val id: String?,
        val addedTime: Date?,
        val product: Product1?
    )

    /**
     * items may be null or empty; both give no Item8 entries.
     */
    data class OnCarouselWidget(
        val items: List<Item8>?
    )
}
