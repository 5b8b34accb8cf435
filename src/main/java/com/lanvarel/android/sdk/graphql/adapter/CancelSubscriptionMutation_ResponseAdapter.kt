package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.CancelSubscriptionMutation
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import w.JsonReader
import w.JsonWriter

// JSON adapters for the response data of CancelSubscriptionMutation.
object CancelSubscriptionMutation_ResponseAdapter {
  /**
   * Parses the mutation result. customerSubscriptionPlan and its nested "cancel" are both
   * nullable, so a null at either level parses without error.
   */
  object Data : Adapter<CancelSubscriptionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("customerSubscriptionPlan")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CancelSubscriptionMutation.Data {
      var _customerSubscriptionPlan: CancelSubscriptionMutation.CustomerSubscriptionPlan? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _customerSubscriptionPlan = Adapters.nullable(Adapters.obj(CustomerSubscriptionPlan)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CancelSubscriptionMutation.Data(
        customerSubscriptionPlan = _customerSubscriptionPlan
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CancelSubscriptionMutation.Data,
    ) {
      writer.name("customerSubscriptionPlan")
      Adapters.nullable(Adapters.obj(CustomerSubscriptionPlan)).toJson(writer,
          customScalarAdapters, value.customerSubscriptionPlan)
    }
  }

  object CustomerSubscriptionPlan : Adapter<CancelSubscriptionMutation.CustomerSubscriptionPlan> {
    val RESPONSE_NAMES: List<String> = listOf("cancel")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CancelSubscriptionMutation.CustomerSubscriptionPlan {
      var _cancel: CancelSubscriptionMutation.Cancel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cancel = Adapters.nullable(Adapters.obj(Cancel)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CancelSubscriptionMutation.CustomerSubscriptionPlan(
        cancel = _cancel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CancelSubscriptionMutation.CustomerSubscriptionPlan,
    ) {
      writer.name("cancel")
      Adapters.nullable(Adapters.obj(Cancel)).toJson(writer, customScalarAdapters,
          value.cancel)
    }
  }

  object Cancel : Adapter<CancelSubscriptionMutation.Cancel> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CancelSubscriptionMutation.Cancel {
      // This stays null unless the object contains an "id" key.
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // "id" is the only non-null field in this response. If the object has no "id" key, the !!
      // throws NullPointerException and the whole parse fails.
      return CancelSubscriptionMutation.Cancel(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CancelSubscriptionMutation.Cancel,
    ) {
      writer.name("id")
      // Writes id with the non-null string adapter, matching how it is read.
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
