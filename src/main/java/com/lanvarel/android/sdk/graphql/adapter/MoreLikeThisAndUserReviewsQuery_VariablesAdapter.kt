/*
 * Serializes the variables of a MoreLikeThisAndUserReviewsQuery as JSON name/value pairs, one per
 * variable, in a fixed order. It only writes; reading variables back is rejected. toJson emits
 * names without opening or closing an object, so the caller must already have the writer inside an
 * object.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.MoreLikeThisAndUserReviewsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.ProductIdTypeEnum_ResponseAdapter

object MoreLikeThisAndUserReviewsQuery_VariablesAdapter : Adapter<MoreLikeThisAndUserReviewsQuery> {
  /**
   * Variables only travel out to the server, so any attempt to read them back throws
   * IllegalStateException instead of building a query.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MoreLikeThisAndUserReviewsQuery
  ) {
    writer.name("productId")
    StringAdapter.toJson(writer, customScalarAdapters, value.productId)

    writer.name("idType")
    ProductIdTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.idType)

    // Two page number and size pairs follow, the user reviews pair first and then the
    // more-like-this pair. All four go through the non-null IntAdapter.
    writer.name("pageNumberUserReviews")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumberUserReviews)

    writer.name("pageSizeUserReviews")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSizeUserReviews)

    writer.name("pageNumberMoreLikeThis")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumberMoreLikeThis)

    writer.name("pageSizeMoreLikeThis")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSizeMoreLikeThis)

    writer.name("isReviewsEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isReviewsEnabled)
  }
}
