package com.lanvarel.android.fragment.product.titledetail

import android.os.Parcelable
import com.lanvarel.android.model.product.Badge
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.Progress
import kotlinx.parcelize.Parcelize

/**
 * One title tile of a reel, grid or list: the product group it opens, what the tile shows and
 * where it was seen. A shimmer placeholder has id "0" and isDummyShimmerItem set.
 */
@Parcelize
data class TitleItem(
    val id: String,
    val name: String? = null,
    val image: String? = null,
    val type: String? = null,
    val digitalTitleId: String? = null,
    val viewedFrom: String? = null,
    var reelName: String? = null,
    val rating: String? = null,
    val titleId: Int? = null,
    val progress: Progress? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val genres: List<String>? = null,
    val queryId: String? = null,
    val isDummyShimmerItem: Boolean = false,
    val badge: Badge? = null,
) : Parcelable {

    /**
     * A product without a group id gets "0", the id of no title.
     */
    constructor(product: Product?, viewedFrom: String? = null, reelName: String? = null) : this(
        id = product?.productGroupId?.toString() ?: "0",
        name = product?.name,
        // Reels of collections select only the large box art.
        image = product?.images?.boxArtVertical ?: product?.images?.boxArtLarge,
        type = product?.type,
        digitalTitleId = product?.titleDetails?.firstOrNull()?.redboxTitleId,
        viewedFrom = viewedFrom,
        reelName = reelName,
        rating = product?.rating?.name,
        progress = product?.progress,
        genres = product?.genres,
    )

    /**
     * For productsToTitleItems: no field of the tile depends on avodFirst.
     */
    constructor(product: Product?, viewedFrom: String?, avodFirst: Boolean) : this(product, viewedFrom)

    val productGroupId: String
        get() = id
}
