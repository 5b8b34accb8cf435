// Stand-in for the IMA SDK's (com.google.ads.interactivemedia.v3, not served by any registry)
// AdError: what went wrong with an ad. Only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

public interface AdError {
    AdErrorType getErrorType();

    AdErrorCode getErrorCode();

    String getMessage();

    enum AdErrorType { LOAD, PLAY }

    enum AdErrorCode { INTERNAL_ERROR, VAST_LOAD_TIMEOUT, VAST_MEDIA_LOAD_TIMEOUT, UNKNOWN_ERROR }
}
