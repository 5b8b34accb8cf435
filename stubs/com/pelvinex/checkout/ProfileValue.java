// Stand-in for the wallet checkout SDK's ProfileValue (the SDK is not served; the copy in
// src/main/java/com/pelvinex/checkout keeps a map of them): one value of a profile.
package com.pelvinex.checkout;

class ProfileValue {
    final Object value;

    ProfileValue(Object value) {
        this.value = value;
    }
}
