package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.RetrieveWalletQuery
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * One adapter per level of the RetrieveWalletQuery result, nesting me, then account, then wallet,
 * then creditCards; each level can be null.
 */
object RetrieveWalletQuery_ResponseAdapter {

  /**
   * @see [RetrieveWalletQuery.Data]
   */
  object Data : b_2<RetrieveWalletQuery.Data> {
    val RESPONSE_NAMES = listOf("me")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RetrieveWalletQuery.Data {
      var me: RetrieveWalletQuery.Me? = null
      // The loop ends at the first index with no branch, so a field that is never matched stays
      // null.
      while (true) {
        val index = reader.E0(RESPONSE_NAMES)
        when (index) {
          // Each name's position in RESPONSE_NAMES must equal its branch number, here "me" at 0.
          0 -> me = d_2.b(d_2.d(RetrieveWalletQuery_ResponseAdapter.Me, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RetrieveWalletQuery.Data(
          me = me
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RetrieveWalletQuery.Data) {
      writer.g0("me")
      d_2.b(d_2.d(RetrieveWalletQuery_ResponseAdapter.Me, false)).toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * @see [RetrieveWalletQuery.Me]
   */
  object Me : b_2<RetrieveWalletQuery.Me> {
    val RESPONSE_NAMES = listOf("account")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RetrieveWalletQuery.Me {
      var account: RetrieveWalletQuery.Account? = null
      while (true) {
        val index = reader.E0(RESPONSE_NAMES)
        when (index) {
          0 -> account = d_2.b(d_2.d(RetrieveWalletQuery_ResponseAdapter.Account, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RetrieveWalletQuery.Me(
          account = account
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RetrieveWalletQuery.Me) {
      writer.g0("account")
      d_2.b(d_2.d(RetrieveWalletQuery_ResponseAdapter.Account, false)).toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * @see [RetrieveWalletQuery.Account]
   */
  object Account : b_2<RetrieveWalletQuery.Account> {
    val RESPONSE_NAMES = listOf("wallet")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RetrieveWalletQuery.Account {
      var wallet: RetrieveWalletQuery.Wallet? = null
      while (true) {
        val index = reader.E0(RESPONSE_NAMES)
        when (index) {
          0 -> wallet = d_2.b(d_2.d(RetrieveWalletQuery_ResponseAdapter.Wallet, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RetrieveWalletQuery.Account(
          wallet = wallet
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RetrieveWalletQuery.Account) {
      writer.g0("wallet")
      d_2.b(d_2.d(RetrieveWalletQuery_ResponseAdapter.Wallet, false)).toJson(writer, customScalarAdapters, value.wallet)
    }
  }

  /**
   * @see [RetrieveWalletQuery.Wallet]
   */
  object Wallet : b_2<RetrieveWalletQuery.Wallet> {
    val RESPONSE_NAMES = listOf("creditCards")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RetrieveWalletQuery.Wallet {
      // Both the list and each card in it may be null, so a card entry can be missing without
      // dropping the whole list.
      var creditCards: List<RetrieveWalletQuery.CreditCard?>? = null
      while (true) {
        val index = reader.E0(RESPONSE_NAMES)
        when (index) {
          0 -> creditCards = d_2.b(d_2.a(d_2.b(d_2.d(RetrieveWalletQuery_ResponseAdapter.CreditCard, false)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RetrieveWalletQuery.Wallet(
          creditCards = creditCards
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RetrieveWalletQuery.Wallet) {
      writer.g0("creditCards")
      d_2.b(d_2.a(d_2.b(d_2.d(RetrieveWalletQuery_ResponseAdapter.CreditCard, false)))).toJson(writer, customScalarAdapters, value.creditCards)
    }
  }

  /**
   * @see [RetrieveWalletQuery.CreditCard]
   */
  object CreditCard : b_2<RetrieveWalletQuery.CreditCard> {
    /**
     * Each name's position in this list is its branch number in fromJson, from cardId at 0 to
     * zipCode at 5. Reordering names without renumbering the branches puts values into the wrong
     * fields.
     */
    val RESPONSE_NAMES = listOf("cardId", "lastFourNumber", "name", "isPrimary", "type", "zipCode")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RetrieveWalletQuery.CreditCard {
      var cardId: Long? = null
      var lastFourNumber: String? = null
      var name: String? = null
      var isPrimary: Boolean? = null
      var type: String? = null
      var zipCode: String? = null
      while (true) {
        val index = reader.E0(RESPONSE_NAMES)
        when (index) {
          // Only cardId has its adapter looked up in customScalarAdapters under the schema Long
          // type; the other fields use fixed d_2 members.
          0 -> cardId = customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).fromJson(reader, customScalarAdapters)
          1 -> lastFourNumber = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          3 -> isPrimary = d_2.l.fromJson(reader, customScalarAdapters)
          4 -> type = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> zipCode = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // cardId is the only required field. If it was never read or came back null, the !! throws
      // NullPointerException, while the other five fields may stay null.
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
     * Every field is written, nulls included, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RetrieveWalletQuery.CreditCard) {
      writer.g0("cardId")
      customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).toJson(writer, customScalarAdapters, value.cardId)
      writer.g0("lastFourNumber")
      d_2.i.toJson(writer, customScalarAdapters, value.lastFourNumber)
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("isPrimary")
      d_2.l.toJson(writer, customScalarAdapters, value.isPrimary)
      writer.g0("type")
      d_2.i.toJson(writer, customScalarAdapters, value.type)
      writer.g0("zipCode")
      d_2.i.toJson(writer, customScalarAdapters, value.zipCode)
    }
  }
}
