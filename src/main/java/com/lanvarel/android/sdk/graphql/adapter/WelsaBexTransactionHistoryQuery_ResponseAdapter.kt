/*
 * Converts the transaction history query's JSON response to and from
 * WelsaBexTransactionHistoryQuery models, nesting me, account and perks down to a list of
 * transaction entries. Each level's fromJson scans its object with selectName and delegates nested
 * values to the adapter one level down, wrapped in obj(), list() and nullable() as needed. toJson
 * writes every field back in RESPONSE_NAMES order. Within each entry, transactionDate is the only
 * required field: it is read with a non-nullable adapter and asserted non-null when the entry is
 * built.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.WelsaBexTransactionHistoryQuery

public object WelsaBexTransactionHistoryQuery_ResponseAdapter {

  /**
   * Root level: reads and writes only the me field inside a top-level object that the caller has
   * already opened.
   */
  public object Data : Adapter<WelsaBexTransactionHistoryQuery.Data> {
    /**
     * Index positions here are what selectName returns and must match the branch numbers below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("me")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexTransactionHistoryQuery.Data {
      var me: WelsaBexTransactionHistoryQuery.Me? = null

      // Runs until selectName returns something other than 0; that includes the end of the object,
      // which triggers the else break.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object around Me.fromJson, and nullable() maps a
          // JSON null straight to null.
          0 -> me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexTransactionHistoryQuery.Data(
        me = me
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WelsaBexTransactionHistoryQuery.Data
    ) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * Same pattern one level down: the account object may be null or absent.
   */
  public object Me : Adapter<WelsaBexTransactionHistoryQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("account")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexTransactionHistoryQuery.Me {
      var account: WelsaBexTransactionHistoryQuery.Account? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> account = Account.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexTransactionHistoryQuery.Me(
        account = account
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WelsaBexTransactionHistoryQuery.Me
    ) {
      writer.name("account")
      Account.obj().nullable().toJson(writer, customScalarAdapters,
          value.account)
    }
  }

  /**
   * Holds only perks, read through the same nullable object wrapper.
   */
  public object Account : Adapter<WelsaBexTransactionHistoryQuery.Account> {
    public val RESPONSE_NAMES: List<String> = listOf("perks")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexTransactionHistoryQuery.Account {
      var perks: WelsaBexTransactionHistoryQuery.Perks? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> perks = Perks.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexTransactionHistoryQuery.Account(
        perks = perks
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WelsaBexTransactionHistoryQuery.Account
    ) {
      writer.name("perks")
      Perks.obj().nullable().toJson(writer, customScalarAdapters,
          value.perks)
    }
  }

  public object Perks : Adapter<WelsaBexTransactionHistoryQuery.Perks> {
    public val RESPONSE_NAMES: List<String> = listOf("transactionsHistory")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexTransactionHistoryQuery.Perks {
      var transactionsHistory: List<WelsaBexTransactionHistoryQuery.TransactionsHistory>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the promo campaign list, the elements have no nullable() wrapper, so the
          // result, List<TransactionsHistory>?, holds no null entries; only the whole array may be
          // null.
          0 -> transactionsHistory =
              TransactionsHistory.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexTransactionHistoryQuery.Perks(
        transactionsHistory = transactionsHistory
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WelsaBexTransactionHistoryQuery.Perks
    ) {
      writer.name("transactionsHistory")
      TransactionsHistory.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.transactionsHistory)
    }
  }

  public object TransactionsHistory : Adapter<WelsaBexTransactionHistoryQuery.TransactionsHistory> {
    /**
     * Five names map to selectName indices 0 to 4 in this order, and the branches in fromJson use
     * the same numbering.
     */
    public val RESPONSE_NAMES: List<String> = listOf("kioskName", "points", "transactionDate",
        "typeName", "comment")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexTransactionHistoryQuery.TransactionsHistory {
      var kioskName: String? = null
      var points: Int? = null
      // Null here only marks "not yet seen"; it must be filled before the object ends, or building
      // the entry fails.
      var transactionDate: java.util.Date? = null
      var typeName: String? = null
      var comment: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> kioskName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // points is read as a nullable Int, so a JSON null and a missing key both leave it null.
          1 -> points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The DateTime custom scalar is converted to java.util.Date by the adapter registered in
          // customScalarAdapters. There is no nullable() wrapper, which matches the non-null
          // transactionDate in the model.
          2 -> transactionDate = customScalarAdapters.responseAdapterFor<java.util.Date>(com.lanvarel.android.sdk.graphql.type.DateTime.type).fromJson(reader, customScalarAdapters)
          3 -> typeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the entry had no transactionDate key, the !! throws NullPointerException and the whole
      // response parse fails; the other missing fields simply stay null.
      return WelsaBexTransactionHistoryQuery.TransactionsHistory(
        kioskName = kioskName,
        points = points,
        transactionDate = transactionDate!!,
        typeName = typeName,
        comment = comment
      )
    }

    /**
     * Keys are written in RESPONSE_NAMES order, and null values are written explicitly rather than
     * skipped.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WelsaBexTransactionHistoryQuery.TransactionsHistory
    ) {
      writer.name("kioskName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.kioskName)
      writer.name("points")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
      writer.name("transactionDate")
      // Written with the same non-nullable DateTime adapter, since the model always holds a date
      // here.
      customScalarAdapters.responseAdapterFor<java.util.Date>(com.lanvarel.android.sdk.graphql.type.DateTime.type).toJson(writer, customScalarAdapters, value.transactionDate)
      writer.name("typeName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeName)
      writer.name("comment")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
    }
  }
}
