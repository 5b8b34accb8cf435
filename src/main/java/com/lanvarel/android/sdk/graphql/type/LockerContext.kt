package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The user locker context data
 */
class LockerContext {
  companion object {
    /**
     * Unlike the class name, the schema name starts lowercase: "lockerContext".
     */
    val type: ObjectType = ObjectType.Builder("lockerContext").build()
  }
}
