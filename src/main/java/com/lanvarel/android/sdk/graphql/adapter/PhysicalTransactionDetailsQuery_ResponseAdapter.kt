/*
 * Converts the JSON response of the physical transaction details query into the
 * PhysicalTransactionDetailsQuery model classes and back, with one adapter object per selected
 * object type. Reading starts at Data, which hands the "me" value to Me. Me hands
 * "physicalTransaction" to PhysicalTransaction, which delegates to CreditCard, Store (then
 * Profile, then Location), Item, Payment and TransactionTotals. Each fromJson walks the names of
 * one JSON object, keeps the decoded values in local variables and builds the model once the names
 * run out; each toJson writes the fields back in the fixed order of its RESPONSE_NAMES. The
 * adapters hold no mutable state, and the DateTime, Decimal and Long scalars are decoded by
 * adapters looked up in the CustomScalarAdapters passed through every call.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.PhysicalTransactionDetailsQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import java.util.Date

/**
 * Groups the adapters so the nested ones can refer to each other by short name, for example Data
 * using Me and PhysicalTransaction using Store.
 */
object PhysicalTransactionDetailsQuery_ResponseAdapter {
  /**
   * Entry adapter for the root of the response. Unlike the nested adapters it is not wrapped in
   * obj() here, so fromJson only reads names and the caller must already have positioned the
   * reader inside the root object.
   */
  object Data : Adapter<PhysicalTransactionDetailsQuery.Data> {
    /**
     * Field names this adapter recognises. selectName returns the position of a name in this list,
     * so the when branches below depend on this exact order, and inserting a name would shift
     * every later index.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )

    /**
     * Leaves "me" null when the name never appears, since the local starts as null and only the
     * matching branch assigns it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsQuery.Data {
      var _me: PhysicalTransactionDetailsQuery.Me? = null
      // Loops until selectName yields a value no branch handles. Fields may therefore arrive in
      // any order, and a name that appears twice keeps the value read last.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Me.fromJson, and nullable() turns
          // a JSON null into a Kotlin null instead of handing it to the object reader.
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The model is built only after the loop ends, so it receives each field's final value.
      return PhysicalTransactionDetailsQuery.Data(
        _me
      )
    }

    /**
     * Writes only the name and value; opening and closing the enclosing JSON object is left to the
     * caller, matching fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhysicalTransactionDetailsQuery.Data) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * Adapter for the "me" object, whose only selected field is the transaction itself.
   */
  object Me : Adapter<PhysicalTransactionDetailsQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf(
      "physicalTransaction"
    )

