package app.auth

/** The interceptor that adds the bearer token to GraphQL requests and refreshes it once on 401. */
typealias AuthInterceptor = RedboxAuthInterceptor
