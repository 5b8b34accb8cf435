// Stand-in for the newer beacon SDK's conversion helper (com.jalbelor.footmarkssdkm2.helpers; the SDK is
// not served): bytes as upper-case hex.
package com.jalbelor.footmarkssdkm2.helpers;

public final class ConversionHelper {

    private ConversionHelper() {
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