    /**
     * Uses the same name loop as Data.fromJson, so a missing or null "physicalTransaction"
     * produces a Me whose transaction is null rather than an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsQuery.Me {
      var _physicalTransaction: PhysicalTransactionDetailsQuery.PhysicalTransaction? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _physicalTransaction = PhysicalTransaction.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsQuery.Me(
        _physicalTransaction
      )
    }

    /**
     * Writes "physicalTransaction" even when it is null, emitting a JSON null for it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhysicalTransactionDetailsQuery.Me) {
      writer.name("physicalTransaction")
      PhysicalTransaction.obj().nullable().toJson(writer, customScalarAdapters, value.physicalTransaction)
    }
  }

  /**
   * Adapter for the transaction object, the widest node of the tree: it fans out to five child
   * adapters, two of them applied to lists.
   */
  object PhysicalTransaction : Adapter<PhysicalTransactionDetailsQuery.PhysicalTransaction> {
    /**
     * Seven names map to indices 0 to 6. For example, a response naming "items" makes selectName
     * return 4, which the when below routes to the Item list adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "status",
      "creditCard",
      "store",
      "items",
      "payments",
      "transactionTotals"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsQuery.PhysicalTransaction {
      // Each local starts null. For the nullable fields that null passes straight to the model,
      // while id is required and is checked when the model is built.
      var _id: String? = null
      var _status: String? = null
      var _creditCard: PhysicalTransactionDetailsQuery.CreditCard? = null
      var _store: PhysicalTransactionDetailsQuery.Store? = null
      var _items: List<PhysicalTransactionDetailsQuery.Item>? = null
      var _payments: List<PhysicalTransactionDetailsQuery.Payment>? = null
      var _transactionTotals: PhysicalTransactionDetailsQuery.TransactionTotals? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-nullable form, unlike NullableStringAdapter on the next line,
          // and it matches the id field that the model requires.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _creditCard = CreditCard.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _store = Store.obj().nullable().fromJson(reader, customScalarAdapters)
          // list().nullable() accepts a JSON null for the whole list, while each element goes
          // through the non-nullable obj() adapter. An empty JSON array gives an empty list, not
          // null.
          4 -> _items = Item.obj().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _payments = Payment.obj().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _transactionTotals = TransactionTotals.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws a NullPointerException when the response had no "id" name at all, so a
      // transaction without an id fails the whole parse instead of producing a partial object.
      return PhysicalTransactionDetailsQuery.PhysicalTransaction(
        id = _id!!,
        status = _status,
        creditCard = _creditCard,
        store = _store,
        items = _items,
        payments = _payments,
        transactionTotals = _transactionTotals
      )
    }

    /**
     * Emits all seven names in RESPONSE_NAMES order, including those whose value is null, so the
     * output carries every key even when fromJson had read only some of them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhysicalTransactionDetailsQuery.PhysicalTransaction) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("creditCard")
      CreditCard.obj().nullable().toJson(writer, customScalarAdapters, value.creditCard)
      writer.name("store")
      Store.obj().nullable().toJson(writer, customScalarAdapters, value.store)
      writer.name("items")
      Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
      writer.name("payments")
      Payment.obj().list().nullable().toJson(writer, customScalarAdapters, value.payments)
      writer.name("transactionTotals")
      TransactionTotals.obj().nullable().toJson(writer, customScalarAdapters, value.transactionTotals)
    }
  }

  /**
   * Adapter for the card used in the transaction; cardId is its only required field.
   */
  object CreditCard : Adapter<PhysicalTransactionDetailsQuery.CreditCard> {
    val RESPONSE_NAMES: List<String> = listOf(
      "cardId",
      "lastFourNumber",
      "name",
      "nameOnCard",
      "isPrimary",
      "type",
      "zipCode"
    )

    /**
     * Reads the seven card fields in whatever order they arrive. All but cardId may stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsQuery.CreditCard {
      var _cardId: Long? = null
      var _lastFourNumber: String? = null
      var _name: String? = null
      var _nameOnCard: String? = null
      var _isPrimary: Boolean? = null
      var _type: String? = null
      var _zipCode: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The scalar type is written with its full package because the type argument Long here
          // means Kotlin's Long, and the short name would clash with it. Its adapter must be
          // registered in customScalarAdapters, and it is not wrapped in nullable() because cardId
          // is required.
          0 -> _cardId = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).fromJson(reader, customScalarAdapters)
          1 -> _lastFourNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _nameOnCard = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _isPrimary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _zipCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with the transaction id, a missing "cardId" makes !! throw, which aborts the parse of
      // the card and of everything that contains it.
      return PhysicalTransactionDetailsQuery.CreditCard(
        cardId = _cardId!!,
        lastFourNumber = _lastFourNumber,
        name = _name,
        nameOnCard = _nameOnCard,
        isPrimary = _isPrimary,
        type = _type,
        zipCode = _zipCode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhysicalTransactionDetailsQuery.CreditCard) {
      writer.name("cardId")
      // Uses the same registered Long adapter as fromJson, so the written form of cardId is
      // whatever that adapter produces.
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
  }

  /**
   * Adapter for the store where the transaction took place. Its id is required, while hideTax and
   * profile may be absent.
   */
  object Store : Adapter<PhysicalTransactionDetailsQuery.Store> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "hideTax",
      "profile"
    )

