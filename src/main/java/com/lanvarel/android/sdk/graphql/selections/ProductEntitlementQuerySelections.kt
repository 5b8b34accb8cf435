/*
 * Declares, as Apollo compiled selections, a small query that reads only the entitlementType
 * inside one product's lockerContext. The product is picked by the same productId and idType
 * variables the details query uses. The lists nest upward from lockerContext to product to __root.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.LockerContext
import com.lanvarel.android.sdk.graphql.type.Product

object ProductEntitlementQuerySelections {
    private val lockerContext = listOf(
            CompiledField.Builder(
                    "entitlementType", GraphQLString.type
            )
                    .build()
    )
    private val product = listOf(
            CompiledField.Builder(
                    "lockerContext", LockerContext.type
            )
                    .selections(lockerContext)
                    .build()
    )
    /**
     * The only public list. lockerContext and product must stay above it because Kotlin
     * initializes object properties in declaration order.
     */
    val __root: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                    "product", Product.type
            )
                    .arguments(
                            listOf(
                                    CompiledArgument.Builder("id", CompiledVariable("productId"))
                                            .build(),
                                    CompiledArgument.Builder("idType", CompiledVariable("idType"))
                                            .build()
                            )
                    )
                    .selections(product)
                    .build()
    )
}
