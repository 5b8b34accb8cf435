package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.LockerContext
import com.lanvarel.android.sdk.graphql.type.Product

import s.o_2
import s.q_2
import s.w_2
import s.y_2

/**
 * This selects the same "product" field with the same "productId" and "idType" strings, but asks
 * only for lockerContext.entitlementType.
 */
object ProductEntitlementQuerySelections {
    private val lockerContext = listOf(
            q_2.a(
                    "entitlementType", GraphQLString.type
            )
                    .c()
    )
    private val product = listOf(
            q_2.a(
                    "lockerContext", LockerContext.type
            )
                    .e(lockerContext)
                    .c()
    )
    val __root: List<w_2> = listOf(
            q_2.a(
                    "product", Product.type
            )
                    .b(
                            listOf(
                                    o_2.a("id", y_2("productId"))
                                            .a(),
                                    o_2.a("idType", y_2("idType"))
                                            .a()
                            )
                    )
                    .e(product)
                    .c()
    )
}
