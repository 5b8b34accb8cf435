/*
 * Converts the JSON response of WelsaBexOffersInfoQuery into its model classes and back, along
 * data → me → account → perks → offersInfo. The first three levels each read one field and
 * delegate the nested object. Perks instead reads offersInfo as a JSON array, passing each entry
 * through OffersInfo in turn. OffersInfo reads eighteen scalar fields by their position in
 * RESPONSE_NAMES, using the adapter registered for the DateTime scalar for its three dates.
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
import com.lanvarel.android.sdk.graphql.WelsaBexOffersInfoQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import java.util.Date

/**
 * Holds one adapter object per level of the offers response. Apart from their RESPONSE_NAMES lists
 * they keep no state, so the same object serves every call.
 */
public object  WelsaBexOffersInfoQuery_ResponseAdapter {
  public object  Data : Adapter<WelsaBexOffersInfoQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("me")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WelsaBexOffersInfoQuery.Data {
      var _me: WelsaBexOffersInfoQuery.Me? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // selectName returns the index of the next listed field, and any other value ends the
          // loop. A response without "me" yields Data(me = null).
          0 -> _me = Me.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WelsaBexOffersInfoQuery.Data(
        me = _me
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WelsaBexOffersInfoQuery.Data,
    ) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * Reads the single "account" field and delegates its body to Account; obj() supplies the braces
   * around it.
   */
  public object  Me : Adapter<WelsaBexOffersInfoQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("account")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WelsaBexOffersInfoQuery.Me {
      var _account: WelsaBexOffersInfoQuery.Account? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _account = Account.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WelsaBexOffersInfoQuery.Me(
        account = _account
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WelsaBexOffersInfoQuery.Me,
    ) {
      writer.name("account")
      Account.obj().nullable().toJson(writer, customScalarAdapters,
          value.account)
    }
  }

  /**
   * Reads the single "perks" field and delegates its body to Perks, leaving perks null when the
   * field is absent or null.
   */
  public object  Account : Adapter<WelsaBexOffersInfoQuery.Account> {
    public val RESPONSE_NAMES: List<String> = listOf("perks")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WelsaBexOffersInfoQuery.Account {
      var _perks: WelsaBexOffersInfoQuery.Perks? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _perks = Perks.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WelsaBexOffersInfoQuery.Account(
        perks = _perks
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WelsaBexOffersInfoQuery.Account,
    ) {
      writer.name("perks")
      Perks.obj().nullable().toJson(writer, customScalarAdapters,
          value.perks)
    }
  }

  public object  Perks : Adapter<WelsaBexOffersInfoQuery.Perks> {
    public val RESPONSE_NAMES: List<String> = listOf("offersInfo")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WelsaBexOffersInfoQuery.Perks {
      // Starts null so an absent or null offersInfo stays null, which differs from an empty array:
      // [] gives an empty list.
      var _offersInfo: List<WelsaBexOffersInfoQuery.OffersInfo>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() sits outside list(), so only the whole field may be null. Each array entry
          // is read by OffersInfo.obj() with no nullable wrapper, so every entry has to be an
          // object. For [{"code": "A"}, {"code": "B"}] the result is two OffersInfo values in
          // array order.
          0 -> _offersInfo = OffersInfo.obj().list()
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return WelsaBexOffersInfoQuery.Perks(
        offersInfo = _offersInfo
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WelsaBexOffersInfoQuery.Perks,
    ) {
      writer.name("offersInfo")
      // The same chain writes the list back as a JSON array, one object per entry in list order,
      // or a JSON null when offersInfo is null.
      OffersInfo.obj().list()
          .nullable().toJson(writer, customScalarAdapters, value.offersInfo)
    }
  }

