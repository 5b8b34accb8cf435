/*
 * Converts the promos query's JSON response to and from WelsaBexPromosQuery model objects, with
 * one adapter object per level of nesting: me, then account, then perks, then a list of campaigns,
 * each holding a list of promo codes. Each fromJson scans the fields of the current JSON object
 * with selectName and hands each nested value to the adapter one level down. That adapter is
 * wrapped in obj(), list() and nullable() to match the field's shape. Each toJson follows the same
 * path downward and writes every field, nulls included, in RESPONSE_NAMES order.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.WelsaBexPromosQuery

public object WelsaBexPromosQuery_ResponseAdapter {

  /**
   * Root level: it never opens or closes the top-level JSON object itself, so the caller must
   * already have the reader or writer positioned inside it.
   */
  public object Data : Adapter<WelsaBexPromosQuery.Data> {
    /**
     * The position of each name is the index selectName returns, so this list must stay in step
     * with the numbered branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("me")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexPromosQuery.Data {
      var me: WelsaBexPromosQuery.Me? = null

      // Loops until selectName stops returning a listed index; any other result, including the
      // end-of-object signal, falls to else and breaks. A field that never appears leaves its
      // variable null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Me.fromJson, and nullable() turns
          // a JSON null into a null me without calling Me at all.
          0 -> me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexPromosQuery.Data(
        me = me
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.Data
    ) {
      // The key is written even when me is null, so the output always carries it.
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * Same scan-and-delegate pattern one level down, with account as the only field and null allowed
   * for it.
   */
  public object Me : Adapter<WelsaBexPromosQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("account")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexPromosQuery.Me {
      var account: WelsaBexPromosQuery.Account? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> account = Account.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexPromosQuery.Me(
        account = account
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.Me
    ) {
      writer.name("account")
      Account.obj().nullable().toJson(writer, customScalarAdapters,
          value.account)
    }
  }

  /**
   * Holds only perks, read through the same nullable object wrapper as the levels above.
   */
  public object Account : Adapter<WelsaBexPromosQuery.Account> {
    public val RESPONSE_NAMES: List<String> = listOf("perks")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexPromosQuery.Account {
      var perks: WelsaBexPromosQuery.Perks? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> perks = Perks.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexPromosQuery.Account(
        perks = perks
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.Account
    ) {
      writer.name("perks")
      Perks.obj().nullable().toJson(writer, customScalarAdapters,
          value.perks)
    }
  }

  public object Perks : Adapter<WelsaBexPromosQuery.Perks> {
    public val RESPONSE_NAMES: List<String> = listOf("promoCodeCampaigns")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexPromosQuery.Perks {
      var promoCodeCampaigns: List<WelsaBexPromosQuery.PromoCodeCampaign?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads inside out: the inner nullable() lets single campaigns be null, list()
          // reads the array, and the outer nullable() lets the whole array be null, giving
          // List<PromoCodeCampaign?>?. For example [null, {…}] yields a two-element list whose
          // first entry is null.
          0 -> promoCodeCampaigns =
              PromoCodeCampaign.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexPromosQuery.Perks(
        promoCodeCampaigns = promoCodeCampaigns
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.Perks
    ) {
      writer.name("promoCodeCampaigns")
      PromoCodeCampaign.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.promoCodeCampaigns)
    }
  }

  public object PromoCodeCampaign : Adapter<WelsaBexPromosQuery.PromoCodeCampaign> {
    /**
     * Three names give selectName indices 0, 1 and 2; the JSON may present them in any order
     * because each branch assigns by index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "promoCodes", "expirationDate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexPromosQuery.PromoCodeCampaign {
      var name: String? = null
      var promoCodes: List<WelsaBexPromosQuery.PromoCode?>? = null
      var expirationDate: java.util.Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Same inside-out chain as the campaign list: both the array and each promo code inside
          // it may be null.
          1 -> promoCodes =
              PromoCode.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // DateTime is a custom scalar: the adapter registered in customScalarAdapters for that
          // type turns the JSON value into java.util.Date, and nullable() passes a JSON null
          // through as null. The lookup runs again each time this field is read.
          2 -> expirationDate = (customScalarAdapters.responseAdapterFor<java.util.Date>(com.lanvarel.android.sdk.graphql.type.DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      // Any of the three fields missing from the JSON stays null here, since the model accepts
      // null for all of them.
      return WelsaBexPromosQuery.PromoCodeCampaign(
        name = name,
        promoCodes = promoCodes,
        expirationDate = expirationDate
      )
    }

    /**
     * Uses the same adapter chains as fromJson for each field, so what it writes can be read back
     * through fromJson.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.PromoCodeCampaign
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("promoCodes")
      PromoCode.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.promoCodes)
      // The DateTime adapter is looked up again from customScalarAdapters; a null date becomes
      // JSON null through nullable().
      writer.name("expirationDate")
      (customScalarAdapters.responseAdapterFor<java.util.Date>(com.lanvarel.android.sdk.graphql.type.DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.expirationDate)
    }
  }

  /**
   * Innermost level: a code object whose only field is an id string, which may be null or absent.
   */
  public object PromoCode : Adapter<WelsaBexPromosQuery.PromoCode> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexPromosQuery.PromoCode {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return WelsaBexPromosQuery.PromoCode(
        id = id
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WelsaBexPromosQuery.PromoCode
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
