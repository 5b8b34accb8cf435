/*
 * Converts the activateOffer mutation's JSON response to and from ActivateOfferMutation.Data and
 * its nested ActivateOffer. Data reads its single key and hands the nested object to ActivateOffer
 * through obj().nullable(). That wrapper opens and closes the JSON object around the call and maps
 * a JSON null to a Kotlin null. ActivateOffer reads seventeen keys into local variables and then
 * builds the value in one constructor call, and its toJson writes the same keys back out in list
 * order. Neither adapter opens or closes its own object, so each expects its caller to have
 * positioned the reader or writer inside one already.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.ActivateOfferMutation

object ActivateOfferMutation_ResponseAdapter {
object Data : Adapter<ActivateOfferMutation.Data> {
  /**
   * Keys matched by selectName, whose returned index picks the branch of the when below, so each
   * name's position in this list is what binds it to a field.
   */
  val RESPONSE_NAMES: List<String> = listOf("activateOffer")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateOfferMutation.Data {
    var activateOffer: ActivateOfferMutation.ActivateOffer? = null
    // selectName returns the index of the next key found in RESPONSE_NAMES, passing over keys not
    // in the list. When the object has no more keys it returns -1, which falls to else and ends
    // the loop. If activateOffer never appears, the result holds null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> activateOffer = ActivateOffer.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivateOfferMutation.Data(
      activateOffer = activateOffer
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivateOfferMutation.Data
  ) {
    // The key is written even when value.activateOffer is null, in which case the nullable wrapper
    // writes a JSON null.
    writer.name("activateOffer")
    ActivateOffer.obj().nullable().toJson(writer, customScalarAdapters, value.activateOffer)
  }
}


object ActivateOffer : Adapter<ActivateOfferMutation.ActivateOffer> {
  /**
   * Order must match the when branches in fromJson. For example, currentValue sits at index 10, so
   * selectName returns 10 for it and branch 10 stores it. Inserting a name earlier in the list
   * would shift every later index and send values to the wrong fields.
   */
  val RESPONSE_NAMES: List<String> = listOf("code", "name", "status", "points",
      "description", "callToActionText", "startDate", "endDate", "expirationText", "legalText",
      "currentValue", "maxValue", "customerCompletionDate", "fixedImageUrl", "scalableImageUrl",
      "displayPriority", "socialMediaText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivateOfferMutation.ActivateOffer {
    // Each field starts null, so a key absent from the response leaves it null, and a key seen
    // twice keeps the last value read.
    var code: String? = null
    var name: String? = null
    var status: String? = null
    var points: String? = null
    var description: String? = null
    var callToActionText: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var expirationText: String? = null
    var legalText: String? = null
    var currentValue: Int? = null
    var maxValue: Int? = null
    var customerCompletionDate: String? = null
    var fixedImageUrl: String? = null
    var scalableImageUrl: String? = null
    var displayPriority: Int? = null
    var socialMediaText: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> points = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> callToActionText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> expirationText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> legalText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // currentValue, maxValue and displayPriority are read with the non-null IntAdapter, unlike
        // the string fields, and are unwrapped with !! when the result is built.
        10 -> currentValue = IntAdapter.fromJson(reader, customScalarAdapters)
        11 -> maxValue = IntAdapter.fromJson(reader, customScalarAdapters)
        12 -> customerCompletionDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> fixedImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> scalableImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        15 -> displayPriority = IntAdapter.fromJson(reader, customScalarAdapters)
        16 -> socialMediaText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Built only after the loop has consumed every key in the object. If currentValue, maxValue or
    // displayPriority never appeared, its !! throws NullPointerException here and parsing of the
    // whole response fails.
    return ActivateOfferMutation.ActivateOffer(
      code = code,
      name = name,
      status = status,
      points = points,
      description = description,
      callToActionText = callToActionText,
      startDate = startDate,
      endDate = endDate,
      expirationText = expirationText,
      legalText = legalText,
      currentValue = currentValue!!,
      maxValue = maxValue!!,
      customerCompletionDate = customerCompletionDate,
      fixedImageUrl = fixedImageUrl,
      scalableImageUrl = scalableImageUrl,
      displayPriority = displayPriority!!,
      socialMediaText = socialMediaText
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivateOfferMutation.ActivateOffer
  ) {
    // Writes every field in RESPONSE_NAMES order, writing nulls as JSON null, so the output always
    // has all seventeen keys. The three Int fields go through IntAdapter because the model holds
    // them as non-null Int.
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("points")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.points)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("callToActionText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.callToActionText)
    writer.name("startDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("expirationText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationText)
    writer.name("legalText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.legalText)
    writer.name("currentValue")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentValue)
    writer.name("maxValue")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxValue)
    writer.name("customerCompletionDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerCompletionDate)
    writer.name("fixedImageUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fixedImageUrl)
    writer.name("scalableImageUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.scalableImageUrl)
    writer.name("displayPriority")
    IntAdapter.toJson(writer, customScalarAdapters, value.displayPriority)
    writer.name("socialMediaText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.socialMediaText)
  }
}
}
