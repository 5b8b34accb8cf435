/*
 * Parses the JSON result of the consent-to-billing mutation into nested
 * ConsentToBillingForSubsciptionMutation objects and writes them back. Data holds an optional
 * customerSubscriptionPlan, which holds an optional consentToBilling, which holds a required id.
 * Each level reads its fields by name and passes the nested object to the next adapter through
 * obj().nullable(). Writing follows the same chain and emits explicit nulls for null objects.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.ConsentToBillingForSubsciptionMutation

object ConsentToBillingForSubsciptionMutation_ResponseAdapter {
  object Data : Adapter<ConsentToBillingForSubsciptionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("customerSubscriptionPlan")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentToBillingForSubsciptionMutation.Data {
      var _customerSubscriptionPlan: ConsentToBillingForSubsciptionMutation.CustomerSubscriptionPlan? = null
      // Stops at the first selectName result with no branch; a JSON null for the plan gives a null
      // customerSubscriptionPlan rather than an error.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _customerSubscriptionPlan = CustomerSubscriptionPlan.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ConsentToBillingForSubsciptionMutation.Data(
        customerSubscriptionPlan = _customerSubscriptionPlan
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ConsentToBillingForSubsciptionMutation.Data
    ) {
      writer.name("customerSubscriptionPlan")
      // A null plan is serialized as a JSON null, so the key is always present in the output.
      CustomerSubscriptionPlan.obj().nullable().toJson(writer, customScalarAdapters, value.customerSubscriptionPlan)
    }
  }

  object CustomerSubscriptionPlan : Adapter<ConsentToBillingForSubsciptionMutation.CustomerSubscriptionPlan> {
    val RESPONSE_NAMES: List<String> = listOf("consentToBilling")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentToBillingForSubsciptionMutation.CustomerSubscriptionPlan {
      var _consentToBilling: ConsentToBillingForSubsciptionMutation.ConsentToBilling? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the nested object's braces, and nullable() accepts a JSON null in place
          // of the object.
          0 -> _consentToBilling = ConsentToBilling.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ConsentToBillingForSubsciptionMutation.CustomerSubscriptionPlan(
        consentToBilling = _consentToBilling
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ConsentToBillingForSubsciptionMutation.CustomerSubscriptionPlan
    ) {
      writer.name("consentToBilling")
      ConsentToBilling.obj().nullable().toJson(writer, customScalarAdapters, value.consentToBilling)
    }
  }

  object ConsentToBilling : Adapter<ConsentToBillingForSubsciptionMutation.ConsentToBilling> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentToBillingForSubsciptionMutation.ConsentToBilling {
      // Starts as null so that a response with no id field can be detected when the result is
      // built.
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! throws a NullPointerException if no id field was read, so a consentToBilling object
      // without an id fails the whole parse.
      return ConsentToBillingForSubsciptionMutation.ConsentToBilling(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ConsentToBillingForSubsciptionMutation.ConsentToBilling
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
