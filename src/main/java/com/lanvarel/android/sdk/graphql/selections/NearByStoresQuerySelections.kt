/*
 * Defines the compiled selection tree for a search of stores near a point. Each result pairs a
 * distance block with the store's id, online flag, profile and location and, when requested, its
 * stock and prices. The root nearbyStores field takes a filter built from the latitude, longitude,
 * radiusMiles and productId variables plus a paging pair, and every nested list hangs off it
 * through selections(). The lists are declared from the leaves up so each is initialized before a
 * parent list refers to it.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLFloat
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.InventoryRentalPricing
import com.lanvarel.android.sdk.graphql.type.Location
import com.lanvarel.android.sdk.graphql.type.NearbyStore
import com.lanvarel.android.sdk.graphql.type.ProductInventory
import com.lanvarel.android.sdk.graphql.type.Profile
import com.lanvarel.android.sdk.graphql.type.Proximity
import com.lanvarel.android.sdk.graphql.type.Store

object NearByStoresQuerySelections {
    /**
     * distanceMiles and drivingInstructionsAvailable are both nullable, so a store can come back
     * without a known distance.
     */
    private val `proximity`: List<CompiledSelection> = listOf(
        CompiledField.Builder("distanceMiles", GraphQLFloat.type).build(),
        CompiledField.Builder("drivingInstructionsAvailable", GraphQLBoolean.type).build()
    )

    /**
     * latitude, longitude and the prices are typed Decimal while distanceMiles and purchase are
     * GraphQLFloat, so code that mixes them has to handle two numeric types.
     */
    private val `location`: List<CompiledSelection> = listOf(
        CompiledField.Builder("state", GraphQLString.type).build(),
        CompiledField.Builder("latitude", Decimal.type).build(),
        CompiledField.Builder("longitude", Decimal.type).build(),
        CompiledField.Builder("address", GraphQLString.type).build(),
        CompiledField.Builder("city", GraphQLString.type).build(),
        CompiledField.Builder("isIndoor", GraphQLBoolean.type).build(),
        CompiledField.Builder("zip", GraphQLString.type).build()
    )

    private val `profile`: List<CompiledSelection> = listOf(
        CompiledField.Builder("vendor", GraphQLString.type).build(),
        CompiledField.Builder("name", GraphQLString.type).build(),
        CompiledField.Builder("hasKeypad", GraphQLBoolean.type).build(),
        CompiledField.Builder("location", Location.type).selections(location).build()
    )

    private val `rentalPricing`: List<CompiledSelection> = listOf(
        CompiledField.Builder("defaultPrice", Decimal.type).build(),
        CompiledField.Builder("price", Decimal.type).build()
    )

    /**
     * physicalTitleId is the only non-null field in an inventory entry; prices sit one level down
     * in rentalPricing, with defaultPrice beside price, while purchase is a plain float on the
     * entry itself.
     */
    private val `inventory`: List<CompiledSelection> = listOf(
        CompiledField.Builder("physicalTitleId", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("rentalPricing", InventoryRentalPricing.type).selections(rentalPricing).build(),
        CompiledField.Builder("purchase", GraphQLFloat.type).build(),
        CompiledField.Builder("inStock", GraphQLBoolean.type).build()
    )

    /**
     * The inventory list is kept only when the includeInventory variable is true, because the
     * false argument marks the condition as not inverted; a lookup without stock data skips that
     * list and its pricing entirely.
     */
    private val `store`: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("online", GraphQLBoolean.type).build(),
        CompiledField.Builder("profile", Profile.type).selections(profile).build(),
        CompiledField.Builder("inventory", ProductInventory.type.list()).condition(listOf(CompiledCondition("includeInventory",
            false))).selections(inventory).build()
    )

    private val `nearbyStores`: List<CompiledSelection> = listOf(
        CompiledField.Builder("proximity", Proximity.type).selections(proximity).build(),
        CompiledField.Builder("store", Store.type).selections(store).build()
    )

    /**
     * Both arguments take their values from variables: with latitude 40.0, longitude -75.0,
     * radiusMiles 10, pageNumber 1 and pageSize 20, the field resolves with filter {latitude:
     * 40.0, longitude: -75.0, radiusMiles: 10} plus the given productId, and with paging {number:
     * 1, size: 20}. productId is sent in the filter even when includeInventory leaves inventory
     * out.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("nearbyStores", NearbyStore.type.list()).arguments(listOf(CompiledArgument.Builder("filter",
            mapOf("latitude" to CompiledVariable("latitude"), "longitude" to CompiledVariable("longitude"), "radiusMiles" to
            CompiledVariable("radiusMiles"), "productId" to CompiledVariable("productId"))).build(),
            CompiledArgument.Builder("paging", mapOf("number" to CompiledVariable("pageNumber"),
            "size" to CompiledVariable("pageSize"))).build())).selections(nearbyStores).build()
    )
}
