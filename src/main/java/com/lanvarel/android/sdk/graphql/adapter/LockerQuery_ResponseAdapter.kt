/*
 * Converts the JSON response of the locker query to and from the LockerQuery model tree, with one
 * nested adapter per object level: Data holds Me, Me holds LockerItems, LockerItems holds a list
 * of Item, and each Item holds Images and a list of TitleDetail. Reading runs top-down, each
 * fromJson handing a nested object to the next adapter through obj(), which opens and closes the
 * JSON object around that adapter's fields. Writing walks the same tree and emits every key in the
 * order of its RESPONSE_NAMES. The adapters hold no mutable state between calls.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.LockerQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

object LockerQuery_ResponseAdapter {
  object Data : Adapter<LockerQuery.Data> {
    /**
     * The position of each name in this list is the branch number in fromJson, so the list and the
     * when branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("me")

    /**
     * Each field starts as null and is filled when its key is read; a key that never appears
     * leaves its field null, which the nullable model field accepts.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockerQuery.Data {
      var me: LockerQuery.Me? = null
      while (true) {
        // selectName gives the index in RESPONSE_NAMES of the next key read; any other result
        // falls to the else branch, which ends the loop and with it the read of this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested JSON object, and nullable() turns a JSON null into a null Me
          // without calling Me.fromJson.
          0 -> me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LockerQuery.Data(
        me = me
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LockerQuery.Data) {
      // The key is written even when me is null, so the output always carries a "me" entry, either
      // as null or as an object.
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Images : Adapter<LockerQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockerQuery.Images {
      var boxArtVertical: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LockerQuery.Images(
        boxArtVertical = boxArtVertical
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LockerQuery.Images) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }

  object Item : Adapter<LockerQuery.Item> {
    /**
     * Example: a "type" key sits at index 3, so fromJson routes it to the enum adapter, while a
     * "titleDetails" key at index 4 is read as a list.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "productGroupId", "images", "type", "titleDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockerQuery.Item {
      var name: String? = null
      var productGroupId: String? = null
      var images: LockerQuery.Images? = null
      var type: ProductTypeEnum? = null
      var titleDetails: List<LockerQuery.TitleDetail>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          // ProductTypeEnum_ResponseAdapter turns the JSON value into a ProductTypeEnum, and the
          // nullable wrapper lets a JSON null give a null type.
          3 -> type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The list as a whole may be null, but each element is read by TitleDetail.obj() without
          // a nullable wrapper of its own.
          4 -> titleDetails = TitleDetail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LockerQuery.Item(
        name = name,
        productGroupId = productGroupId,
        images = images,
        type = type,
        titleDetails = titleDetails
      )
    }

    /**
     * Writes all five keys in RESPONSE_NAMES order with the same adapter chain fromJson uses for
     * each field, so the output has the shape fromJson expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LockerQuery.Item) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("titleDetails")
      TitleDetail.obj().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
    }
  }

  object LockerItems : Adapter<LockerQuery.LockerItems> {
    /**
     * Unlike the other fields in this file, hasMore is read without a nullable wrapper, so the
     * response must carry a non-null boolean for it.
     */
    val RESPONSE_NAMES: List<String> = listOf("total", "hasMore", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockerQuery.LockerItems {
      var total: Long? = null
      var hasMore: Boolean? = null
      var items: List<LockerQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // total is a custom Long scalar: its adapter is looked up in customScalarAdapters by the
          // schema type, so how the JSON value becomes a Kotlin Long depends on what is registered
          // for that type.
          0 -> total = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> items = Item.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasMore is required: if its key never appeared, the !! throws and the whole read fails
      // instead of returning a partial result.
      return LockerQuery.LockerItems(
        total = total,
        hasMore = hasMore!!,
        items = items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LockerQuery.LockerItems) {
      writer.name("total")
      customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters, value.total)
      writer.name("hasMore")
      // BooleanAdapter takes a non-null Boolean, matching the non-null hasMore on the model.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("items")
      Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Me : Adapter<LockerQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("lockerItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockerQuery.Me {
      var lockerItems: LockerQuery.LockerItems? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // LockerItems.obj() reads the paged block of total, hasMore and items; a JSON null here
          // leaves lockerItems null.
          0 -> lockerItems = LockerItems.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LockerQuery.Me(
        lockerItems = lockerItems
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LockerQuery.Me) {
      writer.name("lockerItems")
      LockerItems.obj().nullable().toJson(writer, customScalarAdapters, value.lockerItems)
    }
  }

  object TitleDetail : Adapter<LockerQuery.TitleDetail> {
    val RESPONSE_NAMES: List<String> = listOf("isRedboxPlusEligible", "redboxTitleId", "mediumType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockerQuery.TitleDetail {
      var isRedboxPlusEligible: Boolean? = null
      var redboxTitleId: String? = null
      var mediumType: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This flag uses NullableBooleanAdapter, so a JSON null or a missing key both give null,
          // unlike hasMore in LockerItems.
          0 -> isRedboxPlusEligible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LockerQuery.TitleDetail(
        isRedboxPlusEligible = isRedboxPlusEligible,
        redboxTitleId = redboxTitleId,
        mediumType = mediumType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LockerQuery.TitleDetail) {
      // Writes the three keys in RESPONSE_NAMES order; null values come out as JSON nulls rather
      // than being left out.
      writer.name("isRedboxPlusEligible")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRedboxPlusEligible)
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }
}
