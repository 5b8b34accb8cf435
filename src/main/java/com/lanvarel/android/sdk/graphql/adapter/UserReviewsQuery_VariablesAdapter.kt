/*
 * Writes the four UserReviewsQuery variables (productId, idType, pageNumberUserReviews,
 * pageSizeUserReviews) as name/value pairs; reading them back always throws.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.UserReviewsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.ProductIdTypeEnum_ResponseAdapter

object UserReviewsQuery_VariablesAdapter : Adapter<UserReviewsQuery> {
  /**
   * error() always throws IllegalStateException, so this adapter can only serialize.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserReviewsQuery = error("Input type used in output position")

  /**
   * Opens no object itself, so the caller must have begun one. All four values use non-nullable
   * adapters and are written unconditionally.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserReviewsQuery,
  ) {
    writer.name("productId")
    StringAdapter.toJson(writer, customScalarAdapters, value.productId)
    writer.name("idType")
    ProductIdTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.idType)
    writer.name("pageNumberUserReviews")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumberUserReviews)
    writer.name("pageSizeUserReviews")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSizeUserReviews)
  }
}
