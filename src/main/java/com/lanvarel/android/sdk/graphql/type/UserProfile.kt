package com.lanvarel.android.sdk.graphql.type

import graphql.ObjectType

class UserProfile {
    companion object {
        /**
         * UserProfile object type: the builder sets only its name, no fields.
         */
        val type: ObjectType = ObjectType.Builder("UserProfile")
			.build()
    }
}
