/*
 * Defines a GraphQL query that looks up one product by id and id type and returns the entitlement
 * type from its locker context. The two constructor properties are the query's variables:
 * serializeVariables writes them out through a generated adapter, and the document refers to them
 * as $productId and $idType. The response is parsed by adapter() into Data, then Product, then
 * LockerContext. Each level is nullable, so a missing product or context leaves the chain null
 * instead of failing.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.ProductEntitlementQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.ProductEntitlementQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.ProductEntitlementQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException

/**
 * As a data class, equality and hashCode depend on productId and idType, so two queries for
 * different products are unequal.
 */
data class ProductEntitlementQuery(
  val productId: String,
  val idType: ProductIdTypeEnum
) : com.apollographql.apollo3.api.Query<ProductEntitlementQuery.Data> {

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(ProductEntitlementQuerySelections.__root).build()

  override fun adapter(): Adapter<Data> = ProductEntitlementQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the variables adapter with this instance, so the JSON carries this object's
    // productId and idType values.
    ProductEntitlementQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * product is null when the response has no product; entitlementType can be read only when both
   * product and lockerContext are non-null.
   */
  data class Data(
    val product: Product?
  ) : com.apollographql.apollo3.api.Query.Data

  data class Product(
    val lockerContext: LockerContext?
  )

  data class LockerContext(
    val entitlementType: String?
  )

  /**
   * In the document string, each $ is escaped as \$ so Kotlin does not treat $productId and
   * $idType as string templates; the server gets the literal variable names.
   */
  companion object {
    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query ProductEntitlement($productId: String!, $idType: ProductIdTypeEnum!) {
     *   product(id: $productId, idType: $idType) {
     *     lockerContext {
     *       entitlementType
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query ProductEntitlement(\$productId: String!, \$idType: ProductIdTypeEnum!) { product(id: \$productId, idType: \$idType) { lockerContext { entitlementType } } }"

    /**
     * Returned by id(), so a request can name this operation without its full text.
     */
    const val OPERATION_ID: String = "1512d62e06bb594c019925d32ff76566e34167419c91fd4b4f9c2ec675c150dd"

    const val OPERATION_NAME: String = "ProductEntitlement"
  }
}
