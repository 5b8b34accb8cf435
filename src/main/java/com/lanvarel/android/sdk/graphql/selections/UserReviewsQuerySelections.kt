/*
 * Selection tree for a query that loads one product by id together with its user reviews. __root
 * selects product using productId and idType, and product reads its name, a vertical box art image
 * and userReviews. userReviews splits into an unpaged summary and a paged reviewsV2 list. Leaf
 * lists come first, and each parent hands its child to selections.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.ApprovedReviewsList
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLFloat
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.Review
import com.lanvarel.android.sdk.graphql.type.ReviewSummary
import com.lanvarel.android.sdk.graphql.type.UserReviews

object UserReviewsQuerySelections {
  private val __images = listOf<CompiledSelection>(
    CompiledField.Builder("boxArtVertical", GraphQLString.type).build()
  )

  /**
   * Both summary values are declared non-null: averageRating as Float and totalReviews as Int.
   */
  private val __summary = listOf<CompiledSelection>(
    CompiledField.Builder("averageRating", GraphQLFloat.type.notNull()).build(),
    CompiledField.Builder("totalReviews", GraphQLInt.type.notNull()).build()
  )

  /**
   * Fields of each review. rating is a non-null Int, while body, reviewerName and createdTime are
   * nullable, and createdTime is read as a plain string rather than a date scalar.
   */
  private val __items = listOf<CompiledSelection>(
    CompiledField.Builder("body", GraphQLString.type).build(),
    CompiledField.Builder("createdTime", GraphQLString.type).build(),
    CompiledField.Builder("rating", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("reviewerName", GraphQLString.type).build()
  )

  /**
   * Page envelope whose total is a non-null Int, unlike the SDK Long used for totals in the locker
   * query; hasMore is non-null too, but neither the items list nor its entries are.
   */
  private val __reviewsV2 = listOf<CompiledSelection>(
    CompiledField.Builder("hasMore", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("total", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("items", Review.type.list())
        .selections(__items)
        .build()
  )

  /**
   * summary takes no arguments, while reviewsV2 is paged by its own variables,
   * pageNumberUserReviews and pageSizeUserReviews; for example, 2 and 10 request page 2 with a
   * page size of 10.
   */
  private val __userReviews = listOf<CompiledSelection>(
    CompiledField.Builder("summary", ReviewSummary.type)
        .selections(__summary)
        .build(),
    CompiledField.Builder("reviewsV2", ApprovedReviewsList.type)
        .arguments(
            listOf(
                CompiledArgument.Builder("paging", mapOf(
                  "number" to CompiledVariable("pageNumberUserReviews"),
                  "size" to CompiledVariable("pageSizeUserReviews")
                )).build()
            )
        )
        .selections(__reviewsV2)
        .build()
  )

  private val __product = listOf<CompiledSelection>(
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("images", Images.type)
        .selections(__images)
        .build(),
    CompiledField.Builder("userReviews", UserReviews.type)
        .selections(__userReviews)
        .build()
  )

  /**
   * The id argument is bound to the productId variable rather than to one named id, and idType
   * comes from its own variable.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder("product", Product.type)
        .arguments(
            listOf(
                CompiledArgument.Builder("id", CompiledVariable("productId")).build(),
                CompiledArgument.Builder("idType", CompiledVariable("idType")).build()
            )
        )
        .selections(__product)
        .build()
  )
}
