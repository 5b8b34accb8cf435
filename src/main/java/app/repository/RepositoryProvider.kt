/*
 * Implements RepositoryContract while holding two things: a Koin-injected ApplicationRepository
 * and a Retrofit Gson converter factory set up for compact timestamps.
 */
package app.repository

import com.google.gson.GsonBuilder
import com.lanvarel.android.singletons.ApplicationRepository
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class RepositoryProvider : RepositoryContract, KoinComponent {

    /**
     * Dates use year-to-minute digits with no separators, and characters such as < are written
     * without HTML escaping.
     */
    private val dateFormatter = JsonConverterFactory.create(
        GsonBuilder().setDateFormat("yyyyMMddHHmm").disableHtmlEscaping().create()
    )
    private val repository: ApplicationRepository by inject()
}
