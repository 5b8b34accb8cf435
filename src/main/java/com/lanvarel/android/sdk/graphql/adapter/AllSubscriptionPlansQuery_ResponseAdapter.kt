package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.AllSubscriptionPlansQuery
import com.lanvarel.android.sdk.graphql.type.Decimal
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PropertyName"
)
public object AllSubscriptionPlansQuery_ResponseAdapter {
  /**
   * Adapter for [AllSubscriptionPlansQuery.PlanItem]
   * with fields ('price')
   */
  public object PlanItem : b_2<AllSubscriptionPlansQuery.PlanItem> {
    public val RESPONSE_NAMES: List<String> = listOf("price")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): AllSubscriptionPlansQuery.PlanItem {
      var price: Float? = null

      while (true) {
        when(reader.E0(RESPONSE_NAMES)) {
          // price goes through whatever adapter customScalarAdapters holds for Decimal.type, so
          // both directions depend on that registration.
          0 ->
            price = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AllSubscriptionPlansQuery.PlanItem(
        price = price
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AllSubscriptionPlansQuery.PlanItem) {
      writer.g0("price")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Adapter for [AllSubscriptionPlansQuery.Item]
   * with fields ('id', 'planItems')
   */
  public object Item : b_2<AllSubscriptionPlansQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "planItems")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): AllSubscriptionPlansQuery.Item {
      var id: String? = null
      var planItems: List<AllSubscriptionPlansQuery.PlanItem?>? = null

      // Branches 0 and 1 follow the order of RESPONSE_NAMES, so reordering that list without
      // renumbering would swap id and planItems.
      while (true) {
        when(reader.E0(RESPONSE_NAMES)) {
          0 ->
            id = d_2.a_4.fromJson(reader, customScalarAdapters)
          // Both the list and its entries are nullable, matching List<PlanItem?>?, and toJson uses
          // the same wrapper nesting.
          1 ->
            planItems = d_2.b(d_2.a(d_2.b(d_2.d(PlanItem, false, 1, null)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is the only required field in this file. If the loop ends without setting it, id!!
      // throws NullPointerException, while planItems may stay null.
      return AllSubscriptionPlansQuery.Item(
        id = id!!,
        planItems = planItems
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AllSubscriptionPlansQuery.Item) {
      // id is written before planItems, in the same order as RESPONSE_NAMES.
      writer.g0("id")
      d_2.a_4.toJson(writer, customScalarAdapters, value.id)
      writer.g0("planItems")
      d_2.b(d_2.a(d_2.b(d_2.d(PlanItem, false, 1, null)))).toJson(writer, customScalarAdapters, value.planItems)
    }
  }

  /**
   * Adapter for [AllSubscriptionPlansQuery.SubscriptionPlans]
   * with fields ('items')
   */
  public object SubscriptionPlans : b_2<AllSubscriptionPlansQuery.SubscriptionPlans> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): AllSubscriptionPlansQuery.SubscriptionPlans {
      var items: List<AllSubscriptionPlansQuery.Item?>? = null

      while (true) {
        when(reader.E0(RESPONSE_NAMES)) {
          // The element adapter here is Item, which in turn reads PlanItem, so a missing id in any
          // entry fails the whole list.
          0 ->
            items = d_2.b(d_2.a(d_2.b(d_2.d(Item, false, 1, null)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AllSubscriptionPlansQuery.SubscriptionPlans(
        items = items
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AllSubscriptionPlansQuery.SubscriptionPlans) {
      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.d(Item, false, 1, null)))).toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Adapter for [AllSubscriptionPlansQuery.Data]
   * with fields ('subscriptionPlans')
   */
  public object Data : b_2<AllSubscriptionPlansQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("subscriptionPlans")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): AllSubscriptionPlansQuery.Data {
      var subscriptionPlans: AllSubscriptionPlansQuery.SubscriptionPlans? = null

      while (true) {
        when(reader.E0(RESPONSE_NAMES)) {
          0 ->
            subscriptionPlans = d_2.b(d_2.d(SubscriptionPlans, false, 1, null)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AllSubscriptionPlansQuery.Data(
        subscriptionPlans = subscriptionPlans
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AllSubscriptionPlansQuery.Data) {
      writer.g0("subscriptionPlans")
      d_2.b(d_2.d(SubscriptionPlans, false, 1, null)).toJson(writer, customScalarAdapters, value.subscriptionPlans)
    }
  }
}
