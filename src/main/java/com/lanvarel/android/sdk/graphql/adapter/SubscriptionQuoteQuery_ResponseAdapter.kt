/*
 * Converts the JSON response of SubscriptionQuoteQuery into its nested data classes and back.
 * Reading starts at Data, which hands the "me" object to Me. Me hands "subscriptionQuote" to
 * SubscriptionQuote, which reads "subscriptionPlan" through SubscriptionPlan and "totals" through
 * Totals. Each fromJson loops over the fields of the current object, keeps each recognised value
 * in a local, and builds its result once the loop ends. Each toJson walks the same tree the other
 * way, writing every field in a fixed order.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.SubscriptionQuoteQuery
import com.lanvarel.android.sdk.graphql.type.Decimal

/**
 * There is one adapter per selection level. Each nested object is reached through obj(), which
 * opens and closes the JSON object around the inner adapter, and nullable(), which turns a JSON
 * null into a Kotlin null.
 */
object SubscriptionQuoteQuery_ResponseAdapter {
    object Data : Adapter<SubscriptionQuoteQuery.Data> {
        /**
         * selectName matches names by their position in this list, and index 0 here is "me".
         * Reordering the list would change which branch of the when below runs.
         */
        val RESPONSE_NAMES = listOf("me")
        /**
         * Reads only the fields of the current object and leaves opening it to the caller, as
         * obj() does for the nested adapters. If "me" never appears, _me stays null and Data is
         * built with a null me instead of failing. If "me" appears twice, the later value wins.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionQuoteQuery.Data {
            var _me: SubscriptionQuoteQuery.Me? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return SubscriptionQuoteQuery.Data(_me)
        }

        /**
         * Writes only the name/value pair for me, with JSON null when value.me is null. The braces
         * around it come from the caller.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionQuoteQuery.Data) {
            val `it` = value
            writer.name("me")
            Me.obj().nullable().toJson(writer, customScalarAdapters, it.me)
        }
    }

    object Me : Adapter<SubscriptionQuoteQuery.Me> {
        val RESPONSE_NAMES = listOf("subscriptionQuote")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionQuoteQuery.Me {
            var _subscriptionQuote: SubscriptionQuoteQuery.SubscriptionQuote? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _subscriptionQuote = SubscriptionQuote.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return SubscriptionQuoteQuery.Me(_subscriptionQuote)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionQuoteQuery.Me) {
            val `it` = value
            writer.name("subscriptionQuote")
            SubscriptionQuote.obj().nullable().toJson(writer, customScalarAdapters, it.subscriptionQuote)
        }
    }

    object SubscriptionPlan : Adapter<SubscriptionQuoteQuery.SubscriptionPlan> {
        val RESPONSE_NAMES = listOf("id")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionQuoteQuery.SubscriptionPlan {
            var _id: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // id is required. If the object has no id field, _id stays null and the !! throws
            // NullPointerException, so the parse of the whole response fails.
            return SubscriptionQuoteQuery.SubscriptionPlan(
            id = _id!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionQuoteQuery.SubscriptionPlan) {
            val `it` = value
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, it.id)
        }
    }

    object SubscriptionQuote : Adapter<SubscriptionQuoteQuery.SubscriptionQuote> {
        val RESPONSE_NAMES = listOf("subscriptionPlan", "totals")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionQuoteQuery.SubscriptionQuote {
            var _subscriptionPlan: SubscriptionQuoteQuery.SubscriptionPlan? = null
            var _totals: SubscriptionQuoteQuery.Totals? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _subscriptionPlan = SubscriptionPlan.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _totals = Totals.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Both parts are optional. A quote whose JSON lacks "totals" comes back with totals =
            // null, and its plan is still kept.
            return SubscriptionQuoteQuery.SubscriptionQuote(_subscriptionPlan, _totals)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionQuoteQuery.SubscriptionQuote) {
            val `it` = value
            writer.name("subscriptionPlan")
            SubscriptionPlan.obj().nullable().toJson(writer, customScalarAdapters, it.subscriptionPlan)
            writer.name("totals")
            Totals.obj().nullable().toJson(writer, customScalarAdapters, it.totals)
        }
    }

    object Totals : Adapter<SubscriptionQuoteQuery.Totals> {
        /**
         * Positions 0 to 4 pick the amount field in the when below, so this list and the branches
         * must stay in the same order. For example, a "taxAmount" key is found at index 3 and
         * lands in _taxAmount.
         */
        val RESPONSE_NAMES = listOf("adjustmentsAmount", "discountAmount", "grossAmount", "taxAmount", "totalAmount")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionQuoteQuery.Totals {
            var _adjustmentsAmount: Float? = null
            var _discountAmount: Float? = null
            var _grossAmount: Float? = null
            var _taxAmount: Float? = null
            var _totalAmount: Float? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each amount is a Decimal custom scalar. The adapter that
                    // customScalarAdapters supplies for Decimal.type does the conversion to Float,
                    // and nullable() lets a JSON null through as null.
                    0 -> _adjustmentsAmount = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
                    1 -> _discountAmount = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
                    2 -> _grossAmount = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
                    3 -> _taxAmount = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
                    4 -> _totalAmount = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Every amount is optional, so an empty totals object yields a Totals with all five
            // fields null.
            return SubscriptionQuoteQuery.Totals(
            adjustmentsAmount = _adjustmentsAmount,
            discountAmount = _discountAmount,
            grossAmount = _grossAmount,
            taxAmount = _taxAmount,
            totalAmount = _totalAmount
            )
        }

        /**
         * Writes all five names even when an amount is null, emitting JSON null for it. The
         * Decimal adapter is looked up again for each field.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionQuoteQuery.Totals) {
            val `it` = value
            writer.name("adjustmentsAmount")
            customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, it.adjustmentsAmount)
            writer.name("discountAmount")
            customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, it.discountAmount)
            writer.name("grossAmount")
            customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, it.grossAmount)
            writer.name("taxAmount")
            customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, it.taxAmount)
            writer.name("totalAmount")
            customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, it.totalAmount)
        }
    }
}