    /**
     * Follows the same name loop as the other adapters, with Profile decoded through
     * obj().nullable().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsQuery.Store {
      var _id: String? = null
      var _hideTax: Boolean? = null
      var _profile: PhysicalTransactionDetailsQuery.Profile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Non-nullable read, paired with the !! check in the constructor call below.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hideTax = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails with a NullPointerException if "id" was never read, just like PhysicalTransaction
      // and CreditCard.
      return PhysicalTransactionDetailsQuery.Store(
        id = _id!!,
        hideTax = _hideTax,
        profile = _profile
      )
    }

    /**
     * Writes id, hideTax and profile in that order, with a null profile written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhysicalTransactionDetailsQuery.Store) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("hideTax")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hideTax)
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * Adapter for the store profile. All three fields are optional, so an empty JSON object still
   * yields a Profile with every value null.
   */
  object Profile : Adapter<PhysicalTransactionDetailsQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "vendor",
      "location"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsQuery.Profile {
      var _name: String? = null
      var _vendor: String? = null
      var _location: PhysicalTransactionDetailsQuery.Location? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _vendor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Location is the deepest level of the store branch: PhysicalTransaction to Store to
          // Profile to Location.
          2 -> _location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsQuery.Profile(
        name = _name,
        vendor = _vendor,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhysicalTransactionDetailsQuery.Profile) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("vendor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vendor)
      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  /**
   * Adapter for the store address. Every field is nullable, so no input name is required.
   */
  object Location : Adapter<PhysicalTransactionDetailsQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf(
      "state",
      "city",
      "address",
      "zip",
      "isIndoor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsQuery.Location {
      var _state: String? = null
      var _city: String? = null
      var _address: String? = null
      var _zip: String? = null
      var _isIndoor: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // isIndoor is the only Boolean here; NullableBooleanAdapter maps JSON true, false and
          // null to the matching Kotlin values.
          4 -> _isIndoor = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsQuery.Location(
        state = _state,
        city = _city,
        address = _address,
        zip = _zip,
        isIndoor = _isIndoor
      )
    }

    /**
     * Writes the five keys in the order of RESPONSE_NAMES. That order affects only the written
     * text, since fromJson matches fields by name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhysicalTransactionDetailsQuery.Location) {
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
  }

  /**
   * Adapter for one line item of the transaction; it is applied once per element of the "items"
   * array.
   */
  object Item : Adapter<PhysicalTransactionDetailsQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "date",
      "description",
      "type",
      "amount",
      "nights",
      "isMultiDisc",
      "returnedCount",
      "totalCount",
      "orderBy"
    )

    /**
     * Nine optional fields with indices 0 to 8; for example, "returnedCount" maps to 6 and
     * "orderBy" to 8.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsQuery.Item {
      var _date: Date? = null
      var _description: String? = null
      var _type: String? = null
      var _amount: Float? = null
      var _nights: Int? = null
      var _isMultiDisc: Boolean? = null
      var _returnedCount: Int? = null
      var _totalCount: Int? = null
      var _orderBy: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The DateTime scalar is decoded to a java.util.Date by the adapter registered for
          // DateTime.type. The nullable() wrapper lets a JSON null bypass that adapter.
          0 -> _date = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Decimal scalar is read as a Float through the adapter registered for Decimal.type,
          // the same lookup used for every amount in Payment and TransactionTotals.
          3 -> _amount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          // Plain Int fields need no custom adapter; NullableIntAdapter reads the JSON number
          // directly.
          4 -> _nights = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isMultiDisc = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _returnedCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _orderBy = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsQuery.Item(
        date = _date,
        description = _description,
        type = _type,
        amount = _amount,
        nights = _nights,
        isMultiDisc = _isMultiDisc,
        returnedCount = _returnedCount,
        totalCount = _totalCount,
        orderBy = _orderBy
      )
    }

    /**
     * Writing repeats the custom scalar lookups of fromJson, so the written date and amount go
     * through the same registered adapters that decoded them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhysicalTransactionDetailsQuery.Item) {
      writer.name("date")
      (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.date)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("amount")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.amount)
      writer.name("nights")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.nights)
      writer.name("isMultiDisc")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isMultiDisc)
      writer.name("returnedCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.returnedCount)
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("orderBy")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderBy)
    }
  }

  /**
   * Adapter for one payment entry, applied to each element of the "payments" array.
   */
  object Payment : Adapter<PhysicalTransactionDetailsQuery.Payment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "amountCharged",
      "amountDue",
      "balanceDue",
      "chargeDate",
      "description",
      "paymentType"
    )

