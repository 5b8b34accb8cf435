package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.User
import com.lanvarel.android.sdk.graphql.type.UserProfile
import s.q_2
import s.w_2

/**
 * Asks only for the profile object under me, with no arguments at any level.
 */
object ProfileQuerySelections {
    /**
     * Birth date comes as two integers, dayOfBirth and monthOfBirth. No year field is requested.
     */
    private val __profile = listOf(
        q_2.a("addressLine1", GraphQLString.type)
            .c(),
        q_2.a("addressLine2", GraphQLString.type)
            .c(),
        q_2.a("dayOfBirth", GraphQLInt.type)
            .c(),
        q_2.a("monthOfBirth", GraphQLInt.type)
            .c(),
        q_2.a("city", GraphQLString.type)
            .c(),
        q_2.a("displayName", GraphQLString.type)
            .c(),
        q_2.a("email", GraphQLString.type)
            .c(),
        q_2.a("firstName", GraphQLString.type)
            .c(),
        q_2.a("lastName", GraphQLString.type)
            .c(),
        q_2.a("phone", GraphQLString.type)
            .c(),
        q_2.a("state", GraphQLString.type)
            .c(),
        q_2.a("zip", GraphQLString.type)
            .c()
    )

    private val __me = listOf(
        q_2.a("profile", UserProfile.type)
            .e(__profile)
            .c()
    )

    val __root: List<w_2> = listOf(
        q_2.a("me", User.type)
            .e(__me)
            .c()
    )
}
