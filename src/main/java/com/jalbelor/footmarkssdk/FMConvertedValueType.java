/*
 * Value kinds for conversions; toString returns the stored text, e.g. Seconds gives
 * "timeInSeconds" rather than "Seconds".
 */
package com.jalbelor.footmarkssdk;

public enum FMConvertedValueType {
    Seconds("timeInSeconds"),
    Minutes("timeInMinutes"),
    Currency("currency"),
    Quantity("quantity"),
    Custom("custom");

    private String val;

    FMConvertedValueType(String val) {
        this.val = val;
    }

    @Override
    public String toString() {
        return val;
    }
}
