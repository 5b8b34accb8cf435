package com.lanvarel.android.model.cart;

import java.io.Serializable;

/**
 * A payment instrument that the payment screens hand back to checkout: a credit card, a gift card
 * or a Masterpass payload.
 */
public class BaseCard<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
