/*
 * Reads the JSON response of NearByStoresQuery into its nested model classes and writes those
 * models back to JSON. Each nested object is the adapter for one model type. Parents reach their
 * children by wrapping the child adapter: obj() handles a JSON object, nullable() a JSON null, and
 * list() an array. The tree runs from Data to a list of NearbyStore, each with a Proximity and a
 * Store, then to Profile with its Location and to a list of Inventory entries with RentalPricing.
 * Reading accepts fields in any order, while writing always emits every field in a fixed order.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.type.Decimal

/**
 * Holds one stateless adapter per model type. The objects refer to one another by name, so the
 * order in which they are declared has no effect.
 */
public object NearByStoresQuery_ResponseAdapter {
  public object Data : Adapter<com.lanvarel.android.sdk.graphql.NearByStoresQuery.Data> {
    /**
     * A name's position in this list is the branch number in fromJson, so reordering or inserting
     * names without renumbering the branches would send values into the wrong variables.
     */
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("nearbyStores")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.NearByStoresQuery.Data {
      var _nearbyStores: kotlin.collections.List<com.lanvarel.android.sdk.graphql.NearByStoresQuery.NearbyStore?>? = null

      // selectName gives the index of the next name found in RESPONSE_NAMES, and any other result
      // ends the loop. A field missing from the JSON therefore leaves its variable null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads a nullable array of nullable store objects: list() reads the array,
          // the inner nullable() lets single entries be null, and the outer nullable() lets the
          // whole field be null. For example, [null, {...}] becomes a two-element list whose first
          // entry is null.
          0 -> _nearbyStores = NearbyStore.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.lanvarel.android.sdk.graphql.NearByStoresQuery.Data(
        nearbyStores = _nearbyStores
      )
    }

    /**
     * Writes only the field name and its value. The enclosing JSON object is opened and closed by
     * the caller, such as the obj() wrapper when this adapter is nested.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.NearByStoresQuery.Data) {
      writer.name("nearbyStores")
      // A null list is written as JSON null through the outer nullable() rather than being left
      // out.
      NearbyStore.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nearbyStores)
    }
  }

  /**
   * Maps one inventory entry. physicalTitleId is the only field the resulting model requires.
   */
  public object Inventory : Adapter<com.lanvarel.android.sdk.graphql.NearByStoresQuery.Inventory> {
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("physicalTitleId", "rentalPricing", "purchase", "inStock")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.NearByStoresQuery.Inventory {
      var _physicalTitleId: kotlin.String? = null
      var _rentalPricing: com.lanvarel.android.sdk.graphql.NearByStoresQuery.RentalPricing? = null
      var _purchase: kotlin.Double? = null
      var _inStock: kotlin.Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter does not accept JSON null, so physicalTitleId must be a string whenever
          // the key is present.
          0 -> _physicalTitleId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _rentalPricing = RentalPricing.obj().nullable().fromJson(reader, customScalarAdapters)
          // purchase is read as a plain Double, unlike the prices inside rentalPricing, which go
          // through the Decimal scalar adapter.
          2 -> _purchase = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _inStock = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the response has no physicalTitleId key, the variable stays null and !! throws a
      // NullPointerException instead of building a partial model.
      return com.lanvarel.android.sdk.graphql.NearByStoresQuery.Inventory(
        physicalTitleId = _physicalTitleId!!,
        rentalPricing = _rentalPricing,
        purchase = _purchase,
        inStock = _inStock
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order whatever order they were read in. Null members
     * are written as JSON null, not omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.NearByStoresQuery.Inventory) {
      writer.name("physicalTitleId")
      StringAdapter.toJson(writer, customScalarAdapters, value.physicalTitleId)
      writer.name("rentalPricing")
      RentalPricing.obj().nullable().toJson(writer, customScalarAdapters, value.rentalPricing)
      writer.name("purchase")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.purchase)
      writer.name("inStock")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inStock)
    }
  }

  /**
   * Maps a store's address and coordinates. Every field is optional here.
   */
  public object Location : Adapter<com.lanvarel.android.sdk.graphql.NearByStoresQuery.Location> {
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("state", "latitude", "longitude", "address", "city", "isIndoor", "zip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.NearByStoresQuery.Location {
      var _state: kotlin.String? = null
      var _latitude: Float? = null
      var _longitude: Float? = null
      var _address: kotlin.String? = null
      var _city: kotlin.String? = null
      var _isIndoor: kotlin.Boolean? = null
      var _zip: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Latitude is a Decimal custom scalar. Its adapter is looked up in customScalarAdapters
          // by Decimal.type and typed as Float, and nullable() handles JSON null before that
          // adapter is used.
          1 -> _latitude = customScalarAdapters.responseAdapterFor<kotlin.Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _longitude = customScalarAdapters.responseAdapterFor<kotlin.Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> _address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isIndoor = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.lanvarel.android.sdk.graphql.NearByStoresQuery.Location(
        state = _state,
        latitude = _latitude,
        longitude = _longitude,
        address = _address,
        city = _city,
        isIndoor = _isIndoor,
        zip = _zip
      )
    }

