package com.lanvarel.android.sdk.graphql.selections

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
import s.o_2
import s.p_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

/**
 * Results are filtered by latitude, longitude, radiusMiles and productId, and paged by
 * pageNumber/pageSize; all six are separate named inputs.
 */
object NearByStoresQuerySelections {
    private val `proximity`: List<w_2> = listOf(
        q_2.a("distanceMiles", GraphQLFloat.type).c(),
        q_2.a("drivingInstructionsAvailable", GraphQLBoolean.type).c()
    )

    /**
     * latitude and longitude come back as Decimal, while distanceMiles in proximity is a
     * GraphQLFloat.
     */
    private val `location`: List<w_2> = listOf(
        q_2.a("state", GraphQLString.type).c(),
        q_2.a("latitude", Decimal.type).c(),
        q_2.a("longitude", Decimal.type).c(),
        q_2.a("address", GraphQLString.type).c(),
        q_2.a("city", GraphQLString.type).c(),
        q_2.a("isIndoor", GraphQLBoolean.type).c(),
        q_2.a("zip", GraphQLString.type).c()
    )

    private val `profile`: List<w_2> = listOf(
        q_2.a("vendor", GraphQLString.type).c(),
        q_2.a("name", GraphQLString.type).c(),
        q_2.a("hasKeypad", GraphQLBoolean.type).c(),
        q_2.a("location", Location.type).e(location).c()
    )

    /**
     * Both prices are Decimal, whereas purchase in inventory is a GraphQLFloat, so they are not
     * directly comparable without conversion.
     */
    private val `rentalPricing`: List<w_2> = listOf(
        q_2.a("defaultPrice", Decimal.type).c(),
        q_2.a("price", Decimal.type).c()
    )

    private val `inventory`: List<w_2> = listOf(
        q_2.a("physicalTitleId", s_2.b(GraphQLID.type)).c(),
        q_2.a("rentalPricing", InventoryRentalPricing.type).e(rentalPricing).c(),
        q_2.a("purchase", GraphQLFloat.type).c(),
        q_2.a("inStock", GraphQLBoolean.type).c()
    )

    /**
     * inventory is the only store field carrying includeInventory, paired with false; that name
     * must match an input the query supplies.
     */
    private val `store`: List<w_2> = listOf(
        q_2.a("id", s_2.b(GraphQLID.type)).c(),
        q_2.a("online", GraphQLBoolean.type).c(),
        q_2.a("profile", Profile.type).e(profile).c(),
        q_2.a("inventory", s_2.a(ProductInventory.type)).d(listOf(p_2("includeInventory",
            false))).e(inventory).c()
    )

    /**
     * Each entry pairs the store's proximity with the store itself, so distance stays with the
     * store it belongs to.
     */
    private val `nearbyStores`: List<w_2> = listOf(
        q_2.a("proximity", Proximity.type).e(proximity).c(),
        q_2.a("store", Store.type).e(store).c()
    )

    val __root: List<w_2> = listOf(
        q_2.a("nearbyStores", s_2.a(NearbyStore.type)).b(listOf(o_2.a("filter",
            mapOf("latitude" to y_2("latitude"), "longitude" to y_2("longitude"), "radiusMiles" to
            y_2("radiusMiles"), "productId" to y_2("productId"))).a(),
            o_2.a("paging", mapOf("number" to y_2("pageNumber"),
            "size" to y_2("pageSize"))).a())).e(nearbyStores).c()
    )
}
