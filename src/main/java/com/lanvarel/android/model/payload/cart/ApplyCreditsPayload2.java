/*
 * Credits request body built with applyCredit set to true.
 */
package com.lanvarel.android.model.payload.cart;

public class ApplyCreditsPayload2 extends BaseCreditsPayload {
    public ApplyCreditsPayload2() {
        super(true);
    }
}
