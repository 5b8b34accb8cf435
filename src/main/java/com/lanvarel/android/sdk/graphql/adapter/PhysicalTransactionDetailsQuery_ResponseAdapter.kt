package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.PhysicalTransactionDetailsQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2
import java.util.Date

/**
 * Adapters for each object level of the query result, nested as Data, Me, PhysicalTransaction,
 * then CreditCard, Store (Profile, Location), Item, Payment and TransactionTotals. Each one reads
 * and writes only the keys listed in its own RESPONSE_NAMES.
 */
object PhysicalTransactionDetailsQuery_ResponseAdapter {
  object Data : b_2<PhysicalTransactionDetailsQuery.Data> {
    /**
     * Each case number in fromJson is the position of its key in this list. Reordering or
     * inserting a name without renumbering the branches stores values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): PhysicalTransactionDetailsQuery.Data {
      var _me: PhysicalTransactionDetailsQuery.Me? = null
      // Keys may arrive in any order because each one is dispatched by index. Any result outside
      // the listed cases ends the loop, and the object is built from whatever was read so far.
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _me = d_2.b(d_2.d(Me)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "me" never appears, Data is still built with me left null.
      return PhysicalTransactionDetailsQuery.Data(
        _me
      )
    }

    /**
     * toJson writes every key, even when the value is null, so the output always has the same key
     * set as RESPONSE_NAMES.
     */
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: PhysicalTransactionDetailsQuery.Data) {
      writer.g0("me")
      d_2.b(d_2.d(Me)).toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : b_2<PhysicalTransactionDetailsQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf(
      "physicalTransaction"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): PhysicalTransactionDetailsQuery.Me {
      var _physicalTransaction: PhysicalTransactionDetailsQuery.PhysicalTransaction? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _physicalTransaction = d_2.b(d_2.d(PhysicalTransaction)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsQuery.Me(
        _physicalTransaction
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: PhysicalTransactionDetailsQuery.Me) {
      writer.g0("physicalTransaction")
      d_2.b(d_2.d(PhysicalTransaction)).toJson(writer, customScalarAdapters, value.physicalTransaction)
    }
  }

  /**
   * The only transaction field that must be present is id. Every other field stays null when it is
   * absent.
   */
  object PhysicalTransaction : b_2<PhysicalTransactionDetailsQuery.PhysicalTransaction> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "status",
      "creditCard",
      "store",
      "items",
      "payments",
      "transactionTotals"
    )

    /**
     * A key that repeats within one object overwrites the earlier value, so the last occurrence
     * wins.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): PhysicalTransactionDetailsQuery.PhysicalTransaction {
      var _id: String? = null
      var _status: String? = null
      var _creditCard: PhysicalTransactionDetailsQuery.CreditCard? = null
      var _store: PhysicalTransactionDetailsQuery.Store? = null
      var _items: List<PhysicalTransactionDetailsQuery.Item?>? = null
      var _payments: List<PhysicalTransactionDetailsQuery.Payment?>? = null
      var _transactionTotals: PhysicalTransactionDetailsQuery.TransactionTotals? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          // id uses a different adapter from status and the other strings, and it is the one field
          // asserted non-null below.
          0 -> _id = d_2.a_4.fromJson(reader, customScalarAdapters)
          1 -> _status = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> _creditCard = d_2.b(d_2.d(CreditCard)).fromJson(reader, customScalarAdapters)
          3 -> _store = d_2.b(d_2.d(Store)).fromJson(reader, customScalarAdapters)
          // The declared type List<Item?>? allows both a null list and null entries inside it. An
          // empty list stays empty and is not turned into null.
          4 -> _items = d_2.b(d_2.a(d_2.b(d_2.d(Item)))).fromJson(reader, customScalarAdapters)
          5 -> _payments = d_2.b(d_2.a(d_2.b(d_2.d(Payment)))).fromJson(reader, customScalarAdapters)
          6 -> _transactionTotals = d_2.b(d_2.d(TransactionTotals)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If id was missing or null, the !! throws NullPointerException and the whole response fails
      // to parse. No partial transaction is returned.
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
     * Keys are written in the same order as RESPONSE_NAMES, and nested objects and lists reuse the
     * same adapters as fromJson, so a written value reads back into equal fields.
     */
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: PhysicalTransactionDetailsQuery.PhysicalTransaction) {
      writer.g0("id")
      d_2.a_4.toJson(writer, customScalarAdapters, value.id)
      writer.g0("status")
      d_2.i.toJson(writer, customScalarAdapters, value.status)
      writer.g0("creditCard")
      d_2.b(d_2.d(CreditCard)).toJson(writer, customScalarAdapters, value.creditCard)
      writer.g0("store")
      d_2.b(d_2.d(Store)).toJson(writer, customScalarAdapters, value.store)
      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.d(Item)))).toJson(writer, customScalarAdapters, value.items)
      writer.g0("payments")
      d_2.b(d_2.a(d_2.b(d_2.d(Payment)))).toJson(writer, customScalarAdapters, value.payments)
      writer.g0("transactionTotals")
      d_2.b(d_2.d(TransactionTotals)).toJson(writer, customScalarAdapters, value.transactionTotals)
    }
  }

  /**
   * Card summary attached to the transaction. cardId is required, and every other field may be
   * null.
   */
  object CreditCard : b_2<PhysicalTransactionDetailsQuery.CreditCard> {
    val RESPONSE_NAMES: List<String> = listOf(
      "cardId",
      "lastFourNumber",
      "name",
      "nameOnCard",
      "isPrimary",
      "type",
      "zipCode"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): PhysicalTransactionDetailsQuery.CreditCard {
      var _cardId: Long? = null
      var _lastFourNumber: String? = null
      var _name: String? = null
      var _nameOnCard: String? = null
      var _isPrimary: Boolean? = null
      var _type: String? = null
      var _zipCode: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          // cardId is not read through a fixed adapter. It goes through customScalarAdapters keyed
          // by the schema's Long scalar type, so its JSON form depends on the set passed in by the
          // caller.
          0 -> _cardId = customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).fromJson(reader, customScalarAdapters)
          1 -> _lastFourNumber = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> _name = d_2.i.fromJson(reader, customScalarAdapters)
          3 -> _nameOnCard = d_2.i.fromJson(reader, customScalarAdapters)
          4 -> _isPrimary = d_2.l.fromJson(reader, customScalarAdapters)
          5 -> _type = d_2.i.fromJson(reader, customScalarAdapters)
          6 -> _zipCode = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null cardId throws here, which also fails the enclosing PhysicalTransaction.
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

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: PhysicalTransactionDetailsQuery.CreditCard) {
      writer.g0("cardId")
      // This must use the same scalar lookup as fromJson, or written cardIds would not read back.
      customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).toJson(writer, customScalarAdapters, value.cardId)
      writer.g0("lastFourNumber")
      d_2.i.toJson(writer, customScalarAdapters, value.lastFourNumber)
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("nameOnCard")
      d_2.i.toJson(writer, customScalarAdapters, value.nameOnCard)
      writer.g0("isPrimary")
      d_2.l.toJson(writer, customScalarAdapters, value.isPrimary)
      writer.g0("type")
      d_2.i.toJson(writer, customScalarAdapters, value.type)
      writer.g0("zipCode")
      d_2.i.toJson(writer, customScalarAdapters, value.zipCode)
    }
  }

  /**
   * Store requires id in the same way as PhysicalTransaction. hideTax and profile are optional.
   */
  object Store : b_2<PhysicalTransactionDetailsQuery.Store> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "hideTax",
      "profile"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): PhysicalTransactionDetailsQuery.Store {
      var _id: String? = null
      var _hideTax: Boolean? = null
      var _profile: PhysicalTransactionDetailsQuery.Profile? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _id = d_2.a_4.fromJson(reader, customScalarAdapters)
          1 -> _hideTax = d_2.l.fromJson(reader, customScalarAdapters)
          2 -> _profile = d_2.b(d_2.d(Profile)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing store id throws NullPointerException and aborts the whole response, even though
      // the store field itself is optional.
      return PhysicalTransactionDetailsQuery.Store(
        id = _id!!,
        hideTax = _hideTax,
        profile = _profile
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: PhysicalTransactionDetailsQuery.Store) {
      writer.g0("id")
      d_2.a_4.toJson(writer, customScalarAdapters, value.id)
      writer.g0("hideTax")
      d_2.l.toJson(writer, customScalarAdapters, value.hideTax)
      writer.g0("profile")
      d_2.b(d_2.d(Profile)).toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * Every field is optional, so an empty object yields a Profile with all fields null.
   */
  object Profile : b_2<PhysicalTransactionDetailsQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "vendor",
      "location"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): PhysicalTransactionDetailsQuery.Profile {
      var _name: String? = null
      var _vendor: String? = null
      var _location: PhysicalTransactionDetailsQuery.Location? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _name = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> _vendor = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> _location = d_2.b(d_2.d(Location)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionDetailsQuery.Profile(
        name = _name,
        vendor = _vendor,
        location = _location
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: PhysicalTransactionDetailsQuery.Profile) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("vendor")
      d_2.i.toJson(writer, customScalarAdapters, value.vendor)
      writer.g0("location")
      d_2.b(d_2.d(Location)).toJson(writer, customScalarAdapters, value.location)
    }
  }

  /**
   * Every field is optional. zip is kept as a String, so leading zeros such as "02134" survive.
   */
  object Location : b_2<PhysicalTransactionDetailsQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf(
      "state",
      "city",
      "address",
      "zip",
      "isIndoor"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): PhysicalTransactionDetailsQuery.Location {
      var _state: String? = null
      var _city: String? = null
      var _address: String? = null
      var _zip: String? = null
      var _isIndoor: Boolean? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _state = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> _city = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> _address = d_2.i.fromJson(reader, customScalarAdapters)
          3 -> _zip = d_2.i.fromJson(reader, customScalarAdapters)
          4 -> _isIndoor = d_2.l.fromJson(reader, customScalarAdapters)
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

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: PhysicalTransactionDetailsQuery.Location) {
      writer.g0("state")
      d_2.i.toJson(writer, customScalarAdapters, value.state)
      writer.g0("city")
      d_2.i.toJson(writer, customScalarAdapters, value.city)
      writer.g0("address")
      d_2.i.toJson(writer, customScalarAdapters, value.address)
      writer.g0("zip")
      d_2.i.toJson(writer, customScalarAdapters, value.zip)
      writer.g0("isIndoor")
      d_2.l.toJson(writer, customScalarAdapters, value.isIndoor)
    }
  }

  /**
   * One line of the transaction. All fields are optional, including the counts, which stay null
   * rather than defaulting to 0 when absent.
   */
  object Item : b_2<PhysicalTransactionDetailsQuery.Item> {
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

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): PhysicalTransactionDetailsQuery.Item {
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
        when (reader.E0(RESPONSE_NAMES)) {
          // date and amount resolve their adapters from customScalarAdapters by the DateTime and
          // Decimal scalar types, so the caller must pass a set that holds both.
          0 -> _date = d_2.b(customScalarAdapters.g<Date>(DateTime.type)).fromJson(reader, customScalarAdapters)
          1 -> _description = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> _type = d_2.i.fromJson(reader, customScalarAdapters)
          // Decimal values land in a Float, which holds about 7 significant decimal digits, so a
          // value such as 12345.678 comes back as 12345.68.
          3 -> _amount = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          4 -> _nights = d_2.k.fromJson(reader, customScalarAdapters)
          5 -> _isMultiDisc = d_2.l.fromJson(reader, customScalarAdapters)
          6 -> _returnedCount = d_2.k.fromJson(reader, customScalarAdapters)
          7 -> _totalCount = d_2.k.fromJson(reader, customScalarAdapters)
          8 -> _orderBy = d_2.k.fromJson(reader, customScalarAdapters)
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

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: PhysicalTransactionDetailsQuery.Item) {
      writer.g0("date")
      d_2.b(customScalarAdapters.g<Date>(DateTime.type)).toJson(writer, customScalarAdapters, value.date)
      writer.g0("description")
      d_2.i.toJson(writer, customScalarAdapters, value.description)
      writer.g0("type")
      d_2.i.toJson(writer, customScalarAdapters, value.type)
      writer.g0("amount")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.amount)
      writer.g0("nights")
      d_2.k.toJson(writer, customScalarAdapters, value.nights)
      writer.g0("isMultiDisc")
      d_2.l.toJson(writer, customScalarAdapters, value.isMultiDisc)
      writer.g0("returnedCount")
      d_2.k.toJson(writer, customScalarAdapters, value.returnedCount)
      writer.g0("totalCount")
      d_2.k.toJson(writer, customScalarAdapters, value.totalCount)
      writer.g0("orderBy")
      d_2.k.toJson(writer, customScalarAdapters, value.orderBy)
    }
  }

  /**
   * Payment applied to the transaction. The three amounts share the Decimal-to-Float handling used
   * by Item.amount, and chargeDate shares the DateTime handling used by Item.date.
   */
  object Payment : b_2<PhysicalTransactionDetailsQuery.Payment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "amountCharged",
      "amountDue",
      "balanceDue",
      "chargeDate",
      "description",
      "paymentType"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): PhysicalTransactionDetailsQuery.Payment {
      var _amountCharged: Float? = null
      var _amountDue: Float? = null
      var _balanceDue: Float? = null
      var _chargeDate: Date? = null
      var _description: String? = null
      var _paymentType: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _amountCharged = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          1 -> _amountDue = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          2 -> _balanceDue = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          3 -> _chargeDate = d_2.b(customScalarAdapters.g<Date>(DateTime.type)).fromJson(reader, customScalarAdapters)
          4 -> _description = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> _paymentType = d_2.i.fromJson(reader, customScalarAdapters)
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

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: PhysicalTransactionDetailsQuery.Payment) {
      writer.g0("amountCharged")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.amountCharged)
      writer.g0("amountDue")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.amountDue)
      writer.g0("balanceDue")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.balanceDue)
      writer.g0("chargeDate")
      d_2.b(customScalarAdapters.g<Date>(DateTime.type)).toJson(writer, customScalarAdapters, value.chargeDate)
      writer.g0("description")
      d_2.i.toJson(writer, customScalarAdapters, value.description)
      writer.g0("paymentType")
      d_2.i.toJson(writer, customScalarAdapters, value.paymentType)
    }
  }

  /**
   * Money totals for the whole transaction. Every field is a Decimal read into a nullable Float.
   */
  object TransactionTotals : b_2<PhysicalTransactionDetailsQuery.TransactionTotals> {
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
     * The fields are not checked against each other, so for example subtotal plus tax need not
     * equal charges after parsing.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): PhysicalTransactionDetailsQuery.TransactionTotals {
      var _amountOwed: Float? = null
      var _balance: Float? = null
      var _charges: Float? = null
      var _serviceFee: Float? = null
      var _subtotal: Float? = null
      var _tax: Float? = null
      var _totalPaid: Float? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _amountOwed = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          1 -> _balance = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          2 -> _charges = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          3 -> _serviceFee = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          4 -> _subtotal = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          5 -> _tax = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          6 -> _totalPaid = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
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
     * Each total is written through the same Decimal lookup used in fromJson, so values round-trip
     * through the same Float representation.
     */
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: PhysicalTransactionDetailsQuery.TransactionTotals) {
      writer.g0("amountOwed")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.amountOwed)
      writer.g0("balance")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.balance)
      writer.g0("charges")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.charges)
      writer.g0("serviceFee")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.serviceFee)
      writer.g0("subtotal")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.subtotal)
      writer.g0("tax")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.tax)
      writer.g0("totalPaid")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.totalPaid)
    }
  }
}
