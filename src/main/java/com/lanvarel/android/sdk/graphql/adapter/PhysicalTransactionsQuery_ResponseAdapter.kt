package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.PhysicalTransactionsQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionStatusEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.PhysicalTransactionStatusEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2
import java.util.Date

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType",
        "ConstPropertyName", "UNCHECKED_CAST")
/**
 * Holds one adapter per nested response object. Each reads fields by their index in its
 * RESPONSE_NAMES and writes them back under the same keys.
 */
public object PhysicalTransactionsQuery_ResponseAdapter {
  public object Data : b_2<PhysicalTransactionsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("me")

    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        PhysicalTransactionsQuery.Data {
      var _me: PhysicalTransactionsQuery.Me? = null

      // The reader returns the next key's index in RESPONSE_NAMES, and any index without a branch
      // ends the loop. A key that never appears leaves its variable null.
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _me = d_2.b(d_2.d(Me, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionsQuery.Data(
        me = _me
      )
    }

    public override fun toJson(writer: g_2, customScalarAdapters: z_2,
        value: PhysicalTransactionsQuery.Data) {
      writer.g0("me")
      // The same wrapper is used in fromJson, so a written value reads back with the same shape.
      d_2.b(d_2.d(Me, false, 1, null)).toJson(writer, customScalarAdapters, value.me)
    }
  }

  public object Me : b_2<PhysicalTransactionsQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("physicalTransactions")

    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        PhysicalTransactionsQuery.Me {
      var _physicalTransactions: PhysicalTransactionsQuery.PhysicalTransactions? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _physicalTransactions = d_2.b(d_2.d(PhysicalTransactions,
              false, 1, null)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhysicalTransactionsQuery.Me(
        physicalTransactions = _physicalTransactions
      )
    }

    public override fun toJson(writer: g_2, customScalarAdapters: z_2,
        value: PhysicalTransactionsQuery.Me) {
      writer.g0("physicalTransactions")
      d_2.b(d_2.d(PhysicalTransactions, false, 1, null)).toJson(writer,
          customScalarAdapters, value.physicalTransactions)
    }
  }

  public object PhysicalTransactions : b_2<PhysicalTransactionsQuery.PhysicalTransactions> {
    /**
     * The list order is tied to the when branches below: 0 is total, 1 is hasMore and 2 is items.
     * Reordering one without the other puts values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("total", "hasMore", "items")

    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        PhysicalTransactionsQuery.PhysicalTransactions {
      var _total: Int? = null
      var _hasMore: Boolean? = null
      var _items: List<PhysicalTransactionsQuery.Item>? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _total = d_2.b.fromJson(reader, customScalarAdapters)
          1 -> _hasMore = d_2.f.fromJson(reader, customScalarAdapters)
          // Items are nested wrappers around the Item adapter. toJson uses the identical chain, so
          // both directions agree.
          2 -> _items = d_2.b(d_2.a(d_2.b(d_2.d(Item,
              false, 1, null)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // total and hasMore are required. If either key is absent, the !! throws
      // NullPointerException instead of building a partial object. items stays null when absent.
      return PhysicalTransactionsQuery.PhysicalTransactions(
        total = _total!!,
        hasMore = _hasMore!!,
        items = _items
      )
    }

    public override fun toJson(writer: g_2, customScalarAdapters: z_2,
        value: PhysicalTransactionsQuery.PhysicalTransactions) {
      writer.g0("total")
      d_2.b.toJson(writer, customScalarAdapters, value.total)
      writer.g0("hasMore")
      d_2.f.toJson(writer, customScalarAdapters, value.hasMore)
      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.d(Item, false, 1, null)))).toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  public object Item : b_2<PhysicalTransactionsQuery.Item> {
    /**
     * Ten keys map to branches 0 to 9. Every Item property is optional, so a missing key just
     * leaves that property null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "physicalTitleId", "date",
        "dateRented", "invoiceId", "name", "status", "extraNightPrice", "purchaseType")

    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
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
        when (reader.E0(RESPONSE_NAMES)) {
          // The Long type argument is kotlin.Long. The generated scalar named Long is written
          // fully qualified so the two names do not clash. The adapter is looked up in
          // customScalarAdapters by scalar type on every call.
          0 -> _id = d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader,
              customScalarAdapters)
          1 -> _type = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> _physicalTitleId = d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader,
              customScalarAdapters)
          // date and dateRented both decode into java.util.Date through whatever adapter is
          // registered for DateTime.
          3 -> _date = d_2.b(customScalarAdapters.g<Date>(DateTime.type)).fromJson(reader,
              customScalarAdapters)
          4 -> _dateRented = d_2.b(customScalarAdapters.g<Date>(DateTime.type)).fromJson(reader,
              customScalarAdapters)
          5 -> _invoiceId = d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader,
              customScalarAdapters)
          6 -> _name = d_2.i.fromJson(reader, customScalarAdapters)
          7 -> _status = d_2.b(PhysicalTransactionStatusEnum_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          // The Decimal scalar is held as a Float, which carries only about seven significant
          // digits.
          8 -> _extraNightPrice = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader,
              customScalarAdapters)
          9 -> _purchaseType = d_2.b(PurchaseTypeEnum_ResponseAdapter).fromJson(reader,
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

    public override fun toJson(writer: g_2, customScalarAdapters: z_2,
        value: PhysicalTransactionsQuery.Item) {
      // Keys are written in the same order as RESPONSE_NAMES, each with the same adapter chain
      // fromJson uses.
      writer.g0("id")
      d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer,
          customScalarAdapters, value.id)
      writer.g0("type")
      d_2.i.toJson(writer, customScalarAdapters, value.type)
      writer.g0("physicalTitleId")
      d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer,
          customScalarAdapters, value.physicalTitleId)
      writer.g0("date")
      d_2.b(customScalarAdapters.g<Date>(DateTime.type)).toJson(writer,
          customScalarAdapters, value.date)
      writer.g0("dateRented")
      d_2.b(customScalarAdapters.g<Date>(DateTime.type)).toJson(writer,
          customScalarAdapters, value.dateRented)
      writer.g0("invoiceId")
      d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer,
          customScalarAdapters, value.invoiceId)
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("status")
      d_2.b(PhysicalTransactionStatusEnum_ResponseAdapter).toJson(writer,
          customScalarAdapters, value.status)
      writer.g0("extraNightPrice")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer,
          customScalarAdapters, value.extraNightPrice)
      writer.g0("purchaseType")
      d_2.b(PurchaseTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters,
          value.purchaseType)
    }
  }
}
