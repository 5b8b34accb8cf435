package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import java.util.Date
import s.u0_2

// Nested data holder types for the query's response.
class PageWidgetsQuery : u0_2<PageWidgetsQuery.Data> {
    data class Description1(
        val shorterDesc: String?,
        val longDesc: String?
    )

    data class Description2(
        val shorterDesc: String?,
        val longDesc: String?
    )

    data class Description3(
        val shorterDesc: String?,
        val longDesc: String?
    )

    /**
     * __typename holds the GraphQL type name of the returned object. Detail, Detail1 and Detail2
     * match field for field but are separate types, so one cannot be passed where another is
     * expected.
     */
    data class Detail(
        val __typename: String,
        val spotlightDetailFragment: SpotlightDetailFragment
    )

    data class Detail1(
        val __typename: String,
        val spotlightDetailFragment: SpotlightDetailFragment
    )

    data class Detail2(
        val __typename: String,
        val spotlightDetailFragment: SpotlightDetailFragment
    )

    /**
     * Only availability is guaranteed; expirationDate and purchaseType may be null.
     */
    data class Entitlement(
        val availability: StreamAvailabilityType,
        val expirationDate: Date?,
        val purchaseType: PurchaseTypeEnum?
    )

    data class FreeLiveTvReel(
        val name: String?,
        val channelList: ChannelList?
    )

    data class Images(
        val boxArtLarge: String?,
        val stillFrameHome: String?,
        val boxArtVertical: String?
    )

    data class Images1(
        val guideLogo: String?,
        val mono: String?,
        val channelChangeLogo: String?,
        val stylized: String?
    )

    /**
     * The same fields as Images in a different order, so destructuring gives stillFrameHome first
     * here but boxArtLarge first in Images.
     */
    data class Images2(
        val stillFrameHome: String?,
        val boxArtLarge: String?,
        val boxArtVertical: String?
    )
}
