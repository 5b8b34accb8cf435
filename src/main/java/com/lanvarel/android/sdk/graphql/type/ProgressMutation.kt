/*
 * Apollo ObjectType descriptor for the schema type spelled progressMutation, lowercase, unlike
 * this class.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ProgressMutation {
  companion object {
    val type: ObjectType = ObjectType.Builder("progressMutation").build()
  }
}
