/*
 * Gives Retrofit instances for a given base URL or a default.
 */
package com.lanvarel.android.retrofit

import retrofit2.Retrofit

interface RetrofitFactory {

    fun getRetrofit(basUrl: String): Retrofit

    fun getDefaultRetrofit(): Retrofit
}
