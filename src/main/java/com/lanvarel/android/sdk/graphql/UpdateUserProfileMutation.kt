/*
 * Describes a GraphQL mutation that updates the user's profile and returns the stored profile
 * fields. Constructor properties become the operation's variables, which serializeVariables writes
 * as JSON through the variables adapter. adapter() reads the response into the nested Data,
 * UserProfile and UpdateUserProfile classes. rootField() gives the response selection set rooted
 * at the Mutation type.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.UpdateUserProfileMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.UpdateUserProfileMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.UpdateUserProfileMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation

/**
 * Absent variables are left unset, while Optional.Present(null) sends an explicit null, so leaving
 * a field at its default is not the same as clearing it.
 */
data class UpdateUserProfileMutation(
  val dayOfBirth: Optional<Int?> = Optional.Absent,
  val monthOfBirth: Optional<Int?> = Optional.Absent,
  val city: Optional<String?> = Optional.Absent,
  val displayName: Optional<String?> = Optional.Absent,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  val addressLine1: Optional<String?> = Optional.Absent,
  val addressLine2: Optional<String?> = Optional.Absent,
  val zip: Optional<String?> = Optional.Absent,
  val notificationEmailAddress: Optional<String?> = Optional.Absent,
  val state: Optional<String?> = Optional.Absent
) : com.apollographql.apollo3.api.Mutation<UpdateUserProfileMutation.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> =
      UpdateUserProfileMutation_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  /**
   * Writes all twelve constructor properties by variable name, matching the dollar-prefixed
   * parameters declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateUserProfileMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.lanvarel.android.sdk.graphql.type.Mutation.type)
      .selections(UpdateUserProfileMutationSelections.__root)
      .build()

  /**
   * The result is nested two levels deep and nullable at each level, so callers read it as
   * data?.userProfile?.updateUserProfile.
   */
  data class Data(
    val userProfile: UserProfile?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class UserProfile(
    val updateUserProfile: UpdateUserProfile?
  )

  /**
   * The response has an email field rather than notificationEmailAddress, so the address sent in
   * the request is read back through email.
   */
  data class UpdateUserProfile(
    val addressLine1: String?,
    val addressLine2: String?,
    val dayOfBirth: Int?,
    val monthOfBirth: Int?,
    val city: String?,
    val displayName: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val state: String?,
    val zip: String?,
    val email: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "bab099843d739d4b58899b9120c014e9dd335870506c6865079fc947244eae74"

    /**
     * The escape ${'$'} yields a literal dollar sign, and the getter rebuilds the string on each
     * read. The twelve variables are passed as fields of a single updateProfileData input object.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updateUserProfile(${'$'}dayOfBirth: Int, ${'$'}monthOfBirth: Int, ${'$'}city: String, ${'$'}displayName: String, ${'$'}firstName: String, ${'$'}lastName: String, ${'$'}phone: String, ${'$'}addressLine1: String, ${'$'}addressLine2: String, ${'$'}zip: String, ${'$'}notificationEmailAddress: String, ${'$'}state: String) { userProfile { updateUserProfile(updateProfileData: { addressLine1: ${'$'}addressLine1 addressLine2: ${'$'}addressLine2 dayOfBirth: ${'$'}dayOfBirth monthOfBirth: ${'$'}monthOfBirth city: ${'$'}city displayName: ${'$'}displayName firstName: ${'$'}firstName lastName: ${'$'}lastName phone: ${'$'}phone zip: ${'$'}zip notificationEmailAddress: ${'$'}notificationEmailAddress state: ${'$'}state } ) { addressLine1 addressLine2 dayOfBirth monthOfBirth city displayName firstName lastName phone state zip email } } }"

    /**
     * Must equal the operation name inside OPERATION_DOCUMENT, updateUserProfile.
     */
    const val OPERATION_NAME: String = "updateUserProfile"
  }
}
