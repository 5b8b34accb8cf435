package server

import com.google.gson.JsonObject

/** An account as the backend holds it, for tests outside this package; read or change it under synchronized(this). */
fun BackendServer.accountOf(email: String): JsonObject = account(email)
