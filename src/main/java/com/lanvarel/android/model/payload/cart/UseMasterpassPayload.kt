/*
 * Wraps a MasterpassPayload in a private field that has no public getter.
 */
package com.lanvarel.android.model.payload.cart

import com.lanvarel.android.model.cart.MasterpassPayload

data class UseMasterpassPayload(
    private val masterpassPayload: MasterpassPayload
)
