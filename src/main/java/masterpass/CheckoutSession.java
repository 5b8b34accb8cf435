package masterpass;

import android.os.Bundle;

/**
 * <p>Checkout Session to manage the requested data</p>
 */
@Deprecated
public interface CheckoutSession {

    /**
     * @return the checkout request
     */
    CheckoutRequest getRequest();

    /**
     * Called if an error happened during the checkout
     *
     * @param error - the checkout error containing the code and a message
     */
    void onError(CheckoutError error);

    /**
     * Restore the SDK specific state from the saved bundle
     *
     * @param savedSDKState - the saved state
     */
    void restoreState(Bundle savedSDKState);
}
