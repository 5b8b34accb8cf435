/*
 * Describes the selection for reading the user profile exposed under the me field. The path runs
 * from me to profile to a flat list of contact and birth fields, with no arguments or variables
 * anywhere.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.User
import com.lanvarel.android.sdk.graphql.type.UserProfile

object ProfileQuerySelections {
    /**
     * Twelve scalar fields, none wrapped in notNull(), so any of them may be null. The birth date
     * is selected only as day and month integers; no year field is selected.
     */
    private val __profile = listOf(
        CompiledField.Builder("addressLine1", GraphQLString.type)
            .build(),
        CompiledField.Builder("addressLine2", GraphQLString.type)
            .build(),
        CompiledField.Builder("dayOfBirth", GraphQLInt.type)
            .build(),
        CompiledField.Builder("monthOfBirth", GraphQLInt.type)
            .build(),
        CompiledField.Builder("city", GraphQLString.type)
            .build(),
        CompiledField.Builder("displayName", GraphQLString.type)
            .build(),
        CompiledField.Builder("email", GraphQLString.type)
            .build(),
        CompiledField.Builder("firstName", GraphQLString.type)
            .build(),
        CompiledField.Builder("lastName", GraphQLString.type)
            .build(),
        CompiledField.Builder("phone", GraphQLString.type)
            .build(),
        CompiledField.Builder("state", GraphQLString.type)
            .build(),
        CompiledField.Builder("zip", GraphQLString.type)
            .build()
    )

    private val __me = listOf(
        CompiledField.Builder("profile", UserProfile.type)
            .selections(__profile)
            .build()
    )

    /**
     * The root field me takes no arguments, so this whole selection is fixed and needs no
     * variables.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("me", User.type)
            .selections(__me)
            .build()
    )
}
