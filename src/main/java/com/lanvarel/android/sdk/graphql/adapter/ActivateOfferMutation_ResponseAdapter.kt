package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ActivateOfferMutation
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Holds the adapters for the activateOffer mutation result: Data for the top level and
 * ActivateOffer for the nested offer object.
 */
object ActivateOfferMutation_ResponseAdapter {
object Data : b_2<ActivateOfferMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf("activateOffer")

  override fun fromJson(reader: f_2, customScalarAdapters: z_2): ActivateOfferMutation.Data {
    var activateOffer: ActivateOfferMutation.ActivateOffer? = null
    while (true) {
      // Branch numbers are positions in RESPONSE_NAMES, and any other result ends the loop, so a
      // response without activateOffer leaves the field null.
      when (reader.E0(RESPONSE_NAMES)) {
        0 -> activateOffer = d_2.b(d_2.d(ActivateOffer, false, 1, null)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivateOfferMutation.Data(
      activateOffer = activateOffer
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: ActivateOfferMutation.Data
  ) {
    writer.g0("activateOffer")
    d_2.b(d_2.d(ActivateOffer, false, 1, null)).toJson(writer, customScalarAdapters, value.activateOffer)
  }
}


object ActivateOffer : b_2<ActivateOfferMutation.ActivateOffer> {
  /**
   * Order matters. The when branches in fromJson index into this list, so inserting or reordering
   * a name without renumbering those branches would send values into the wrong variables.
   */
  val RESPONSE_NAMES: List<String> = listOf("code", "name", "status", "points",
      "description", "callToActionText", "startDate", "endDate", "expirationText", "legalText",
      "currentValue", "maxValue", "customerCompletionDate", "fixedImageUrl", "scalableImageUrl",
      "displayPriority", "socialMediaText")

  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      ActivateOfferMutation.ActivateOffer {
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
    // currentValue, maxValue and displayPriority start null like the others, but they are
    // unwrapped with !! when the result is built.
    var currentValue: Int? = null
    var maxValue: Int? = null
    var customerCompletionDate: String? = null
    var fixedImageUrl: String? = null
    var scalableImageUrl: String? = null
    var displayPriority: Int? = null
    var socialMediaText: String? = null
    while (true) {
      when (reader.E0(RESPONSE_NAMES)) {
        0 -> code = d_2.i.fromJson(reader, customScalarAdapters)
        1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
        2 -> status = d_2.i.fromJson(reader, customScalarAdapters)
        3 -> points = d_2.i.fromJson(reader, customScalarAdapters)
        4 -> description = d_2.i.fromJson(reader, customScalarAdapters)
        5 -> callToActionText = d_2.i.fromJson(reader, customScalarAdapters)
        6 -> startDate = d_2.i.fromJson(reader, customScalarAdapters)
        7 -> endDate = d_2.i.fromJson(reader, customScalarAdapters)
        8 -> expirationText = d_2.i.fromJson(reader, customScalarAdapters)
        9 -> legalText = d_2.i.fromJson(reader, customScalarAdapters)
        10 -> currentValue = d_2.b.fromJson(reader, customScalarAdapters)
        11 -> maxValue = d_2.b.fromJson(reader, customScalarAdapters)
        12 -> customerCompletionDate = d_2.i.fromJson(reader, customScalarAdapters)
        13 -> fixedImageUrl = d_2.i.fromJson(reader, customScalarAdapters)
        14 -> scalableImageUrl = d_2.i.fromJson(reader, customScalarAdapters)
        15 -> displayPriority = d_2.b.fromJson(reader, customScalarAdapters)
        16 -> socialMediaText = d_2.i.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response lacks currentValue, maxValue or displayPriority, the !! on that field throws
    // NullPointerException here. Every other field may stay null.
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

  /**
   * Writes all seventeen keys in RESPONSE_NAMES order, using the same adapter per field as
   * fromJson, so both directions stay aligned.
   */
  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: ActivateOfferMutation.ActivateOffer
  ) {
    writer.g0("code")
    d_2.i.toJson(writer, customScalarAdapters, value.code)
    writer.g0("name")
    d_2.i.toJson(writer, customScalarAdapters, value.name)
    writer.g0("status")
    d_2.i.toJson(writer, customScalarAdapters, value.status)
    writer.g0("points")
    d_2.i.toJson(writer, customScalarAdapters, value.points)
    writer.g0("description")
    d_2.i.toJson(writer, customScalarAdapters, value.description)
    writer.g0("callToActionText")
    d_2.i.toJson(writer, customScalarAdapters, value.callToActionText)
    writer.g0("startDate")
    d_2.i.toJson(writer, customScalarAdapters, value.startDate)
    writer.g0("endDate")
    d_2.i.toJson(writer, customScalarAdapters, value.endDate)
    writer.g0("expirationText")
    d_2.i.toJson(writer, customScalarAdapters, value.expirationText)
    writer.g0("legalText")
    d_2.i.toJson(writer, customScalarAdapters, value.legalText)
    writer.g0("currentValue")
    d_2.b.toJson(writer, customScalarAdapters, value.currentValue)
    writer.g0("maxValue")
    d_2.b.toJson(writer, customScalarAdapters, value.maxValue)
    writer.g0("customerCompletionDate")
    d_2.i.toJson(writer, customScalarAdapters, value.customerCompletionDate)
    writer.g0("fixedImageUrl")
    d_2.i.toJson(writer, customScalarAdapters, value.fixedImageUrl)
    writer.g0("scalableImageUrl")
    d_2.i.toJson(writer, customScalarAdapters, value.scalableImageUrl)
    writer.g0("displayPriority")
    d_2.b.toJson(writer, customScalarAdapters, value.displayPriority)
    writer.g0("socialMediaText")
    d_2.i.toJson(writer, customScalarAdapters, value.socialMediaText)
  }
}
}
