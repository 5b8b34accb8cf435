package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment
import com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment
import s.u0_2

// Nested result types of the page widgets query.
class PageWidgetsQuery : u0_2<PageWidgetsQuery.Data> {

  /**
   * Only __typename is required; every on* field is nullable, so callers must check which ones are
   * non-null instead of assuming any is present.
   */
  public data class Item(
    public val __typename: String,
    public val id: String?,
    public val onCollectionWidget: OnCollectionWidget?,
    public val onSpotlightCustomWidget: OnSpotlightCustomWidget?,
    public val onSpotlightSingleWidget: OnSpotlightSingleWidget?,
    public val onSpotlightTripleWidget: OnSpotlightTripleWidget?,
    public val onProductReelWidget: OnProductReelWidget?,
    public val onFreeLiveTvReelWidget: OnFreeLiveTvReelWidget?,
    public val onResumeWatchingReelWidget: OnResumeWatchingReelWidget?,
    public val onReelWidget: OnReelWidget?,
    public val onReelCollectionWidget: OnReelCollectionWidget?,
    public val onCarouselWidget: OnCarouselWidget?,
    public val onWishlistReelWidget: OnWishlistReelWidget?,
    public val onPerksProgressWidget: OnPerksProgressWidget?
  )

  public data class Images4(
    public val boxArtLarge: String?,
    public val stillFrameHome: String?
  )

  /**
   * The collection fragment is non-null here.
   */
  public data class Item1(
    public val __typename: String,
    public val collectionDetailFragment: CollectionDetailFragment
  )

  /**
   * The spotlight fragment is non-null here.
   */
  public data class Item2(
    public val __typename: String,
    public val spotlightDetailFragment: SpotlightDetailFragment
  )

  /**
   * Same fields as Images4 but a distinct type, so values are not interchangeable and never
   * compare equal across the two.
   */
  public data class Images3(
    public val boxArtLarge: String?,
    public val stillFrameHome: String?
  )
}
