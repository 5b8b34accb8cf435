package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import s.u0_2

class PageWidgetsQuery : u0_2<PageWidgetsQuery.Data> {

  /**
   * Every field is nullable, so callers must handle a missing widget page as well as missing text.
   */
  data class StoreFront(
    val id: String?,
    val name: String?,
    val description: String?,
    val pagedWidgets: PagedWidgets?
  )

  data class TitleDetail(
    val redboxTitleId: String?,
    val mediumType: String?
  )

  /**
   * Same fields as TitleDetail but a separate type, so one cannot be passed where the other is
   * expected without copying fields.
   */
  data class TitleDetail1(
    val redboxTitleId: String?,
    val mediumType: String?
  )

  data class TitleDetail2(
    val redboxTitleId: String?,
    val mediumType: String?
  )

  data class TitleDetail3(
    val redboxTitleId: String?,
    val mediumType: String?
  )

  data class TitleInfo(
    val titleId: String?,
    val productGroupId: String?,
    val productGroupName: String?,
    val productGroupType: ProductTypeEnum?,
    val name: String?,
    val episodeNumber: Int?,
    val seasonNumber: Int?,
    val description: Description1?
  )

  data class TitleProgress(
    val progress: Progress?,
    val titleInfo: TitleInfo?
  )

  data class WishlistReel(
    val items: List<Item9>?
  )
}
