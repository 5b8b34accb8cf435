/*
 * Exposes an Apollo ObjectType descriptor whose schema name is the lowercase string "offers".
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Offers {
  companion object {
    val type: ObjectType = ObjectType.Builder("offers").build()
  }
}
