// Stand-in for the newer beacon SDK's transmit power level (com.jalbelor.footmarkssdkm2.beacon; the SDK
// is not served): the broadcast power value a beacon's level stands for.
package com.jalbelor.footmarkssdkm2.beacon;

class TxPowerLevel {

    private final int value;

    TxPowerLevel(int value) {
        this.value = value;
    }

    int getValue() {
        return value;
    }
}
