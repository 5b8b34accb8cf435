// Stand-in for the wallet SDK's MasterpassMerchant (the SDK is not served; its copy in
// src/main/java/com/sylatix needs SDK classes the first commit lacks). No wallet app can be opened
// here, so a checkout never completes: the callback is not called and no wallet payment is made.
package com.sylatix.mp.checkout;

public final class MasterpassMerchant {
    private MasterpassMerchant() {
    }

    public static void masterpassCheckout(MasterpassCheckoutCallback checkoutCallback) {
    }
}
