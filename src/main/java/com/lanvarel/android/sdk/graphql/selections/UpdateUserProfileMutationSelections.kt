/*
 * Selection tree for a mutation that updates the user profile. __root selects userProfile, whose
 * updateUserProfile field takes one input object built from twelve variables and returns the
 * profile, of which twelve fields are read back. Inputs and returned fields are kept in separate
 * lists, so adding a profile field means editing both the argument map and __updateUserProfile.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.UserProfile
import com.lanvarel.android.sdk.graphql.type.UserProfileMutation

object UpdateUserProfileMutationSelections {
    /**
     * Fields read back after the update, none declared non-null. email is read here but is not an
     * input; the input sends notificationEmailAddress instead, and there zip comes before state.
     */
    private val __updateUserProfile = listOf<CompiledSelection>(
      CompiledField.Builder("addressLine1", GraphQLString.type).build(),
      CompiledField.Builder("addressLine2", GraphQLString.type).build(),
      CompiledField.Builder("dayOfBirth", GraphQLInt.type).build(),
      CompiledField.Builder("monthOfBirth", GraphQLInt.type).build(),
      CompiledField.Builder("city", GraphQLString.type).build(),
      CompiledField.Builder("displayName", GraphQLString.type).build(),
      CompiledField.Builder("firstName", GraphQLString.type).build(),
      CompiledField.Builder("lastName", GraphQLString.type).build(),
      CompiledField.Builder("phone", GraphQLString.type).build(),
      CompiledField.Builder("state", GraphQLString.type).build(),
      CompiledField.Builder("zip", GraphQLString.type).build(),
      CompiledField.Builder("email", GraphQLString.type).build()
    )

    /**
     * Each of the twelve keys is bound to the variable of the same name; the birth date travels as
     * two numbers, dayOfBirth and monthOfBirth, which are read back as Int.
     */
    private val __userProfile = listOf<CompiledSelection>(
      CompiledField.Builder("updateUserProfile", UserProfile.type)
          .arguments(
              listOf(
                  CompiledArgument.Builder("updateProfileData", mapOf(
                    "addressLine1" to CompiledVariable("addressLine1"),
                    "addressLine2" to CompiledVariable("addressLine2"),
                    "dayOfBirth" to CompiledVariable("dayOfBirth"),
                    "monthOfBirth" to CompiledVariable("monthOfBirth"),
                    "city" to CompiledVariable("city"),
                    "displayName" to CompiledVariable("displayName"),
                    "firstName" to CompiledVariable("firstName"),
                    "lastName" to CompiledVariable("lastName"),
                    "phone" to CompiledVariable("phone"),
                    "zip" to CompiledVariable("zip"),
                    "notificationEmailAddress" to CompiledVariable("notificationEmailAddress"),
                    "state" to CompiledVariable("state")
                  )).build()
              )
          )
          .selections(__updateUserProfile)
          .build()
    )

    /**
     * userProfile is the field that groups the mutation; only its updateUserProfile child is
     * selected.
     */
    val __root = listOf<CompiledSelection>(
      CompiledField.Builder("userProfile", UserProfileMutation.type)
          .selections(__userProfile)
          .build()
    )
}
