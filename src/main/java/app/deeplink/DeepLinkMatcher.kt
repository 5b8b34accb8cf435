/*
 * Decides whether a deep-link URI fits one handler's rules and, if it does, passes the URI on.
 * matches checks the URI path against an optional case-insensitive regex and checks that every
 * required query parameter name is present. open only forwards the URI and activity to the
 * DeepLinkHandler, so callers are expected to call matches first.
 */
package app.deeplink

import android.net.Uri
import com.lanvarel.android.activity.MainActivity
import java.util.Locale
import java.util.regex.Pattern

class DeepLinkMatcher(
    private val callback: DeepLinkHandler,
    pathPattern: String? = null,
    private val neededQueryParamNames : Set<String> = emptySet()
) {
    private val pathPattern: Pattern? = pathPattern?.let(
        fun(pattern: String): Pattern? {
            return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
        }
    )

    private fun matchesPath(path: String?): Boolean {

        if (pathPattern == null) {
            return true
        }

        if (path == null) {
            return false
        }

        // Trailing slashes are ignored when matching.
        if (path.endsWith("/")) {
            // Each recursive call strips one slash, so "/a//" is tried as "/a/" and then as "/a".
            return matchesPath(path.substring(0, path.length - 1))
        }

        return pathPattern.matcher(path).matches()
    }

    // Case-insensitive check that every needed query parameter is present.
    private fun allParamsPresent(params: Set<String>): Boolean {

        val serverList = neededQueryParamNames.map { it.lowercase(Locale.US) }.toMutableSet()
        val appList = params.map { it.lowercase(Locale.US) }

        serverList.removeAll(appList)

        return serverList.isEmpty()
    }

    fun open(uri: Uri, activity: MainActivity) {
        callback.handle(uri, activity)
    }

    fun matches(uri: Uri): Boolean {
        return matchesPath(uri.path) && allParamsPresent(uri.safeQueryParameterNames)
    }
}
