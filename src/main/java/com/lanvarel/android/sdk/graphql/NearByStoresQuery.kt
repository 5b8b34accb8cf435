/*
 * Describes one GraphQL query for stores near a coordinate, paged and optionally narrowed to one
 * product. Apollo sends either the query text or OPERATION_ID, together with variables that the
 * variables adapter writes from this instance's properties. The response adapter then parses the
 * reply into the nested Data classes. The rootField selections give Apollo's runtime the same
 * field tree.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.NearByStoresQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.NearByStoresQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.NearByStoresQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException

data class NearByStoresQuery(
    val latitude: Float,
    val longitude: Float,
    val radiusMiles: Int,
    val productId: Optional<String?> = Optional.Absent,
    val pageNumber: Int,
    val pageSize: Int,
    val includeInventory: Boolean
) : com.apollographql.apollo3.api.Query<NearByStoresQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NearByStoresQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = NearByStoresQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(NearByStoresQuerySelections.__root)
      .build()

  companion object {
    const val OPERATION_ID: String = "440579c12b463581d98212384ffbeecc8f7e4e105852cf705c6b3e4f1b203676"
    const val OPERATION_NAME: String = "NearByStores"
    // The getter rebuilds the string on each read. ${'$'} yields a literal dollar sign, so Kotlin
    // does not treat $latitude as a template. The filter and paging input objects take their
    // values from these variables.
    val OPERATION_DOCUMENT: String
      get() = "query NearByStores(${'$'}latitude: Decimal!, ${'$'}longitude: Decimal!, ${'$'}radiusMiles: Int!, ${'$'}productId: String, ${'$'}pageNumber: Int!, ${'$'}pageSize: Int!, ${'$'}includeInventory: Boolean!) {" +
          " nearbyStores(filter: { latitude: ${'$'}latitude longitude: ${'$'}longitude radiusMiles: ${'$'}radiusMiles productId: ${'$'}productId } , paging: { number: ${'$'}pageNumber size: ${'$'}pageSize } ) { proximity { distanceMiles drivingInstructionsAvailable } store { id online profile { vendor name hasKeypad location { state latitude longitude address city isIndoor zip } } inventory @include(if: ${'$'}includeInventory) { physicalTitleId rentalPricing { defaultPrice price } purchase inStock } }" +
          " }" +
          " }"
  }

  /**
   * Both the list and each of its entries may be null, so callers must check at both levels.
   */
  data class Data(
      val nearbyStores: List<NearbyStore?>?
  ) : com.apollographql.apollo3.api.Query.Data

  data class NearbyStore(
      val proximity: Proximity?,
      val store: Store?
  )

  data class Proximity(
      val distanceMiles: Double?,
      val drivingInstructionsAvailable: Boolean?
  )

  /**
   * id is the only non-null field here. The server leaves inventory out of the reply when
   * includeInventory is false.
   */
  data class Store(
      val id: String,
      val online: Boolean?,
      val profile: Profile?,
      val inventory: List<Inventory?>?
  )

  data class Profile(
      val vendor: String?,
      val name: String?,
      val hasKeypad: Boolean?,
      val location: Location?
  )

  data class Location(
      val state: String?,
      val latitude: Float?,
      val longitude: Float?,
      val address: String?,
      val city: String?,
      val isIndoor: Boolean?,
      val zip: String?
  )

  /**
   * physicalTitleId is required for every item, while pricing, purchase and stock may each be
   * null.
   */
  data class Inventory(
      val physicalTitleId: String,
      val rentalPricing: RentalPricing?,
      val purchase: Double?,
      val inStock: Boolean?
  )

  data class RentalPricing(
      val defaultPrice: Float?,
      val price: Float?
  )
}
