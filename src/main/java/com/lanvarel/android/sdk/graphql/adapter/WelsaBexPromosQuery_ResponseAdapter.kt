package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.WelsaBexPromosQuery

/**
 * Adapters for each level of the response tree: Data, Me, Account, Perks, PromoCodeCampaign,
 * PromoCode. Each one parses only the names in its own RESPONSE_NAMES.
 */
public object WelsaBexPromosQuery_ResponseAdapter {

  public object Data : api.Adapter<WelsaBexPromosQuery.Data> {
    /**
     * The position of each name here is its branch number in fromJson. Reordering this list
     * without changing the when branches would put values into the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("me")

    public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexPromosQuery.Data {
      var me: WelsaBexPromosQuery.Me? = null

      while (true) {
        // selectName returns the position of the next matching name. Any value without a branch
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> me = api.Adapters.nullable(api.Adapters.obj(Me)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      // A field missing from the response leaves its variable null, so a missing "me" and an
      // explicit null "me" both give Data(me = null).
      return WelsaBexPromosQuery.Data(
        me = me
      )
    }

    public override fun toJson(
      writer: json.JsonWriter,
      customScalarAdapters: api.CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.Data
    ) {
      // toJson always writes the key and emits an explicit null when value.me is null, so the
      // output never drops a field.
      writer.name("me")
      api.Adapters.nullable(api.Adapters.obj(Me)).toJson(writer, customScalarAdapters, value.me)
    }
  }

  public object Me : api.Adapter<WelsaBexPromosQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("account")

    public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexPromosQuery.Me {
      var account: WelsaBexPromosQuery.Account? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> account = api.Adapters.nullable(api.Adapters.obj(Account)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexPromosQuery.Me(
        account = account
      )
    }

    public override fun toJson(
      writer: json.JsonWriter,
      customScalarAdapters: api.CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.Me
    ) {
      writer.name("account")
      api.Adapters.nullable(api.Adapters.obj(Account)).toJson(writer, customScalarAdapters,
          value.account)
    }
  }

  public object Account : api.Adapter<WelsaBexPromosQuery.Account> {
    public val RESPONSE_NAMES: List<String> = listOf("perks")

    public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexPromosQuery.Account {
      var perks: WelsaBexPromosQuery.Perks? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> perks = api.Adapters.nullable(api.Adapters.obj(Perks)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexPromosQuery.Account(
        perks = perks
      )
    }

    public override fun toJson(
      writer: json.JsonWriter,
      customScalarAdapters: api.CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.Account
    ) {
      writer.name("perks")
      api.Adapters.nullable(api.Adapters.obj(Perks)).toJson(writer, customScalarAdapters,
          value.perks)
    }
  }

  public object Perks : api.Adapter<WelsaBexPromosQuery.Perks> {
    public val RESPONSE_NAMES: List<String> = listOf("promoCodeCampaigns")

    public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexPromosQuery.Perks {
      var promoCodeCampaigns: List<WelsaBexPromosQuery.PromoCodeCampaign?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There are two null levels here. The whole list may be null, and each element may be
          // null on its own; for example, [campaign, null] parses to a two-item list.
          0 -> promoCodeCampaigns =
              api.Adapters.nullable(api.Adapters.list(api.Adapters.nullable(api.Adapters.obj(PromoCodeCampaign)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexPromosQuery.Perks(
        promoCodeCampaigns = promoCodeCampaigns
      )
    }

    public override fun toJson(
      writer: json.JsonWriter,
      customScalarAdapters: api.CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.Perks
    ) {
      writer.name("promoCodeCampaigns")
      api.Adapters.nullable(api.Adapters.list(api.Adapters.nullable(api.Adapters.obj(PromoCodeCampaign)))).toJson(writer,
          customScalarAdapters, value.promoCodeCampaigns)
    }
  }

  public object PromoCodeCampaign : api.Adapter<WelsaBexPromosQuery.PromoCodeCampaign> {
    /**
     * Positions 0, 1 and 2 match the when branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "promoCodes", "expirationDate")

    public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexPromosQuery.PromoCodeCampaign {
      var name: String? = null
      var promoCodes: List<WelsaBexPromosQuery.PromoCode?>? = null
      var expirationDate: java.util.Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> promoCodes =
              api.Adapters.nullable(api.Adapters.list(api.Adapters.nullable(api.Adapters.obj(PromoCode)))).fromJson(reader, customScalarAdapters)
          // DateTime is a custom scalar, so the Date adapter is looked up in customScalarAdapters
          // and must be registered for DateTime.type. The nullable wrapper turns a JSON null into
          // null before the Date adapter is reached.
          2 -> expirationDate = api.Adapters.nullable(customScalarAdapters.adapterFor<java.util.Date>(com.lanvarel.android.sdk.graphql.type.DateTime.type)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexPromosQuery.PromoCodeCampaign(
        name = name,
        promoCodes = promoCodes,
        expirationDate = expirationDate
      )
    }

    public override fun toJson(
      writer: json.JsonWriter,
      customScalarAdapters: api.CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.PromoCodeCampaign
    ) {
      // Keys are written in the same order as RESPONSE_NAMES, and null values are written out
      // rather than skipped.
      writer.name("name")
      api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("promoCodes")
      api.Adapters.nullable(api.Adapters.list(api.Adapters.nullable(api.Adapters.obj(PromoCode)))).toJson(writer,
          customScalarAdapters, value.promoCodes)
      writer.name("expirationDate")
      // This uses the same registered DateTime adapter as fromJson, so reading and writing a Date
      // stay symmetric.
      api.Adapters.nullable(customScalarAdapters.adapterFor<java.util.Date>(com.lanvarel.android.sdk.graphql.type.DateTime.type)).toJson(writer, customScalarAdapters, value.expirationDate)
    }
  }

  public object PromoCode : api.Adapter<WelsaBexPromosQuery.PromoCode> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexPromosQuery.PromoCode {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexPromosQuery.PromoCode(
        id = id
      )
    }

    public override fun toJson(
      writer: json.JsonWriter,
      customScalarAdapters: api.CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.PromoCode
    ) {
      writer.name("id")
      api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
