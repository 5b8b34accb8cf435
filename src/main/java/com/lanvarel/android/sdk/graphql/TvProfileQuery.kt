package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.TvProfileQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.selections.TvProfileQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query

import s.b_2
import s.d_2
import s.p0_2
import s.q_2
import s.u0_2
import s.z_2

import w.g_2

 /**
  * A data class needs at least one constructor property, so equality is written out below.
  */
 class TvProfileQuery() : u0_2<TvProfileQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * The query declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
  }

  override fun adapter(): b_2<TvProfileQuery.Data> =
      d_2.d(TvProfileQuery_ResponseAdapter.Data, false, 1, null)

  override fun rootField(): q_2 = q_2.a("data", Query.type)
      .e(TvProfileQuerySelections.__root)
      .c()

  /**
   * With no state, all instances are equal. Matching the exact class keeps subclasses unequal, and
   * hashCode is the same for every instance.
   */
  override fun equals(other: Any?): Boolean = other?.javaClass == this.javaClass

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val me: Me?
  ) : p0_2.a

  data class Me(
    val profile: Profile?
  )

  data class Profile(
    val email: String?,
    val firstName: String?
  )

  companion object {
    const val OPERATION_ID: String = "f3d3aa6a386d849d9c90ca64938c2292669b403d1b8f851c5f1777e351aa9ee5"

    const val OPERATION_NAME: String = "TvProfile"

    val OPERATION_DOCUMENT: String =
        "query TvProfile { me { profile { email firstName } } }"
  }
}
