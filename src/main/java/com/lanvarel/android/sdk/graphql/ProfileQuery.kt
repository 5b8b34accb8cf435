/*
 * Describes a GraphQL query with no variables that reads the signed-in user's profile from
 * me.profile. Apollo's runtime sends the text from document(), or the identifier from id(), then
 * parses the JSON response into Data through adapter(). rootField() supplies the same selection
 * tree for normalized caching. Every level is nullable, so a missing me, profile or single field
 * comes back as null and does not fail parsing.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.ProfileQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.selections.ProfileQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query

class ProfileQuery : com.apollographql.apollo3.api.Query<ProfileQuery.Data> {

  data class Data(
    val me: Me?
  ) : com.apollographql.apollo3.api.Query.Data

  data class Me(
    val profile: Profile?
  )

  /**
   * The birth date comes as separate day and month numbers, and no year is selected. Each field
   * here must match a name in OPERATION_DOCUMENT, since the response adapter reads JSON by those
   * names.
   */
  data class Profile(
    val addressLine1: String?,
    val addressLine2: String?,
    val dayOfBirth: Int?,
    val monthOfBirth: Int?,
    val city: String?,
    val displayName: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val state: String?,
    val zip: String?
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the query declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = ProfileQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(ProfileQuerySelections.__root)
      .build()

  /**
   * The class has no properties, so any two ProfileQuery instances are equal; hashCode uses the
   * class hash to stay consistent with this in maps and sets.
   */
  override fun equals(other: Any?) = other != null && other::class == this::class

  override fun hashCode() = ProfileQuery::class.hashCode()

  companion object {
    const val OPERATION_ID = "8a80351739ea7a8de1de57fbdbb192330eae4252efb137352ca77de3f3f4fd77"
    const val OPERATION_NAME = "Profile"
    val OPERATION_DOCUMENT: String get() = "query Profile { me { profile { addressLine1 addressLine2 dayOfBirth monthOfBirth city displayName email firstName lastName phone state zip } } }"
  }
}
