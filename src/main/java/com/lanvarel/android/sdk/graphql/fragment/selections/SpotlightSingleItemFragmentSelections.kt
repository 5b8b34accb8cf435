/*
 * Describes, as Apollo compiled selection trees, the fields a spotlight single-item fragment
 * requests and reads. Small leaf lists for nested objects are built first and handed by reference
 * to their parents, ending at __root, the only public entry. Because object properties initialize
 * in declaration order, each list must stay declared after the lists it references, or the parent
 * would capture null.
 */
package com.lanvarel.android.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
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

object SpotlightSingleItemFragmentSelections {
  private val __images: List<CompiledSelection> = listOf(
    CompiledField.Builder("stillFrameHome", GraphQLString.type)
    .build()
  )

  /**
   * The alias makes the response key shortDesc rather than short, so reading this field must look
   * up that key.
   */
  private val __description: List<CompiledSelection> = listOf(
    CompiledField.Builder("short", GraphQLString.type)
    .alias("shortDesc")
    .build()
  )

  private val __orderablePricingPlan: List<CompiledSelection> = listOf(
    CompiledField.Builder("purchaseType", GraphQLString.type)
    .build()
  )

  private val __progress: List<CompiledSelection> = listOf(
    CompiledField.Builder("progressSeconds", GraphQLInt.type)
    .build()
  )

  private val __lockerContext: List<CompiledSelection> = listOf(
    CompiledField.Builder("entitlementType", GraphQLString.type)
    .build()
  )

  private val __titleDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder("redboxTitleId", GraphQLString.type)
    .build(),
    CompiledField.Builder("mediumType", GraphQLString.type)
    .build()
  )

  /**
   * Object-typed fields carry their own sub-selection through selections, and fields built with
   * list() are list-typed. None here are marked notNull, so each may come back null.
   */
  private val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type)
    .build(),
    CompiledField.Builder("type", ProductTypeEnum.type)
    .build(),
    CompiledField.Builder("studios", GraphQLString.type.list())
    .build(),
    CompiledField.Builder("studioSubLabel", GraphQLString.type)
    .build(),
    CompiledField.Builder("images", Images.type)
    .selections(__images)
    .build(),
    CompiledField.Builder("description", Description.type)
    .selections(__description)
    .build(),
    CompiledField.Builder("orderablePricingPlan", PricingPlan.type.list())
    .selections(__orderablePricingPlan)
    .build(),
    CompiledField.Builder("progress", TitleProgressInformation.type)
    .selections(__progress)
    .build(),
    CompiledField.Builder("lockerContext", LockerContext.type)
    .selections(__lockerContext)
    .build(),
    CompiledField.Builder("titleDetails", TitleDetail.type.list())
    .selections(__titleDetails)
    .build()
  )

  /**
   * Holds only what is requested when the concrete type is ProductWidgetItem; the product object
   * then expands to the fields listed above.
   */
  private val __onProductWidgetItem: List<CompiledSelection> = listOf(
    CompiledField.Builder("product", Product.type)
    .selections(__product)
    .build()
  )

  /**
   * __typename is the only non-null field and is always requested, so the concrete type is known.
   * The fragment applies its selections only when that type is among its possible types, here just
   * ProductWidgetItem.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull())
    .build(),
    CompiledFragment.Builder("ProductWidgetItem", listOf("ProductWidgetItem"))
    .selections(__onProductWidgetItem)
    .build()
  )
}
