package com.lanvarel.android.sdk.graphql.type

import graphql.ObjectType

class Totals {
    companion object {
        /**
         * Totals object type: the builder sets only its name, no fields.
         */
        val type: ObjectType = ObjectType.Builder("Totals")
			.build()
    }
}
