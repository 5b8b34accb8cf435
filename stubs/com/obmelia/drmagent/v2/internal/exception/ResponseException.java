// Stand-in for the DRM agent SDK's HTTP error (com.obmelia.drmagent.v2.internal.exception; the SDK is
// not served): a server answer other than success, with its code and body.
package com.obmelia.drmagent.v2.internal.exception;

public class ResponseException extends RuntimeException {

    private final int responseCode;
    private final byte[] responseBody;

    public ResponseException(int responseCode, byte[] responseBody) {
        super("HTTP " + responseCode);
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public byte[] getResponseBody() {
        return responseBody;
    }
}
