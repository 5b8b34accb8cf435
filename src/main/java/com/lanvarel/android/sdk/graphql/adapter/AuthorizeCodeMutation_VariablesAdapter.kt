package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.AuthorizeCodeMutation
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
public object AuthorizeCodeMutation_VariablesAdapter : b_2<AuthorizeCodeMutation> {
  /**
   * This adapter only writes variables, so fromJson always throws IllegalStateException.
   */
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): AuthorizeCodeMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AuthorizeCodeMutation) {
    // activationCode is always written under this exact key, with no presence check.
    writer.g0("activationCode")
    d_2.a_4.toJson(writer, customScalarAdapters, value.activationCode)
  }
}
