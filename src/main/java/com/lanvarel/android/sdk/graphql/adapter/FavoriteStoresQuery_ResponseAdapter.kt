/*
 * Maps the JSON response of FavoriteStoresQuery to Kotlin objects and back, so the stores arrive
 * as a list of items, each with a preference order and an optional store whose profile carries a
 * location. Every nested adapter expects its caller to have opened the object already, which is
 * why each nested use goes through obj(). nullable() and list() add null handling and array
 * iteration around that. toJson walks the same tree in declaration order and writes every field,
 * writing null values as JSON null. Two fields are required on read, and latitude and longitude
 * depend on the adapter registered for the Decimal custom scalar.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.FavoriteStoresQuery
import com.lanvarel.android.sdk.graphql.type.Decimal

/**
 * The adapters follow the response tree me, stores, items, store, profile, location. Each fromJson
 * keeps reading until selectName returns an index with no matching branch, leaving unseen fields null.
 */
object FavoriteStoresQuery_ResponseAdapter {
  /**
   * @return [FavoriteStoresQuery.Data]
   */
  object Data : Adapter<FavoriteStoresQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteStoresQuery.Data {
      var me: FavoriteStoresQuery.Me? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for me produces a null Me; otherwise Me.fromJson reads its fields inside
          // braces opened by obj().
          0 -> me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteStoresQuery.Data(me = me)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteStoresQuery.Data) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Me]
   */
  object Me : Adapter<FavoriteStoresQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("stores")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteStoresQuery.Me {
      var stores: FavoriteStoresQuery.Stores? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // stores is nullable at this level, so a missing or null stores leaves Me without a
          // Stores instead of raising an error.
          0 -> stores = Stores.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteStoresQuery.Me(stores = stores)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteStoresQuery.Me) {
      writer.name("stores")
      Stores.obj().nullable().toJson(writer, customScalarAdapters, value.stores)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Stores]
   */
  object Stores : Adapter<FavoriteStoresQuery.Stores> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteStoresQuery.Stores {
      var items: List<FavoriteStoresQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads an optional array in which every element is an object parsed by Item.fromJson,
          // and the list keeps the element order of the response.
          0 -> items = Item.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteStoresQuery.Stores(items = items)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteStoresQuery.Stores) {
      writer.name("items")
      Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Item]
   */
  object Item : Adapter<FavoriteStoresQuery.Item> {
    /**
     * Indices 0 and 1 must match the when branches below; reordering this list without also
     * changing the branches would assign values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("preferenceOrder", "store")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteStoresQuery.Item {
      var preferenceOrder: Int? = null
      var store: FavoriteStoresQuery.Store? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter is not wrapped in nullable(), so preferenceOrder is treated as a required
          // integer.
          0 -> preferenceOrder = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> store = Store.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If preferenceOrder never appeared, the !! throws NullPointerException; store may still be
      // null, for example when the response gives null for it.
      return FavoriteStoresQuery.Item(preferenceOrder = preferenceOrder!!, store = store)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteStoresQuery.Item) {
      writer.name("preferenceOrder")
      // No null handling is needed here because the model field is a non-null Int.
      IntAdapter.toJson(writer, customScalarAdapters, value.preferenceOrder)

      writer.name("store")
      Store.obj().nullable().toJson(writer, customScalarAdapters, value.store)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Store]
   */
  object Store : Adapter<FavoriteStoresQuery.Store> {
    val RESPONSE_NAMES: List<String> = listOf("id", "online", "profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteStoresQuery.Store {
      var id: String? = null
      var online: Boolean? = null
      var profile: FavoriteStoresQuery.Profile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read without nullable(), which matches the !! below that makes it required.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> online = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A Store without id fails the whole response parse with NullPointerException, while a
      // missing online or profile just falls back to null.
      return FavoriteStoresQuery.Store(id = id!!, online = online, profile = profile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteStoresQuery.Store) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("online")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.online)

      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Profile]
   */
  object Profile : Adapter<FavoriteStoresQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf("vendor", "name", "hasKeypad", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteStoresQuery.Profile {
      var vendor: String? = null
      var name: String? = null
      var hasKeypad: Boolean? = null
      var location: FavoriteStoresQuery.Location? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // vendor is read as an optional plain string, not through an enum adapter, so any value
          // the server sends is kept as it is.
          0 -> vendor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> hasKeypad = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // location is an optional nested object, and a JSON null gives a null Location.
          3 -> location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteStoresQuery.Profile(vendor = vendor, name = name, hasKeypad = hasKeypad,
          location = location)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteStoresQuery.Profile) {
      writer.name("vendor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vendor)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("hasKeypad")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasKeypad)

      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Location]
   */
  object Location : Adapter<FavoriteStoresQuery.Location> {
    /**
     * These are seven fields with indices 0 to 6: latitude and longitude use the Decimal scalar,
     * and the rest are optional strings and one boolean.
     */
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude", "address", "city", "state", "zip", "isIndoor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteStoresQuery.Location {
      var latitude: Float? = null
      var longitude: Float? = null
      var address: String? = null
      var city: String? = null
      var state: String? = null
      var zip: String? = null
      var isIndoor: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Decimal adapter is fetched from customScalarAdapters and typed as Float;
          // nullable() around it returns a JSON null latitude as null without calling that
          // adapter.
          0 -> latitude = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          1 -> longitude = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          2 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> isIndoor = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every Location field is optional, so an object with none of these keys still builds a
      // Location with all seven fields null.
      return FavoriteStoresQuery.Location(latitude = latitude, longitude = longitude, address =
          address, city = city, state = state, zip = zip, isIndoor = isIndoor)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteStoresQuery.Location) {
      // Writing uses the same Decimal lookup as reading, so the Float goes out through whatever
      // adapter is registered for that scalar.
      writer.name("latitude")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.longitude)

      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)

      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)

      writer.name("zip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)

      writer.name("isIndoor")
      // isIndoor is written last and, like every field in this adapter, comes out as JSON null
      // when the model holds null.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isIndoor)
    }
  }
}
