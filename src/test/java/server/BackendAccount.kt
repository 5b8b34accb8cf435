package server

import com.google.gson.JsonObject

/** An account as the backend holds it, for tests outside this package; read or change it under synchronized(this). */
fun BackendServer.accountOf(email: String): JsonObject = account(email)

/** A session of the account as the app keeps it after signing in: its access and refresh tokens. */
fun BackendServer.sessionOf(email: String): Pair<String, String> = issueTokens(email).let { it["Token"].asString to it["RefreshToken"].asString }

/** Every session issued so far expires now; with [refreshToo], their refresh tokens are no longer known either. */
fun BackendServer.expireSessions(refreshToo: Boolean = false) = synchronized(this) {
    accessTokens.values.forEach { it[1] = 0L }
    if (refreshToo) refreshTokens.clear()
}
