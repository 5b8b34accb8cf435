/*
 * Retrofit callback whose success and failure handlers both do nothing, so a call can be enqueued
 * without handling either outcome.
 */
package com.lanvarel.android.client.tivo

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmptyCallback<T> : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {

    }

    override fun onResponse(call: Call<T>, response: Response<T>) {

    }
}
