/*
 * Converts the response of the profile-update mutation between JSON and the nested
 * UpdateUserProfileMutation model types, which sit in three levels: Data holds a nullable
 * userProfile, userProfile holds a nullable updateUserProfile, and updateUserProfile holds twelve
 * nullable scalars. Each fromJson matches keys with selectName against its RESPONSE_NAMES and
 * hands a nested object to the next adapter, wrapped by obj().nullable() so that a JSON null gives
 * a null property. Each toJson walks the same chain the other way and writes every name, even when
 * its value is null. The adapters are stateless objects, so any number of calls can share them.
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
import com.lanvarel.android.sdk.graphql.UpdateUserProfileMutation

public object UpdateUserProfileMutation_ResponseAdapter {
  public object Data : Adapter<UpdateUserProfileMutation.Data> {
    /**
     * The position of each name here is the index that selectName returns, so "userProfile" is
     * branch 0 in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userProfile")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserProfileMutation.Data {
      var _userProfile: UpdateUserProfileMutation.UserProfile? = null
      // Keys can arrive in any order; the loop keeps matching names until selectName gives an
      // index with no branch, and a name that never appears leaves its variable null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested JSON object with the UserProfile adapter, and nullable() turns
          // a JSON null into a null userProfile without calling that adapter.
          0 -> _userProfile =  UserProfile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The result is built only after the loop ends, so a missing key yields a null property
      // rather than an error.
      return UpdateUserProfileMutation.Data(
        userProfile = _userProfile
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateUserProfileMutation.Data,
    ) {
      // The name must come before its value because the writer pairs each value with the name
      // written just before it.
      writer.name("userProfile")
      // A null userProfile is written as JSON null, so the key is present even when empty.
      UserProfile.obj().nullable().toJson(writer, customScalarAdapters, value.userProfile)
    }
  }

  public object UserProfile : Adapter<UpdateUserProfileMutation.UserProfile> {
    /**
     * This one name sits at index 0, matching the single branch in fromJson below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("updateUserProfile")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserProfileMutation.UserProfile {
      var _updateUserProfile: UpdateUserProfileMutation.UpdateUserProfile? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateUserProfile =  UpdateUserProfile.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return UpdateUserProfileMutation.UserProfile(
        updateUserProfile = _updateUserProfile
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateUserProfileMutation.UserProfile,
    ) {
      writer.name("updateUserProfile")
      UpdateUserProfile.obj().nullable().toJson(writer, customScalarAdapters,
          value.updateUserProfile)
    }
  }

  public object UpdateUserProfile : Adapter<UpdateUserProfileMutation.UpdateUserProfile> {
    /**
     * Each name's index must match its branch in fromJson. For example, "dayOfBirth" is at 2 and
     * goes to _dayOfBirth, and "email" at 11 goes to _email. Reordering this list without changing
     * the branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "addressLine1",
      "addressLine2",
      "dayOfBirth",
      "monthOfBirth",
      "city",
      "displayName",
      "firstName",
      "lastName",
      "phone",
      "state",
      "zip",
      "email"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserProfileMutation.UpdateUserProfile {
      var _addressLine1: String? = null
      var _addressLine2: String? = null
      // dayOfBirth and monthOfBirth are the only Int fields; the other ten are read as strings.
      var _dayOfBirth: Int? = null
      var _monthOfBirth: Int? = null
      var _city: String? = null
      var _displayName: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _phone: String? = null
      var _state: String? = null
      var _zip: String? = null
      var _email: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _addressLine1 =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _addressLine2 =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts either a number or null here.
          2 -> _dayOfBirth =  NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _monthOfBirth =  NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _city =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _displayName =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _firstName =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _lastName =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _phone =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _state =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _zip =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _email =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UpdateUserProfileMutation.UpdateUserProfile(
        addressLine1 = _addressLine1,
        addressLine2 = _addressLine2,
        dayOfBirth = _dayOfBirth,
        monthOfBirth = _monthOfBirth,
        city = _city,
        displayName = _displayName,
        firstName = _firstName,
        lastName = _lastName,
        phone = _phone,
        state = _state,
        zip = _zip,
        email = _email
      )
    }

    /**
     * Writes all twelve names in the same order as RESPONSE_NAMES, and each is followed by its
     * value or by JSON null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateUserProfileMutation.UpdateUserProfile,
    ) {
      writer.name("addressLine1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine1)
      writer.name("addressLine2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine2)
      writer.name("dayOfBirth")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dayOfBirth)
      writer.name("monthOfBirth")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.monthOfBirth)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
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
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }
}
