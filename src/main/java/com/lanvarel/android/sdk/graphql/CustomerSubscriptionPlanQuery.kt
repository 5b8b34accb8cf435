/*
 * Builds the CustomerSubscriptionPlan GraphQL query and turns its JSON response into typed Kotlin
 * objects. A caller creates the query with an optional vendor, and Apollo gets the id, the
 * minified query text, the name and the variables from it to compose the request body. The
 * response goes through `parse`, which hands the root reader to `responseFieldMapper`. From there
 * each nested class's companion `invoke` reads its own fields in the order of its
 * `RESPONSE_FIELDS` and builds the level below it, from `Data` through `Me`, `SubscriptionPlan`
 * and `Plan` down to `Benefit`. Each class's `marshaller` writes the same fields back out, so the
 * query text, the field arrays and the constructors must describe the same shape.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.lanvarel.android.sdk.graphql.type.CustomType
import com.lanvarel.android.sdk.graphql.type.PeriodEnum
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefitTypeEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import java.io.IOException
import java.util.Date
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Query whose only input is the optional vendor filter; it defaults to absent, so
 * `CustomerSubscriptionPlanQuery()` asks for plans without a vendor filter. Only `vendor` is a
 * data-class constructor property, so `equals`, `hashCode` and `copy` depend on it alone. The
 * `variables` object declared in the body has no part in them.
 */
