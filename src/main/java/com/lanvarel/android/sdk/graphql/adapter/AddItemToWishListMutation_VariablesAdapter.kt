package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.AddItemToWishListMutation
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

object AddItemToWishListMutation_VariablesAdapter : b_2<AddItemToWishListMutation> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): AddItemToWishListMutation {
    // Only toJson is meaningful here, so reading the variables back always throws
    // IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: AddItemToWishListMutation
  ) {
    // productGroupId is the only variable this mutation sends.
    writer.g0("productGroupId")
    d_2.a_4.toJson(writer, customScalarAdapters, value.productGroupId)
  }
}
