/*
 * Converts a subscription-plan query response between JSON and the SubscriptionPlanQuery model
 * classes, with one nested adapter object per selection level. Reading starts at Data, which
 * passes the subscriptionPlan object to SubscriptionPlan. That adapter passes planItems to
 * PlanItem and subscription to Subscription, which passes plans to Plan, whose planItems go to
 * PlanItem1 and whose benefits go to Benefit. Each fromJson collects fields into local nullable
 * vars while selectName matches keys against its RESPONSE_NAMES, then builds the model object, and
 * each toJson writes the same fields back in list order. DateTime and Decimal values pass through
 * whatever adapters are registered in customScalarAdapters.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.SubscriptionPlanQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.PeriodEnum
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefitTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.PeriodEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.SubscriptionBenefitTypeEnum_ResponseAdapter
import java.util.Date

object SubscriptionPlanQuery_ResponseAdapter {
  object Data : Adapter<SubscriptionPlanQuery.Data> {
    /**
     * The position of each name here is its case number in fromJson, so reordering or inserting
     * names without renumbering the when branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "subscriptionPlan"
    )

    /**
     * No beginObject or endObject is called here, so the caller must already be inside the JSON
     * object and must close it afterwards. If there is no subscriptionPlan key, or its value is
     * JSON null, the result holds a null plan.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlanQuery.Data {
      var _subscriptionPlan: SubscriptionPlanQuery.SubscriptionPlan? = null

      // Loops until selectName returns an index with no branch, such as -1 at the end of the
      // object. A key that appears twice overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() enters and leaves the nested JSON object around SubscriptionPlan.fromJson.
          // nullable() returns null for a JSON null without calling the inner adapter.
          0 -> _subscriptionPlan = SubscriptionPlan.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubscriptionPlanQuery.Data(
        subscriptionPlan = _subscriptionPlan
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubscriptionPlanQuery.Data
    ) {
      // Writes only the name and value, because the enclosing braces belong to the caller. A null
      // plan is written as an explicit JSON null rather than being left out.
      writer.name("subscriptionPlan")
      SubscriptionPlan.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionPlan)
    }
  }

  object SubscriptionPlan : Adapter<SubscriptionPlanQuery.SubscriptionPlan> {
    /**
     * These six names map to cases 0 to 5 in fromJson, for example "planItems" is index 4.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "description",
      "effectiveStartDate",
      "effectiveEndDate",
      "planItems",
      "subscription"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlanQuery.SubscriptionPlan {
      var _id: String? = null
      var _description: String? = null
      var _effectiveStartDate: Date? = null
      var _effectiveEndDate: Date? = null
      var _planItems: List<SubscriptionPlanQuery.PlanItem>? = null
      var _subscription: SubscriptionPlanQuery.Subscription? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the only field here read without nullable(), matching its non-null use in the
          // constructor below.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Date comes from the adapter registered for the DateTime scalar, so the accepted
          // text format and time zone are decided there, not in this file.
          2 -> _effectiveStartDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> _effectiveEndDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          // This planItems selection uses PlanItem, which reads only price. The planItems under
          // Subscription.plans use PlanItem1, which has more fields. list() reads a JSON array one
          // element at a time, and nullable() allows the whole array to be null.
          4 -> _planItems = PlanItem.obj().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _subscription = Subscription.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If no id key was read, _id!! throws NullPointerException, so a plan without an id fails
      // the whole parse instead of producing a partial object.
      return SubscriptionPlanQuery.SubscriptionPlan(
          id = _id!!,
          description = _description,
          effectiveStartDate = _effectiveStartDate,
          effectiveEndDate = _effectiveEndDate,
          planItems = _planItems,
          subscription = _subscription
      )
    }

    /**
     * Writes all six fields in RESPONSE_NAMES order, with nulls written out explicitly, so
     * fromJson can read every field back by name.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubscriptionPlanQuery.SubscriptionPlan
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("effectiveStartDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.effectiveStartDate)
      writer.name("effectiveEndDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.effectiveEndDate)
      writer.name("planItems")
      PlanItem.obj().list().nullable().toJson(writer, customScalarAdapters, value.planItems)
      writer.name("subscription")
      Subscription.obj().nullable().toJson(writer, customScalarAdapters, value.subscription)
    }
  }

  object Subscription : Adapter<SubscriptionPlanQuery.Subscription> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "description",
      "vendor",
      "plans"
    )

    /**
     * Same loop shape as SubscriptionPlan.fromJson. Here id is required, while description, vendor
     * and plans may be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlanQuery.Subscription {
      var _id: String? = null
      var _description: String? = null
      var _vendor: String? = null
      var _plans: List<SubscriptionPlanQuery.Plan>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _vendor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each element of plans is a full Plan object, and the planItems inside each plan are
          // decoded by PlanItem1, not PlanItem.
          3 -> _plans = Plan.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in SubscriptionPlan, a missing id makes _id!! throw NullPointerException.
      return SubscriptionPlanQuery.Subscription(
          id = _id!!,
          description = _description,
          vendor = _vendor,
          plans = _plans
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubscriptionPlanQuery.Subscription
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("vendor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vendor)
      writer.name("plans")
      Plan.obj().list().nullable().toJson(writer, customScalarAdapters, value.plans)
    }
  }

  object Plan : Adapter<SubscriptionPlanQuery.Plan> {
    /**
     * The order here differs from SubscriptionPlan: description is index 3 here but index 1 there.
     * Case numbers therefore cannot be copied between the two adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "effectiveStartDate",
      "effectiveEndDate",
      "description",
      "planItems"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlanQuery.Plan {
      var _id: String? = null
      var _effectiveStartDate: Date? = null
      var _effectiveEndDate: Date? = null
      var _description: String? = null
      var _planItems: List<SubscriptionPlanQuery.PlanItem1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _effectiveStartDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _effectiveEndDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // PlanItem1 carries billingPeriod and benefits in addition to price, unlike PlanItem.
          4 -> _planItems = PlanItem1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubscriptionPlanQuery.Plan(
          id = _id!!,
          effectiveStartDate = _effectiveStartDate,
          effectiveEndDate = _effectiveEndDate,
          description = _description,
          planItems = _planItems
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubscriptionPlanQuery.Plan
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("effectiveStartDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.effectiveStartDate)
      writer.name("effectiveEndDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.effectiveEndDate)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("planItems")
      PlanItem1.obj().list().nullable().toJson(writer, customScalarAdapters, value.planItems)
    }
  }

  object PlanItem1 : Adapter<SubscriptionPlanQuery.PlanItem1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "price",
      "billingPeriod",
      "benefits"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlanQuery.PlanItem1 {
      var _price: Float? = null
      var _billingPeriod: PeriodEnum? = null
      var _benefits: List<SubscriptionPlanQuery.Benefit>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // price is a Decimal scalar returned as a Float by the adapter registered for Decimal.
          // An absent key or a JSON null leaves it null.
          0 -> _price = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          // nullable() wraps the generated enum adapter, so a JSON null yields null without
          // reaching the enum conversion.
          1 -> _billingPeriod = PeriodEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _benefits = Benefit.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // PlanItem1 has no required field, so a missing key never throws here and every property may
      // come back null.
      return SubscriptionPlanQuery.PlanItem1(
        price = _price,
        billingPeriod = _billingPeriod,
        benefits = _benefits
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubscriptionPlanQuery.PlanItem1
    ) {
      writer.name("price")
      customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.price)
      writer.name("billingPeriod")
      PeriodEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.billingPeriod)
      writer.name("benefits")
      Benefit.obj().list().nullable().toJson(writer, customScalarAdapters, value.benefits)
    }
  }

  object Benefit : Adapter<SubscriptionPlanQuery.Benefit> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "description",
      "period",
      "quantity",
      "type"
    )

    /**
     * Benefit needs only id. period and type are enums, and quantity is a nullable Int.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlanQuery.Benefit {
      var _id: String? = null
      var _description: String? = null
      var _period: PeriodEnum? = null
      var _quantity: Int? = null
      var _type: SubscriptionBenefitTypeEnum? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _period = PeriodEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // NullableIntAdapter already accepts null, so no nullable() wrapper is needed, unlike
          // the enum fields.
          3 -> _quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _type = SubscriptionBenefitTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A benefit without an id makes _id!! throw, which fails the enclosing benefits list and
      // every level above it.
      return SubscriptionPlanQuery.Benefit(
        id = _id!!,
        description = _description,
        period = _period,
        quantity = _quantity,
        type = _type
      )
    }

    /**
     * The write order follows RESPONSE_NAMES, and each enum is written through the same generated
     * adapter used for reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubscriptionPlanQuery.Benefit
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("period")
      PeriodEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.period)
      writer.name("quantity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
      writer.name("type")
      SubscriptionBenefitTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
  }

  object PlanItem : Adapter<SubscriptionPlanQuery.PlanItem> {
    val RESPONSE_NAMES: List<String> = listOf(
      "price"
    )

    /**
     * Reads the single price field. Any other index, including -1 at the end of the object, ends
     * the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlanQuery.PlanItem {
      var _price: Float? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _price = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubscriptionPlanQuery.PlanItem(
        price = _price
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubscriptionPlanQuery.PlanItem
    ) {
      // Writes only price, which matches the single name in RESPONSE_NAMES.
      writer.name("price")
      customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.price)
    }
  }
}
