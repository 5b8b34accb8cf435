/*
 * Describes the field tree for reading the current user's favourite stores: me, then stores, then
 * items, each item with a preferenceOrder and its store. Each store in turn carries its profile
 * and the profile's location. The lists nest leaf first, from __location up to __root, and each
 * must be declared before the list that embeds it. Only __root is public. Nothing in this tree
 * takes an argument, so the query needs no variables.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Location
import com.lanvarel.android.sdk.graphql.type.Profile
import com.lanvarel.android.sdk.graphql.type.Store
import com.lanvarel.android.sdk.graphql.type.User
import com.lanvarel.android.sdk.graphql.type.UserStore
import com.lanvarel.android.sdk.graphql.type.UserStoreList

/**
 * Compiled selection set of the FavoriteStoresQuery operation.
 */
public object FavoriteStoresQuerySelections {
  /**
   * Every location field here is nullable. Coordinates use the Decimal scalar type, and the
   * address parts are plain strings.
   */
  private val __location: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("latitude", Decimal.`type`).build(),
        CompiledField.Builder("longitude", Decimal.`type`).build(),
        CompiledField.Builder("address", GraphQLString.`type`).build(),
        CompiledField.Builder("city", GraphQLString.`type`).build(),
        CompiledField.Builder("state", GraphQLString.`type`).build(),
        CompiledField.Builder("zip", GraphQLString.`type`).build(),
        CompiledField.Builder("isIndoor", GraphQLBoolean.`type`).build())

  private val __profile: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("vendor", GraphQLString.`type`).build(),
        CompiledField.Builder("name", GraphQLString.`type`).build(),
        CompiledField.Builder("hasKeypad", GraphQLBoolean.`type`).build(),
        CompiledField.Builder("location", Location.`type`).selections(__location).build())

  /**
   * Only the store id is declared non-null (ID!). A response item whose store is present but has
   * no id does not fit this shape.
   */
  private val __store: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("id", GraphQLID.`type`.notNull()).build(),
        CompiledField.Builder("online", GraphQLBoolean.`type`).build(),
        CompiledField.Builder("profile", Profile.`type`).selections(__profile).build())

  /**
   * preferenceOrder is a non-null Int. The list itself carries no order guarantee in this
   * selection, so a caller who wants the user's ranking sorts by this field.
   */
  private val __items: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("preferenceOrder",
            GraphQLInt.`type`.notNull()).build(),
        CompiledField.Builder("store", Store.`type`).selections(__store).build())

  /**
   * Only items is selected, with no hasMore or total, so this query gives no paging information
   * for the user's store list.
   */
  private val __stores: List<CompiledSelection> =
    listOf(CompiledField.Builder("items", UserStore.`type`.list()).selections(__items).build())

  private val __me: List<CompiledSelection> =
    listOf(CompiledField.Builder("stores", UserStoreList.`type`).selections(__stores).build())

  public val __root: List<CompiledSelection> =
    listOf(CompiledField.Builder("me", User.`type`).selections(__me).build())
}
