/*
 * Converts the JSON response of WelsaBexInfoQuery into its model classes and back, along the chain
 * data → me → account → perks → perksInfo. Each level reads its own field and hands the nested
 * object to the next adapter through obj().nullable(). That wrapper consumes the object's braces
 * and a JSON null, so these methods only ever see the inside of an object. The PerksInfo leaf
 * reads plain scalars, and its one date goes through the adapter registered for the DateTime
 * scalar.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.WelsaBexInfoQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import java.util.Date

/**
 * Response adapters for WelsaBexInfoQuery, one per nested object from Data down to PerksInfo. Every
 * field on the path is nullable, so a null at any level just leaves the deeper levels absent.
 */
public object  WelsaBexInfoQuery_ResponseAdapter {
  public object  Data : Adapter<WelsaBexInfoQuery.Data> {
    /**
     * The position of each name in this list is the number the when branch in fromJson matches on,
     * so names and branches must stay in step.
     */
    public val RESPONSE_NAMES: List<String> = listOf("me")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexInfoQuery.Data {
      var _me: WelsaBexInfoQuery.Me? = null
      while (true) {
        // selectName gives the index in RESPONSE_NAMES of the next field the reader meets, and any
        // other value ends the loop. A missing "me" therefore leaves _me null, and a repeated one
        // keeps the last value read.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Me so the object's braces are consumed around Me.fromJson, and nullable()
          // turns a JSON null into a null me without calling Me at all.
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return WelsaBexInfoQuery.Data(
        me = _me
      )
    }

    /**
     * Writes only the field name and value; the enclosing braces come from the wrapper that calls
     * this, as obj() does for the nested levels.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WelsaBexInfoQuery.Data,
    ) {
      // A null me is still written, as the name followed by a JSON null, so the output always
      // carries the key.
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * Same pattern one level down: reads the single "account" field and delegates its body to
   * Account.
   */
  public object  Me : Adapter<WelsaBexInfoQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("account")

    override public fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): WelsaBexInfoQuery.Me {
      var _account: WelsaBexInfoQuery.Account? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _account = Account.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WelsaBexInfoQuery.Me(
        account = _account
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WelsaBexInfoQuery.Me,
    ) {
      writer.name("account")
      Account.obj().nullable().toJson(writer, customScalarAdapters,
          value.account)
    }
  }

  /**
   * Reads the single "perks" field and delegates its body to Perks; an account without perks
   * yields Account(perks = null).
   */
  public object  Account : Adapter<WelsaBexInfoQuery.Account> {
    public val RESPONSE_NAMES: List<String> = listOf("perks")

    override public fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): WelsaBexInfoQuery.Account {
      var _perks: WelsaBexInfoQuery.Perks? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _perks = Perks.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WelsaBexInfoQuery.Account(
        perks = _perks
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WelsaBexInfoQuery.Account,
    ) {
      writer.name("perks")
      Perks.obj().nullable().toJson(writer, customScalarAdapters,
          value.perks)
    }
  }

  /**
   * Last link before the scalar leaf: reads "perksInfo" and passes its body to PerksInfo.
   */
  public object  Perks : Adapter<WelsaBexInfoQuery.Perks> {
    public val RESPONSE_NAMES: List<String> = listOf("perksInfo")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WelsaBexInfoQuery.Perks {
      var _perksInfo: WelsaBexInfoQuery.PerksInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _perksInfo = PerksInfo.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WelsaBexInfoQuery.Perks(
        perksInfo = _perksInfo
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WelsaBexInfoQuery.Perks,
    ) {
      writer.name("perksInfo")
      PerksInfo.obj().nullable().toJson(writer, customScalarAdapters,
          value.perksInfo)
    }
  }

  public object  PerksInfo : Adapter<WelsaBexInfoQuery.PerksInfo> {
    /**
     * Seven fields, with index 0 for loyaltyOffline and index 6 for gameboardUrl. They match
     * branches 0 to 6 in fromJson and the write order in toJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "loyaltyOffline",
      "pointBalance",
      "currentTier",
      "currentTierCounter",
      "pointsExpiring",
      "pointsExpirationDate",
      "gameboardUrl"
    )

    override public fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): WelsaBexInfoQuery.PerksInfo {
      // Every local starts null, so a field the response leaves out simply stays null in the
      // result rather than raising an error.
      var _loyaltyOffline: Boolean? = null
      var _pointBalance: Int? = null
      var _currentTier: String? = null
      var _currentTierCounter: Int? = null
      var _pointsExpiring: Int? = null
      var _pointsExpirationDate: Date? = null
      var _gameboardUrl: String? = null
      while (true) {
        // Worked example: for {"pointBalance": 120, "currentTier": null} selectName returns 1,
        // then 2, then a value outside 0 to 6. The result has pointBalance 120 and every other
        // field null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _loyaltyOffline = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pointBalance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _currentTier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _currentTierCounter = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _pointsExpiring = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Turning the JSON value into a Date depends on the adapter registered for the DateTime
          // scalar in customScalarAdapters. nullable() lets a JSON null through as null before
          // that adapter is reached.
          5 -> _pointsExpirationDate = customScalarAdapters.responseAdapterFor<Date>(
              DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          6 -> _gameboardUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return WelsaBexInfoQuery.PerksInfo(
        loyaltyOffline = _loyaltyOffline,
        pointBalance = _pointBalance,
        currentTier = _currentTier,
        currentTierCounter = _currentTierCounter,
        pointsExpiring = _pointsExpiring,
        pointsExpirationDate = _pointsExpirationDate,
        gameboardUrl = _gameboardUrl
      )
    }

    /**
     * Emits all seven fields in RESPONSE_NAMES order, writing null values as JSON nulls rather
     * than dropping them.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WelsaBexInfoQuery.PerksInfo,
    ) {
      writer.name("loyaltyOffline")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.loyaltyOffline)
      writer.name("pointBalance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pointBalance)
      writer.name("currentTier")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentTier)
      writer.name("currentTierCounter")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentTierCounter)
      writer.name("pointsExpiring")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pointsExpiring)
      writer.name("pointsExpirationDate")
      // Uses the same DateTime lookup as fromJson, so a date read in and written back goes through
      // one registered adapter in both directions.
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer,
          customScalarAdapters, value.pointsExpirationDate)
      writer.name("gameboardUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameboardUrl)
    }
  }
}
