/*
 * Builds a GraphQL query operation with no variables that fetches the current user's profile email
 * and first name. The response adapter parses the reply into Data, Me and Profile. Because the
 * query has no state, equals and hashCode treat every instance as the same query.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.TvProfileQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.selections.TvProfileQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query

 class TvProfileQuery() : com.apollographql.apollo3.api.Query<TvProfileQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * The body is empty because the operation declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<TvProfileQuery.Data> =
      TvProfileQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(TvProfileQuerySelections.__root)
      .build()

  /**
   * Equality rests only on the runtime class, so any two TvProfileQuery instances are equal.
   * hashCode also uses the class, which keeps the equals and hashCode contract.
   */
  override fun equals(other: Any?): Boolean = other?.javaClass == this.javaClass

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val me: Me?
  ) : com.apollographql.apollo3.api.Query.Data

  data class Me(
    val profile: Profile?
  )

  /**
   * A null profile in the response makes Profile null, and a missing email or first name becomes a
   * null field.
   */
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
