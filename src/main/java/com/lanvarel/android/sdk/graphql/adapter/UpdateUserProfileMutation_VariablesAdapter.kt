/*
 * Writes the variables of UpdateUserProfileMutation as JSON for the request; reading them back is
 * not supported, and fromJson throws. Each of the twelve variables is an Optional. toJson writes a
 * name and its value only when that variable is Optional.Present, so an Absent variable is left
 * out entirely, while Present(null) is written as an explicit null. The order of the keys follows
 * the order of the checks below.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.UpdateUserProfileMutation

public object UpdateUserProfileMutation_VariablesAdapter : Adapter<UpdateUserProfileMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateUserProfileMutation {
    // error() throws IllegalStateException, because this adapter only serializes variables and
    // never parses them.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateUserProfileMutation,
  ) {
    // The name is written inside the check, so an unset variable leaves no dangling name in the
    // output.
    if (value.dayOfBirth is Optional.Present) {
      writer.name("dayOfBirth")
      // present() unwraps Optional.Present and passes its possibly null value to
      // NullableIntAdapter. For example, dayOfBirth = Optional.Present(null) writes "dayOfBirth":
      // null, and Optional.Absent writes nothing.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.dayOfBirth)
    }
    if (value.monthOfBirth is Optional.Present) {
      writer.name("monthOfBirth")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.monthOfBirth)
    }
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.city)
    }
    if (value.displayName is Optional.Present) {
      writer.name("displayName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.displayName)
    }
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.firstName)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.lastName)
    }
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.phone)
    }
    if (value.addressLine1 is Optional.Present) {
      writer.name("addressLine1")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.addressLine1)
    }
    if (value.addressLine2 is Optional.Present) {
      writer.name("addressLine2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.addressLine2)
    }
    if (value.zip is Optional.Present) {
      writer.name("zip")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.zip)
    }
    // The variable is sent as notificationEmailAddress, while the response adapter reads the field
    // as email; the two names are separate.
    if (value.notificationEmailAddress is Optional.Present) {
      writer.name("notificationEmailAddress")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.notificationEmailAddress)
    }
    // state is the last key written, so it follows zip and notificationEmailAddress in the output.
    if (value.state is Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.state)
    }
  }
}
