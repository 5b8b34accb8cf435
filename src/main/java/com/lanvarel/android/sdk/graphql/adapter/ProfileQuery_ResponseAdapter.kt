/*
 * Converts the JSON response of ProfileQuery into a three-level tree, Data holding Me holding
 * Profile, and writes that tree back as JSON. Reading goes top-down: Data reads "me" by handing
 * the nested object to Me, Me hands "profile" to Profile, and Profile reads twelve scalar fields.
 * Each fromJson keeps one local variable per field, fills it in a selectName loop and then builds
 * the result. Writing follows the same nesting in the opposite direction.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.ProfileQuery

public object ProfileQuery_ResponseAdapter {
  /**
   * A "me" field that is null or absent in the JSON produces a Data whose me is null.
   */
  public object Data : Adapter<ProfileQuery.Data> {
    /**
     * The position of each name here is the index selectName returns, which the when branches below match
     * on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileQuery.Data {
      var _me: ProfileQuery.Me? = null
      // Each pass reads one field: selectName returns its index in RESPONSE_NAMES, and any result
      // without a branch ends the loop. A field that never appears therefore leaves its variable
      // null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes Me read a nested JSON object, and nullable() turns a JSON null into null
          // without calling Me at all.
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProfileQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProfileQuery.Data
    ) {
      // Only the name and value are written here, so the enclosing object must already be open.
      // The nested object for Me is opened and closed through obj().
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * Reads and writes "profile" the way Data handles "me", so a null or missing profile comes
   * through as null.
   */
  public object Me : Adapter<ProfileQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileQuery.Me {
      var _profile: ProfileQuery.Profile? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProfileQuery.Me(
        profile = _profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProfileQuery.Me
    ) {
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  public object Profile : Adapter<ProfileQuery.Profile> {
    /**
     * Index order is what the when branches match on. For example, "email" is at index 6 and so
     * lands in _email through branch 6. Inserting a name here shifts every later index, and the
     * branches below would then need to be renumbered.
     */
    public val RESPONSE_NAMES: List<String> = listOf("addressLine1", "addressLine2", "dayOfBirth",
        "monthOfBirth", "city", "displayName", "email", "firstName", "lastName", "phone", "state",
        "zip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileQuery.Profile {
      var _addressLine1: String? = null
      var _addressLine2: String? = null
      // Only the two birth fields are Int?; they are read with NullableIntAdapter, while the String? fields use
      // NullableStringAdapter.
      var _dayOfBirth: Int? = null
      var _monthOfBirth: Int? = null
      var _city: String? = null
      var _displayName: String? = null
      var _email: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _phone: String? = null
      var _state: String? = null
      var _zip: String? = null
      // CompiledField indices follow the order of RESPONSE_NAMES
      loop@ while (true) {
        // If a key appears twice, the later value wins because the variable is simply reassigned.
        // For example, a second "city" replaces the first.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _addressLine1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _addressLine2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _dayOfBirth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _monthOfBirth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every field is nullable, so an empty JSON object still yields a Profile with all twelve
      // fields null.
      return ProfileQuery.Profile(
        addressLine1 = _addressLine1,
        addressLine2 = _addressLine2,
        dayOfBirth = _dayOfBirth,
        monthOfBirth = _monthOfBirth,
        city = _city,
        displayName = _displayName,
        email = _email,
        firstName = _firstName,
        lastName = _lastName,
        phone = _phone,
        state = _state,
        zip = _zip
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProfileQuery.Profile
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, and each one is written even when
      // its value is null. The output therefore always carries all twelve keys.
      writer.name("addressLine1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine1)
      writer.name("addressLine2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine2)
      writer.name("dayOfBirth")
      // The two birth fields go out as JSON numbers through NullableIntAdapter, which matches how
      // fromJson reads them at indices 2 and 3.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dayOfBirth)
      writer.name("monthOfBirth")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.monthOfBirth)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("zip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    }
  }
}
