/*
 * Converts the JSON response of the physical transaction details query into nested
 * PhysicalTransactionDetailsByIdQuery model objects, and writes those objects back as JSON. Each
 * nested object has its own adapter. Reading descends Data, Me, PhysicalTransactionDetail and
 * Transaction, and then branches into CreditCard, Store (then Profile, then Location) and a list
 * of Item. Every fromJson collects fields into local variables in a loop driven by its
 * RESPONSE_NAMES and builds the model when the loop ends, and every toJson writes the same fields
 * in the same order. obj() wraps each nested adapter so the object braces are handled around it,
 * and nullable() passes a JSON null through as a Kotlin null.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.PhysicalTransactionDetailsByIdQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter
import java.util.Date

object PhysicalTransactionDetailsByIdQuery_ResponseAdapter {
  /**
   * Root adapter: the response's data object has a single field, me, which stays null in the model
   * when it is null or absent.
   */
  object Data : Adapter<PhysicalTransactionDetailsByIdQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsByIdQuery.Data {
      var _me: PhysicalTransactionDetailsByIdQuery.Me? = null
      while (true) {
        // selectName gives the position in RESPONSE_NAMES of the next field name, so the when
        // branches must follow the order of that list; any result that is not a listed index ends
        // the loop, and the object is built from whatever was read so far.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the braces of the nested object around Me.fromJson, and nullable() returns
          // null for a JSON null without calling Me at all.
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field that never appeared leaves its variable null, so {} yields Data(me = null), the
      // same result as {"me": null}.
      return PhysicalTransactionDetailsByIdQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhysicalTransactionDetailsByIdQuery.Data
    ) {
      // Only the field name and its value are written here; the surrounding braces come from the
      // caller (such as the obj() wrapper), so this must run inside an open JSON object.
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }

    /**
     * Names the reader matches; their indices are the when branch numbers in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("me")
  }

  /**
   * Reads the me object, whose only selected field is the nullable physicalTransactionDetail, with
   * the same loop shape as Data.
   */
  object Me : Adapter<PhysicalTransactionDetailsByIdQuery.Me> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsByIdQuery.Me {
      var _physicalTransactionDetail: PhysicalTransactionDetailsByIdQuery.PhysicalTransactionDetail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _physicalTransactionDetail = PhysicalTransactionDetail.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsByIdQuery.Me(
        physicalTransactionDetail = _physicalTransactionDetail
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhysicalTransactionDetailsByIdQuery.Me
    ) {
      writer.name("physicalTransactionDetail")
      PhysicalTransactionDetail.obj().nullable().toJson(writer, customScalarAdapters, value.physicalTransactionDetail)
    }

    val RESPONSE_NAMES: List<String> = listOf("physicalTransactionDetail")
  }

  /**
   * Adds one more level of nesting: transaction may be null, so a lookup that finds nothing still
   * yields a PhysicalTransactionDetail, with transaction = null, rather than failing.
   */
  object PhysicalTransactionDetail : Adapter<PhysicalTransactionDetailsByIdQuery.PhysicalTransactionDetail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhysicalTransactionDetailsByIdQuery.PhysicalTransactionDetail {
      var _transaction: PhysicalTransactionDetailsByIdQuery.Transaction? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _transaction = Transaction.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsByIdQuery.PhysicalTransactionDetail(
        transaction = _transaction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhysicalTransactionDetailsByIdQuery.PhysicalTransactionDetail
    ) {
      writer.name("transaction")
      Transaction.obj().nullable().toJson(writer, customScalarAdapters, value.transaction)
    }

    val RESPONSE_NAMES: List<String> = listOf("transaction")
  }

  /**
   * Every field here is nullable. Scalar fields use adapters taken from customScalarAdapters or
   * the built-in nullable adapters, and object fields recurse into CreditCard, Store and Item.
   */
  object Transaction : Adapter<PhysicalTransactionDetailsByIdQuery.Transaction> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsByIdQuery.Transaction {
      var _id: Long? = null
      var _status: kotlin.String? = null
      var _rentDate: Date? = null
      var _reservationSource: kotlin.String? = null
      var _creditCard: PhysicalTransactionDetailsByIdQuery.CreditCard? = null
      var _store: PhysicalTransactionDetailsByIdQuery.Store? = null
      var _items: List<PhysicalTransactionDetailsByIdQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the schema's custom Long scalar, so its conversion comes from the adapter
          // registered for it in customScalarAdapters; the package is written out because a bare
          // Long here resolves to kotlin.Long.
          0 -> _id = (customScalarAdapters.responseAdapterFor<Long>(
              com.lanvarel.android.sdk.graphql.type.Long.type
          )).nullable().fromJson(reader, customScalarAdapters)
          1 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // rentDate is the DateTime scalar, turned into java.util.Date by the adapter that
          // customScalarAdapters holds for it; a JSON null gives null without reaching that
          // adapter.
          2 -> _rentDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable()
              .fromJson(reader, customScalarAdapters)
          3 -> _reservationSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _creditCard = CreditCard.obj().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _store = Store.obj().nullable().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and runs the Item adapter on each element, and the outer
          // nullable() lets the whole array be null, though single elements are not nullable.
          // Example: "items": [{"titleId": "t1"}] gives a one-element list whose Item has titleId
          // "t1" and null dueDate, purchaseType and extraNightPrice.
          6 -> _items = Item.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Absent fields stay null, and if a name appears twice, the later value overwrites the
      // earlier one.
      return PhysicalTransactionDetailsByIdQuery.Transaction(
        id = _id,
        status = _status,
        rentDate = _rentDate,
        reservationSource = _reservationSource,
        creditCard = _creditCard,
        store = _store,
        items = _items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhysicalTransactionDetailsByIdQuery.Transaction
    ) {
      // All seven fields are written, nulls included, in RESPONSE_NAMES order and with the same
      // adapters used for reading, so the output has the shape fromJson expects.
      writer.name("id")
      (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer, customScalarAdapters,
          value.id)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("rentDate")
      (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.rentDate)
      writer.name("reservationSource")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reservationSource)
      writer.name("creditCard")
      CreditCard.obj().nullable().toJson(writer, customScalarAdapters, value.creditCard)
      writer.name("store")
      Store.obj().nullable().toJson(writer, customScalarAdapters, value.store)
      writer.name("items")
      Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "status", "rentDate", "reservationSource",
        "creditCard", "store", "items")
  }

  /**
   * Reads a card object: cardId must be present, while the other six fields may each be null or
   * absent.
   */
  object CreditCard : Adapter<PhysicalTransactionDetailsByIdQuery.CreditCard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsByIdQuery.CreditCard {
      var _cardId: Long? = null
      var _lastFourNumber: String? = null
      var _name: String? = null
      var _nameOnCard: String? = null
      var _isPrimary: Boolean? = null
      var _type: String? = null
      var _zipCode: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This adapter has no nullable() wrapper, so a JSON null goes to the registered Long
          // adapter itself instead of becoming null.
          0 -> _cardId = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).fromJson(reader,
              customScalarAdapters)
          1 -> _lastFourNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _nameOnCard = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _isPrimary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _zipCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If cardId never appeared, _cardId is still null and !! throws NullPointerException, so a
      // card without cardId fails the parse of the whole response.
      return PhysicalTransactionDetailsByIdQuery.CreditCard(
        cardId = _cardId!!,
        lastFourNumber = _lastFourNumber,
        name = _name,
        nameOnCard = _nameOnCard,
        isPrimary = _isPrimary,
        type = _type,
        zipCode = _zipCode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhysicalTransactionDetailsByIdQuery.CreditCard
    ) {
      writer.name("cardId")
      // cardId is non-null in the model, so it is written through the plain Long adapter with no
      // null wrapper.
      customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).toJson(writer, customScalarAdapters, value.cardId)
      writer.name("lastFourNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastFourNumber)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("nameOnCard")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nameOnCard)
      writer.name("isPrimary")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrimary)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("zipCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zipCode)
    }

    val RESPONSE_NAMES: List<String> = listOf("cardId", "lastFourNumber", "name", "nameOnCard",
        "isPrimary", "type", "zipCode")
  }

  /**
   * Like CreditCard, Store has one required field, id, read with the non-null StringAdapter;
   * hideTax and profile may be null.
   */
  object Store : Adapter<PhysicalTransactionDetailsByIdQuery.Store> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsByIdQuery.Store {
      var _id: kotlin.String? = null
      var _hideTax: Boolean? = null
      var _profile: PhysicalTransactionDetailsByIdQuery.Profile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter has no nullable() wrapper, so a JSON null here does not become a Kotlin
          // null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hideTax = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent id makes !! throw, which fails the parse of the enclosing transaction and
      // everything above it.
      return PhysicalTransactionDetailsByIdQuery.Store(
        id = _id!!,
        hideTax = _hideTax,
        profile = _profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhysicalTransactionDetailsByIdQuery.Store
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("hideTax")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hideTax)
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "hideTax", "profile")
  }

  /**
   * Profile holds optional name and vendor strings and an optional location, which recurses into
   * Location.
   */
  object Profile : Adapter<PhysicalTransactionDetailsByIdQuery.Profile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsByIdQuery.Profile {
      var _name: kotlin.String? = null
      var _vendor: kotlin.String? = null
      var _location: PhysicalTransactionDetailsByIdQuery.Location? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _vendor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsByIdQuery.Profile(
        name = _name,
        vendor = _vendor,
        location = _location
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhysicalTransactionDetailsByIdQuery.Profile
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("vendor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vendor)
      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
    }

    val RESPONSE_NAMES: List<String> = listOf("name", "vendor", "location")
  }

  /**
   * Location has only nullable leaf fields and recurses no further, so an empty object {} gives a
   * Location with all five fields null.
   */
  object Location : Adapter<PhysicalTransactionDetailsByIdQuery.Location> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsByIdQuery.Location {
      var _state: kotlin.String? = null
      var _city: kotlin.String? = null
      var _address: kotlin.String? = null
      var _zip: kotlin.String? = null
      var _isIndoor: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _isIndoor = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsByIdQuery.Location(
        state = _state,
        city = _city,
        address = _address,
        zip = _zip,
        isIndoor = _isIndoor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhysicalTransactionDetailsByIdQuery.Location
    ) {
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
      writer.name("zip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
      writer.name("isIndoor")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isIndoor)
    }

    val RESPONSE_NAMES: List<String> = listOf("state", "city", "address", "zip", "isIndoor")
  }

  /**
   * Reads one element of the transaction's items array: dueDate and extraNightPrice use custom
   * scalar adapters, and purchaseType uses the generated enum adapter.
   */
  object Item : Adapter<PhysicalTransactionDetailsByIdQuery.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsByIdQuery.Item {
      var _titleId: kotlin.String? = null
      var _dueDate: Date? = null
      var _purchaseType: PurchaseTypeEnum? = null
      var _extraNightPrice: Float? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _titleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _dueDate = (customScalarAdapters.responseAdapterFor<Date>(
              DateTime.type
          )).nullable().fromJson(reader, customScalarAdapters)
          // The enum adapter maps the JSON value to a PurchaseTypeEnum, and nullable() keeps a
          // JSON null as null.
          2 -> _purchaseType = PurchaseTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Decimal is a custom scalar held as a Kotlin Float, so the conversion depends on the
          // adapter registered for Decimal.type, and a 32-bit Float keeps only about seven
          // significant digits.
          3 -> _extraNightPrice = (customScalarAdapters.responseAdapterFor<Float>(
              Decimal.type
          )).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsByIdQuery.Item(
        titleId = _titleId,
        dueDate = _dueDate,
        purchaseType = _purchaseType,
        extraNightPrice = _extraNightPrice
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhysicalTransactionDetailsByIdQuery.Item
    ) {
      writer.name("titleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.titleId)
      writer.name("dueDate")
      (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.dueDate)
      writer.name("purchaseType")
      PurchaseTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.purchaseType)
      writer.name("extraNightPrice")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.extraNightPrice)
    }

    /**
     * This order must match the when branches in fromJson; for example, index 3 must stay
     * extraNightPrice.
     */
    val RESPONSE_NAMES: List<String> = listOf("titleId", "dueDate", "purchaseType", "extraNightPrice")
  }
}
