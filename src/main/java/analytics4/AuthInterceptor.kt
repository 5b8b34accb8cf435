/*
 * Adds a platform header to every outgoing request and, when asked, a Bearer Authorization header
 * whose token comes from the constructor or else from the injected preferences store.
 */
package analytics4

import redbox.extensions.addHeaderWithPrefix
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import session.prefs.PrefsStore

class AuthInterceptor(private val addAuth: Boolean, private val token: String?) : Interceptor, KoinComponent{
    private val tokenStore: PrefsStore by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().addHeader("x-powered-by", "Android")
        
        // With addAuth false no Authorization header is added, even if a token was given.
        if( addAuth ){
            if (token != null) {
                builder.addHeaderWithPrefix(
                    "Authorization", token, "Bearer ")
            } else {
                builder.addHeaderWithPrefix(
                    "Authorization", tokenStore.newApiToken, "Bearer ")
            }
        }

        return chain.proceed(builder.build())
    }

}
