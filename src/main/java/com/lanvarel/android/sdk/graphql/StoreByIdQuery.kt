/*
 * Describes an Apollo GraphQL query that fetches one store by ID, with its profile, location and
 * inventory pricing. The nested data classes mirror the selection set in OPERATION_DOCUMENT. The
 * generated response adapter builds Data from the JSON reply, and the variables adapter writes
 * storeId. Almost every field is nullable because the query allows it, and store itself is null
 * when no store matches.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.StoreByIdQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.StoreByIdQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.StoreByIdQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query

/**
 * storeId is sent as the $storeId variable, which the document declares as ID!, so it cannot be
 * null.
 */
data class StoreByIdQuery(
  val storeId: String,
) : com.apollographql.apollo3.api.Query<StoreByIdQuery.Data> {
  data class Data(
    val store: Store?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class Store(
    val id: String,
    val online: Boolean?,
    val profile: Profile?,
    val inventory: List<Inventory>?,
  )

  data class Profile(
    val vendor: String?,
    val name: String?,
    val hasKeypad: Boolean?,
    val canSellMovies: Boolean?,
    val location: Location?,
  )

  data class Location(
    val latitude: Float?,
    val longitude: Float?,
    val address: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val isIndoor: Boolean?,
  )

  data class Inventory(
    val physicalTitleId: String,
    val purchase: Double?,
    val rentalPricing: RentalPricing?,
    val salePrice: Double?,
    val inStock: Boolean?,
    val multiNightRentalPricing: List<MultiNightRentalPricing>?,
  )

  data class RentalPricing(
    val defaultPrice: Float?,
    val price: Float?,
  )

  data class MultiNightRentalPricing(
    val extraNightPrice: Float?,
    val price: Float?,
    val priceId: Long?,
    val rentDurationDays: Int?,
  )

  companion object {
    /**
     * id() returns this fixed identifier, which Apollo uses to name this exact operation.
     */
    const val OPERATION_ID: String =
        "cc2063700b3a3516dbbf39b49dba854470b9c2b15972926da66644bf5b08ae78"

    const val OPERATION_NAME: String = "StoreById"

    /**
     * Each ${'$'} emits a literal dollar sign, because a bare $storeId would be Kotlin string
     * interpolation. The data classes above follow this selection set's nesting field for field.
     */
    val OPERATION_DOCUMENT: String
      get() = "query StoreById(${'$'}storeId: ID!) { store(id: ${'$'}storeId) { id online profile { vendor name hasKeypad canSellMovies location { latitude longitude address city state zip isIndoor } } inventory { physicalTitleId purchase rentalPricing { defaultPrice price } salePrice inStock multiNightRentalPricing { extraNightPrice price priceId rentDurationDays } } } }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Writing storeId to JSON is left entirely to the generated variables adapter.
    StoreByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field-level Data adapter so it reads the reply as a single JSON object.
   */
  override fun adapter(): Adapter<Data> = StoreByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the response root as a field named data of type Query, with the generated selection
   * tree beneath it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(StoreByIdQuerySelections.__root)
      .build()
}
