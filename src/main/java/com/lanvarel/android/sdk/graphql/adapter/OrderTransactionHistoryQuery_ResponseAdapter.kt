/*
 * Converts the JSON response of the order transaction history query to and from its Kotlin model
 * classes, with one adapter object for each nesting level. Parsing runs top-down: Data reads "me",
 * Me reads "orders", Orders reads the paging fields and a list of Item, and each Item reads a
 * credit card, totals and a list of Item1. Each fromJson collects fields into local variables as
 * their names arrive, then builds the model once the loop ends. Date and decimal values go through
 * scalar adapters looked up in the CustomScalarAdapters that every call passes down.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.OrderTransactionHistoryQuery

object OrderTransactionHistoryQuery_ResponseAdapter {
  object Data : Adapter<OrderTransactionHistoryQuery.Data> {
    /**
     * selectName returns the position of a name in this list, so the when branches 0, 1, ... must
     * stay in the same order as these entries.
     */
    val RESPONSE_NAMES = listOf("me")

    /**
     * Fields are read in whatever order the JSON gives them. Any selectName result other than a
     * listed index ends the loop, and any field not seen by then stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTransactionHistoryQuery.Data {
      var _me: OrderTransactionHistoryQuery.Me? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the Me adapter so the nested object's braces are handled around its
          // fields, and nullable() lets a JSON null leave me as null.
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderTransactionHistoryQuery.Data(
        me = _me
      )
    }

    /**
     * A null me is written as an explicit JSON null rather than left out, so the "me" key is
     * always present in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTransactionHistoryQuery.Data) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<OrderTransactionHistoryQuery.Me> {
    val RESPONSE_NAMES = listOf("orders")

    /**
     * Uses the same pattern as Data one level down: a missing or null "orders" key leaves orders
     * null without failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTransactionHistoryQuery.Me {
      var _orders: OrderTransactionHistoryQuery.Orders? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _orders = Orders.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderTransactionHistoryQuery.Me(
        orders = _orders
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTransactionHistoryQuery.Me) {
      writer.name("orders")
      Orders.obj().nullable().toJson(writer, customScalarAdapters, value.orders)
    }
  }

  object Orders : Adapter<OrderTransactionHistoryQuery.Orders> {
    val RESPONSE_NAMES = listOf("hasMore", "total", "items")

    /**
     * hasMore and total are required. If either key never arrives, the !! in the constructor call
     * throws NullPointerException, while items may be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTransactionHistoryQuery.Orders {
      var _hasMore: Boolean? = null
      var _total: Int? = null
      var _items: List<OrderTransactionHistoryQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and its elements are nullable, so a list such as [null, {...}] parses
          // with the null kept at index 0 and the second order parsed by Item.
          2 -> _items = Item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderTransactionHistoryQuery.Orders(
        hasMore = _hasMore!!,
        total = _total!!,
        items = _items
      )
    }

    /**
     * hasMore and total go through non-null adapters, which matches their non-null model types;
     * items may be written as null or as a list containing nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTransactionHistoryQuery.Orders) {
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("items")
      Item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<OrderTransactionHistoryQuery.Item> {
    /**
     * The seven names map to when branches 0 through 6 in fromJson, and toJson writes the keys in
     * this same order.
     */
    val RESPONSE_NAMES = listOf("orderDate", "orderNumber", "invoiceReferenceNumber", "creditCard", "paymentMethod", "totals", "items")

    /**
     * Every field except items is optional. items is a non-null list of non-null Item1, so a
     * missing "items" key fails at the !! when the model is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTransactionHistoryQuery.Item {
      var _orderDate: java.util.Date? = null
      var _orderNumber: String? = null
      var _invoiceReferenceNumber: String? = null
      var _creditCard: OrderTransactionHistoryQuery.CreditCard? = null
      var _paymentMethod: com.lanvarel.android.sdk.graphql.type.PaymentMethod? = null
      var _totals: OrderTransactionHistoryQuery.Totals? = null
      var _items: List<OrderTransactionHistoryQuery.Item1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // orderDate is decoded into java.util.Date by whatever adapter is registered for the
          // DateTime scalar, so the accepted wire format depends entirely on that registration.
          0 -> _orderDate = (customScalarAdapters.responseAdapterFor<java.util.Date>(com.lanvarel.android.sdk.graphql.type.DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
          1 -> _orderNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _invoiceReferenceNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _creditCard = CreditCard.obj().nullable().fromJson(reader, customScalarAdapters)
          // paymentMethod is read through the generated enum adapter; a JSON null leaves it null.
          4 -> _paymentMethod = com.lanvarel.android.sdk.graphql.type.adapter.PaymentMethod_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> _totals = Totals.obj().nullable().fromJson(reader, customScalarAdapters)
          // This inner items list holds the line entries of a single order (Item1), which is a
          // different shape from the outer list of orders (Item) read by Orders.
          6 -> _items = Item1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderTransactionHistoryQuery.Item(
        orderDate = _orderDate,
        orderNumber = _orderNumber,
        invoiceReferenceNumber = _invoiceReferenceNumber,
        creditCard = _creditCard,
        paymentMethod = _paymentMethod,
        totals = _totals,
        items = _items!!
      )
    }

    /**
     * Null optional fields are written as explicit JSON nulls, so every key in RESPONSE_NAMES
     * appears in the output whether or not it has a value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTransactionHistoryQuery.Item) {
      writer.name("orderDate")
      (customScalarAdapters.responseAdapterFor<java.util.Date>(com.lanvarel.android.sdk.graphql.type.DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.orderDate)
      writer.name("orderNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
      writer.name("invoiceReferenceNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.invoiceReferenceNumber)
      writer.name("creditCard")
      CreditCard.obj().nullable().toJson(writer, customScalarAdapters, value.creditCard)
      writer.name("paymentMethod")
      com.lanvarel.android.sdk.graphql.type.adapter.PaymentMethod_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.paymentMethod)
      writer.name("totals")
      Totals.obj().nullable().toJson(writer, customScalarAdapters, value.totals)
      writer.name("items")
      Item1.obj().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Both card fields are nullable strings. An object with neither key still yields a CreditCard,
   * with both fields null.
   */
  object CreditCard : Adapter<OrderTransactionHistoryQuery.CreditCard> {
    val RESPONSE_NAMES = listOf("lastFourNumber", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTransactionHistoryQuery.CreditCard {
      var _lastFourNumber: String? = null
      var _type: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lastFourNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderTransactionHistoryQuery.CreditCard(
        lastFourNumber = _lastFourNumber,
        type = _type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTransactionHistoryQuery.CreditCard) {
      writer.name("lastFourNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastFourNumber)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Each of the five amounts is independent: any of them may be absent or null without affecting
   * the others.
   */
  object Totals : Adapter<OrderTransactionHistoryQuery.Totals> {
    val RESPONSE_NAMES = listOf("grossAmount", "taxAmount", "totalAmount", "adjustmentsAmount", "discountAmount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTransactionHistoryQuery.Totals {
      var _grossAmount: Float? = null
      var _taxAmount: Float? = null
      var _totalAmount: Float? = null
      var _adjustmentsAmount: Float? = null
      var _discountAmount: Float? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter registered for the Decimal scalar must produce Float, the type requested
          // here. The lookup is repeated for each field on every call.
          0 -> _grossAmount = (customScalarAdapters.responseAdapterFor<Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          1 -> _taxAmount = (customScalarAdapters.responseAdapterFor<Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          2 -> _totalAmount = (customScalarAdapters.responseAdapterFor<Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          3 -> _adjustmentsAmount = (customScalarAdapters.responseAdapterFor<Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          4 -> _discountAmount = (customScalarAdapters.responseAdapterFor<Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderTransactionHistoryQuery.Totals(
        grossAmount = _grossAmount,
        taxAmount = _taxAmount,
        totalAmount = _totalAmount,
        adjustmentsAmount = _adjustmentsAmount,
        discountAmount = _discountAmount
      )
    }

    /**
     * All five amounts are written back through the same Decimal adapter, with nulls written
     * explicitly.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTransactionHistoryQuery.Totals) {
      writer.name("grossAmount")
      (customScalarAdapters.responseAdapterFor<Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.grossAmount)
      writer.name("taxAmount")
      (customScalarAdapters.responseAdapterFor<Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.taxAmount)
      writer.name("totalAmount")
      (customScalarAdapters.responseAdapterFor<Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.totalAmount)
      writer.name("adjustmentsAmount")
      (customScalarAdapters.responseAdapterFor<Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.adjustmentsAmount)
      writer.name("discountAmount")
      (customScalarAdapters.responseAdapterFor<Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.discountAmount)
    }
  }

  /**
   * Handles one line entry of an order: three nullable strings and an optional item type.
   */
  object Item1 : Adapter<OrderTransactionHistoryQuery.Item1> {
    val RESPONSE_NAMES = listOf("itemId", "description", "pricingPlan", "itemType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTransactionHistoryQuery.Item1 {
      var _itemId: String? = null
      var _description: String? = null
      var _pricingPlan: String? = null
      var _itemType: com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _itemId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pricingPlan = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // itemType uses the same enum adapter that the variables adapter uses for the orderType
          // filter.
          3 -> _itemType = com.lanvarel.android.sdk.graphql.type.adapter.OrderItemTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderTransactionHistoryQuery.Item1(
        itemId = _itemId,
        description = _description,
        pricingPlan = _pricingPlan,
        itemType = _itemType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTransactionHistoryQuery.Item1) {
      writer.name("itemId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemId)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("pricingPlan")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pricingPlan)
      writer.name("itemType")
      com.lanvarel.android.sdk.graphql.type.adapter.OrderItemTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.itemType)
    }
  }
}
