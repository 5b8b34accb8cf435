package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.UserReviewsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.ProductIdTypeEnum_ResponseAdapter
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Writes the query's variables. Reading them back is not supported.
 */
object UserReviewsQuery_VariablesAdapter : b_2<UserReviewsQuery> {
  /**
   * Calling this always throws IllegalStateException, because the adapter is only used for
   * writing.
   */
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      UserReviewsQuery = error("Input type used in output position")

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: UserReviewsQuery,
  ) {
    // Writes the four variables in a fixed order, each name before its value.
    writer.g0("productId")
    d_2.a_4.toJson(writer, customScalarAdapters, value.productId)
    writer.g0("idType")
    ProductIdTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.idType)
    writer.g0("pageNumberUserReviews")
    d_2.b.toJson(writer, customScalarAdapters, value.pageNumberUserReviews)
    writer.g0("pageSizeUserReviews")
    d_2.b.toJson(writer, customScalarAdapters, value.pageSizeUserReviews)
  }
}
