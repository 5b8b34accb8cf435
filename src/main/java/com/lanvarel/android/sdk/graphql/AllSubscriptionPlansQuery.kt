/*
 * Describes a GraphQL query for subscription plans, optionally filtered by vendor, for the Apollo
 * Kotlin runtime. The runtime sends OPERATION_DOCUMENT, the name and the id, and writes the vendor
 * variable through the variables adapter. It parses the reply with the response adapter into the
 * nested Data, SubscriptionPlans, Item and PlanItem classes, guided by the root selections. An
 * instance holds only the variable, so two queries with equal vendors are equal.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.AllSubscriptionPlansQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.AllSubscriptionPlansQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.AllSubscriptionPlansQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import com.lanvarel.android.sdk.graphql.type.VendorsEnum

/**
 * vendor defaults to Optional.Absent, which Apollo keeps apart from Optional.Present(null): the
 * first means the variable was not given, the second means an explicit null.
 */
public data class AllSubscriptionPlansQuery(
  public val vendor: Optional<VendorsEnum?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<AllSubscriptionPlansQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = AllSubscriptionPlansQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    AllSubscriptionPlansQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Binds the root selections to the Query type under the field name "data", so the runtime knows
   * which fields the response holds.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(AllSubscriptionPlansQuerySelections.__root)
      .build()

  public data class Data(
    public val subscriptionPlans: SubscriptionPlans?
  ) : com.apollographql.apollo3.api.Query.Data

  public data class SubscriptionPlans(
    public val items: List<Item?>?
  )

  /**
   * id is the only non-null field here, while every list and every element in it may be null, so
   * callers must check items, each Item and each PlanItem before use.
   */
  public data class Item(
    public val id: String,
    public val planItems: List<PlanItem?>?
  )

  public data class PlanItem(
    public val price: Float?
  )

  public companion object {
    public const val OPERATION_ID: String =
        "57eff8743a40f5fd4b57a9f8399b76ba19be3e77ab241f81819c1245536ce4af"

    public val OPERATION_DOCUMENT: String
      get() = "query AllSubscriptionPlans(${'$'}vendor: VendorsEnum) { subscriptionPlans(filter: { vendor: ${'$'}vendor } ) { items { id planItems { price } } } }"

    public const val OPERATION_NAME: String = "AllSubscriptionPlans"
  }
}
