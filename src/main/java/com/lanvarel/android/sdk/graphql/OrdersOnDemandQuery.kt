package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.type.CustomType

import e.b.a.h.k
import e.b.a.h.l
import e.b.a.h.m
import e.b.a.h.n
import e.b.a.h.o
import e.b.a.h.q
import e.b.a.h.s.h_2

import g.f_2
import g.i

import java.util.Date

class OrdersOnDemandQuery : m<OrdersOnDemandQuery.Data, OrdersOnDemandQuery.Data, k.b> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The query declares no variables. Paging and filter values are fixed inside QUERY_DOCUMENT.
     */
    override fun variables(): k.b = k.a

    /**
     * The data passes through unchanged because the operation's data and wrapped types are both
     * Data.
     */
    override fun wrapData(data: Data): OrdersOnDemandQuery.Data = data

    override fun responseFieldMapper(): e.b.a.h.s.m<Data> = e.b.a.h.s.m.a_4.invoke { Data(it) }

    override fun composeRequestBody(scalarTypeAdapters: q): i =
            h_2.a(this, false, true, scalarTypeAdapters)

    /**
     * Passes false and true as autoPersistQueries and withQueryDocument, so the full document is
     * included and auto-persisting is off.
     */
    override fun composeRequestBody(): i = h_2.a(this, false, true, q.c_3)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: q
    ): i = h_2.a(this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters)

    override fun parse(source: g.h_2, scalarTypeAdapters: q): n<Data> =
            e.b.a.h.s.q.b(source, this, scalarTypeAdapters)

    /**
     * The bytes are copied into a fresh buffer so that both parse paths share the same
     * source-based parser.
     */
    override fun parse(byteString: i, scalarTypeAdapters: q): n<Data> {
        val buffer = f_2()
        buffer.G0(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    override fun parse(source: g.h_2): n<Data> = parse(source, q.c_3)

    override fun parse(byteString: i): n<Data> = parse(byteString, q.c_3)

    override fun name(): l = OPERATION_NAME

    data class Totals(
        val __typename: String = "OrderTotals",
        val totalDiscountAmount: Float?,
        val totalItemsAdjustmentsAmount: Float?,
        val totalItemsAmount: Float?,
        val totalItemsTaxAmount: Float?,
        val totalOrderAmount: Float?
    ) {
        /**
         * The write order matches RESPONSE_FIELDS, indexes 0 to 5. The casts to o.d follow the
         * fields built with CustomType.
         */
        fun marshaller(): e.b.a.h.s.n = e.b.a.h.s.n.a_4.invoke { writer ->
            writer.c(RESPONSE_FIELDS[0], __typename)
            writer.a(RESPONSE_FIELDS[1] as o.d, totalDiscountAmount)
            writer.a(RESPONSE_FIELDS[2] as o.d, totalItemsAdjustmentsAmount)
            writer.a(RESPONSE_FIELDS[3] as o.d, totalItemsAmount)
            writer.a(RESPONSE_FIELDS[4] as o.d, totalItemsTaxAmount)
            writer.a(RESPONSE_FIELDS[5] as o.d, totalOrderAmount)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                o.g.i("__typename", "__typename", null, false, null),
                o.g.b("totalDiscountAmount", "totalDiscountAmount", null,
                        true, CustomType.DECIMAL, null),
                o.g.b("totalItemsAdjustmentsAmount", "totalItemsAdjustmentsAmount", null, true,
                        CustomType.DECIMAL, null),
                o.g.b("totalItemsAmount", "totalItemsAmount", null, true, CustomType.DECIMAL, null),
                o.g.b("totalItemsTaxAmount", "totalItemsTaxAmount", null, true, CustomType.DECIMAL,
                        null),
                o.g.b("totalOrderAmount", "totalOrderAmount", null,
                        true, CustomType.DECIMAL, null)
            )

            /**
             * Every amount is nullable, so a missing total becomes null. A value the DECIMAL
             * adapter returns as something other than Float fails the cast.
             */
            operator fun invoke(reader: e.b.a.h.s.o): Totals {
                return Totals(
                        reader.j(RESPONSE_FIELDS[0])!!,
                        reader.f(RESPONSE_FIELDS[1] as o.d) as kotlin.Float?,
                        reader.f(RESPONSE_FIELDS[2] as o.d) as kotlin.Float?,
                        reader.f(RESPONSE_FIELDS[3] as o.d) as kotlin.Float?,
                        reader.f(RESPONSE_FIELDS[4] as o.d) as kotlin.Float?,
                        reader.f(RESPONSE_FIELDS[5] as o.d) as kotlin.Float?
                )
            }

            fun Mapper(): e.b.a.h.s.m<Totals> = e.b.a.h.s.m.a_4.invoke { invoke(it) }
        }
    }

    data class Item1(
        val __typename: String = "OrderItem",
        val titleId: String?,
        val description: String?,
        val pricingPlan: String?,
        val type: Int?
    ) {
        fun marshaller(): e.b.a.h.s.n = e.b.a.h.s.n.a_4.invoke { writer ->
            writer.c(RESPONSE_FIELDS[0], __typename)
            writer.c(RESPONSE_FIELDS[1], titleId)
            writer.c(RESPONSE_FIELDS[2], description)
            writer.c(RESPONSE_FIELDS[3], pricingPlan)
            writer.e(RESPONSE_FIELDS[4], type)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                o.g.i("__typename", "__typename", null, false, null),
                o.g.i("titleId", "titleId", null, true, null),
                o.g.i("description", "description", null, true, null),
                o.g.i("pricingPlan", "pricingPlan", null, true, null),
                o.g.f("type", "type", null, true, null)
            )

            /**
             * Only __typename is required. The other fields come back as null when absent.
             */
            operator fun invoke(reader: e.b.a.h.s.o): Item1 {
                return Item1(
                        reader.j(RESPONSE_FIELDS[0])!!,
                        reader.j(RESPONSE_FIELDS[1]),
                        reader.j(RESPONSE_FIELDS[2]),
                        reader.j(RESPONSE_FIELDS[3]),
                        reader.b(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): e.b.a.h.s.m<Item1> = e.b.a.h.s.m.a_4.invoke { invoke(it) }
        }
    }

    data class Item(
        val __typename: String = "Order",
        val orderDate: Date?,
        val orderNumber: String?,
        val totals: Totals?,
        val items: List<Item1>
    ) {
        fun marshaller(): e.b.a.h.s.n = e.b.a.h.s.n.a_4.invoke { writer ->
            writer.c(RESPONSE_FIELDS[0], __typename)
            writer.a(RESPONSE_FIELDS[1] as o.d, orderDate)
            writer.a(RESPONSE_FIELDS[2] as o.d, orderNumber)
            writer.f(RESPONSE_FIELDS[3], totals?.marshaller())
            // Each Item1 is written through its own marshaller. The list itself is non-null here,
            // whereas Orders.items may be null.
            writer.b(RESPONSE_FIELDS[4], items) { value, listItemWriter ->
                value.forEach { value ->
                    listItemWriter.c(value.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                o.g.i("__typename", "__typename", null, false, null),
                o.g.b("orderDate", "orderDate", null, true, CustomType.DATETIME, null),
                o.g.b("orderNumber", "orderNumber", null, true, CustomType.ID, null),
                o.g.h("totals", "totals", null, true, null),
                o.g.g("items", "items", null, false, null)
            )

            /**
             * Fields are read in array order. A missing __typename, a missing items list or any
             * null element in it fails with a NullPointerException instead of yielding a partial
             * Item.
             */
            operator fun invoke(reader: e.b.a.h.s.o): Item {
                return Item(
                        reader.j(RESPONSE_FIELDS[0])!!,
                        reader.f(RESPONSE_FIELDS[1] as o.d) as Date?,
                        reader.f(RESPONSE_FIELDS[2] as o.d) as kotlin.String?,
                        reader.g(RESPONSE_FIELDS[3]) { reader ->
                            Totals(reader)
                        },
                        reader.k(RESPONSE_FIELDS[4]) { reader ->
                            reader.a { reader ->
                                Item1(reader)
                            }!!
                        }!!.map { it!! }
                )
            }

            fun Mapper(): e.b.a.h.s.m<Item> = e.b.a.h.s.m.a_4.invoke { invoke(it) }
        }
    }

    data class Orders(
        val __typename: String = "OrdersList",
        val hasMore: Boolean,
        val total: Int,
        val items: List<Item>?
    ) {
        fun marshaller(): e.b.a.h.s.n = e.b.a.h.s.n.a_4.invoke { writer ->
            writer.c(RESPONSE_FIELDS[0], __typename)
            writer.g(RESPONSE_FIELDS[1], hasMore)
            writer.e(RESPONSE_FIELDS[2], total)
            writer.b(RESPONSE_FIELDS[3], items) { value, listItemWriter ->
                value.forEach { value ->
                    listItemWriter.c(value.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    o.g.i("__typename", "__typename", null, false, null),
                    o.g.a("hasMore", "hasMore", null, false, null),
                    o.g.f("total", "total", null, false, null),
                    o.g.g("items", "items", null, true, null)
            )

            /**
             * hasMore and total are non-null in the schema and are forced with `!!`. The items
             * list is nullable and is passed on as null when absent, but each element inside it is
             * still forced.
             */
            operator fun invoke(reader: e.b.a.h.s.o): Orders {
                return Orders(
                        reader.j(RESPONSE_FIELDS[0])!!,
                        reader.d(RESPONSE_FIELDS[1])!!,
                        reader.b(RESPONSE_FIELDS[2])!!,
                        reader.k(RESPONSE_FIELDS[3]) { reader ->
                            reader.a { reader ->
                                Item(reader)
                            }!!
                        }
                )
            }

            fun Mapper(): e.b.a.h.s.m<Orders> = e.b.a.h.s.m.a_4.invoke { invoke(it) }
        }
    }

    data class Me(
        val __typename: String = "User",
        val orders: Orders?
    ) {
        fun marshaller(): e.b.a.h.s.n = e.b.a.h.s.n.a_4.invoke { writer ->
            writer.c(RESPONSE_FIELDS[0], __typename)
            writer.f(RESPONSE_FIELDS[1], orders?.marshaller())
        }

        companion object {
            /**
             * Readers and marshallers address these fields by index. Reordering this array, or the
             * arrays in the other types, breaks the reads and writes that rely on those positions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                o.g.i("__typename", "__typename", null, false, null),
                o.g.h("orders", "orders", mapOf<String, Any>(
                        "paging" to mapOf<String, Any>(
                                "size" to "1000",
                                "number" to "1"
                        ),
                        "filter" to mapOf<String, Any>(
                                "daysPriorToToday" to "90"
                        )
                ), true, null)
            )

            operator fun invoke(reader: e.b.a.h.s.o): Me {
                return Me(
                        reader.j(RESPONSE_FIELDS[0])!!,
                        reader.g(RESPONSE_FIELDS[1]) { reader ->
                            Orders(reader)
                        }
                )
            }

            fun Mapper(): e.b.a.h.s.m<Me> = e.b.a.h.s.m.a_4.invoke { invoke(it) }
        }
    }

    data class Data(
        val me: Me?
    ) : k.a {
        override fun marshaller(): e.b.a.h.s.n = e.b.a.h.s.n.a_4.invoke { writer ->
            writer.f(RESPONSE_FIELDS[0], me?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(o.g.h("me", "me", null, true, null))

            /**
             * A null "me" yields Data(null) rather than an error, so callers must handle a missing
             * user.
             */
            operator fun invoke(reader: e.b.a.h.s.o): Data {
                return Data(
                        reader.g(RESPONSE_FIELDS[0]) { reader ->
                            Me(reader)
                        }
                )
            }

            fun Mapper(): e.b.a.h.s.m<Data> = e.b.a.h.s.m.a_4.invoke { invoke(it) }
        }
    }

    companion object {
        /**
         * This is the value returned by operationId(). It is kept as a separate constant, so
         * editing QUERY_DOCUMENT does not change it.
         */
        const val OPERATION_ID: String = "ed011ddb3545a3f88eb965c55d826e46f1b40ae12ceed0354cdc35c9205a717e"

        val QUERY_DOCUMENT: String = e.b.a.h.s.k.a(
                """
        query OrdersOnDemand {
          me {
            __typename
            orders(paging: {size: 1000, number: 1}, filter: {daysPriorToToday: 90}) {
              __typename
              hasMore
              total
              items {
                __typename
                orderDate
                orderNumber
                totals {
                  __typename
                  totalDiscountAmount
                  totalItemsAdjustmentsAmount
                  totalItemsAmount
                  totalItemsTaxAmount
                  totalOrderAmount
                }
                items {
                  __typename
                  titleId
                  description
                  pricingPlan
                  type
                }
              }
            }
          }
        }
        """.trimIndent()
        )

        val OPERATION_NAME: l = object : l {
            override fun name(): String {
                return "OrdersOnDemand"
            }
        }
    }
}
