// Stand-in for the wallet SDK's Serializer interface, which its JsonSerializer copy implements
// (the SDK is not served).
package com.sylatix.mp.checkout;

import org.json.JSONException;

interface Serializer {
    <T> T deserialize(Class<T> javaClass, String json) throws JSONException;

    <T> String serialize(T object) throws JSONException;
}
