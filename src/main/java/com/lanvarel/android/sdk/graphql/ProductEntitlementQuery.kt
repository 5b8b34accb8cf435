package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.ProductEntitlementQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.ProductEntitlementQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.ProductEntitlementQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException
import s.b_2
import s.d
import s.p0_2
import s.q_2
import s.u0_2
import s.z_2
import w.g_2

/**
 * As a data class, equality and hashCode follow productId and idType. Both are non-null, matching
 * the required String! and ProductIdTypeEnum! variables in the document.
 */
data class ProductEntitlementQuery(
  val productId: String,
  val idType: ProductIdTypeEnum
) : u0_2<ProductEntitlementQuery.Data> {

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  fun rootField(): q_2 = q_2.a("data", Query.type).e(ProductEntitlementQuerySelections.__root).c()

  override fun adapter(): b_2<Data> = ProductEntitlementQuery_ResponseAdapter.Data.d()

  /**
   * Variables are written from this instance's fields. An IOException raised while writing
   * propagates to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    ProductEntitlementQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val product: Product?
  ) : p0_2.a

  /**
   * entitlementType can be read only when product and lockerContext are both non-null.
   */
  data class Product(
    val lockerContext: LockerContext?
  )

  data class LockerContext(
    val entitlementType: String?
  )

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

    const val OPERATION_ID: String = "1512d62e06bb594c019925d32ff76566e34167419c91fd4b4f9c2ec675c150dd"

    const val OPERATION_NAME: String = "ProductEntitlement"
  }
}
