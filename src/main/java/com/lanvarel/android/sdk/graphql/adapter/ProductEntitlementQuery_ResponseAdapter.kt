/*
 * Reads and writes the response of ProductEntitlementQuery, which is a chain of three single-field
 * objects: Data holds product, Product holds lockerContext, and LockerContext holds
 * entitlementType as a string. Every level is nullable, so a missing or null value at any depth
 * leaves that level and all deeper ones null. Each fromJson loops over field names until
 * selectName yields an index with no branch, then builds its model, and obj() runs each nested
 * adapter inside its own JSON object.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.ProductEntitlementQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType",
        "ConstPropertyName", "UNCHECKED_CAST")
public object ProductEntitlementQuery_ResponseAdapter {
  public object Data : Adapter<ProductEntitlementQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("product")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductEntitlementQuery.Data {
      var _product: ProductEntitlementQuery.Product? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Product.obj() opens the nested object before Product.fromJson reads its fields and
          // closes it afterwards. nullable() returns null for a JSON null without calling Product.
          0 -> _product = Product.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If "product" was absent, _product is still null and Data is built with product = null.
      return ProductEntitlementQuery.Data(
        product = _product
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ProductEntitlementQuery.Data) {
      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters,
          value.product)
    }
  }

  public object Product : Adapter<ProductEntitlementQuery.Product> {
    public val RESPONSE_NAMES: List<String> = listOf("lockerContext")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductEntitlementQuery.Product {
      var _lockerContext: ProductEntitlementQuery.LockerContext? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The same pattern one level down: lockerContext is null when the field is missing or
          // null.
          0 -> _lockerContext = LockerContext.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductEntitlementQuery.Product(
        lockerContext = _lockerContext
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ProductEntitlementQuery.Product) {
      writer.name("lockerContext")
      LockerContext.obj().nullable().toJson(writer, customScalarAdapters,
          value.lockerContext)
    }
  }

  public object LockerContext : Adapter<ProductEntitlementQuery.LockerContext> {
    public val RESPONSE_NAMES: List<String> = listOf("entitlementType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductEntitlementQuery.LockerContext {
      // entitlementType stays a plain string and is nullable at both the JSON and the Kotlin
      // level.
      var _entitlementType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entitlementType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductEntitlementQuery.LockerContext(
        entitlementType = _entitlementType
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ProductEntitlementQuery.LockerContext) {
      writer.name("entitlementType")
      // NullableStringAdapter writes a JSON null when entitlementType is null, so the field is
      // always present in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementType)
    }
  }
}
