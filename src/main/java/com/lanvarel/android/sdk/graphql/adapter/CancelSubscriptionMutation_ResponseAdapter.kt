/*
 * Reads and writes the JSON of a CancelSubscriptionMutation response as three nested levels: the
 * data object, customerSubscriptionPlan under it, and the cancel result holding an id. Each
 * fromJson collects the names it matches into local variables and then builds its object. The
 * outer levels read the next one through obj().nullable(), so a JSON null or a missing key yields
 * null there, and only the innermost id is required. toJson writes each name and then its value,
 * nulls included.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.CancelSubscriptionMutation

// JSON adapters for the response data of CancelSubscriptionMutation.
object CancelSubscriptionMutation_ResponseAdapter {
  object Data : Adapter<CancelSubscriptionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("customerSubscriptionPlan")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CancelSubscriptionMutation.Data {
      var _customerSubscriptionPlan: CancelSubscriptionMutation.CustomerSubscriptionPlan? = null

      // Each matched name fills the variable; the first result other than 0 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null plan is accepted, so the data can come back without any plan.
          0 -> _customerSubscriptionPlan = CustomerSubscriptionPlan.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CancelSubscriptionMutation.Data(
        customerSubscriptionPlan = _customerSubscriptionPlan
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CancelSubscriptionMutation.Data,
    ) {
      writer.name("customerSubscriptionPlan")
      CustomerSubscriptionPlan.obj().nullable().toJson(writer,
          customScalarAdapters, value.customerSubscriptionPlan)
    }
  }

  object CustomerSubscriptionPlan : Adapter<CancelSubscriptionMutation.CustomerSubscriptionPlan> {
    val RESPONSE_NAMES: List<String> = listOf("cancel")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CancelSubscriptionMutation.CustomerSubscriptionPlan {
      var _cancel: CancelSubscriptionMutation.Cancel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cancel = Cancel.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CancelSubscriptionMutation.CustomerSubscriptionPlan(
        cancel = _cancel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CancelSubscriptionMutation.CustomerSubscriptionPlan,
    ) {
      writer.name("cancel")
      Cancel.obj().nullable().toJson(writer, customScalarAdapters,
          value.cancel)
    }
  }

  /**
   * Unlike the two outer levels, its single field is not nullable.
   */
  object Cancel : Adapter<CancelSubscriptionMutation.Cancel> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CancelSubscriptionMutation.Cancel {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the response has no id key, _id is still null and !! throws a NullPointerException, so
      // a Cancel is never built without an id; for example {} fails here while {"id": "a"} gives
      // Cancel(id = "a").
      return CancelSubscriptionMutation.Cancel(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CancelSubscriptionMutation.Cancel,
    ) {
      // id is written as a plain string with no nullable() wrapper, matching its non-null type.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
