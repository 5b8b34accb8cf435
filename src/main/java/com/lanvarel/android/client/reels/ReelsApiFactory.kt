/*
 * Builds a ReelsApi client for whichever base URL the caller supplies.
 */
package com.lanvarel.android.client.reels

interface ReelsApiFactory {
    fun retrofitReels(baseUrl: String): ReelsApi
}
