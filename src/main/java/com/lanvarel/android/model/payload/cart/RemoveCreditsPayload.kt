/*
 * Request body whose defaults switch credit off while keeping runView true.
 */
package com.lanvarel.android.model.payload.cart

data class RemoveCreditsPayload(
	private val applyCredit: Boolean = false,
	private val runView: Boolean = true
)
