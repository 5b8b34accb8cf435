package com.lanvarel.android.client.faq

import http.GET
import http.Path
import com.lanvarel.android.model.faq.FaqHeader

/**
 * FaqsInterface defines the api calls for the Faqs endpoints
 */
interface FaqsInterface {
    /**
     * Call this only from a coroutine, since the function suspends.
     */
    @GET
    suspend fun getFaqs(@Path id: String): ArrayList<FaqHeader>
}
