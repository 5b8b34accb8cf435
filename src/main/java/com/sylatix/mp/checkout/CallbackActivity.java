/*
 * Handles an incoming callback URI: it first relaunches WebLoaderActivity with a FROM_CALLBACK_KEY
 * flag, then reads the checkout_resource_url and pairing_verifier query parameters, packs the ids
 * into a Bundle, passes it to the CheckoutFlowManager singleton and finishes itself.
 */
package com.sylatix.mp.checkout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Receives the checkout redirect, brings WebLoaderActivity back to the front
 * and forwards the transaction ids found in the callback URI.
 */
public final class CallbackActivity extends BaseActivity
{

    public final String tag = CallbackActivity.class.getSimpleName();

    @Override
    public void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Redirecting back WebLoaderActivity so it can resume
        Intent intent = new Intent( this, WebLoaderActivity.class );
        intent.putExtra( "FROM_CALLBACK_KEY" , true );
        // CLEAR_TOP clears any activities above an existing WebLoaderActivity in its task before
        // it is shown.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( intent );

        // Retrieve the data from the incoming Intent
        Intent callbackIntent = getIntent();
        // The launching intent must carry a data URI; if getData returns null, the query lookups
        // below throw NullPointerException.
        Uri callbackUrl = callbackIntent.getData();

        String checkoutResourceUrl = callbackUrl.getQueryParameter( "checkout_resource_url" );
        String pairingTransactionId = callbackUrl.getQueryParameter( "pairing_verifier" );
        String transactionId = null;
        if(checkoutResourceUrl != null) {
            String[] chunks = checkoutResourceUrl.split("/");
            transactionId = chunks[chunks.length - 1];
        }
        String pairingTransactionIdlog = "pairingTransactionId: " + pairingTransactionId;
        String transactionIdLog = "transactionId" + transactionId;

        Bundle bundle = new Bundle();

        // Both ids may be present; the transaction block runs second, so its flow value 1 replaces
        // 4 when both are set.
        if(pairingTransactionId != null) {
            bundle.putString("PairingTransactionId",pairingTransactionId);
            bundle.putInt("flow",4);
        }

        if(transactionId != null){
            bundle.putString("TransactionId",transactionId);
            bundle.putInt("flow",1);
        }

        // Only when neither id was found does the empty bundle go to onCallbackWithoutResult; any
        // id routes to onCallbackResult.
        if(transactionId == null && pairingTransactionId == null){
            CheckoutFlowManager.getInstance().onCallbackWithoutResult(bundle);
        }else {
            CheckoutFlowManager.getInstance().onCallbackResult(bundle);
        }

        // The activity finishes right after dispatching so it does not stay in the back stack.
        finish();

    }
}
