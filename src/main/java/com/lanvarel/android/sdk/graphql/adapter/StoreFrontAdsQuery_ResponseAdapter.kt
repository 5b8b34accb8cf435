/*
 * Converts the store-front ads response between JSON and StoreFrontAdsQuery values. Data reads the
 * optional "storeFrontAds" list, and each element is decoded by StoreFrontAd, whose five fields
 * are all nullable strings. Fields are matched by name when read and written back in a fixed
 * order, with nulls written explicitly.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.StoreFrontAdsQuery

object StoreFrontAdsQuery_ResponseAdapter {
  /**
   * Root adapter holding the single "storeFrontAds" field.
   */
  object Data : Adapter<StoreFrontAdsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("storeFrontAds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreFrontAdsQuery.Data {
      var _storeFrontAds: List<StoreFrontAdsQuery.StoreFrontAd?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the store inventory, both the list and each element are nullable. For example,
          // [null, {"link": null}] gives a two-item list whose first item is null and whose second
          // is an ad with all five fields null.
          0 -> _storeFrontAds = StoreFrontAd.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "storeFrontAds" is absent, the list stays null rather than becoming empty.
      return StoreFrontAdsQuery.Data(storeFrontAds = _storeFrontAds)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreFrontAdsQuery.Data) {
      writer.name("storeFrontAds")
      // The adapter chain mirrors the one used for reading, so null elements inside the list are
      // written back as JSON null.
      StoreFrontAd.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.storeFrontAds)
    }
  }

  /**
   * Decodes one ad. No field is required, so any subset of the five keys, including none of them,
   * produces an ad.
   */
  object StoreFrontAd : Adapter<StoreFrontAdsQuery.StoreFrontAd> {
    val RESPONSE_NAMES: List<String> = listOf("productPage", "alternativeText", "image",
        "link", "mobileImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreFrontAdsQuery.StoreFrontAd {
      var _productPage: String? = null
      var _alternativeText: String? = null
      var _image: String? = null
      var _link: String? = null
      var _mobileImage: String? = null
      while (true) {
        // Keys not in RESPONSE_NAMES do not match any branch, and the loop stops on any result
        // other than indices 0 to 4.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productPage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _alternativeText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _mobileImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields that were never matched keep their initial null.
      return StoreFrontAdsQuery.StoreFrontAd(
        productPage = _productPage,
        alternativeText = _alternativeText,
        image = _image,
        link = _link,
        mobileImage = _mobileImage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreFrontAdsQuery.StoreFrontAd) {
      // All five fields are written even when null, in the same order as RESPONSE_NAMES.
      writer.name("productPage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productPage)

      writer.name("alternativeText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alternativeText)

      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)

      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)

      writer.name("mobileImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileImage)
    }
  }
}