    /**
     * Each time one of the three Decimal amounts or the DateTime branch is hit, its adapter is
     * looked up in customScalarAdapters, while the two strings use the built-in adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsQuery.Payment {
      var _amountCharged: Float? = null
      var _amountDue: Float? = null
      var _balanceDue: Float? = null
      var _chargeDate: Date? = null
      var _description: String? = null
      var _paymentType: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amountCharged = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          1 -> _amountDue = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          2 -> _balanceDue = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          // Same DateTime decoding as Item.date, producing a java.util.Date or null.
          3 -> _chargeDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
          4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _paymentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsQuery.Payment(
        amountCharged = _amountCharged,
        amountDue = _amountDue,
        balanceDue = _balanceDue,
        chargeDate = _chargeDate,
        description = _description,
        paymentType = _paymentType
      )
    }

    /**
     * Writes the three amounts, the charge date and the two strings in RESPONSE_NAMES order, with
     * null values written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhysicalTransactionDetailsQuery.Payment) {
      writer.name("amountCharged")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.amountCharged)
      writer.name("amountDue")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.amountDue)
      writer.name("balanceDue")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.balanceDue)
      writer.name("chargeDate")
      (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.chargeDate)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("paymentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentType)
    }
  }

  /**
   * Adapter for the money totals of the transaction; all seven fields are Decimal scalars read as
   * nullable Float.
   */
  object TransactionTotals : Adapter<PhysicalTransactionDetailsQuery.TransactionTotals> {
    val RESPONSE_NAMES: List<String> = listOf(
      "amountOwed",
      "balance",
      "charges",
      "serviceFee",
      "subtotal",
      "tax",
      "totalPaid"
    )

    /**
     * With every field nullable and none checked by !!, this adapter does not fail on a missing
     * name. A response that selects none of them gives totals that are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsQuery.TransactionTotals {
      var _amountOwed: Float? = null
      var _balance: Float? = null
      var _charges: Float? = null
      var _serviceFee: Float? = null
      var _subtotal: Float? = null
      var _tax: Float? = null
      var _totalPaid: Float? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amountOwed = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          1 -> _balance = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          2 -> _charges = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          3 -> _serviceFee = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          4 -> _subtotal = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          5 -> _tax = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          6 -> _totalPaid = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Values are passed through as decoded: no total is computed or compared here, and each one
      // is exactly what the Decimal adapter returned.
      return PhysicalTransactionDetailsQuery.TransactionTotals(
        amountOwed = _amountOwed,
        balance = _balance,
        charges = _charges,
        serviceFee = _serviceFee,
        subtotal = _subtotal,
        tax = _tax,
        totalPaid = _totalPaid
      )
    }

    /**
     * Writes seven name and value pairs, each through the same Decimal adapter as fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhysicalTransactionDetailsQuery.TransactionTotals) {
      writer.name("amountOwed")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.amountOwed)
      writer.name("balance")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.balance)
      writer.name("charges")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.charges)
      writer.name("serviceFee")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.serviceFee)
      writer.name("subtotal")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.subtotal)
      writer.name("tax")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.tax)
      writer.name("totalPaid")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.totalPaid)
    }
  }
}
