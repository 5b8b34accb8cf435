/*
 * Handles an NFC tap delivered as an intent whose data string holds the scanned URI. onCreate logs
 * that string, submits it with the current time to ServerClient as a JalbelorNfcImpl, passes the
 * same string wrapped in IntentData to BeaconManager, and then finishes at once, so no screen
 * stays up. The remaining lifecycle overrides only call through to the superclass.
 */
package com.jalbelor.footmarkssdkm2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.beacon.BeaconManager;
import com.jalbelor.footmarkssdkm2.nfc.JalbelorNfcImpl;
import com.jalbelor.footmarkssdkm2.server.ServerClient;
import com.jalbelor.footmarkssdkm2.util.Log;

public class NFCActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Log.d("NFCActivity", intent.getDataString());
        IntentData intentData = new IntentData(intent.getDataString());

        // System.currentTimeMillis() stamps the tap in epoch milliseconds at the moment the
        // activity is created.
        JalbelorNfcImpl impl = new JalbelorNfcImpl(intent.getDataString(),System.currentTimeMillis());

        ServerClient.getInstance().submit(impl);
        BeaconManager.getInstance().handleIntent(intentData);
        // Calling finish inside onCreate makes the system skip onStart and onResume and go
        // straight to onDestroy, so the activity never becomes visible.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistableState) {
        super.onSaveInstanceState(outState, outPersistableState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }


    /**
     * An inner, non-static class, so each instance keeps a reference to this activity; its data
     * string is final and cannot change after construction.
     */
    public class IntentData{
        private final  String data;

        public IntentData(String data){
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }
}
