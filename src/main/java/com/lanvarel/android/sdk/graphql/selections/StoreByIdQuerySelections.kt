package com.lanvarel.android.sdk.graphql.selections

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
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object StoreByIdQuerySelections {
  /**
   * Properties of this object initialize in declaration order, so each nested list must be
   * declared above the list that embeds it; a forward reference would read null.
   */
  private val __location = listOf<w_2>(
    q_2.a("latitude", Decimal.type).c(), 
    q_2.a("longitude", Decimal.type).c(), 
    q_2.a("address", GraphQLString.type).c(), 
    q_2.a("city", GraphQLString.type).c(), 
    q_2.a("state", GraphQLString.type).c(), 
    q_2.a("zip", GraphQLString.type).c(), 
    q_2.a("isIndoor", GraphQLBoolean.type).c()
  )

  private val __profile = listOf<w_2>(
    q_2.a("vendor", GraphQLString.type).c(), 
    q_2.a("name", GraphQLString.type).c(), 
    q_2.a("hasKeypad", GraphQLBoolean.type).c(), 
    q_2.a("canSellMovies", GraphQLBoolean.type).c(), 
    q_2.a("location", Location.type)
        .e(__location)
        .c()
  )

  private val __rentalPricing = listOf<w_2>(
    q_2.a("defaultPrice", Decimal.type).c(), 
    q_2.a("price", Decimal.type).c()
  )

  private val __multiNightRentalPricing = listOf<w_2>(
    q_2.a("extraNightPrice", Decimal.type).c(), 
    q_2.a("price", Decimal.type).c(), 
    q_2.a("priceId", com.lanvarel.android.sdk.graphql.type.Long.type).c(), 
    q_2.a("rentDurationDays", GraphQLInt.type).c()
  )

  /**
   * rentalPricing and multiNightRentalPricing share the InventoryRentalPricing type but use
   * separate field lists, so adding a field to one does not add it to the other.
   */
  private val __inventory = listOf<w_2>(
    q_2.a("physicalTitleId", s_2.b(GraphQLID.type)).c(), 
    q_2.a("purchase", GraphQLFloat.type).c(), 
    q_2.a("rentalPricing", InventoryRentalPricing.type)
        .e(__rentalPricing)
        .c(), 
    q_2.a("salePrice", GraphQLFloat.type).c(), 
    q_2.a("inStock", GraphQLBoolean.type).c(), 
    q_2.a("multiNightRentalPricing", s_2.a(InventoryRentalPricing.type))
        .e(__multiNightRentalPricing)
        .c()
  )

  private val __store = listOf<w_2>(
    q_2.a("id", s_2.b(GraphQLID.type)).c(), 
    q_2.a("online", GraphQLBoolean.type).c(), 
    q_2.a("profile", Profile.type)
        .e(__profile)
        .c(), 
    q_2.a("inventory", s_2.a(ProductInventory.type))
        .e(__inventory)
        .c()
  )

  /**
   * Only __root is public; the private lists exist to be nested beneath it, from store down to
   * profile, location and inventory.
   */
  val __root = listOf<w_2>(
    q_2.a("store", Store.type)
        .b(listOf<o_2>(
          o_2.a("id", y_2("storeId")).a()
        ))
        .e(__store)
        .c()
  )
}
