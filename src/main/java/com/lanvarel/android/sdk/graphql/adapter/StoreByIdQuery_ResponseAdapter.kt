/*
 * Converts the JSON response of the store-by-id query into nested StoreByIdQuery values and back.
 * Data reads the root "store" object, Store reads the id, profile and inventory, Profile reads a
 * Location, and each Inventory entry reads a RentalPricing and a list of MultiNightRentalPricing.
 * Each nested adapter is reached through obj(), and nullable() or list() are added where the field
 * is nullable or a list. Reading matches fields by name, so their JSON order does not matter.
 * Writing always emits every field in a fixed order, including nulls. Decimal and Long scalars go
 * through whatever adapter is registered in customScalarAdapters.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.StoreByIdQuery
import com.lanvarel.android.sdk.graphql.type.Decimal

object StoreByIdQuery_ResponseAdapter {
  /**
   * Root adapter for the query result, holding the single optional "store" field.
   */
  object Data : Adapter<StoreByIdQuery.Data> {
    /**
     * A field's position in this list is the number that selectName returns and that the when
     * branches test, so the list and the branches must be changed together.
     */
    val RESPONSE_NAMES: List<String> = listOf("store")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByIdQuery.Data {
      var _store: StoreByIdQuery.Store? = null
      // The loop reads one field per pass and ends on any result that is not a listed index. If a
      // name appears twice, the later value replaces the earlier one because each match simply
      // reassigns the variable.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing "store" key both leave _store null. An object is decoded
          // through Store by way of obj().
          0 -> _store = Store.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StoreByIdQuery.Data(store = _store)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByIdQuery.Data) {
      // Only the name/value pair is written here; the surrounding braces of the object come from
      // the caller.
      writer.name("store")
      Store.obj().nullable().toJson(writer, customScalarAdapters, value.store)
    }
  }

  /**
   * Decodes one store. Only "id" is required; every other field may be null or absent.
   */
  object Store : Adapter<StoreByIdQuery.Store> {
    val RESPONSE_NAMES: List<String> = listOf("id", "online", "profile", "inventory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByIdQuery.Store {
      var _id: String? = null
      var _online: Boolean? = null
      var _profile: StoreByIdQuery.Profile? = null
      var _inventory: List<StoreByIdQuery.Inventory>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null string adapter, so an explicit null here does not read
          // as null the way the nullable fields below do.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _online = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          // The list itself may be null, but its entries are not wrapped in nullable(). A JSON []
          // gives an empty list, while null gives a null inventory.
          3 -> _inventory = Inventory.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the object had no "id" key, _id is still null and the !! throws NullPointerException,
      // so the whole store fails to decode.
      return StoreByIdQuery.Store(
        id = _id!!,
        online = _online,
        profile = _profile,
        inventory = _inventory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByIdQuery.Store) {
      // Fields are written in this fixed order whatever order they were read in. Null values are
      // written as JSON null rather than left out.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("online")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.online)

      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)

      writer.name("inventory")
      Inventory.obj().list().nullable().toJson(writer, customScalarAdapters, value.inventory)
    }
  }

  /**
   * Decodes a store profile in which every field is optional, so an empty object {} yields a
   * Profile with five nulls.
   */
  object Profile : Adapter<StoreByIdQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf("vendor", "name", "hasKeypad", "canSellMovies",
        "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByIdQuery.Profile {
      var _vendor: String? = null
      var _name: String? = null
      var _hasKeypad: Boolean? = null
      var _canSellMovies: Boolean? = null
      var _location: StoreByIdQuery.Location? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _vendor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasKeypad = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _canSellMovies = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The nested location is decoded through Location, and null stays null.
          4 -> _location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StoreByIdQuery.Profile(
        vendor = _vendor,
        name = _name,
        hasKeypad = _hasKeypad,
        canSellMovies = _canSellMovies,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByIdQuery.Profile) {
      writer.name("vendor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vendor)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("hasKeypad")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasKeypad)

      writer.name("canSellMovies")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canSellMovies)

      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  /**
   * Decodes a location. Latitude and longitude use the custom Decimal scalar, and the other fields
   * are plain nullable strings and a boolean.
   */
  object Location : Adapter<StoreByIdQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude", "address", "city",
        "state", "zip", "isIndoor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByIdQuery.Location {
      var _latitude: Float? = null
      var _longitude: Float? = null
      var _address: String? = null
      var _city: String? = null
      var _state: String? = null
      var _zip: String? = null
      var _isIndoor: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter registered for Decimal in customScalarAdapters does the parsing, and the
          // Float type argument only types the result. The adapter is looked up again on every
          // call, and nullable() lets a JSON null pass through as null.
          0 -> _latitude = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _longitude = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _isIndoor = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StoreByIdQuery.Location(
        latitude = _latitude,
        longitude = _longitude,
        address = _address,
        city = _city,
        state = _state,
        zip = _zip,
        isIndoor = _isIndoor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByIdQuery.Location) {
      writer.name("latitude")
      // Writing uses the same registered Decimal adapter, so a value read and then written goes
      // through the same conversion both ways.
      customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.longitude)

      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)

      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)

      writer.name("zip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)

      writer.name("isIndoor")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isIndoor)
    }
  }

  /**
   * Decodes one inventory entry. "physicalTitleId" is required, and the price and stock fields are
   * optional.
   */
  object Inventory : Adapter<StoreByIdQuery.Inventory> {
    val RESPONSE_NAMES: List<String> = listOf("physicalTitleId", "purchase",
        "rentalPricing", "salePrice", "inStock", "multiNightRentalPricing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByIdQuery.Inventory {
      var _physicalTitleId: String? = null
      var _purchase: Double? = null
      var _rentalPricing: StoreByIdQuery.RentalPricing? = null
      var _salePrice: Double? = null
      var _inStock: Boolean? = null
      var _multiNightRentalPricing: List<StoreByIdQuery.MultiNightRentalPricing>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A required string, read with the non-null adapter like Store.id.
          0 -> _physicalTitleId = StringAdapter.fromJson(reader, customScalarAdapters)
          // purchase and salePrice use the built-in nullable Double adapter, not the Decimal
          // custom scalar used by the pricing types.
          1 -> _purchase = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _rentalPricing = RentalPricing.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _salePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _inStock = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Same list shape as Store.inventory: the list may be null, but its elements are decoded
          // as non-null objects.
          5 -> _multiNightRentalPricing = MultiNightRentalPricing.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "physicalTitleId" leaves the variable null, so the !! throws and the entry is
      // not built.
      return StoreByIdQuery.Inventory(
        physicalTitleId = _physicalTitleId!!,
        purchase = _purchase,
        rentalPricing = _rentalPricing,
        salePrice = _salePrice,
        inStock = _inStock,
        multiNightRentalPricing = _multiNightRentalPricing
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByIdQuery.Inventory) {
      writer.name("physicalTitleId")
      StringAdapter.toJson(writer, customScalarAdapters, value.physicalTitleId)

      writer.name("purchase")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.purchase)

      writer.name("rentalPricing")
      RentalPricing.obj().nullable().toJson(writer, customScalarAdapters, value.rentalPricing)

      writer.name("salePrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.salePrice)

      writer.name("inStock")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inStock)

      writer.name("multiNightRentalPricing")
      MultiNightRentalPricing.obj().list().nullable().toJson(writer, customScalarAdapters, value.multiNightRentalPricing)
    }
  }

  /**
   * Decodes the rental price pair. Both values are optional Decimal scalars mapped to Float.
   */
  object RentalPricing : Adapter<StoreByIdQuery.RentalPricing> {
    val RESPONSE_NAMES: List<String> = listOf("defaultPrice", "price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByIdQuery.RentalPricing {
      var _defaultPrice: Float? = null
      var _price: Float? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Decimal is decoded through the registered custom adapter, as in Location. A missing
          // key and a JSON null both give null.
          0 -> _defaultPrice = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _price = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StoreByIdQuery.RentalPricing(
        defaultPrice = _defaultPrice,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByIdQuery.RentalPricing) {
      writer.name("defaultPrice")
      customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.defaultPrice)

      writer.name("price")
      customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Decodes one multi-night rental option, with two Decimal prices, a custom Long id and a plain
   * nullable Int day count.
   */
  object MultiNightRentalPricing : Adapter<StoreByIdQuery.MultiNightRentalPricing> {
    val RESPONSE_NAMES: List<String> = listOf("extraNightPrice", "price", "priceId",
        "rentDurationDays")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByIdQuery.MultiNightRentalPricing {
      var _extraNightPrice: Float? = null
      var _price: Float? = null
      var _priceId: Long? = null
      var _rentDurationDays: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _extraNightPrice = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _price = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          // The schema's Long type is written with its full package name because the short name
          // Long here means kotlin.Long. Its registered adapter is found by that type's
          // descriptor.
          2 -> _priceId = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
          // The day count uses the built-in nullable Int adapter, not a custom scalar.
          3 -> _rentDurationDays = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StoreByIdQuery.MultiNightRentalPricing(
        extraNightPrice = _extraNightPrice,
        price = _price,
        priceId = _priceId,
        rentDurationDays = _rentDurationDays
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByIdQuery.MultiNightRentalPricing) {
      writer.name("extraNightPrice")
      customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.extraNightPrice)

      writer.name("price")
      customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.price)

      writer.name("priceId")
      // priceId is written through the same custom Long adapter that read it.
      customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters, value.priceId)

      writer.name("rentDurationDays")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rentDurationDays)
    }
  }
}
