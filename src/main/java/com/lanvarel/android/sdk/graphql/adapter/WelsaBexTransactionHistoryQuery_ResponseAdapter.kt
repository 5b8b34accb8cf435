package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.WelsaBexTransactionHistoryQuery

/**
 * This has the same nesting as the promos query, but the Perks level holds TransactionsHistory
 * entries instead of campaigns.
 */
public object WelsaBexTransactionHistoryQuery_ResponseAdapter {

  public object Data : api.Adapter<WelsaBexTransactionHistoryQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("me")

    public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexTransactionHistoryQuery.Data {
      var me: WelsaBexTransactionHistoryQuery.Me? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> me = api.Adapters.nullable(api.Adapters.obj(Me)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexTransactionHistoryQuery.Data(
        me = me
      )
    }

    public override fun toJson(
      writer: json.JsonWriter,
      customScalarAdapters: api.CustomScalarAdapters,
      `value`: WelsaBexTransactionHistoryQuery.Data
    ) {
      writer.name("me")
      api.Adapters.nullable(api.Adapters.obj(Me)).toJson(writer, customScalarAdapters, value.me)
    }
  }

  public object Me : api.Adapter<WelsaBexTransactionHistoryQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("account")

    public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexTransactionHistoryQuery.Me {
      var account: WelsaBexTransactionHistoryQuery.Account? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> account = api.Adapters.nullable(api.Adapters.obj(Account)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexTransactionHistoryQuery.Me(
        account = account
      )
    }

    public override fun toJson(
      writer: json.JsonWriter,
      customScalarAdapters: api.CustomScalarAdapters,
      `value`: WelsaBexTransactionHistoryQuery.Me
    ) {
      writer.name("account")
      api.Adapters.nullable(api.Adapters.obj(Account)).toJson(writer, customScalarAdapters,
          value.account)
    }
  }

  public object Account : api.Adapter<WelsaBexTransactionHistoryQuery.Account> {
    public val RESPONSE_NAMES: List<String> = listOf("perks")

    public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexTransactionHistoryQuery.Account {
      var perks: WelsaBexTransactionHistoryQuery.Perks? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> perks = api.Adapters.nullable(api.Adapters.obj(Perks)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexTransactionHistoryQuery.Account(
        perks = perks
      )
    }

    public override fun toJson(
      writer: json.JsonWriter,
      customScalarAdapters: api.CustomScalarAdapters,
      `value`: WelsaBexTransactionHistoryQuery.Account
    ) {
      writer.name("perks")
      api.Adapters.nullable(api.Adapters.obj(Perks)).toJson(writer, customScalarAdapters,
          value.perks)
    }
  }

  public object Perks : api.Adapter<WelsaBexTransactionHistoryQuery.Perks> {
    public val RESPONSE_NAMES: List<String> = listOf("transactionsHistory")

    public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexTransactionHistoryQuery.Perks {
      var transactionsHistory: List<WelsaBexTransactionHistoryQuery.TransactionsHistory?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each entry may be null. A null entry stays in the list as null
          // rather than being dropped.
          0 -> transactionsHistory =
              api.Adapters.nullable(api.Adapters.list(api.Adapters.nullable(api.Adapters.obj(TransactionsHistory)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexTransactionHistoryQuery.Perks(
        transactionsHistory = transactionsHistory
      )
    }

    public override fun toJson(
      writer: json.JsonWriter,
      customScalarAdapters: api.CustomScalarAdapters,
      `value`: WelsaBexTransactionHistoryQuery.Perks
    ) {
      writer.name("transactionsHistory")
      api.Adapters.nullable(api.Adapters.list(api.Adapters.nullable(api.Adapters.obj(TransactionsHistory)))).toJson(writer,
          customScalarAdapters, value.transactionsHistory)
    }
  }

  public object TransactionsHistory : api.Adapter<WelsaBexTransactionHistoryQuery.TransactionsHistory> {
    /**
     * Positions 0 to 4 in this list are the branch numbers in fromJson, so keep the list and the
     * branches in step.
     */
    public val RESPONSE_NAMES: List<String> = listOf("kioskName", "points", "transactionDate",
        "typeName", "comment")

    public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexTransactionHistoryQuery.TransactionsHistory {
      var kioskName: String? = null
      var points: Int? = null
      var transactionDate: java.util.Date? = null
      var typeName: String? = null
      var comment: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> kioskName = api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null or missing "points" leaves this null, not zero.
          1 -> points = api.Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the other fields, this has no nullable wrapper, so a JSON null is passed
          // straight to the Date adapter instead of becoming null.
          2 -> transactionDate = customScalarAdapters.adapterFor<java.util.Date>(com.lanvarel.android.sdk.graphql.type.DateTime.type).fromJson(reader, customScalarAdapters)
          3 -> typeName = api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> comment = api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the response has no transactionDate key, the variable stays null and transactionDate!!
      // throws NullPointerException. Every other field tolerates being absent.
      return WelsaBexTransactionHistoryQuery.TransactionsHistory(
        kioskName = kioskName,
        points = points,
        transactionDate = transactionDate!!,
        typeName = typeName,
        comment = comment
      )
    }

    public override fun toJson(
      writer: json.JsonWriter,
      customScalarAdapters: api.CustomScalarAdapters,
      `value`: WelsaBexTransactionHistoryQuery.TransactionsHistory
    ) {
      writer.name("kioskName")
      api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.kioskName)
      writer.name("points")
      api.Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
      writer.name("transactionDate")
      // This has no nullable wrapper, matching the non-null read in fromJson. The Date adapter
      // must be registered for DateTime.type in customScalarAdapters.
      customScalarAdapters.adapterFor<java.util.Date>(com.lanvarel.android.sdk.graphql.type.DateTime.type).toJson(writer, customScalarAdapters, value.transactionDate)
      writer.name("typeName")
      api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeName)
      writer.name("comment")
      api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
    }
  }
}
