package com.lanvarel.android.client.faq

import retrofit2.http.GET
import retrofit2.http.Url
import com.lanvarel.android.model.faq.FaqHeader

/**
 * FaqsInterface defines the api calls for the Faqs endpoints
 */
interface FaqsInterface {
    /**
     * Call this only from a coroutine, since the function suspends.
     */
    @GET
    suspend fun getFaqs(@Url id: String): ArrayList<FaqHeader>
}
