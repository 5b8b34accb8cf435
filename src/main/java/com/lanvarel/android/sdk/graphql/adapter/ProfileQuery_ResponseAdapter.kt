package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ProfileQuery
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

public object ProfileQuery_ResponseAdapter {
  public object Data : b_2<ProfileQuery.Data> {
    /**
     * The position of each name here is the index E0 returns, which the when branches below match
     * on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProfileQuery.Data {
      var _me: ProfileQuery.Me? = null
      // Any index without a branch ends the loop, so only "me" at index 0 is stored.
      loop@ while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _me = d_2.b(d_2.d(Me,
              false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // me stays null when the input never matches "me".
      return ProfileQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProfileQuery.Data
    ) {
      // The key is always written, even when value.me is null.
      writer.g0("me")
      d_2.b(d_2.d(Me, false)).toJson(writer, customScalarAdapters, value.me)
    }
  }

  public object Me : b_2<ProfileQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("profile")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProfileQuery.Me {
      var _profile: ProfileQuery.Profile? = null
      loop@ while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _profile = d_2.b(d_2.d(Profile,
              false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProfileQuery.Me(
        profile = _profile
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProfileQuery.Me
    ) {
      writer.g0("profile")
      d_2.b(d_2.d(Profile, false)).toJson(writer, customScalarAdapters, value.profile)
    }
  }

  public object Profile : b_2<ProfileQuery.Profile> {
    /**
     * These indices run 0 to 11 (dayOfBirth is 2, monthOfBirth is 3). Reordering this list, or
     * adding a name at index 12, needs matching changes to the branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("addressLine1", "addressLine2", "dayOfBirth",
        "monthOfBirth", "city", "displayName", "email", "firstName", "lastName", "phone", "state",
        "zip")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProfileQuery.Profile {
      var _addressLine1: String? = null
      var _addressLine2: String? = null
      // Only the two birth fields are Int?; they are read with d_2.k, while the String? fields use
      // d_2.i.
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
      // Field indices follow the order of RESPONSE_NAMES
      loop@ while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _addressLine1 = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> _addressLine2 = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> _dayOfBirth = d_2.k.fromJson(reader, customScalarAdapters)
          3 -> _monthOfBirth = d_2.k.fromJson(reader, customScalarAdapters)
          4 -> _city = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> _displayName = d_2.i.fromJson(reader, customScalarAdapters)
          6 -> _email = d_2.i.fromJson(reader, customScalarAdapters)
          7 -> _firstName = d_2.i.fromJson(reader, customScalarAdapters)
          8 -> _lastName = d_2.i.fromJson(reader, customScalarAdapters)
          9 -> _phone = d_2.i.fromJson(reader, customScalarAdapters)
          10 -> _state = d_2.i.fromJson(reader, customScalarAdapters)
          11 -> _zip = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every field is nullable, so a field missing from the input becomes null rather than
      // causing an error.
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
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProfileQuery.Profile
    ) {
      // Keys are written in RESPONSE_NAMES order, and every key is written even when its value is
      // null.
      writer.g0("addressLine1")
      d_2.i.toJson(writer, customScalarAdapters, value.addressLine1)
      writer.g0("addressLine2")
      d_2.i.toJson(writer, customScalarAdapters, value.addressLine2)
      writer.g0("dayOfBirth")
      d_2.k.toJson(writer, customScalarAdapters, value.dayOfBirth)
      writer.g0("monthOfBirth")
      d_2.k.toJson(writer, customScalarAdapters, value.monthOfBirth)
      writer.g0("city")
      d_2.i.toJson(writer, customScalarAdapters, value.city)
      writer.g0("displayName")
      d_2.i.toJson(writer, customScalarAdapters, value.displayName)
      writer.g0("email")
      d_2.i.toJson(writer, customScalarAdapters, value.email)
      writer.g0("firstName")
      d_2.i.toJson(writer, customScalarAdapters, value.firstName)
      writer.g0("lastName")
      d_2.i.toJson(writer, customScalarAdapters, value.lastName)
      writer.g0("phone")
      d_2.i.toJson(writer, customScalarAdapters, value.phone)
      writer.g0("state")
      d_2.i.toJson(writer, customScalarAdapters, value.state)
      writer.g0("zip")
      d_2.i.toJson(writer, customScalarAdapters, value.zip)
    }
  }
}
