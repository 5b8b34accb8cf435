// Stand-in for the wallet checkout SDK's result hand-off (the SDK is not served): the copy's
// CheckoutWebViewActivity passes it the result extra of the checkout page with the activity, or
// with null when the user backs out. There is no checkout service here: it keeps the last result.
package com.pelvinex.checkout;

final class ja {
    static String lastResult;
    static Object lastTarget;

    static void a(String result, Object target) {
        lastResult = result;
        lastTarget = target;
    }
}
