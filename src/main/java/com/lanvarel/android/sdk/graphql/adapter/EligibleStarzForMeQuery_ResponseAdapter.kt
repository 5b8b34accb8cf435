package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.EligibleStarzForMeQuery
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Each nested object converts one level of the response. The position of a name in RESPONSE_NAMES
 * fixes the index that its when branch matches.
 */
object EligibleStarzForMeQuery_ResponseAdapter {
  /**
   * @return [EligibleStarzForMeQuery.Data]
   */
  object Data : b_2<EligibleStarzForMeQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): EligibleStarzForMeQuery.Data {
      var me: EligibleStarzForMeQuery.Me? = null
      // The loop runs until E0 yields an index with no branch. A field never seen stays null, and
      // a repeated field keeps its last value.
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> me = d_2.b(d_2.d(Me, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EligibleStarzForMeQuery.Data(me = me)
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: EligibleStarzForMeQuery.Data) {
      writer.g0("me")
      d_2.b(d_2.d(Me, false)).toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * @return [EligibleStarzForMeQuery.Me]
   */
  object Me : b_2<EligibleStarzForMeQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("eligibleSubscriptionPlans")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): EligibleStarzForMeQuery.Me {
      var eligibleSubscriptionPlans: EligibleStarzForMeQuery.EligibleSubscriptionPlans? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> eligibleSubscriptionPlans = d_2.b(d_2.d(EligibleSubscriptionPlans, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EligibleStarzForMeQuery.Me(eligibleSubscriptionPlans = eligibleSubscriptionPlans)
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: EligibleStarzForMeQuery.Me) {
      writer.g0("eligibleSubscriptionPlans")
      d_2.b(d_2.d(EligibleSubscriptionPlans, false)).toJson(writer, customScalarAdapters, value.eligibleSubscriptionPlans)
    }
  }

  /**
   * @return [EligibleStarzForMeQuery.EligibleSubscriptionPlans]
   */
  object EligibleSubscriptionPlans : b_2<EligibleStarzForMeQuery.EligibleSubscriptionPlans> {
    /**
     * "items" is index 0 and "hasMore" is index 1. Reordering this list without the when branches
     * would send values into the wrong variable.
     */
    val RESPONSE_NAMES: List<String> = listOf("items", "hasMore")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): EligibleStarzForMeQuery.EligibleSubscriptionPlans {
      var items: List<EligibleStarzForMeQuery.Item?>? = null
      var hasMore: Boolean? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          // The list may be absent, and entries within it may be null, as the declared type
          // allows.
          0 -> items = d_2.b(d_2.a(d_2.b(d_2.d(Item, false)))).fromJson(reader, customScalarAdapters)
          1 -> hasMore = d_2.l.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EligibleStarzForMeQuery.EligibleSubscriptionPlans(items = items, hasMore = hasMore)
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: EligibleStarzForMeQuery.EligibleSubscriptionPlans) {
      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.d(Item, false)))).toJson(writer, customScalarAdapters, value.items)

      writer.g0("hasMore")
      d_2.l.toJson(writer, customScalarAdapters, value.hasMore)
    }
  }

  /**
   * @return [EligibleStarzForMeQuery.Item]
   */
  object Item : b_2<EligibleStarzForMeQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): EligibleStarzForMeQuery.Item {
      var id: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> id = d_2.a_4.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null id throws NullPointerException here, which fails the whole parse instead
      // of yielding an Item.
      return EligibleStarzForMeQuery.Item(
        id = id!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: EligibleStarzForMeQuery.Item) {
      writer.g0("id")
      d_2.a_4.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
