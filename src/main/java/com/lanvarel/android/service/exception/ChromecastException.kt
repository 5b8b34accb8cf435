/*
 * A checked exception whose message is built once, at construction, and puts the device
 * manufacturer, model and API level before the given text. Its localized message is the same text.
 */
package com.lanvarel.android.service.exception

import android.os.Build

class ChromecastException(msg: String) : Exception() {

    override val message: String = "Chromecast Exception:  Device Manufacturer: " + Build.MANUFACTURER +
            " Device Model: " + Build.MODEL +
            " Google Play Version com.google.android.gms" +
            " Android Version: " + Build.VERSION.SDK_INT +
            " Original Exception: " + msg

    override fun getLocalizedMessage(): String {
        return message
    }

}
