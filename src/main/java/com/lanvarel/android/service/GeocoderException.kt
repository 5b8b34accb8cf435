/*
 * An unchecked exception for geocoding failures, whose message may be null.
 */
package com.lanvarel.android.service

class GeocoderException(message: String?) : RuntimeException(message)
