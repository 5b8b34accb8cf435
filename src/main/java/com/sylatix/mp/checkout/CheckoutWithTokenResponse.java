/*
 * Response model for a checkout-with-token call that maps serialized keys to the transaction id,
 * the checkout resource URL, the pairing transaction id, a step-up flag with its URL, and a nested
 * biometric response. Deserialization fills the public fields, and the getters only read them.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

@Keep
public class CheckoutWithTokenResponse {

    @SerializedName(name = "transactionId")
    public String transactionId;


    @SerializedName(name = "checkoutResourceUrl")
    public String checkoutResourceUrl;


    @SerializedName(name = "pairingTransactionId")
    public String pairingTransactionId;


    @SerializedName(name = "stepupPending")
    public boolean stepupPending;

    @SerializedName(name = "stepUpUrl")
    public String stepUpUrl;

    public String getTransactionId() {
        return transactionId;
    }

    public String getCheckoutResourceUrl() {
        return checkoutResourceUrl;
    }

    public String getPairingTransactionId() {
        return pairingTransactionId;
    }

    @SerializedName(name = "mexBiometricResponse")
    public MexBiometricResponse mexBiometricResponse;

    public MexBiometricResponse getMexBiometricResponse() {
        return mexBiometricResponse;
    }

    public boolean isStepupPending() {
        return stepupPending;
    }

    public String getStepUpUrl() {
        return stepUpUrl;
    }

    /**
     * Prints five fields in declaration order and leaves out mexBiometricResponse; a null string
     * field appears as the text null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder( "CheckoutWithTokenResponse{" );
        sb.append( "transactionId=" ).append( transactionId );
        sb.append( ", checkoutResourceUrl=" ).append( checkoutResourceUrl );
        sb.append( ", pairingTransactionId=" ).append( pairingTransactionId );
        sb.append( ", stepupPending=" ).append( stepupPending );
        sb.append( ", stepUpUrl=" ).append( stepUpUrl );
        sb.append( '}' );
        return sb.toString();
    }
}
