/*
 * Converts the JSON response of CustomerSubscriptionPlansQuery to and from its Kotlin data
 * classes, with one nested adapter object per selected object type. Reading starts at Data, which
 * hands the "me" object to Me, which hands each array element to SubscriptionPlan; from there
 * Plan, PlanItem, Subscription, CreditCard, BenefitUsageSummary and Benefit are reached the same
 * way, so the call tree mirrors the JSON nesting. Each fromJson gathers fields into local
 * variables in whatever order the keys arrive and builds its result only once no further listed
 * key remains. Date and decimal values are handed to the adapters registered in
 * CustomScalarAdapters for DateTime and Decimal, so those registrations decide how such values are
 * parsed and written.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.CustomerSubscriptionPlansQuery
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanBillingStatusEnum
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.PeriodEnum
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefitTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.CustomerSubscriptionPlanBillingStatusEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.CustomerSubscriptionPlanStatusEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.PeriodEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.SubscriptionBenefitTypeEnum_ResponseAdapter
import java.util.Date

/**
 * Every adapter below is an object whose only property is its RESPONSE_NAMES list, so the same
 * instance can be used for any number of reads and writes.
 */
object CustomerSubscriptionPlansQuery_ResponseAdapter {

  /**
   * Data is not wrapped in obj() anywhere in this file, so whoever calls its fromJson or toJson
   * must open and close the enclosing JSON object around the call; the nested adapters get that
   * from the obj() wrapper their parent applies.
   */
  object Data : Adapter<CustomerSubscriptionPlansQuery.Data> {
    /**
     * A key's position in this list is the index selectName returns, and each when branch in
     * fromJson is keyed by that index, so the list and the branches must always be reordered
     * together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlansQuery.Data {
      var me: CustomerSubscriptionPlansQuery.Me? = null
      // The loop keeps consuming keys until selectName returns something other than 0, which
      // breaks out; if "me" never appears, me stays null and Data is built with me = null instead
      // of failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Me.fromJson, and nullable() turns
          // a JSON null into a Kotlin null without calling Me at all.
          0 -> me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CustomerSubscriptionPlansQuery.Data(
        me = me
      )
    }

    /**
     * The "me" key is written even when value.me is null; nullable() then emits a JSON null rather
     * than leaving the key out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlansQuery.Data) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<CustomerSubscriptionPlansQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf(
      "subscriptionPlans"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlansQuery.Me {
      var subscriptionPlans: List<CustomerSubscriptionPlansQuery.SubscriptionPlan>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the obj() adapter to each element, while the
          // outer nullable() only lets the whole array be null; elements have no nullable() of
          // their own, so a null entry reaches obj(), which expects an object.
          0 -> subscriptionPlans = SubscriptionPlan.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CustomerSubscriptionPlansQuery.Me(
        subscriptionPlans = subscriptionPlans
      )
    }

    /**
     * Uses the same adapter chain as fromJson, so the written array keeps the shape the reader
     * accepts: a null list is allowed, null elements are not.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlansQuery.Me) {
      writer.name("subscriptionPlans")
      SubscriptionPlan.obj().list().nullable().toJson(writer, customScalarAdapters, value.subscriptionPlans)
    }
  }

  /**
   * Of the thirteen fields only id is required; every other field may be missing or null and then
   * stays null in the result.
   */
  object SubscriptionPlan : Adapter<CustomerSubscriptionPlansQuery.SubscriptionPlan> {
    /**
     * Indices 0 to 12 match the when branches in fromJson; for example the key "status" yields 2
     * and is routed to the status enum adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "billingStatus",
      "status",
      "plan",
      "creditCard",
      "benefitUsageSummaries",
      "currentPrice",
      "endDate",
      "enrollmentDate",
      "nextBillingDate",
      "renewalDate",
      "cancellationDate",
      "isRefundable"
    )

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value because each
     * branch just reassigns its variable. Example: for
     * {"id":"p1","status":null,"isRefundable":true} selectName returns 0, 2 and 12, then a value
     * outside the list, leaving id = "p1", status = null, isRefundable = true and the other ten
     * fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlansQuery.SubscriptionPlan {
      var id: String? = null
      var billingStatus: CustomerSubscriptionPlanBillingStatusEnum? = null
      var status: CustomerSubscriptionPlanStatusEnum? = null
      var plan: CustomerSubscriptionPlansQuery.Plan? = null
      var creditCard: CustomerSubscriptionPlansQuery.CreditCard? = null
      var benefitUsageSummaries: List<CustomerSubscriptionPlansQuery.BenefitUsageSummary?>? = null
      var currentPrice: Float? = null
      var endDate: Date? = null
      var enrollmentDate: Date? = null
      var nextBillingDate: Date? = null
      var renewalDate: Date? = null
      var cancellationDate: Date? = null
      var isRefundable: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null string adapter, unlike the NullableStringAdapter used
          // for optional strings, so id is read as a required string.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> billingStatus = CustomerSubscriptionPlanBillingStatusEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> status = CustomerSubscriptionPlanStatusEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> plan = Plan.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> creditCard = CreditCard.obj().nullable().fromJson(reader, customScalarAdapters)
          // Two nullable() layers: the inner one lets each array element be null, the outer one
          // lets the whole array be null, which matches the element type BenefitUsageSummary?
          // inside a nullable list; planItems in Plan lacks the inner layer.
          5 -> benefitUsageSummaries = BenefitUsageSummary.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // The Decimal scalar is looked up in customScalarAdapters and requested as Float, so the
          // adapter registered for Decimal.type has to produce Float values.
          6 -> currentPrice = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          // The five date fields of a plan all share the adapter registered for DateTime.type and
          // request java.util.Date from it.
          7 -> endDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          8 -> enrollmentDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          9 -> nextBillingDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          10 -> renewalDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          11 -> cancellationDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          // NullableBooleanAdapter already accepts a JSON null, so no extra nullable() wrapper is
          // applied here.
          12 -> isRefundable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! throws NullPointerException when the "id" key never appeared, so a plan object
      // without id fails the whole response read instead of producing a partial plan.
      return CustomerSubscriptionPlansQuery.SubscriptionPlan(
        id = id!!,
        billingStatus = billingStatus,
        status = status,
        plan = plan,
        creditCard = creditCard,
        benefitUsageSummaries = benefitUsageSummaries,
        currentPrice = currentPrice,
        endDate = endDate,
        enrollmentDate = enrollmentDate,
        nextBillingDate = nextBillingDate,
        renewalDate = renewalDate,
        cancellationDate = cancellationDate,
        isRefundable = isRefundable
      )
    }

    /**
     * Writes all thirteen keys in RESPONSE_NAMES order, null values included, each with the same
     * adapter chain its field was read with.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlansQuery.SubscriptionPlan) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("billingStatus")
      CustomerSubscriptionPlanBillingStatusEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.billingStatus)
      writer.name("status")
      CustomerSubscriptionPlanStatusEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("plan")
      Plan.obj().nullable().toJson(writer, customScalarAdapters, value.plan)
      writer.name("creditCard")
      CreditCard.obj().nullable().toJson(writer, customScalarAdapters, value.creditCard)
      writer.name("benefitUsageSummaries")
      BenefitUsageSummary.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.benefitUsageSummaries)
      writer.name("currentPrice")
      customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.currentPrice)
      writer.name("endDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.endDate)
      writer.name("enrollmentDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.enrollmentDate)
      writer.name("nextBillingDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.nextBillingDate)
      writer.name("renewalDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.renewalDate)
      writer.name("cancellationDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.cancellationDate)
      writer.name("isRefundable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRefundable)
    }
  }

  /**
   * In a credit card the only required field is cardId, read through a Long custom scalar; the
   * other four fields are optional.
   */
  object CreditCard : Adapter<CustomerSubscriptionPlansQuery.CreditCard> {
    val RESPONSE_NAMES: List<String> = listOf(
      "cardId",
      "accountNumber",
      "isActive",
      "isPrimary",
      "lastFourNumber"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlansQuery.CreditCard {
      var cardId: Long? = null
      var accountNumber: String? = null
      var isActive: Boolean? = null
      var isPrimary: Boolean? = null
      var lastFourNumber: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The fully qualified type name is needed because the simple name Long here resolves to
          // kotlin.Long, the type argument; the scalar adapter is not wrapped in nullable(), so
          // cardId is read as a required value.
          0 -> cardId = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).fromJson(reader, customScalarAdapters)
          1 -> accountNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> isPrimary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> lastFourNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // cardId!! throws when the "cardId" key was absent, failing the read of the enclosing plan
      // as well.
      return CustomerSubscriptionPlansQuery.CreditCard(
        cardId = cardId!!,
        accountNumber = accountNumber,
        isActive = isActive,
        isPrimary = isPrimary,
        lastFourNumber = lastFourNumber
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlansQuery.CreditCard) {
      writer.name("cardId")
      // Mirrors fromJson: the Long scalar adapter is used without nullable(), matching the
      // non-null type of cardId.
      customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).toJson(writer, customScalarAdapters, value.cardId)
      writer.name("accountNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
      writer.name("isActive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
      writer.name("isPrimary")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrimary)
      writer.name("lastFourNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastFourNumber)
    }
  }

  /**
   * Both fields of a usage summary are optional, so an empty object {} yields a summary whose
   * benefit and numberOfUsages are null.
   */
  object BenefitUsageSummary : Adapter<CustomerSubscriptionPlansQuery.BenefitUsageSummary> {
    val RESPONSE_NAMES: List<String> = listOf(
      "benefit",
      "numberOfUsages"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlansQuery.BenefitUsageSummary {
      var benefit: CustomerSubscriptionPlansQuery.Benefit? = null
      var numberOfUsages: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // benefit itself may be null, but a benefit object that is present must carry an id,
          // otherwise Benefit.fromJson throws and the whole summary fails.
          0 -> benefit = Benefit.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> numberOfUsages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CustomerSubscriptionPlansQuery.BenefitUsageSummary(
        benefit = benefit,
        numberOfUsages = numberOfUsages
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlansQuery.BenefitUsageSummary) {
      writer.name("benefit")
      Benefit.obj().nullable().toJson(writer, customScalarAdapters, value.benefit)
      writer.name("numberOfUsages")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfUsages)
    }
  }

  /**
   * A benefit has a required id and four optional fields, two of which are enums read through
   * their own response adapters.
   */
  object Benefit : Adapter<CustomerSubscriptionPlansQuery.Benefit> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "period",
      "quantity",
      "type",
      "description"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlansQuery.Benefit {
      var id: String? = null
      var period: PeriodEnum? = null
      var quantity: Int? = null
      var type: SubscriptionBenefitTypeEnum? = null
      var description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter is wrapped in nullable(), so a JSON null period becomes null rather
          // than being passed to the enum adapter.
          1 -> period = PeriodEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> type = SubscriptionBenefitTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! throws when "id" was absent, the same rule as for plans and subscriptions.
      return CustomerSubscriptionPlansQuery.Benefit(
        id = id!!,
        period = period,
        quantity = quantity,
        type = type,
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlansQuery.Benefit) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("period")
      // Enum values are written with the same enum adapters that read them, so the written form is
      // whatever those adapters produce.
      PeriodEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.period)
      writer.name("quantity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
      writer.name("type")
      SubscriptionBenefitTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * A plan carries a required id, optional dates, a list of priced items and an optional nested
   * subscription.
   */
  object Plan : Adapter<CustomerSubscriptionPlansQuery.Plan> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "description",
      "effectiveStartDate",
      "effectiveEndDate",
      "planItems",
      "subscription"
    )

    /**
     * Reads both plan dates through the DateTime adapter and recurses into PlanItem and
     * Subscription for the nested values.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlansQuery.Plan {
      var id: String? = null
      var description: String? = null
      var effectiveStartDate: Date? = null
      var effectiveEndDate: Date? = null
      var planItems: List<CustomerSubscriptionPlansQuery.PlanItem>? = null
      var subscription: CustomerSubscriptionPlansQuery.Subscription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> effectiveStartDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> effectiveEndDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          // obj().list().nullable(): the array as a whole may be null, but every element has to be
          // a PlanItem object, unlike benefitUsageSummaries where elements may be null.
          4 -> planItems = PlanItem.obj().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> subscription = Subscription.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! throws when the plan's "id" key was absent, which also fails the SubscriptionPlan
      // being read around it.
      return CustomerSubscriptionPlansQuery.Plan(
        id = id!!,
        description = description,
        effectiveStartDate = effectiveStartDate,
        effectiveEndDate = effectiveEndDate,
        planItems = planItems,
        subscription = subscription
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlansQuery.Plan) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("effectiveStartDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.effectiveStartDate)
      writer.name("effectiveEndDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.effectiveEndDate)
      writer.name("planItems")
      // Writes planItems with the same chain used for reading, so a null list becomes a JSON null
      // and a present list is written element by element.
      PlanItem.obj().list().nullable().toJson(writer, customScalarAdapters, value.planItems)
      writer.name("subscription")
      Subscription.obj().nullable().toJson(writer, customScalarAdapters, value.subscription)
    }
  }

  /**
   * A plan item holds only a price, so an empty object {} yields a PlanItem whose price is null.
   */
  object PlanItem : Adapter<CustomerSubscriptionPlansQuery.PlanItem> {
    val RESPONSE_NAMES: List<String> = listOf(
      "price"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlansQuery.PlanItem {
      var price: Float? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Price goes through the same Decimal-to-Float adapter as currentPrice in
          // SubscriptionPlan, so both depend on one registration.
          0 -> price = customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CustomerSubscriptionPlansQuery.PlanItem(
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlansQuery.PlanItem) {
      writer.name("price")
      customScalarAdapters.responseAdapterFor<Float>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Last level of the plan branch: a required id and two optional strings, read with no further
   * nested adapters.
   */
  object Subscription : Adapter<CustomerSubscriptionPlansQuery.Subscription> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "description",
      "vendor"
    )

    /**
     * Collects id, description and vendor in any key order; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerSubscriptionPlansQuery.Subscription {
      var id: String? = null
      var description: String? = null
      var vendor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> vendor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! throws when the subscription's "id" key was absent, even though the subscription
      // field of Plan itself may be null.
      return CustomerSubscriptionPlansQuery.Subscription(
        id = id!!,
        description = description,
        vendor = vendor
      )
    }

    /**
     * Writes id, description and vendor in RESPONSE_NAMES order, with null optional strings
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerSubscriptionPlansQuery.Subscription) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("vendor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vendor)
    }
  }
}
