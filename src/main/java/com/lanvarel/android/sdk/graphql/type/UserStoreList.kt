package com.lanvarel.android.sdk.graphql.type

import graphql.ObjectType

class UserStoreList {
    companion object {
        /**
         * UserStoreList object type: the builder sets only its name, no fields.
         */
        val type: ObjectType = ObjectType.Builder("UserStoreList")
			.build()
    }
}
