/*
 * Callback contract notified when the current account changes or gets cleared.
 */
package com.lanvarel.android.util

import com.lanvarel.android.model.account.Account

interface AccountListener {
    fun onAccountChanged(account: Account)
    fun onAccountCleared()
}
