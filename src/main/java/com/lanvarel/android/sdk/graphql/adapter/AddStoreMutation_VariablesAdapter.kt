package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.AddStoreMutation
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PropertyName"
)
public object AddStoreMutation_VariablesAdapter : b_2<AddStoreMutation> {
  /**
   * Variables are only ever written, so reading them always throws IllegalStateException.
   */
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): AddStoreMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AddStoreMutation) {
    // storeId is always written, with no check for whether it was set.
    writer.g0("storeId")
    d_2.a_4.toJson(writer, customScalarAdapters, value.storeId)
  }
}
