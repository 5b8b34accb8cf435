/*
 * Declares the schema interface IStoreFrontWidget as an Apollo InterfaceType descriptor, not an
 * object type.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class IStoreFrontWidget {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("IStoreFrontWidget").build()
  }
}
