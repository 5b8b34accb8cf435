/*
 * Defines a GraphQL query with no variables that asks for the current user's orders from the last
 * 90 days, up to 1000 on one page, and turns the JSON reply into a tree of Kotlin data classes.
 * The query class hands its id, document, empty variables and name to the Apollo runtime, and it
 * sends request-body building and response parsing to Apollo helpers. Parsing starts at Data
 * through responseFieldMapper, which reads me, then orders, then each order with its totals and
 * line items. Each nested class keeps a RESPONSE_FIELDS array that its reader invoke and its
 * marshaller index the same way, and whose names and arguments must match QUERY_DOCUMENT.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.lanvarel.android.sdk.graphql.type.CustomType
import java.util.Date
import okio.Buffer
import okio.ByteString

/**
 * Data serves as both the raw and the wrapped result type, so wrapData passes its argument through
 * unchanged, null included.
 */
class OrdersOnDemandQuery : Query<OrdersOnDemandQuery.Data, OrdersOnDemandQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The paging and filter values are written into the document itself and repeated in Me's field
     * arguments, so there is nothing to send as variables.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun wrapData(data: Data?): OrdersOnDemandQuery.Data? = data

    /**
     * Parsing enters here: the runtime passes a reader positioned on the response's data object,
     * and Data(it) builds the whole tree from the top down.
     */
    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { Data(it) }

    /**
     * The positional flags are the same two that the three-argument overload below names:
     * autoPersistQueries false and withQueryDocument true, so this body carries the full query
     * text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same body as above, but custom scalars such as DATETIME and DECIMAL go through
     * ScalarTypeAdapters.DEFAULT rather than adapters supplied by the caller.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters)

    /**
     * SimpleOperationResponseParser reads the JSON, maps the data object through
     * responseFieldMapper and converts custom scalars with the given adapters.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer, a BufferedSource, so that one overload does all the
     * parsing work.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    /**
     * The two parse overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: okio.BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Money totals for one order. The default __typename only applies when the class is built by
     * hand, because invoke always passes the value it reads.
     */
    data class Totals(
        val __typename: String = "OrderTotals",
        val totalDiscountAmount: Float?,
        val totalItemsAdjustmentsAmount: Float?,
        val totalItemsAmount: Float?,
        val totalItemsTaxAmount: Float?,
        val totalOrderAmount: Float?
    ) {
        /**
         * The write order matches RESPONSE_FIELDS, indexes 0 to 5. The casts to ResponseField.CustomTypeField follow the
         * fields built with CustomType.
         */
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, totalDiscountAmount)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, totalItemsAdjustmentsAmount)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, totalItemsAmount)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, totalItemsTaxAmount)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, totalOrderAmount)
        }

        companion object {
            /**
             * __typename is declared non-nullable (fourth argument false) and the five amounts
             * nullable (true), all typed as the DECIMAL custom scalar.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("totalDiscountAmount", "totalDiscountAmount", null,
                        true, CustomType.DECIMAL, null),
                ResponseField.forCustomType("totalItemsAdjustmentsAmount", "totalItemsAdjustmentsAmount", null, true,
                        CustomType.DECIMAL, null),
                ResponseField.forCustomType("totalItemsAmount", "totalItemsAmount", null, true, CustomType.DECIMAL, null),
                ResponseField.forCustomType("totalItemsTaxAmount", "totalItemsTaxAmount", null, true, CustomType.DECIMAL,
                        null),
                ResponseField.forCustomType("totalOrderAmount", "totalOrderAmount", null,
                        true, CustomType.DECIMAL, null)
            )

            /**
             * Reads fields in index order. A missing __typename throws a NullPointerException at
             * !!, and each amount cast needs the DECIMAL adapter to return a Float or null.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Totals {
                return Totals(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as kotlin.Float?,
                        reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as kotlin.Float?,
                        reader.readCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField) as kotlin.Float?,
                        reader.readCustomType(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField) as kotlin.Float?,
                        reader.readCustomType(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField) as kotlin.Float?
                )
            }

            /**
             * Wraps invoke so that Totals can be passed wherever Apollo expects a
             * ResponseFieldMapper.
             */
            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Totals> = com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * One line item inside an order. Only __typename is required, and every other field may be
     * null.
     */
    data class Item1(
        val __typename: String = "OrderItem",
        val titleId: String?,
        val description: String?,
        val pricingPlan: String?,
        val type: Int?
    ) {
        /**
         * Writes fields in the same index order that invoke reads them, with type written as an
         * Int.
         */
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], titleId)
            writer.writeString(RESPONSE_FIELDS[2], description)
            writer.writeString(RESPONSE_FIELDS[3], pricingPlan)
            writer.writeInt(RESPONSE_FIELDS[4], type)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("titleId", "titleId", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forString("pricingPlan", "pricingPlan", null, true, null),
                ResponseField.forInt("type", "type", null, true, null)
            )

            /**
             * Only __typename is forced with !!, so a reply that leaves out titleId, description,
             * pricingPlan or type still parses, giving nulls.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Item1 {
                return Item1(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1]),
                        reader.readString(RESPONSE_FIELDS[2]),
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readInt(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Item1> = com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * One order. totals may be null, but items is a non-null list of line items.
     */
    data class Item(
        val __typename: String = "Order",
        val orderDate: Date?,
        val orderNumber: String?,
        val totals: Totals?,
        val items: List<Item1>
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // orderDate uses the DATETIME custom scalar and orderNumber uses the ID custom scalar,
            // matching the types given in RESPONSE_FIELDS.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, orderDate)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, orderNumber)
            // When totals is null, no marshaller is created and the field is written as null.
            writer.writeObject(RESPONSE_FIELDS[3], totals?.marshaller())
            // Each line item is written as an object through its own marshaller. The value?. guard
            // skips the loop when the lambda receives null.
            writer.writeList(RESPONSE_FIELDS[4], items) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("orderDate", "orderDate", null, true, CustomType.DATETIME, null),
                ResponseField.forCustomType("orderNumber", "orderNumber", null, true, CustomType.ID, null),
                ResponseField.forObject("totals", "totals", null, true, null),
                ResponseField.forList("items", "items", null, false, null)
            )

            /**
             * For items, readList and each readObject are forced with !!, and map { it!! } turns
             * List<Item1?> into List<Item1>. An empty JSON array gives an empty list, while a null
             * list or null element throws a NullPointerException.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Item {
                return Item(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as Date?,
                        reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as kotlin.String?,
                        reader.readObject(RESPONSE_FIELDS[3]) { reader ->
                            Totals(reader)
                        },
                        reader.readList(RESPONSE_FIELDS[4]) { reader ->
                            reader.readObject { reader ->
                                Item1(reader)
                            }!!
                        }!!.map { it!! }
                )
            }

            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Item> = com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * One page of the user's orders: whether more pages exist, the total count, and the orders on
     * this page.
     */
    data class Orders(
        val __typename: String = "OrdersList",
        val hasMore: Boolean,
        val total: Int,
        val items: List<Item>?
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // hasMore and total are non-nullable properties, so they are always written and never
            // null here.
            writer.writeBoolean(RESPONSE_FIELDS[1], hasMore)
            writer.writeInt(RESPONSE_FIELDS[2], total)
            writer.writeList(RESPONSE_FIELDS[3], items) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forBoolean("hasMore", "hasMore", null, false, null),
                    ResponseField.forInt("total", "total", null, false, null),
                    ResponseField.forList("items", "items", null, true, null)
            )

            /**
             * hasMore and total are forced with !!. items uses ?.map, so a null list stays null,
             * but a null element inside it still throws.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Orders {
                return Orders(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readInt(RESPONSE_FIELDS[2])!!,
                        reader.readList(RESPONSE_FIELDS[3]) { reader ->
                            reader.readObject { reader ->
                                Item(reader)
                            }!!
                        }?.map { it!! }
                )
            }

            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Orders> = com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The current user, holding only the orders page, which may be null.
     */
    data class Me(
        val __typename: String = "User",
        val orders: Orders?
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], orders?.marshaller())
        }

        companion object {
            /**
             * These arguments repeat the literal ones in QUERY_DOCUMENT (page size 1000, page
             * number 1, the last 90 days), stored as strings, and both places must change
             * together. With size 1000 and number 1, a user with 1500 matching orders gets the
             * first 1000, and hasMore reports that more exist.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("orders", "orders", mapOf<String, Any>(
                        "paging" to mapOf<String, Any>(
                                "size" to "1000",
                                "number" to "1"
                        ),
                        "filter" to mapOf<String, Any>(
                                "daysPriorToToday" to "90"
                        )
                ), true, null)
            )

            /**
             * A null orders object is passed on as null, and only __typename is required.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Me {
                return Me(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                            Orders(reader)
                        }
                )
            }

            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Me> = com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The root of the response, and the only type here that implements Operation.Data.
     */
    data class Data(
        val me: Me?
    ) : Operation.Data {
        /**
         * When me is null, the root field is written as null.
         */
        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("me", "me", null, true, null))

            /**
             * Reads the single root field me. A null me leaves the whole result empty, but parsing
             * does not fail.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
                return Data(
                        reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                            Me(reader)
                        }
                )
            }

            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    companion object {
        /**
         * The value that operationId() returns for this query.
         */
        const val OPERATION_ID: String = "ed011ddb3545a3f88eb965c55d826e46f1b40ae12ceed0354cdc35c9205a717e"

        /**
         * trimIndent removes the shared indentation, then minify shortens the whitespace in the
         * text sent with the request. The field names and nesting must stay in step with the
         * RESPONSE_FIELDS arrays above.
         */
        val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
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

        /**
         * The name() override returns this object, whose name is the operation name declared in
         * the document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "OrdersOnDemand"
            }
        }
    }
}
