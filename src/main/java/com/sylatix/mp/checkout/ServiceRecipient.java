package com.sylatix.mp.checkout;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Operations that can be served by Service
 */

abstract class ServiceRecipient extends Service {

    private static final String logTag = ServiceRecipient.class.getSimpleName();

    private Messenger serviceMessenger;
    /**
     * Overwritten by each incoming message, so results go to the most recent sender.
     */
    private Messenger clientMessenger;

    // Inbound messages handler
    private final Handler incomingHandler = new Handler() {

        @Override
        public void handleMessage( Message msg ) {
            clientMessenger = msg.replyTo;      // get reference to the client messenger
            // peekData does not create an empty bundle, so data is null when the client set none.
            execute(msg.peekData());
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // Runs on the binder thread inside Messenger.send, where getCallingUid still names the
            // remote caller; in handleMessage it would return this process's uid.
            getBinderUID();
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };

    /**
     * Execute command
     */
    abstract void execute(Bundle data);

    /**
     * Receives a package name of the calling client
     */
    abstract void callerPackage(String packageName);

    /**
     * Get binder caller package name
     */
    private void getBinderUID() {
        int uid = Binder.getCallingUid();
        Context context = getApplicationContext();
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        // A shared uid can map to several packages, so callerPackage may run more than once per
        // message.
        for (String packageName : packages) {
            callerPackage(packageName);
        }
    }

    @Nullable
    @Override
    public IBinder onBind( Intent intent ) {
        // serviceMessenger is set in onCreate, which runs before onBind.
        return serviceMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceMessenger = new Messenger(incomingHandler);
    }

    /**
     * Send result to the client if available
     *
     * @param data result to be send to client
     */
    protected void sendResult(int code, Bundle data) {
        // There is no client until the first message arrives; until then the result is dropped
        // with a log.
        if (clientMessenger == null) {
            Log.w(logTag,"sendResult | NullPointerException");
            return;
        }
        Message msg = Message.obtain();
        msg.what = code;
        msg.setData(data);
        try{
            // A RemoteException means the client is gone and the result is lost.
            clientMessenger.send(msg);
        }catch (RemoteException e){
            Log.w(logTag,"sendResult | RemoteException | "+e);
        }
    }
}
