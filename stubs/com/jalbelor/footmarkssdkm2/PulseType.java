// Stand-in for the newer beacon SDK's pulse type (com.jalbelor.footmarkssdkm2; the SDK is not served):
// what a pulse to the server reports on, sent by name as the pulse's "type".
package com.jalbelor.footmarkssdkm2;

public enum PulseType {
    beacon, geofence, nfc, locChange
}
