/*
 * Converts the JSON response of EligibleStarzForMeQuery into nested Kotlin objects and back, with
 * one adapter per level: Data holds me, Me holds eligibleSubscriptionPlans, and that holds a list
 * of Item plus a hasMore flag. Each fromJson reads the fields of an object whose opening brace the
 * caller has already consumed. The obj() wrapper used at each parent level opens and closes the
 * braces around the nested call. toJson mirrors this, writing each field name and then its value
 * in a fixed order, and writes nullable values that are null as JSON null instead of leaving them
 * out.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.EligibleStarzForMeQuery

object EligibleStarzForMeQuery_ResponseAdapter {
  /**
   * @return [EligibleStarzForMeQuery.Data]
   */
  object Data : Adapter<EligibleStarzForMeQuery.Data> {
    /**
     * The position of each name in this list is the index selectName returns and the when branch
     * matches, so adding a field means appending it here and adding a branch with that same index.
     */
    val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EligibleStarzForMeQuery.Data {
      var me: EligibleStarzForMeQuery.Me? = null
      // The loop runs until selectName yields an index with no branch. A field never seen stays null, and
      // a repeated field keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null for me into a null Me instead of passing the null into
          // Me.fromJson.
          0 -> me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EligibleStarzForMeQuery.Data(me = me)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EligibleStarzForMeQuery.Data) {
      // The name must be written immediately before its value; Me.obj() supplies the braces around
      // the fields that Me.toJson writes.
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * @return [EligibleStarzForMeQuery.Me]
   */
  object Me : Adapter<EligibleStarzForMeQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("eligibleSubscriptionPlans")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EligibleStarzForMeQuery.Me {
      var eligibleSubscriptionPlans: EligibleStarzForMeQuery.EligibleSubscriptionPlans? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> eligibleSubscriptionPlans = EligibleSubscriptionPlans.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EligibleStarzForMeQuery.Me(eligibleSubscriptionPlans = eligibleSubscriptionPlans)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EligibleStarzForMeQuery.Me) {
      writer.name("eligibleSubscriptionPlans")
      EligibleSubscriptionPlans.obj().nullable().toJson(writer, customScalarAdapters, value.eligibleSubscriptionPlans)
    }
  }

  /**
   * @return [EligibleStarzForMeQuery.EligibleSubscriptionPlans]
   */
  object EligibleSubscriptionPlans : Adapter<EligibleStarzForMeQuery.EligibleSubscriptionPlans> {
    val RESPONSE_NAMES: List<String> = listOf("items", "hasMore")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EligibleStarzForMeQuery.EligibleSubscriptionPlans {
      var items: List<EligibleStarzForMeQuery.Item>? = null
      var hasMore: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // items is an optional array of objects: JSON null gives a null list, an empty array
          // gives an empty list, and each element is read by Item.fromJson inside its own braces.
          0 -> items = Item.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // hasMore stays null whether the key is absent or holds null, so the result cannot tell
          // those two cases apart.
          1 -> hasMore = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EligibleStarzForMeQuery.EligibleSubscriptionPlans(items = items, hasMore = hasMore)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EligibleStarzForMeQuery.EligibleSubscriptionPlans) {
      writer.name("items")
      Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)

      writer.name("hasMore")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
    }
  }

  /**
   * @return [EligibleStarzForMeQuery.Item]
   */
  object Item : Adapter<EligibleStarzForMeQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EligibleStarzForMeQuery.Item {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required: if the response had no id field, the !! throws NullPointerException and
      // the whole parse fails.
      return EligibleStarzForMeQuery.Item(
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EligibleStarzForMeQuery.Item) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
