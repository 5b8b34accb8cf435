/*
 * Immutable holder for a request body: a payload string together with its data encryption key, its
 * initialization vector and a wallet id, all fixed at construction.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

@Keep
public
class EncryptedRequest {
    public final String dataEncryptionKey;

    public final String dataEncryptionIV;

    public final String payload;

    public final String walletId;


    public EncryptedRequest(String dataEncryptionKey, String dataEncryptionIV, String payload, String walletId) {
        this.dataEncryptionKey = dataEncryptionKey;
        this.dataEncryptionIV = dataEncryptionIV;
        this.payload = payload;
        this.walletId = walletId;
    }
}
