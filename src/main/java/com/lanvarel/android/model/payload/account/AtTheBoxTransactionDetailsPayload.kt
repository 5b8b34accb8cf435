/*
 * Carries a single private Long id, with no other fields or methods.
 */
package com.lanvarel.android.model.payload.account

class AtTheBoxTransactionDetailsPayload(private val id: Long)
