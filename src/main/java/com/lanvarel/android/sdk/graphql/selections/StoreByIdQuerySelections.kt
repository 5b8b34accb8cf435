/*
 * Describes, as Apollo compiled selections, the field tree of the store-by-id query: one store
 * looked up through the storeId variable, with its online flag, its profile and location, and its
 * inventory with per-title prices. Each private list holds the sub-fields of one object field and
 * is attached to its parent through selections(). The lists are built from the leaves (location)
 * up to __root, which Apollo's normalized cache walks when it reads or writes this operation's
 * data.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLFloat
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.InventoryRentalPricing
import com.lanvarel.android.sdk.graphql.type.Location
import com.lanvarel.android.sdk.graphql.type.ProductInventory
import com.lanvarel.android.sdk.graphql.type.Profile
import com.lanvarel.android.sdk.graphql.type.Store

object StoreByIdQuerySelections {
  /**
   * This list comes before __profile because object properties initialize top to bottom. A
   * selection list must already exist when a parent list that embeds it is built; otherwise the
   * parent would capture null.
   */
  private val __location = listOf<CompiledSelection>(
    CompiledField.Builder("latitude", Decimal.type).build(), 
    CompiledField.Builder("longitude", Decimal.type).build(), 
    CompiledField.Builder("address", GraphQLString.type).build(), 
    CompiledField.Builder("city", GraphQLString.type).build(), 
    CompiledField.Builder("state", GraphQLString.type).build(), 
    CompiledField.Builder("zip", GraphQLString.type).build(), 
    CompiledField.Builder("isIndoor", GraphQLBoolean.type).build()
  )

  private val __profile = listOf<CompiledSelection>(
    CompiledField.Builder("vendor", GraphQLString.type).build(), 
    CompiledField.Builder("name", GraphQLString.type).build(), 
    CompiledField.Builder("hasKeypad", GraphQLBoolean.type).build(), 
    CompiledField.Builder("canSellMovies", GraphQLBoolean.type).build(), 
    CompiledField.Builder("location", Location.type)
        .selections(__location)
        .build()
  )

  private val __rentalPricing = listOf<CompiledSelection>(
    CompiledField.Builder("defaultPrice", Decimal.type).build(), 
    CompiledField.Builder("price", Decimal.type).build()
  )

  /**
   * Applies to every element of the multiNightRentalPricing list. priceId uses the schema's own
   * Long scalar, written with its full package name so it does not resolve to kotlin.Long.
   */
  private val __multiNightRentalPricing = listOf<CompiledSelection>(
    CompiledField.Builder("extraNightPrice", Decimal.type).build(), 
    CompiledField.Builder("price", Decimal.type).build(), 
    CompiledField.Builder("priceId", com.lanvarel.android.sdk.graphql.type.Long.type).build(), 
    CompiledField.Builder("rentDurationDays", GraphQLInt.type).build()
  )

  /**
   * Only physicalTitleId is notNull, so every price and stock field here may come back null.
   * rentalPricing and multiNightRentalPricing share the InventoryRentalPricing type but read
   * different sub-fields, from __rentalPricing and __multiNightRentalPricing.
   */
  private val __inventory = listOf<CompiledSelection>(
    CompiledField.Builder("physicalTitleId", GraphQLID.type.notNull()).build(), 
    CompiledField.Builder("purchase", GraphQLFloat.type).build(), 
    CompiledField.Builder("rentalPricing", InventoryRentalPricing.type)
        .selections(__rentalPricing)
        .build(), 
    CompiledField.Builder("salePrice", GraphQLFloat.type).build(), 
    CompiledField.Builder("inStock", GraphQLBoolean.type).build(), 
    CompiledField.Builder("multiNightRentalPricing", InventoryRentalPricing.type.list())
        .selections(__multiNightRentalPricing)
        .build()
  )

  private val __store = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(), 
    CompiledField.Builder("online", GraphQLBoolean.type).build(), 
    CompiledField.Builder("profile", Profile.type)
        .selections(__profile)
        .build(), 
    CompiledField.Builder("inventory", ProductInventory.type.list())
        .selections(__inventory)
        .build()
  )

  /**
   * This is the only public entry point. The store field's id argument is read from the operation
   * variable named storeId, so callers supply storeId rather than id.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder("store", Store.type)
        .arguments(listOf<CompiledArgument>(
          CompiledArgument.Builder("id", CompiledVariable("storeId")).build()
        ))
        .selections(__store)
        .build()
  )
}
