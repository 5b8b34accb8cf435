package com.lanvarel.android.client.tivo

import retrofit2.Call
import retrofit2.v.a
import retrofit2.v.l

interface TivoEventApi {
    /**
     * The response body is typed Void, so callers get only the status, and the event object is the
     * whole request.
     */
    @l(".")
    fun sendTivoEvent(@a event: TivoEvent): Call<Void>
}
