/*
 * Maps the subscription-plans query response between JSON and AllSubscriptionPlansQuery models.
 * Data reads 'subscriptionPlans', SubscriptionPlans reads an 'items' array, each Item reads a
 * required 'id' and a 'planItems' array, and each PlanItem reads a 'price' decoded by whatever
 * adapter is registered for the Decimal scalar. Lists are nullable both as a whole and per
 * element, so nulls survive a round trip; only Item.id is forced non-null. toJson writes fields in
 * the same order as RESPONSE_NAMES.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.AllSubscriptionPlansQuery
import com.lanvarel.android.sdk.graphql.type.Decimal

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
  public object PlanItem : Adapter<AllSubscriptionPlansQuery.PlanItem> {
    public val RESPONSE_NAMES: List<String> = listOf("price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllSubscriptionPlansQuery.PlanItem {
      // Decimal is a custom scalar, so the Float adapter is fetched from customScalarAdapters on
      // each call rather than fixed here; the same lookup in toJson keeps reading and writing
      // symmetric.
      var price: Float? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->
            price = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AllSubscriptionPlansQuery.PlanItem(
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllSubscriptionPlansQuery.PlanItem) {
      writer.name("price")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Adapter for [AllSubscriptionPlansQuery.Item]
   * with fields ('id', 'planItems')
   */
  public object Item : Adapter<AllSubscriptionPlansQuery.Item> {
    /**
     * Order matters: selectName returns 0 for 'id' and 1 for 'planItems', matching the when
     * branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "planItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllSubscriptionPlansQuery.Item {
      var id: String? = null
      var planItems: List<AllSubscriptionPlansQuery.PlanItem?>? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->
            id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Read the chain inside out: the outer nullable() allows the whole array to be null,
          // list() reads the array, the inner nullable() allows null entries and obj() reads each
          // object; for example [{"price": 1.5}, null] gives a list of PlanItem(1.5) and null.
          1 ->
            planItems = PlanItem.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If 'id' never appears before the loop ends, id is still null and the !! throws a
      // NullPointerException, so a response item without an id fails the whole parse.
      return AllSubscriptionPlansQuery.Item(
        id = id!!,
        planItems = planItems
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllSubscriptionPlansQuery.Item) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("planItems")
      PlanItem.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.planItems)
    }
  }

  /**
   * Adapter for [AllSubscriptionPlansQuery.SubscriptionPlans]
   * with fields ('items')
   */
  public object SubscriptionPlans : Adapter<AllSubscriptionPlansQuery.SubscriptionPlans> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllSubscriptionPlansQuery.SubscriptionPlans {
      // Stays null when 'items' is absent or null; an empty JSON array yields an empty list
      // instead.
      var items: List<AllSubscriptionPlansQuery.Item?>? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->
            items = Item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AllSubscriptionPlansQuery.SubscriptionPlans(
        items = items
      )
    }

    /**
     * Writes items with the same adapter chain used for reading, so a null list is written as JSON
     * null and null entries as null elements.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllSubscriptionPlansQuery.SubscriptionPlans) {
      writer.name("items")
      Item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Adapter for [AllSubscriptionPlansQuery.Data]
   * with fields ('subscriptionPlans')
   */
  public object Data : Adapter<AllSubscriptionPlansQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("subscriptionPlans")

    /**
     * Top of the chain; every level except Item.id may come back null, so callers need null checks
     * all the way down to each price.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllSubscriptionPlansQuery.Data {
      var subscriptionPlans: AllSubscriptionPlansQuery.SubscriptionPlans? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->
            subscriptionPlans = SubscriptionPlans.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AllSubscriptionPlansQuery.Data(
        subscriptionPlans = subscriptionPlans
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllSubscriptionPlansQuery.Data) {
      writer.name("subscriptionPlans")
      SubscriptionPlans.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionPlans)
    }
  }
}
