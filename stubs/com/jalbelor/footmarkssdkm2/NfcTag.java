// Stand-in for the newer beacon SDK's NFC tag type (com.jalbelor.footmarkssdkm2; the SDK is not
// served): a tag read by the device, known by the value it holds.
package com.jalbelor.footmarkssdkm2;

public interface NfcTag {

    String getNfcValue();
}
