// Stand-in for the wallet SDK's checkout callback (the SDK is not served; its MasterpassMerchant
// and checkout fragment copies in src/main/java/com/sylatix hand the checkout result to it).
package com.sylatix.mp.checkout;

import android.os.Bundle;

public interface MasterpassCheckoutCallback {
    void onCheckoutComplete(Bundle bundle);
}
