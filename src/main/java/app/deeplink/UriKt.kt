package app.deeplink

import android.net.Uri

// Opaque URIs throw UnsupportedOperationException; they are treated as having no query parameters.
val Uri.safeQueryParameterNames: Set<String>
    get() {
        return try {
            this.queryParameterNames
        } catch (e: UnsupportedOperationException) {
            // Any match that needs query parameters fails for these URIs.
            emptySet()
        }

    }
