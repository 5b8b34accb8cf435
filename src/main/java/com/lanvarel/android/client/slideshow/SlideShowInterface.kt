/*
 * Declares a Retrofit call that fetches the storefront slideshow, wrapped in the API's outer
 * response envelope.
 */
package com.lanvarel.android.client.slideshow

import com.lanvarel.android.model.response.ApiOuterResponse
import com.lanvarel.android.model.response.SlideshowResponse
import retrofit2.Call
import retrofit2.http.GET

interface SlideShowInterface {

    /**
     * The platform is fixed in the query string, so callers cannot request another platform.
     */
    @GET("api/mobile/storefront?platform=android")
    fun loadSlideshow(): Call<ApiOuterResponse<SlideshowResponse>>
}
