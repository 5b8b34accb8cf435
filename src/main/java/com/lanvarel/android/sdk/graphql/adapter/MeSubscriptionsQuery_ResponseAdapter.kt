/*
 * Converts the JSON response of the subscriptions query to and from the MeSubscriptionsQuery
 * model: Data holds Me, Me holds a list of SubscriptionPlan, and each SubscriptionPlan holds an
 * optional Plan. Each fromJson reads keys until selectName yields an index its when does not list,
 * then builds the model, and each toJson writes every key in list order. Dates and the price are
 * custom scalars resolved through customScalarAdapters, so both directions need the adapters
 * registered for DateTime and Decimal. Both id fields are required, and a missing one fails the
 * read.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.MeSubscriptionsQuery
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.adapter.CustomerSubscriptionPlanStatusEnum_ResponseAdapter
import java.util.Date

object MeSubscriptionsQuery_ResponseAdapter {
  object Data : Adapter<MeSubscriptionsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeSubscriptionsQuery.Data {
      var me: MeSubscriptionsQuery.Me? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent key leaves Data.me null; otherwise Me.obj() reads the nested
          // object.
          0 -> me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MeSubscriptionsQuery.Data(
        me = me
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeSubscriptionsQuery.Data) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<MeSubscriptionsQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("subscriptionPlans")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeSubscriptionsQuery.Me {
      var subscriptionPlans: List<MeSubscriptionsQuery.SubscriptionPlan>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The plan list may be null; each element is read as an object by SubscriptionPlan,
          // which requires an id.
          0 -> subscriptionPlans = SubscriptionPlan.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MeSubscriptionsQuery.Me(
        subscriptionPlans = subscriptionPlans
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeSubscriptionsQuery.Me) {
      writer.name("subscriptionPlans")
      SubscriptionPlan.obj().list().nullable().toJson(writer, customScalarAdapters, value.subscriptionPlans)
    }
  }

  object Plan : Adapter<MeSubscriptionsQuery.Plan> {
    /**
     * Plan carries only an id, and that id is mandatory.
     */
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeSubscriptionsQuery.Plan {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter has no nullable wrapper, so id is expected as a non-null string.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the id key never appeared, id is still null and the !! throws, which fails the read of
      // the enclosing subscription plan and of the whole response.
      return MeSubscriptionsQuery.Plan(
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeSubscriptionsQuery.Plan) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object SubscriptionPlan : Adapter<MeSubscriptionsQuery.SubscriptionPlan> {
    /**
     * Nine keys map to branches 0 to 8: for example "endDate" is index 5 and "plan" index 8, and
     * the date keys at 3, 5, 6 and 7 all use the same DateTime scalar adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "invoiceReferenceNumber", "status", "nextBillingDate", "nextBillingPrice", "endDate", "cancellationDate", "enrollmentDate", "plan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeSubscriptionsQuery.SubscriptionPlan {
      var id: String? = null
      var invoiceReferenceNumber: String? = null
      var status: CustomerSubscriptionPlanStatusEnum? = null
      var nextBillingDate: Date? = null
      // The Decimal price is held as a Float, so the registered adapter decides how the JSON value
      // becomes a Float, and Float can keep only about seven significant digits.
      var nextBillingPrice: Float? = null
      var endDate: Date? = null
      var cancellationDate: Date? = null
      var enrollmentDate: Date? = null
      var plan: MeSubscriptionsQuery.Plan? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> invoiceReferenceNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // status goes through the enum adapter for CustomerSubscriptionPlanStatusEnum, wrapped
          // so that a JSON null gives a null status.
          2 -> status = CustomerSubscriptionPlanStatusEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Each date field looks up its adapter from customScalarAdapters by DateTime.type when
          // the key is read; the same lookup serves nextBillingDate, endDate, cancellationDate and
          // enrollmentDate.
          3 -> nextBillingDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> nextBillingPrice = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> endDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          6 -> cancellationDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          7 -> enrollmentDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          8 -> plan = Plan.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is forced non-null; any other field may be null, either because its key was
      // missing or because its value was JSON null.
      return MeSubscriptionsQuery.SubscriptionPlan(
        id = id!!,
        invoiceReferenceNumber = invoiceReferenceNumber,
        status = status,
        nextBillingDate = nextBillingDate,
        nextBillingPrice = nextBillingPrice,
        endDate = endDate,
        cancellationDate = cancellationDate,
        enrollmentDate = enrollmentDate,
        plan = plan
      )
    }

    /**
     * Writes the nine keys in RESPONSE_NAMES order with the same adapters used for reading, so
     * date and price values come out in whatever form the registered scalar adapters produce.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeSubscriptionsQuery.SubscriptionPlan) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("invoiceReferenceNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.invoiceReferenceNumber)
      writer.name("status")
      CustomerSubscriptionPlanStatusEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("nextBillingDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.nextBillingDate)
      writer.name("nextBillingPrice")
      customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.nextBillingPrice)
      writer.name("endDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.endDate)
      writer.name("cancellationDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.cancellationDate)
      writer.name("enrollmentDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.enrollmentDate)
      writer.name("plan")
      // plan is written as JSON null when absent; otherwise it is written as an object holding
      // just its id.
      Plan.obj().nullable().toJson(writer, customScalarAdapters, value.plan)
    }
  }
}
