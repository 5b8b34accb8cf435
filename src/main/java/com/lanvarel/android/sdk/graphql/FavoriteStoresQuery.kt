/*
 * Defines the FavoriteStores GraphQL query for Apollo: its text, id and name, the adapter that
 * turns a response into the nested data classes, and the selection tree that adapter reads. The
 * query takes no variables, so serializeVariables writes nothing and any two instances are equal.
 * Results nest as Data, Me, Stores, Item, Store, Profile and then Location, following the
 * selection set in OPERATION_DOCUMENT. Every field is nullable except Item.preferenceOrder and
 * Store.id, so callers must check each level for null.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.FavoriteStoresQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.selections.FavoriteStoresQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query

public class FavoriteStoresQuery : com.apollographql.apollo3.api.Query<FavoriteStoresQuery.Data> {
  /**
   * Equality is by exact runtime class. With no variables, every FavoriteStoresQuery object
   * describes the same request.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == FavoriteStoresQuery::class.java

  /**
   * Hashing on the class alone keeps hashCode consistent with equals, so all instances share one
   * hash.
   */
  override fun hashCode(): Int = FavoriteStoresQuery::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = FavoriteStoresQuery_ResponseAdapter.Data.obj()

  /**
   * Each call builds a new root field named data of type Query, carrying the selections from
   * FavoriteStoresQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(FavoriteStoresQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  public data class Me(
    public val stores: Stores?,
  )

  public data class Stores(
    public val items: List<Item>?,
  )

  /**
   * preferenceOrder is non-null while store is nullable, so an item can have an order but no
   * store.
   */
  public data class Item(
    public val preferenceOrder: Int,
    public val store: Store?,
  )

  public data class Store(
    public val id: String,
    public val online: Boolean?,
    public val profile: Profile?,
  )

  public data class Profile(
    public val vendor: String?,
    public val name: String?,
    public val hasKeypad: Boolean?,
    public val location: Location?,
  )

  public data class Location(
    public val latitude: Float?,
    public val longitude: Float?,
    public val address: String?,
    public val city: String?,
    public val state: String?,
    public val zip: String?,
    public val isIndoor: Boolean?,
  )

  public data class Data(
    public val me: Me?,
  ) : com.apollographql.apollo3.api.Query.Data

  public companion object {
    /**
     * Returned by id() as the identifier for this operation, so it must stay matched to
     * OPERATION_DOCUMENT.
     */
    public const val OPERATION_ID: String =
        "e30c57cb165e7894eddf7e43266e5713fad206d13df70bb85eb2ca0892239056"

    /**
     * The nesting here matches the Me through Location classes. Changing this text without
     * updating the selections and the response adapter would put them out of step.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query FavoriteStores { me { stores { items { preferenceOrder store { id online profile { vendor name hasKeypad location { latitude longitude address city state zip isIndoor } } } } } } }"

    public const val OPERATION_NAME: String = "FavoriteStores"
  }
}
