/*
 * Declares the schema object type InitiateDeviceActivationResponse as an Apollo ObjectType
 * descriptor.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class InitiateDeviceActivationResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("InitiateDeviceActivationResponse").build()
  }
}
