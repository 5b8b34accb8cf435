/*
 * Declares the schema object type DeviceRegistration as an Apollo ObjectType descriptor with
 * default settings.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Device Registration information
 */
class DeviceRegistration {
  companion object {
    val type: ObjectType = ObjectType.Builder("DeviceRegistration").build()
  }
}
