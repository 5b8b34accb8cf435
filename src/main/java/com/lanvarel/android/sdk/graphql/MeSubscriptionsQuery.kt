/*
 * Describes one GraphQL query that fetches the current user's subscription plans, optionally
 * filtered by vendor, for use with the Apollo Kotlin client. The client calls id, document and
 * name to identify the operation and serializeVariables to write the vendor variable. It then
 * reads the response through adapter, which turns JSON into Data, then Me, then a list of
 * SubscriptionPlan, each with an optional Plan. The companion object holds the constant operation
 * text, name and identifier that those methods return.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.MeSubscriptionsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.MeSubscriptionsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.MeSubscriptionsQuerySelections
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.Query
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import java.io.IOException
import java.util.Date

/**
 * Defaults to Optional.Absent, which Apollo keeps apart from Optional.Present(null), so an unset
 * vendor can differ from an explicit null.
 */
data class MeSubscriptionsQuery(
  val vendor: Optional<VendorsEnum?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<MeSubscriptionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MeSubscriptionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so it reads and writes the Data fields as one JSON object.
   */
  override fun adapter(): Adapter<MeSubscriptionsQuery.Data> =
      MeSubscriptionsQuery_ResponseAdapter.Data.obj()

  /**
   * Binds the selection tree to the root Query type under the "data" key, which Apollo uses to map
   * the response against its normalized cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(MeSubscriptionsQuerySelections.__root)
      .build()

  data class Me(
    val subscriptionPlans: List<MeSubscriptionsQuery.SubscriptionPlan>?
  )

  data class Data(
    val me: MeSubscriptionsQuery.Me?
  ) : com.apollographql.apollo3.api.Query.Data

  data class Plan(
    val id: String
  )

  data class SubscriptionPlan(
    val id: String,
    val invoiceReferenceNumber: String?,
    val status: CustomerSubscriptionPlanStatusEnum?,
    val nextBillingDate: Date?,
    val nextBillingPrice: Float?,
    val endDate: Date?,
    val cancellationDate: Date?,
    val enrollmentDate: Date?,
    val plan: MeSubscriptionsQuery.Plan?
  )

  companion object {
    const val OPERATION_ID: String = "b2ec333d673795fbc2f3cf0fda69c7064caf5edcc1b427cdb8b138a1c6ba5ec5"

    /**
     * The vendor variable is only passed inside the subscriptionPlans filter, and the selected
     * fields match SubscriptionPlan's properties one for one.
     */
    val OPERATION_DOCUMENT: String
      get() = "query MeSubscriptions(\$vendor: VendorsEnum) { me { subscriptionPlans(filter: { vendor: \$vendor } ) { id invoiceReferenceNumber status nextBillingDate nextBillingPrice endDate cancellationDate enrollmentDate plan { id } } } }"

    const val OPERATION_NAME: String = "MeSubscriptions"
  }
}