  public object  OffersInfo : Adapter<WelsaBexOffersInfoQuery.OffersInfo> {
    /**
     * Eighteen names whose indexes 0 to 17 match the when branches in fromJson. Inserting or
     * reordering a name shifts every later branch, so both must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "callToActionText",
      "code",
      "currentValue",
      "customerCompletionDate",
      "description",
      "displayPriority",
      "endDate",
      "expirationText",
      "fixedImageUrl",
      "legalText",
      "maxValue",
      "name",
      "points",
      "scalableImageUrl",
      "socialMediaText",
      "startDate",
      "status",
      "url"
    )

    /**
     * Called with the reader already inside the object, since obj() opened it and closes it after
     * this returns.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WelsaBexOffersInfoQuery.OffersInfo {
      // All eighteen locals start null, so any field the response omits stays null in the built
      // OffersInfo.
      var _callToActionText: String? = null
      var _code: String? = null
      var _currentValue: Int? = null
      var _customerCompletionDate: Date? = null
      var _description: String? = null
      var _displayPriority: Int? = null
      var _endDate: Date? = null
      var _expirationText: String? = null
      var _fixedImageUrl: String? = null
      var _legalText: String? = null
      var _maxValue: Int? = null
      var _name: String? = null
      var _points: String? = null
      var _scalableImageUrl: String? = null
      var _socialMediaText: String? = null
      var _startDate: Date? = null
      var _status: String? = null
      var _url: String? = null
      while (true) {
        // Worked example: for {"name": "n", "points": "5"} selectName returns 11, then 12, then a
        // value outside 0 to 17. That leaves name "n", points "5" and the other sixteen fields
        // null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _callToActionText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _currentValue = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Index 3 is one of three date fields, with 6 and 15, that go through the adapter
          // registered for the DateTime scalar. nullable() passes a JSON null through before that
          // adapter is called.
          3 -> _customerCompletionDate = customScalarAdapters.responseAdapterFor<Date>(
              DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _displayPriority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _endDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable()
              .fromJson(reader, customScalarAdapters)
          7 -> _expirationText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _fixedImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _legalText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _maxValue = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // points is typed String here, unlike the Int fields currentValue, displayPriority and
          // maxValue. Changing its type means changing its local, this branch and its toJson call
          // together.
          12 -> _points = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _scalableImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _socialMediaText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _startDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable()
              .fromJson(reader, customScalarAdapters)
          16 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields are passed by name, so this call does not depend on the order of RESPONSE_NAMES;
      // only the when branches do.
      return WelsaBexOffersInfoQuery.OffersInfo(
        callToActionText = _callToActionText,
        code = _code,
        currentValue = _currentValue,
        customerCompletionDate = _customerCompletionDate,
        description = _description,
        displayPriority = _displayPriority,
        endDate = _endDate,
        expirationText = _expirationText,
        fixedImageUrl = _fixedImageUrl,
        legalText = _legalText,
        maxValue = _maxValue,
        name = _name,
        points = _points,
        scalableImageUrl = _scalableImageUrl,
        socialMediaText = _socialMediaText,
        startDate = _startDate,
        status = _status,
        url = _url
      )
    }

    /**
     * Writes all eighteen fields in RESPONSE_NAMES order, nulls included, so a value read by
     * fromJson and written back keeps every key.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WelsaBexOffersInfoQuery.OffersInfo,
    ) {
      writer.name("callToActionText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.callToActionText)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("currentValue")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentValue)
      writer.name("customerCompletionDate")
      // Looks up the DateTime adapter for each date field just as fromJson does, so reading and
      // writing go through the same registered adapter.
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer,
          customScalarAdapters, value.customerCompletionDate)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("displayPriority")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.displayPriority)
      writer.name("endDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer,
          customScalarAdapters, value.endDate)
      writer.name("expirationText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationText)
      writer.name("fixedImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fixedImageUrl)
      writer.name("legalText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.legalText)
      writer.name("maxValue")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxValue)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("points")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.points)
      writer.name("scalableImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.scalableImageUrl)
      writer.name("socialMediaText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.socialMediaText)
      writer.name("startDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer,
          customScalarAdapters, value.startDate)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
