/*
 * Describes the field tree for listing the current user's registered devices: me, then the devices
 * list, then four scalar fields per device. The two private lists are nested leaf first into
 * __root, which is the only public entry point. The query takes no arguments or variables.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Device
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.User

/**
 * Compiled selection set of the GetDevicesQuery operation.
 */
public object GetDevicesQuerySelections {
  /**
   * Every device field is nullable, including id. A device entry may therefore arrive without an
   * identifier.
   */
  private val __devices: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("id", GraphQLID.`type`).build(),
        CompiledField.Builder("nickName", GraphQLString.`type`).build(),
        CompiledField.Builder("deviceType", GraphQLString.`type`).build(),
        CompiledField.Builder("registeredDate", DateTime.`type`).build())

  private val __me: List<CompiledSelection> =
    listOf(CompiledField.Builder("devices", Device.`type`.list()).selections(__devices).build())

  public val __root: List<CompiledSelection> =
    listOf(CompiledField.Builder("me", User.`type`).selections(__me).build())
}