data class CustomerSubscriptionPlanQuery(
	val vendor: Input<VendorsEnum> = Input.absent()) : Query<CustomerSubscriptionPlanQuery.Data, CustomerSubscriptionPlanQuery.Data,
	Operation.Variables> {
	// The vendor variable is only sent when it was given
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Builds a fresh map on each call from the current `vendor` input. An absent vendor gives
		// an empty map. A vendor that is defined but holds null gives a map whose "vendor" entry
		// is null, which is not the same as leaving the key out.
		override fun valueMap(): Map<String, Any?> {
			return object : HashMap<String, Any?>() {
				init {
					// The key must stay "vendor", because the `subscriptionPlans` argument in
					// `Me.RESPONSE_FIELDS` and the `$vendor` variable in `QUERY_DOCUMENT` both
					// refer to it by that name.
					if (vendor.defined) {
						put("vendor", vendor.value)
					}
				}
			}
		}
		
		// Writes the variable for the request body and follows the same defined check as
		// `valueMap`. The enum is sent as its `rawValue` string, and a defined null vendor is
		// written as a null string.
		override fun marshaller(): InputFieldMarshaller {
			return InputFieldMarshaller.invoke { writer ->
				if (vendor.defined) {
					writer.writeString("vendor", vendor.value?.rawValue)
				}
			}
		}
	}
	
	/**
	 * Hands back the fixed companion constant unchanged; it does not depend on the vendor value.
	 */
	override fun operationId(): String {
		return OPERATION_ID
	}
	
	/**
	 * Returns the minified text built once in the companion, not the indented source.
	 */
	override fun queryDocument(): String {
		return QUERY_DOCUMENT
	}
	
	/**
	 * Returns the shared companion object, so every instance reports the same operation name.
	 */
	override fun name(): OperationName {
		return OPERATION_NAME
	}
	
	/**
	 * All three overloads delegate to `OperationRequestBodyComposer.compose` with this query. This
	 * one lets the caller choose the persisted-query flag and whether the query text is included.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}
	
	/**
	 * Fixes `autoPersistQueries` to false and `withQueryDocument` to true, so the body always
	 * carries the full query text.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
	}
	
	/**
	 * Same as the overload above but uses `ScalarTypeAdapters.DEFAULT`, so any custom scalar
	 * adapters the caller registers elsewhere are not used here.
	 */
	override fun composeRequestBody(): ByteString {
		return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
	}
	
	/**
	 * Every other `parse` overload ends up here. `SimpleOperationResponseParser` reads the JSON
	 * and calls `responseFieldMapper` for the data part.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	}
	
	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		// Copies the bytes into a new okio `Buffer` so they can be read through the
		// `BufferedSource` overload.
		return parse(Buffer().write(byteString), scalarTypeAdapters)
	}
	
	/**
	 * Uses the default scalar adapters, which affects how the ID, DATETIME and DECIMAL fields
	 * below are converted.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> {
		return parse(source, ScalarTypeAdapters.DEFAULT)
	}
	
	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data> {
		return parse(byteString, ScalarTypeAdapters.DEFAULT)
	}
	
	/**
	 * The data type and the wrapped result type are both `Data`, so the parsed data passes through
	 * unchanged.
	 */
	override fun wrapData(data: Data?): Data? {
		return data
	}
	
	/**
	 * Returns the single `variables` object built for this instance; it reads `vendor` whenever it
	 * is asked, so it never goes stale.
	 */
	override fun variables(): Operation.Variables {
		return variables
	}
	
	/**
	 * Entry point for parsing: the root reader is given to `Data.invoke`, which starts the descent
	 * through the nested classes.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return ResponseFieldMapper.invoke {
			Data(it)
		}
	}
	
	/**
	 * Root of the response data; `me` is null when the response holds null for it.
	 */
	data class Data(
		val me: Me?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
			// A null `me` is passed to `writeObject` as a null marshaller rather than being
			// skipped.
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
			}
		}
		
		companion object {
			/**
			 * The `true` flag marks `me` as optional, matching the nullable `me` property.
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forObject("me", "me", null, true, null))
			
			/**
			 * Each `Mapper()` in this file is the same reader-to-object step as the class's
			 * `invoke`, wrapped as a `ResponseFieldMapper` for callers that need that interface.
			 */
			fun Mapper(): ResponseFieldMapper<Data> {
				return ResponseFieldMapper.invoke {
					invoke(it)
				}
			}
			
			/**
			 * Reads `me` with `RESPONSE_FIELDS[0]`; the nested reader builds `Me`, and a null
			 * field gives a null `me` without calling that lambda.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				return Data(
					me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { objectReader ->
						Me(objectReader)
					}
				)
			}
		}
	}
	
	/**
	 * The `__typename` default only applies when code builds a `Me` directly; `invoke` always
	 * takes the value from the response.
	 */
	data class Me(val __typename: String = "User", val subscriptionPlans: List<SubscriptionPlan?>?) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				// Null entries are not written, so a list such as [A, null, B] is marshalled as
				// two objects and the marshalled list has fewer items than the property. The same
				// loop is used for every list in this file.
				writer.writeList(RESPONSE_FIELDS[1], subscriptionPlans) { value, listItemWriter ->
					if (value != null) {
						for (item in value) {
							if (item != null) {
								listItemWriter.writeObject(item.marshaller())
							}
						}
					}
				}
			}
		}
		
		companion object {
			/**
			 * Index 0 must be `__typename` and index 1 `subscriptionPlans`, because `marshaller`
			 * and `invoke` use these positions. The arguments map tells Apollo that the
			 * `filter.vendor` argument takes the value of the operation variable "vendor".
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString(
				"__typename",
				"__typename",
				null,
				false,
				null),
				ResponseField.forList("subscriptionPlans",
					"subscriptionPlans",
					mapOf(
						"filter" to mapOf(
							"vendor" to mapOf(
								"kind" to "Variable", "variableName" to "vendor"
							)
						)
					),
					true, null))
			
			fun Mapper(): ResponseFieldMapper<Me> {
				return ResponseFieldMapper.invoke {
					invoke(it)
				}
			}
			
			/**
			 * The `!!` throws a NullPointerException if the response has no `__typename`, because
			 * the field is declared non-optional (false).
			 */
			operator fun invoke(reader: ResponseReader): Me {
				// Each list item is read as an object and built by `SubscriptionPlan.invoke`; the
				// list itself is null when the response field is null.
				return Me(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					subscriptionPlans = reader.readList<SubscriptionPlan>(RESPONSE_FIELDS[1]) { listItemReader ->
						listItemReader.readObject<SubscriptionPlan> { objectReader ->
							SubscriptionPlan.invoke(objectReader)
						}
					}
				)
			}
		}
	}
	
	/**
	 * One plan the customer holds, with the card used to pay, its lifecycle dates and the plan
	 * definition. `id` is the only non-null field besides `__typename`.
	 */
	data class SubscriptionPlan(val __typename: String = "CustomerSubscriptionPlan",
		val creditCard: CreditCard?,
		val id: String,
		val endDate: Date?,
		val enrollmentDate: Date?,
		val nextBillingDate: Date?,
		val renewalDate: Date?,
		val cancellationDate: Date?,
		val isRefundable: Boolean?,
		val plan: Plan?) {
		/**
		 * Writes the fields in the same order as `RESPONSE_FIELDS`. The `as
		 * ResponseField.CustomTypeField` casts hold only while the ID and DATETIME fields stay at
		 * indices 2 to 7.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeObject(RESPONSE_FIELDS[1], creditCard?.marshaller())
				// `id` is a custom ID scalar here, so it goes through `writeCustom` and not
				// `writeString`.
				writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
				writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, endDate)
				writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, enrollmentDate)
				writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, nextBillingDate)
				writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, renewalDate)
				writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, cancellationDate)
				writer.writeBoolean(RESPONSE_FIELDS[8], isRefundable)
				writer.writeObject(RESPONSE_FIELDS[9], plan?.marshaller())
			}
		}
		
		companion object {
			/**
			 * The array index is the only link to the code that uses each field. For example, if
			 * `isRefundable` moved to index 2, the cast in `writeCustom(RESPONSE_FIELDS[2] as
			 * ...)` would throw ClassCastException.
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString(
				"__typename",
				"__typename",
				null,
				false,
				null),
				ResponseField.forObject("creditCard",
					"creditCard",
					null,
					true,
					null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forCustomType("endDate",
					"endDate",
					null,
					true,
					CustomType.DATETIME,
					null),
				ResponseField.forCustomType("enrollmentDate",
					"enrollmentDate",
					null,
					true,
					CustomType.DATETIME,
					null),
				ResponseField.forCustomType("nextBillingDate",
					"nextBillingDate",
					null,
					true,
					CustomType.DATETIME,
					null),
				ResponseField.forCustomType("renewalDate",
					"renewalDate",
					null,
					true,
					CustomType.DATETIME,
					null),
				ResponseField.forCustomType("cancellationDate",
					"cancellationDate",
					null,
					true,
					CustomType.DATETIME,
					null),
				ResponseField.forBoolean("isRefundable", "isRefundable", null, true, null),
				ResponseField.forObject("plan", "plan", null, true, null))
			
			fun Mapper(): ResponseFieldMapper<SubscriptionPlan> {
				return ResponseFieldMapper.invoke {
					invoke(it)
				}
			}
			
			/**
			 * `id` uses `!!` like `__typename`, so a plan without an id fails parsing. The five
			 * date fields may be null, and how each becomes a `Date` depends on the DATETIME
			 * adapter in use.
			 */
			operator fun invoke(reader: ResponseReader): SubscriptionPlan {
				return SubscriptionPlan(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					creditCard = reader.readObject<CreditCard>(RESPONSE_FIELDS[1]) { objectReader ->
						CreditCard(objectReader)
					},
					id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
					endDate = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
					enrollmentDate = reader.readCustomType<Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
					nextBillingDate = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
					renewalDate = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField),
					cancellationDate = reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
					isRefundable = reader.readBoolean(RESPONSE_FIELDS[8]),
					plan = reader.readObject<Plan>(RESPONSE_FIELDS[9]) { objectReader ->
						Plan(objectReader)
					}
				)
			}
		}
	}
	
	/**
	 * Plan reached through `subscriptionPlans.plan`. It carries `subscription` and simple
	 * price-only `planItems`, while `Plan1` under `subscription.plans` has no `subscription` but
	 * has items with benefits, so the two classes cannot be swapped.
	 */
	data class Plan(
		val __typename: String = "SubscriptionPlan",
		val id: String,
		val description: String?,
		val effectiveStartDate: Date?,
		val effectiveEndDate: Date?,
		val planItems: List<PlanItem?>?,
		val subscription: Subscription?
	) {
		/**
		 * Same write-in-index-order rule. `description` is a plain string but `id` and the two
		 * dates are custom scalars, so changing a field's kind also means changing the call used
		 * to write it.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
				writer.writeString(RESPONSE_FIELDS[2], description)
				writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, effectiveStartDate)
				writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, effectiveEndDate)
				// Items are written through `PlanItem.marshaller`, which only writes `__typename`
				// and `price`.
				writer.writeList(RESPONSE_FIELDS[5], planItems) { value, listItemWriter ->
					if (value != null) {
						for (item in value) {
							if (item != null) {
								listItemWriter.writeObject(item.marshaller())
							}
						}
					}
				}
				// A null `subscription` is written as a null object marshaller.
				writer.writeObject(RESPONSE_FIELDS[6],
					subscription?.marshaller())
			}
		}
		
		companion object {
			/**
			 * Index order: 0 `__typename`, 1 `id`, 2 `description`, 3 and 4 the dates, 5
			 * `planItems`, 6 `subscription`. `marshaller` and `invoke` both depend on it.
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString(
				"__typename",
				"__typename",
				null,
				false,
				null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forString("description",
					"description",
					null,
					true,
					null),
				ResponseField.forCustomType("effectiveStartDate",
					"effectiveStartDate",
					null,
					true,
					CustomType.DATETIME,
					null),
				ResponseField.forCustomType("effectiveEndDate",
					"effectiveEndDate",
					null,
					true,
					CustomType.DATETIME,
					null),
				ResponseField.forList("planItems",
					"planItems",
					null,
					true,
					null),
				ResponseField.forObject("subscription",
					"subscription",
					null,
					true,
					null))
			
			fun Mapper(): ResponseFieldMapper<Plan> {
				return ResponseFieldMapper.invoke {
					invoke(it)
				}
			}
			
			/**
			 * Builds the items through `PlanItem` and the nested subscription through
			 * `Subscription`. That nested object leads down the second branch to `Plan1` and
			 * `Benefit`.
			 */
			operator fun invoke(reader: ResponseReader): Plan {
				return Plan(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					description = reader.readString(RESPONSE_FIELDS[2]),
					effectiveStartDate = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
					effectiveEndDate = reader.readCustomType<Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
					planItems = reader.readList<PlanItem>(RESPONSE_FIELDS[5]) { listItemReader ->
						listItemReader.readObject<PlanItem> { objectReader ->
							PlanItem(objectReader)
						}
					},
					subscription = reader.readObject<Subscription>(RESPONSE_FIELDS[6]) { objectReader ->
						Subscription(objectReader)
					}
				)
			}
		}
	}
	
	/**
	 * Payment card linked to a subscription plan; every field besides `__typename` may be null,
	 * and there is no custom scalar, so no casts are needed.
	 */
	data class CreditCard(val __typename: String = "CreditCard",
		val accountNumber: String?,
		val isActive: Boolean?,
		val isPrimary: Boolean?,
		val lastFourNumber: String?,
		val merchantServiceCardAccountId: String?) {
		/**
		 * Writes each string and boolean directly, passing nulls through as they are.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeString(RESPONSE_FIELDS[1], accountNumber)
				writer.writeBoolean(RESPONSE_FIELDS[2], isActive)
				writer.writeBoolean(RESPONSE_FIELDS[3], isPrimary)
				writer.writeString(RESPONSE_FIELDS[4], lastFourNumber)
				writer.writeString(RESPONSE_FIELDS[5], merchantServiceCardAccountId)
			}
		}
		
		companion object {
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString(
				"__typename",
				"__typename",
				null,
				false,
				null),
				ResponseField.forString("accountNumber", "accountNumber", null, true, null),
				ResponseField.forBoolean("isActive", "isActive", null, true, null),
				ResponseField.forBoolean("isPrimary", "isPrimary", null, true, null),
				ResponseField.forString("lastFourNumber", "lastFourNumber", null, true, null),
				ResponseField.forString("merchantServiceCardAccountId",
					"merchantServiceCardAccountId",
					null,
					true,
					null))
			
			fun Mapper(): ResponseFieldMapper<CreditCard> {
				return ResponseFieldMapper.invoke {
					invoke(it)
				}
			}
			
			/**
			 * Only `__typename` is forced non-null. Any of the card fields missing from the
			 * response becomes null in the result.
			 */
			operator fun invoke(reader: ResponseReader): CreditCard {
				return CreditCard(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					accountNumber = reader.readString(RESPONSE_FIELDS[1]),
					isActive = reader.readBoolean(RESPONSE_FIELDS[2]),
					isPrimary = reader.readBoolean(RESPONSE_FIELDS[3]),
					lastFourNumber = reader.readString(RESPONSE_FIELDS[4]),
					merchantServiceCardAccountId = reader.readString(RESPONSE_FIELDS[5])
				)
			}
		}
	}
	
	/**
	 * Subscription offering reached from `Plan.subscription`. `vendor` is read as a plain string
	 * here, not as `VendorsEnum`, because its field is declared with `forString`.
	 */
	data class Subscription(
		val __typename: String = "Subscription",
		val id: String,
		val description: String?,
		val vendor: String?,
		val plans: List<Plan1?>?
	) {
		/**
		 * The `plans` list goes through the shared null-skipping loop, using `Plan1.marshaller`
		 * for each item.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
				writer.writeString(RESPONSE_FIELDS[2], description)
				writer.writeString(RESPONSE_FIELDS[3], vendor)
				writer.writeList(RESPONSE_FIELDS[4],
					plans) { value, listItemWriter ->
					if (value != null) {
						for (item in value) {
							if (item != null) {
								listItemWriter.writeObject(item.marshaller())
							}
						}
					}
				}
			}
		}
		
		companion object {
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString(
				"__typename",
				"__typename",
				null,
				false,
				null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forString("description",
					"description",
					null,
					true,
					null),
				ResponseField.forString("vendor", "vendor", null, true, null),
				ResponseField.forList("plans",
					"plans",
					null,
					true,
					null))
			
			fun Mapper(): ResponseFieldMapper<Subscription> {
				return ResponseFieldMapper.invoke {
					invoke(it)
				}
			}
			
			/**
			 * Builds each entry of `plans` as a `Plan1`; a null `plans` field gives a null list.
			 */
			operator fun invoke(reader: ResponseReader): Subscription {
				return Subscription(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					description = reader.readString(RESPONSE_FIELDS[2]),
					vendor = reader.readString(RESPONSE_FIELDS[3]),
					plans = reader.readList<Plan1>(RESPONSE_FIELDS[4]) { listItemReader ->
						listItemReader.readObject<Plan1> { objectReader ->
							Plan1(objectReader)
						}
					}
				)
			}
		}
	}
	
	/**
	 * Plan listed under a subscription. The order of its fields differs from `Plan`'s (dates
	 * before `description`), so the indices in its own array must be used, not `Plan`'s.
	 */
	data class Plan1(
		val __typename: String = "SubscriptionPlan",
		val id: String,
		val effectiveStartDate: Date?,
		val effectiveEndDate: Date?,
		val description: String?,
		val planItems: List<PlanItem1?>?
	) {
		/**
		 * Indices 1 to 3 are custom scalars (ID, then two DATETIME), and index 4 is a plain
		 * string.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
				writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, effectiveStartDate)
				writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, effectiveEndDate)
				writer.writeString(RESPONSE_FIELDS[4], description)
				writer.writeList(RESPONSE_FIELDS[5], planItems) { value, listItemWriter ->
					if (value != null) {
						for (item in value) {
							if (item != null) {
								listItemWriter.writeObject(item.marshaller())
							}
						}
					}
				}
			}
		}
		
		companion object {
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString(
				"__typename",
				"__typename",
				null,
				false,
				null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forCustomType("effectiveStartDate",
					"effectiveStartDate",
					null,
					true,
					CustomType.DATETIME,
					null),
				ResponseField.forCustomType("effectiveEndDate",
					"effectiveEndDate",
					null,
					true,
					CustomType.DATETIME,
					null),
				ResponseField.forString("description",
					"description",
					null,
					true,
					null),
				ResponseField.forList("planItems",
					"planItems",
					null,
					true,
					null))
			
			fun Mapper(): ResponseFieldMapper<Plan1> {
				return ResponseFieldMapper.invoke {
					invoke(it)
				}
			}
			
			/**
			 * Reads the items as `PlanItem1`, which also pulls in each item's benefits.
			 */
			operator fun invoke(reader: ResponseReader): Plan1 {
				return Plan1(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					effectiveStartDate = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
					effectiveEndDate = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
					description = reader.readString(RESPONSE_FIELDS[4]),
					planItems = reader.readList<PlanItem1>(RESPONSE_FIELDS[5]) { listItemReader ->
						listItemReader.readObject<PlanItem1> { objectReader ->
							PlanItem1(objectReader)
						}
					}
				)
			}
		}
	}
	
	/**
	 * Plan item under a listed plan. Unlike `PlanItem`, it also carries the `benefits` list.
	 */
	data class PlanItem1(
		val __typename: String = "SubscriptionPlanItem",
		val price: Float?,
		val benefits: List<Benefit?>?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				// `price` is a DECIMAL custom scalar held as `Float`; how it is converted in
				// either direction depends on the adapter in use for `CustomType.DECIMAL`.
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, price)
				writer.writeList(RESPONSE_FIELDS[2], benefits) { value, listItemWriter ->
					if (value != null) {
						for (item in value) {
							if (item != null) {
								listItemWriter.writeObject(item.marshaller())
							}
						}
					}
				}
			}
		}
		
		companion object {
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString(
				"__typename",
				"__typename",
				null,
				false,
				null),
				ResponseField.forCustomType("price",
					"price",
					null,
					true,
					CustomType.DECIMAL,
					null),
				ResponseField.forList("benefits",
					"benefits",
					null,
					true,
					null))
			
			fun Mapper(): ResponseFieldMapper<PlanItem1> {
				return ResponseFieldMapper.invoke {
					invoke(it)
				}
			}
			
			/**
			 * A null `price` stays null. A null `benefits` field gives a null list, and each item
			 * is built by `Benefit.invoke`.
			 */
			operator fun invoke(reader: ResponseReader): PlanItem1 {
				return PlanItem1(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					price = reader.readCustomType<Float>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
					benefits = reader.readList<Benefit>(RESPONSE_FIELDS[2]) { listItemReader ->
						listItemReader.readObject<Benefit> { objectReader ->
							Benefit(objectReader)
						}
					}
				)
			}
		}
	}
	
	/**
	 * One benefit of a plan item, with `period` and `type` held as generated enums and `quantity`
	 * as a nullable Int.
	 */
	data class Benefit(
		val __typename: String = "SubscriptionBenefit",
		val id: String,
		val description: String?,
		val name: String?,
		val period: PeriodEnum?,
		val quantity: Int?,
		val type: SubscriptionBenefitTypeEnum?
	) {
		/**
		 * The enums are written as their `rawValue` strings, so a null enum writes a null string.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
				writer.writeString(RESPONSE_FIELDS[2], description)
				writer.writeString(RESPONSE_FIELDS[3], name)
				writer.writeString(RESPONSE_FIELDS[4], period?.rawValue)
				writer.writeInt(RESPONSE_FIELDS[5], quantity)
				writer.writeString(RESPONSE_FIELDS[6], type?.rawValue)
			}
		}
		
		companion object {
			/**
			 * `period` and `type` are declared with `forEnum` but read and written as strings, and
			 * they sit at indices 4 and 6.
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString(
				"__typename",
				"__typename",
				null,
				false,
				null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forString("description",
					"description",
					null,
					true,
					null),
				ResponseField.forString("name", "name", null, true, null),
				ResponseField.forEnum("period", "period", null, true, null),
				ResponseField.forInt("quantity", "quantity", null, true, null),
				ResponseField.forEnum("type", "type", null, true, null))
			
			fun Mapper(): ResponseFieldMapper<Benefit> {
				return ResponseFieldMapper.invoke {
					invoke(it)
				}
			}
			
			/**
			 * The enum strings are turned into values through each enum's `safeValueOf`. A null
			 * string skips the `let` block and gives a null enum.
			 */
			operator fun invoke(reader: ResponseReader): Benefit {
				return Benefit(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					description = reader.readString(RESPONSE_FIELDS[2]),
					name = reader.readString(RESPONSE_FIELDS[3]),
					period = reader.readString(RESPONSE_FIELDS[4])?.let { PeriodEnum.safeValueOf(it) },
					quantity = reader.readInt(RESPONSE_FIELDS[5]),
					type = reader.readString(RESPONSE_FIELDS[6])?.let { SubscriptionBenefitTypeEnum.safeValueOf(it) }
				)
			}
		}
	}
	
	/**
	 * Price-only plan item used by `Plan.planItems`; its price is read the same way as in
	 * `PlanItem1`.
	 */
	data class PlanItem(val __typename: String = "SubscriptionPlanItem", val price: Float?) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, price)
			}
		}
		
		companion object {
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString(
				"__typename",
				"__typename",
				null,
				false,
				null),
				ResponseField.forCustomType("price",
					"price",
					null,
					true,
					CustomType.DECIMAL,
					null))
			
			fun Mapper(): ResponseFieldMapper<PlanItem> {
				return ResponseFieldMapper.invoke {
					invoke(it)
				}
			}
			
			/**
			 * Only `__typename` is required; `price` may be null.
			 */
			operator fun invoke(reader: ResponseReader): PlanItem {
				return PlanItem(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					price = reader.readCustomType<Float>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
				)
			}
		}
	}
	
	/**
	 * These constants are shared by every instance and are returned by `operationId`,
	 * `queryDocument` and `name`.
	 */
	companion object {
		/**
		 * Returned as-is by `operationId()`; nothing in this code computes or checks it.
		 */
		const val OPERATION_ID: String = "480e6969c9526cc9ea7107a52eeea44c570977f67071153b5db16a20dfeb31e8"
		
		/**
		 * Minified once when the companion is first used. Its field selections must match the
		 * nested classes' `RESPONSE_FIELDS`. For example, adding a field here without a matching
		 * entry and constructor parameter means that field is never read from the response.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"query CustomerSubscriptionPlan(\$vendor: VendorsEnum) {\n" +
				"  me {\n" +
				"    __typename\n" +
				"    subscriptionPlans(filter: {vendor: \$vendor}) {\n" +
				"      __typename\n" +
				"      creditCard {\n" +
				"        __typename\n" +
				"        accountNumber\n" +
				"        isActive\n" +
				"        isPrimary\n" +
				"        lastFourNumber\n" +
				"        merchantServiceCardAccountId\n" +
				"      }\n" +
				"      id\n" +
				"      endDate\n" +
				"      enrollmentDate\n" +
				"      nextBillingDate\n" +
				"      renewalDate\n" +
				"      cancellationDate\n" +
				"      isRefundable\n" +
				"      plan {\n" +
				"        __typename\n" +
				"        id\n" +
				"        description\n" +
				"        effectiveStartDate\n" +
				"        effectiveEndDate\n" +
				"        planItems {\n" +
				"          __typename\n" +
				"          price\n" +
				"        }\n" +
				"        subscription {\n" +
				"          __typename\n" +
				"          id\n" +
				"          description\n" +
				"          vendor\n" +
				"          plans {\n" +
				"            __typename\n" +
				"            id\n" +
				"            effectiveStartDate\n" +
				"            effectiveEndDate\n" +
				"            description\n" +
				"            planItems {\n" +
				"              __typename\n" +
				"              price\n" +
				"              benefits {\n" +
				"                __typename\n" +
				"                id\n" +
				"                description\n" +
				"                name\n" +
				"                period\n" +
				"                quantity\n" +
				"                type\n" +
				"              }\n" +
				"            }\n" +
				"          }\n" +
				"        }\n" +
				"      }\n" +
				"    }\n" +
				"  }\n" +
				"}"
		)
		/**
		 * Must match the operation name written in `QUERY_DOCUMENT`, which is
		 * "CustomerSubscriptionPlan" in both places.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
				return "CustomerSubscriptionPlan"
			}
		}
	}
}
