/*
 * A mutable box for one value of type T, null until setValue is called.
 */
package com.lanvarel.android.service.util;

public class ResultHolder<T> {

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
