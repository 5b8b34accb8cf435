/*
 * Exposes an Apollo ObjectType descriptor that carries only the schema name PhysicalTransaction.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PhysicalTransaction {
  companion object {
    val type: ObjectType = ObjectType.Builder("PhysicalTransaction").build()
  }
}
