/*
 * Defines a GraphQL query with no variables that fetches the list of offers nested under me,
 * account and perks, with eighteen fields per offer. The nested data classes mirror the path of
 * the query text, and each level is nullable, so a missing node gives null instead of a parse
 * failure. Apollo builds the request from document() or id(), writes variables through
 * serializeVariables(), and turns the JSON response into Data with adapter(). rootField() supplies
 * the selection tree that the normalized cache reads and writes.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.WelsaBexOffersInfoQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.selections.WelsaBexOffersInfoQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

class WelsaBexOffersInfoQuery() : com.apollographql.apollo3.api.Query<WelsaBexOffersInfoQuery.Data> {
  data class Data(
    val me: Me?,
  ) : com.apollographql.apollo3.api.Query.Data {}

  data class Me(
    val account: Account?,
  ) {}

  data class Account(
    val perks: Perks?,
  ) {}

  data class Perks(
    val offersInfo: List<OffersInfo>?,
  ) {}

  /**
   * All fields are nullable, so an offer with absent values still parses.
   */
  data class OffersInfo(
    val callToActionText: String?,
    val code: String?,
    val currentValue: Int?,
    val customerCompletionDate: Date?,
    val description: String?,
    val displayPriority: Int?,
    val endDate: Date?,
    val expirationText: String?,
    val fixedImageUrl: String?,
    val legalText: String?,
    val maxValue: Int?,
    val name: String?,
    val points: String?,
    val scalableImageUrl: String?,
    val socialMediaText: String?,
    val startDate: Date?,
    val status: String?,
    val url: String?,
  ) {}

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // The query has no state, so all instances are equal
  override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == WelsaBexOffersInfoQuery::class.java

  /**
   * Uses the class hash, so every instance hashes alike, which matches equals.
   */
  override fun hashCode(): Int = WelsaBexOffersInfoQuery::class.hashCode()

  /**
   * Writes nothing because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = WelsaBexOffersInfoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(WelsaBexOffersInfoQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "e69e72f6ed013e4a5791dfe7706b9862053091e9187a7298a00b80f37dcf224b"

    const val OPERATION_NAME: String = "WelsaBexOffersInfo"

    // The field list in this text must stay in step with OffersInfo and the response adapter.
    val OPERATION_DOCUMENT: String
      get() = "query WelsaBexOffersInfo { me { account { perks { offersInfo { callToActionText code currentValue customerCompletionDate description displayPriority endDate expirationText fixedImageUrl legalText maxValue name points scalableImageUrl socialMediaText startDate status url } } } } }"
  }
}
