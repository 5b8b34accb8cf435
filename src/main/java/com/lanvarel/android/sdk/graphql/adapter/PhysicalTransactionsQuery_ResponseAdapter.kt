/*
 * Turns the JSON response of PhysicalTransactionsQuery into nested Kotlin objects and back, with
 * one adapter object per level: Data holds me, Me holds physicalTransactions, PhysicalTransactions
 * holds a page summary plus items, and each Item holds one transaction's fields. Each fromJson
 * reads field names in a loop, keeps the last value per field in a local, and builds the model
 * once the loop ends. Each toJson writes the same names in a fixed order. Nested levels go through
 * obj(), which opens and closes the nested JSON object around the inner adapter, and through
 * nullable(), which turns a JSON null into a Kotlin null.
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
import com.lanvarel.android.sdk.graphql.PhysicalTransactionsQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionStatusEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.PhysicalTransactionStatusEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter
import java.util.Date

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType",
        "ConstPropertyName", "UNCHECKED_CAST")
public object PhysicalTransactionsQuery_ResponseAdapter {
  public object Data : Adapter<PhysicalTransactionsQuery.Data> {
    /**
     * RESPONSE_NAMES maps the index returned by selectName to a field, so index 0 is "me". A new
     * field needs an entry in this list and a when branch with the same index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("me")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhysicalTransactionsQuery.Data {
      // Starts as null, so a response without "me", or with "me": null, yields Data(me = null).
      var _me: PhysicalTransactionsQuery.Me? = null

      // Reads fields until selectName returns an index that no branch handles; the else branch
      // treats that as the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _me = Me.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionsQuery.Data(
        me = _me
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: PhysicalTransactionsQuery.Data) {
      writer.name("me")
      // Writes only this name/value pair. The caller of Data.toJson supplies the enclosing object,
      // while obj() supplies the braces for me itself.
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  public object Me : Adapter<PhysicalTransactionsQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("physicalTransactions")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhysicalTransactionsQuery.Me {
      var _physicalTransactions: PhysicalTransactionsQuery.PhysicalTransactions? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _physicalTransactions = PhysicalTransactions.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionsQuery.Me(
        physicalTransactions = _physicalTransactions
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: PhysicalTransactionsQuery.Me) {
      writer.name("physicalTransactions")
      PhysicalTransactions.obj().nullable().toJson(writer,
          customScalarAdapters, value.physicalTransactions)
    }
  }

  public object PhysicalTransactions : Adapter<PhysicalTransactionsQuery.PhysicalTransactions> {
    /**
     * Index order matters: 0 is total, 1 is hasMore and 2 is items, matching the when branches
     * below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("total", "hasMore", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhysicalTransactionsQuery.PhysicalTransactions {
      // Only total and hasMore are required; they stay null until read and are asserted when the
      // model is built.
      var _total: Int? = null
      var _hasMore: Boolean? = null
      var _items: List<PhysicalTransactionsQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter has no nullable() wrapper here, so a JSON null for total is not turned into
          // a Kotlin null.
          0 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and its elements may be null in JSON, and null elements are dropped
          // afterwards. For example, [A, null, B] becomes a two-item list, while a null list stays
          // null. items.size can therefore be smaller than the number of elements received, and
          // toJson writes back the filtered list.
          2 -> _items = Item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)?.filterNotNull()
          else -> break
        }
      }
      // If total or hasMore never appeared, !! throws NullPointerException here, so a page summary
      // is never built with missing values.
      return PhysicalTransactionsQuery.PhysicalTransactions(
        total = _total!!,
        hasMore = _hasMore!!,
        items = _items
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: PhysicalTransactionsQuery.PhysicalTransactions) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("items")
      // total and hasMore are written before items. The write order is fixed and does not depend
      // on the order in which the fields were read.
      Item.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  public object Item : Adapter<PhysicalTransactionsQuery.Item> {
    /**
     * Ten fields, indices 0 to 9, each matched by one branch below. Every Item field is optional,
     * so none is asserted when the Item is built.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "physicalTitleId", "date",
        "dateRented", "invoiceId", "name", "status", "extraNightPrice", "purchaseType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhysicalTransactionsQuery.Item {
      var _id: Long? = null
      var _type: String? = null
      var _physicalTitleId: Long? = null
      var _date: Date? = null
      var _dateRented: Date? = null
      var _invoiceId: Long? = null
      var _name: String? = null
      var _status: PhysicalTransactionStatusEnum? = null
      var _extraNightPrice: Float? = null
      var _purchaseType: PurchaseTypeEnum? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id, physicalTitleId and invoiceId use the adapter registered in customScalarAdapters
          // for the schema scalar Long.type, looked up on each call. Treating the result as a
          // Kotlin Long relies on that registered adapter producing one.
          0 -> _id = (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _physicalTitleId = (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().fromJson(reader,
              customScalarAdapters)
          // date and dateRented go through the adapter registered for DateTime and are held as
          // java.util.Date values.
          3 -> _date = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _dateRented = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _invoiceId = (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().fromJson(reader,
              customScalarAdapters)
          6 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // status is decoded by the enum's own response adapter, wrapped so that a JSON null
          // gives a null status.
          7 -> _status = PhysicalTransactionStatusEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // extraNightPrice is read through the adapter registered for Decimal and held as a
          // Float.
          8 -> _extraNightPrice = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader,
              customScalarAdapters)
          9 -> _purchaseType = PurchaseTypeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionsQuery.Item(
        id = _id,
        type = _type,
        physicalTitleId = _physicalTitleId,
        date = _date,
        dateRented = _dateRented,
        invoiceId = _invoiceId,
        name = _name,
        status = _status,
        extraNightPrice = _extraNightPrice,
        purchaseType = _purchaseType
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: PhysicalTransactionsQuery.Item) {
      // Writes the ten fields in the same order as RESPONSE_NAMES, each through the same adapter
      // used to read it. Null properties are written as JSON null rather than omitted.
      writer.name("id")
      (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer,
          customScalarAdapters, value.id)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("physicalTitleId")
      (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer,
          customScalarAdapters, value.physicalTitleId)
      writer.name("date")
      (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer,
          customScalarAdapters, value.date)
      writer.name("dateRented")
      (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer,
          customScalarAdapters, value.dateRented)
      writer.name("invoiceId")
      (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer,
          customScalarAdapters, value.invoiceId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("status")
      PhysicalTransactionStatusEnum_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.status)
      writer.name("extraNightPrice")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer,
          customScalarAdapters, value.extraNightPrice)
      writer.name("purchaseType")
      PurchaseTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.purchaseType)
    }
  }
}
