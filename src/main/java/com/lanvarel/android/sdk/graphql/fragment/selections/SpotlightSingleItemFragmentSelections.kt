package com.lanvarel.android.sdk.graphql.fragment.selections

import com.lanvarel.android.sdk.graphql.type.Description
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.LockerContext
import com.lanvarel.android.sdk.graphql.type.PricingPlan
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import com.lanvarel.android.sdk.graphql.type.TitleProgressInformation
import t.Field
import t.GraphQLTypes
import t.InlineFragment
import t.Selection

object SpotlightSingleItemFragmentSelections {
  /**
   * Child selection lists sit above the lists that use them, because object properties initialize
   * in textual order.
   */
  private val __images: List<Selection> = listOf(
    Field.Builder("stillFrameHome", GraphQLString.type)
    .build()
  )

  /**
   * The alias makes the response key "shortDesc" rather than "short", so anything reading this
   * data must use the alias.
   */
  private val __description: List<Selection> = listOf(
    Field.Builder("short", GraphQLString.type)
    .alias("shortDesc")
    .build()
  )

  private val __orderablePricingPlan: List<Selection> = listOf(
    Field.Builder("purchaseType", GraphQLString.type)
    .build()
  )

  private val __progress: List<Selection> = listOf(
    Field.Builder("progressSeconds", GraphQLInt.type)
    .build()
  )

  private val __lockerContext: List<Selection> = listOf(
    Field.Builder("entitlementType", GraphQLString.type)
    .build()
  )

  private val __titleDetails: List<Selection> = listOf(
    Field.Builder("redboxTitleId", GraphQLString.type)
    .build(),
    Field.Builder("mediumType", GraphQLString.type)
    .build()
  )

  /**
   * No field here is wrapped in notNull, so each may be null; studios, orderablePricingPlan and
   * titleDetails are lists.
   */
  private val __product: List<Selection> = listOf(
    Field.Builder("name", GraphQLString.type)
    .build(),
    Field.Builder("type", ProductTypeEnum.type)
    .build(),
    Field.Builder("studios", GraphQLTypes.list(GraphQLString.type))
    .build(),
    Field.Builder("studioSubLabel", GraphQLString.type)
    .build(),
    Field.Builder("images", Images.type)
    .selections(__images)
    .build(),
    Field.Builder("description", Description.type)
    .selections(__description)
    .build(),
    Field.Builder("orderablePricingPlan", GraphQLTypes.list(PricingPlan.type))
    .selections(__orderablePricingPlan)
    .build(),
    Field.Builder("progress", TitleProgressInformation.type)
    .selections(__progress)
    .build(),
    Field.Builder("lockerContext", LockerContext.type)
    .selections(__lockerContext)
    .build(),
    Field.Builder("titleDetails", GraphQLTypes.list(TitleDetail.type))
    .selections(__titleDetails)
    .build()
  )

  private val __onProductWidgetItem: List<Selection> = listOf(
    Field.Builder("product", Product.type)
    .selections(__product)
    .build()
  )

  /**
   * Only __typename is non-null; it tells the parser whether the ProductWidgetItem inline fragment
   * applies, so product fields are read only when the item's type is ProductWidgetItem.
   */
  val __root: List<Selection> = listOf(
    Field.Builder("__typename", GraphQLTypes.notNull(GraphQLString.type))
    .build(),
    InlineFragment.Builder("ProductWidgetItem", listOf("ProductWidgetItem"))
    .selections(__onProductWidgetItem)
    .build()
  )
}
