/*
 * Exposes a field-less schema descriptor naming the GraphQL object type
 * SubmitFullyDiscountedTitleOrderResponse, built once in the companion.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SubmitFullyDiscountedTitleOrderResponse {
    companion object {
        val type: ObjectType = ObjectType.Builder("SubmitFullyDiscountedTitleOrderResponse")
			.build()
    }
}
