package app.extensions

import app.updates.RedboxInterceptor
import okhttp3.OkHttpClient

/** The app's request headers, with the given bearer token or, when it is null, the stored one. */
fun OkHttpClient.Builder.addClientInterceptors(token: String?): OkHttpClient.Builder =
    addInterceptor(RedboxInterceptor(token, true))