    /**
     * Writes the coordinates with the same Decimal lookup as in reading, so a value that is read
     * and written again goes through the same registered adapter both ways.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.NearByStoresQuery.Location) {
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("latitude")
      customScalarAdapters.responseAdapterFor<kotlin.Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      customScalarAdapters.responseAdapterFor<kotlin.Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.longitude)
      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("isIndoor")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isIndoor)
      writer.name("zip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    }
  }

  /**
   * Pairs a store with its distance data. Either part may be null on its own.
   */
  public object NearbyStore : Adapter<com.lanvarel.android.sdk.graphql.NearByStoresQuery.NearbyStore> {
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("proximity", "store")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.NearByStoresQuery.NearbyStore {
      var _proximity: com.lanvarel.android.sdk.graphql.NearByStoresQuery.Proximity? = null
      var _store: com.lanvarel.android.sdk.graphql.NearByStoresQuery.Store? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each part is a nested object, read through obj() so that the Proximity adapter sees
          // only the fields inside its braces.
          0 -> _proximity = Proximity.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _store = Store.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.lanvarel.android.sdk.graphql.NearByStoresQuery.NearbyStore(
        proximity = _proximity,
        store = _store
      )
    }

    /**
     * The Proximity and Store objects are written with their own braces by obj(), nested under
     * these two names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.NearByStoresQuery.NearbyStore) {
      writer.name("proximity")
      Proximity.obj().nullable().toJson(writer, customScalarAdapters, value.proximity)
      writer.name("store")
      Store.obj().nullable().toJson(writer, customScalarAdapters, value.store)
    }
  }

  /**
   * Maps a store's profile, which holds the nested Location.
   */
  public object Profile : Adapter<com.lanvarel.android.sdk.graphql.NearByStoresQuery.Profile> {
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("vendor", "name", "hasKeypad", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.NearByStoresQuery.Profile {
      var _vendor: kotlin.String? = null
      var _name: kotlin.String? = null
      var _hasKeypad: kotlin.Boolean? = null
      var _location: com.lanvarel.android.sdk.graphql.NearByStoresQuery.Location? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _vendor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasKeypad = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Location is read as a nested object, and a JSON null gives a null location.
          3 -> _location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.lanvarel.android.sdk.graphql.NearByStoresQuery.Profile(
        vendor = _vendor,
        name = _name,
        hasKeypad = _hasKeypad,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.NearByStoresQuery.Profile) {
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
   * Maps distance data for one store. Both fields may be null.
   */
  public object Proximity : Adapter<com.lanvarel.android.sdk.graphql.NearByStoresQuery.Proximity> {
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("distanceMiles", "drivingInstructionsAvailable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.NearByStoresQuery.Proximity {
      var _distanceMiles: kotlin.Double? = null
      var _drivingInstructionsAvailable: kotlin.Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // distanceMiles is read as a Double through the built-in adapter, not through the
          // Decimal scalar.
          0 -> _distanceMiles = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _drivingInstructionsAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.lanvarel.android.sdk.graphql.NearByStoresQuery.Proximity(
        distanceMiles = _distanceMiles,
        drivingInstructionsAvailable = _drivingInstructionsAvailable
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.NearByStoresQuery.Proximity) {
      writer.name("distanceMiles")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.distanceMiles)
      writer.name("drivingInstructionsAvailable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.drivingInstructionsAvailable)
    }
  }

  /**
   * Maps the rental prices of one inventory entry.
   */
  public object RentalPricing : Adapter<com.lanvarel.android.sdk.graphql.NearByStoresQuery.RentalPricing> {
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("defaultPrice", "price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.NearByStoresQuery.RentalPricing {
      var _defaultPrice: Float? = null
      var _price: Float? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both prices use the Decimal scalar adapter typed as Float, the same lookup used for
          // latitude and longitude.
          0 -> _defaultPrice = customScalarAdapters.responseAdapterFor<kotlin.Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _price = customScalarAdapters.responseAdapterFor<kotlin.Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.lanvarel.android.sdk.graphql.NearByStoresQuery.RentalPricing(
        defaultPrice = _defaultPrice,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.NearByStoresQuery.RentalPricing) {
      writer.name("defaultPrice")
      customScalarAdapters.responseAdapterFor<kotlin.Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.defaultPrice)
      writer.name("price")
      customScalarAdapters.responseAdapterFor<kotlin.Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Maps one store. id is its only required field, and inventory is a nullable list.
   */
  public object Store : Adapter<com.lanvarel.android.sdk.graphql.NearByStoresQuery.Store> {
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("id", "online", "profile", "inventory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.NearByStoresQuery.Store {
      var _id: kotlin.String? = null
      var _online: kotlin.Boolean? = null
      var _profile: com.lanvarel.android.sdk.graphql.NearByStoresQuery.Profile? = null
      var _inventory: kotlin.collections.List<com.lanvarel.android.sdk.graphql.NearByStoresQuery.Inventory?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter rejects JSON null, so a store whose id is null fails while it is being
          // read.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _online = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          // Reads inventory the same way as nearbyStores: both the list and each entry may be
          // null.
          3 -> _inventory = Inventory.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id key leaves _id null, and !! then throws a NullPointerException for the whole
      // response.
      return com.lanvarel.android.sdk.graphql.NearByStoresQuery.Store(
        id = _id!!,
        online = _online,
        profile = _profile,
        inventory = _inventory
      )
    }

    /**
     * Writes every field, including nulls, in RESPONSE_NAMES order, with the nested profile and
     * inventory entries written through their own adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.NearByStoresQuery.Store) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("online")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.online)
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
      writer.name("inventory")
      Inventory.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.inventory)
    }
  }
}
