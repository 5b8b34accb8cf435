package com.lanvarel.android.client.slideshow

import com.lanvarel.android.model.response.ApiOuterResponse
import com.lanvarel.android.model.response.SlideshowResponse
import retrofit2.Call
import retrofit2.v.e_2

interface SlideShowInterface {

    /**
     * The platform is fixed in the path, so every call asks for the Android storefront slideshow
     * and takes no arguments.
     */
    @e_2("api/mobile/storefront?platform=android")
    fun loadSlideshow(): Call<ApiOuterResponse<SlideshowResponse>>
}
