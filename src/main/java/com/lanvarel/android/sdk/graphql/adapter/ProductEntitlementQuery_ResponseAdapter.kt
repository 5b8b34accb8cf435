package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ProductEntitlementQuery
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType",
        "ConstPropertyName", "UNCHECKED_CAST")
/**
 * Reads the nested path product, lockerContext, entitlementType. Each level is optional, so a
 * missing level makes everything below it null.
 */
public object ProductEntitlementQuery_ResponseAdapter {
  public object Data : b_2<ProductEntitlementQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("product")

    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductEntitlementQuery.Data {
      var _product: ProductEntitlementQuery.Product? = null

      // The loop ends at the first index no branch handles, and an absent key leaves the variable
      // null.
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _product = d_2.b(d_2.d(Product, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductEntitlementQuery.Data(
        product = _product
      )
    }

    public override fun toJson(writer: g_2, customScalarAdapters: z_2,
        value: ProductEntitlementQuery.Data) {
      writer.g0("product")
      // This wrapper matches the one in fromJson, so written output reads back to the same shape.
      d_2.b(d_2.d(Product, false, 1, null)).toJson(writer, customScalarAdapters,
          value.product)
    }
  }

  public object Product : b_2<ProductEntitlementQuery.Product> {
    public val RESPONSE_NAMES: List<String> = listOf("lockerContext")

    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductEntitlementQuery.Product {
      var _lockerContext: ProductEntitlementQuery.LockerContext? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _lockerContext = d_2.b(d_2.d(LockerContext, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductEntitlementQuery.Product(
        lockerContext = _lockerContext
      )
    }

    public override fun toJson(writer: g_2, customScalarAdapters: z_2,
        value: ProductEntitlementQuery.Product) {
      writer.g0("lockerContext")
      d_2.b(d_2.d(LockerContext, false, 1, null)).toJson(writer, customScalarAdapters,
          value.lockerContext)
    }
  }

  public object LockerContext : b_2<ProductEntitlementQuery.LockerContext> {
    public val RESPONSE_NAMES: List<String> = listOf("entitlementType")

    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductEntitlementQuery.LockerContext {
      var _entitlementType: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          // entitlementType is kept as a String, not mapped to an enum type, so callers compare it
          // as text.
          0 -> _entitlementType = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductEntitlementQuery.LockerContext(
        entitlementType = _entitlementType
      )
    }

    public override fun toJson(writer: g_2, customScalarAdapters: z_2,
        value: ProductEntitlementQuery.LockerContext) {
      writer.g0("entitlementType")
      d_2.i.toJson(writer, customScalarAdapters, value.entitlementType)
    }
  }
}
