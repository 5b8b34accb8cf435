/*
 * Converts the JSON response of RetrieveWalletQuery to and from its Kotlin model classes, using
 * one nested adapter object per level: Data holds me, Me holds account, Account holds wallet,
 * Wallet holds a nullable list of credit cards, and CreditCard holds the leaf fields. Each
 * fromJson reads names by their position in its RESPONSE_NAMES, passes nested objects to the next
 * adapter wrapped with obj() and nullable(), and builds the model once the reader yields an index
 * with no matching branch. Each toJson writes the same names in a fixed order. The
 * CustomScalarAdapters argument is passed down through every level so that CreditCard can look up
 * its Long scalar adapter.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.RetrieveWalletQuery

object RetrieveWalletQuery_ResponseAdapter {

  /**
   * @see [RetrieveWalletQuery.Data]
   */
  object Data : Adapter<RetrieveWalletQuery.Data> {
    /**
     * The order of this list matters, because selectName returns a position in it and the when
     * branches below match on those positions.
     */
    val RESPONSE_NAMES = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetrieveWalletQuery.Data {
      var me: RetrieveWalletQuery.Me? = null
      while (true) {
        val index = reader.selectName(RESPONSE_NAMES)
        when (index) {
          // If "me" never appears, me stays null. nullable() also maps a JSON null to a Kotlin
          // null instead of passing it to the object adapter.
          0 -> me = RetrieveWalletQuery_ResponseAdapter.Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RetrieveWalletQuery.Data(
          me = me
      )
    }

    /**
     * The key is always written, even when value.me is null, in which case nullable() writes a
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetrieveWalletQuery.Data) {
      writer.name("me")
      RetrieveWalletQuery_ResponseAdapter.Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * @see [RetrieveWalletQuery.Me]
   */
  object Me : Adapter<RetrieveWalletQuery.Me> {
    val RESPONSE_NAMES = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetrieveWalletQuery.Me {
      var account: RetrieveWalletQuery.Account? = null
      while (true) {
        val index = reader.selectName(RESPONSE_NAMES)
        when (index) {
          // This has the same shape as Data: a missing or null "account" leaves account null
          // rather than failing.
          0 -> account = RetrieveWalletQuery_ResponseAdapter.Account.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RetrieveWalletQuery.Me(
          account = account
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetrieveWalletQuery.Me) {
      writer.name("account")
      RetrieveWalletQuery_ResponseAdapter.Account.obj().nullable().toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * @see [RetrieveWalletQuery.Account]
   */
  object Account : Adapter<RetrieveWalletQuery.Account> {
    val RESPONSE_NAMES = listOf("wallet")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetrieveWalletQuery.Account {
      var wallet: RetrieveWalletQuery.Wallet? = null
      while (true) {
        val index = reader.selectName(RESPONSE_NAMES)
        when (index) {
          // The wallet is read the same way; with no "wallet" key the Account is built with wallet
          // = null.
          0 -> wallet = RetrieveWalletQuery_ResponseAdapter.Wallet.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RetrieveWalletQuery.Account(
          wallet = wallet
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetrieveWalletQuery.Account) {
      writer.name("wallet")
      RetrieveWalletQuery_ResponseAdapter.Wallet.obj().nullable().toJson(writer, customScalarAdapters, value.wallet)
    }
  }

  /**
   * @see [RetrieveWalletQuery.Wallet]
   */
  object Wallet : Adapter<RetrieveWalletQuery.Wallet> {
    val RESPONSE_NAMES = listOf("creditCards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetrieveWalletQuery.Wallet {
      // This stays null when the key is missing or the JSON value is null. A present array becomes
      // a list with one CreditCard per element.
      var creditCards: List<RetrieveWalletQuery.CreditCard>? = null
      while (true) {
        val index = reader.selectName(RESPONSE_NAMES)
        when (index) {
          // Adapters compose inside out: list() reads a JSON array with the object adapter, and
          // nullable() lets the whole array be null. For example, [{"cardId":1},{"cardId":2}]
          // becomes a list of two cards. A null element is not wrapped with nullable(), so it goes
          // straight to the CreditCard adapter.
          0 -> creditCards = RetrieveWalletQuery_ResponseAdapter.CreditCard.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RetrieveWalletQuery.Wallet(
          creditCards = creditCards
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetrieveWalletQuery.Wallet) {
      writer.name("creditCards")
      RetrieveWalletQuery_ResponseAdapter.CreditCard.obj().list().nullable().toJson(writer, customScalarAdapters, value.creditCards)
    }
  }

  /**
   * @see [RetrieveWalletQuery.CreditCard]
   */
  object CreditCard : Adapter<RetrieveWalletQuery.CreditCard> {
    /**
     * There are six names, so indices 0 to 5 correspond to the six when branches below, in this
     * order.
     */
    val RESPONSE_NAMES = listOf("cardId", "lastFourNumber", "name", "isPrimary", "type", "zipCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetrieveWalletQuery.CreditCard {
      // cardId starts as null, but it must be set by the time the object ends, because the
      // constructor call asserts it is non-null.
      var cardId: Long? = null
      var lastFourNumber: String? = null
      var name: String? = null
      var isPrimary: Boolean? = null
      var type: String? = null
      var zipCode: String? = null
      while (true) {
        val index = reader.selectName(RESPONSE_NAMES)
        when (index) {
          // Only cardId has its adapter looked up in customScalarAdapters under the schema Long
          // type; the other fields use fixed Adapters members.
          0 -> cardId = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).fromJson(reader, customScalarAdapters)
          1 -> lastFourNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> isPrimary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> zipCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "cardId" was absent from the object, the !! throws a NullPointerException and the whole
      // response fails to parse. The other five fields may stay null.
      return RetrieveWalletQuery.CreditCard(
          cardId = cardId!!,
          lastFourNumber = lastFourNumber,
          name = name,
          isPrimary = isPrimary,
          type = type,
          zipCode = zipCode
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order, and null values are written as JSON null rather
     * than being skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetrieveWalletQuery.CreditCard) {
      writer.name("cardId")
      // This uses the same scalar adapter lookup as fromJson, so a cardId that is written and then
      // read back goes through the same conversion.
      customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).toJson(writer, customScalarAdapters, value.cardId)
      writer.name("lastFourNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastFourNumber)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isPrimary")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrimary)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("zipCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zipCode)
    }
  }
}
