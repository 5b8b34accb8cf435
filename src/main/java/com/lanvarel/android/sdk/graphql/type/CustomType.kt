/*
 * Maps four GraphQL custom scalar names to the JVM class names that Apollo's ScalarType contract
 * reports, e.g. DateTime to java.util.Date and Decimal to kotlin.Float.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  DATETIME {
    override fun typeName() = "DateTime"

    override fun className() = "java.util.Date"
  },
  DECIMAL {
    override fun typeName() = "Decimal"

    override fun className() = "kotlin.Float"
  },
  ID {
    override fun typeName() = "ID"

    override fun className() = "kotlin.String"
  },
  LONG {
    override fun typeName() = "Long"

    override fun className() = "kotlin.Long"
  };
}
