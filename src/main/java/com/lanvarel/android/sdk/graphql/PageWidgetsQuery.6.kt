package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import s.u0_2

// This file shows part of the class PageWidgetsQuery: the nested value holders for
// rating, spotlight widgets, wishlist reels, paged widget results and products.
// Members used here but declared in other parts of the class:
//   class BackgroundImage
//   class BackgroundImage1
//   class BackgroundImage2
//   class Child
//   class Data
//   class Detail
//   class Detail1
//   class Detail2
//   class Images2
//   class Item
//   class Item2
//   class TitleDetail1
//   class WishlistReel
class PageWidgetsQuery : u0_2<PageWidgetsQuery.Data> {

  /**
   * Every field is nullable, including each entry of studios and titleDetails. Equality and
   * hashCode come from all ten fields.
   */
  data class Product(
    /**
     * Product group id.
     */
    public val productGroupId: String?,
    public val name: String?,
    public val type: ProductTypeEnum?,
    public val releaseYear: String?,
    public val duration: String?,
    public val studios: List<String?>?,
    public val studioSubLabel: String?,
    public val rating: Rating1?,
    public val images: Images2?,
    public val titleDetails: List<TitleDetail1?>?
  )

  data class Rating1(
    public val name: String?
  )

  data class OnSpotlightCustomWidget(
    public val buttonText: String?,
    public val backgroundImage: BackgroundImage?,
    public val detail: Detail?
  )

  data class OnSpotlightSingleWidget(
    public val buttonText: String?,
    public val backgroundImage: BackgroundImage1?,
    public val item: Item2?,
    public val detail: Detail1?
  )

  /**
   * children may be null, and any single child in it may be null too.
   */
  data class OnSpotlightTripleWidget(
    public val buttonText: String?,
    public val backgroundImage: BackgroundImage2?,
    public val detail: Detail2?,
    public val children: List<Child?>?
  )

  /**
   * Both the availabilities list and each of its entries can be null.
   */
  data class OnWishlistReelWidget(
    public val title: String?,
    public val availabilities: List<StreamAvailabilityType?>?,
    public val wishlistReel: WishlistReel?
  )

  /**
   * hasMore is a nullable Boolean, so a missing flag is a third state apart from true and false.
   * items may be null as a whole and may also hold null entries.
   */
  data class PagedWidgets(
    public val hasMore: Boolean?,
    public val items: List<Item?>?
  )
}
