/*
 * Declares the callback that a matched deep link is handed to for opening.
 */
package app.deeplink

import android.net.Uri
import com.lanvarel.android.activity.MainActivity

interface DeepLinkHandler {
    fun handle(uri: Uri, activity: MainActivity)
}
