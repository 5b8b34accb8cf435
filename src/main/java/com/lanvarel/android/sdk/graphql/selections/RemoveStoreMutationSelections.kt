package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.CustomerProfileMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import s.o_2
import s.q_2
import s.w_2
import s.y_2

object RemoveStoreMutationSelections {
  /**
   * "removeUserStore" returns a Boolean, so nothing is nested beneath it. The store is picked
   * through "id", fed from "storeId".
   */
  private val userStores: List<w_2> = listOf(
    q_2.a("removeUserStore", GraphQLBoolean.type).b(listOf(o_2.a("id", y_2("storeId")).a())).c())

  private val rootSelections: List<w_2> = listOf(
    q_2.a("userStores", CustomerProfileMutation.type).e(userStores).c())

  val __root: List<w_2>
    get() = rootSelections
}
