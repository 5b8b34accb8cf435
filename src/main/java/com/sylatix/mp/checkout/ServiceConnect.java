package com.sylatix.mp.checkout;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Help decoupling connection management of Service with its client operation
 */
class ServiceConnect implements ServiceConnection {

    private static final String logTag = ServiceConnect.class.getSimpleName();

    private final Context context;

    private final Bundle extras;
    private final Handler replyHandler;

    /**
     * Constructor
     *
     * @param extras args passed to service
     * @param replyHandler service response handler
     * @param context context receiving the service
     */
    ServiceConnect(Bundle extras, Handler replyHandler, Context context) {
       this.extras=extras;
        this.replyHandler = replyHandler;
        this.context=context;

    }


    @Override
    public void onServiceConnected( ComponentName className, IBinder service) {
        // Sends the extras once per connection, with replyTo set so the service answers on
        // replyHandler.
        Messenger proxy = new Messenger(service);
        Message message = Message.obtain();
        message.replyTo = new Messenger(replyHandler);
        message.setData(extras);
        try {
            proxy.send(message);
        } catch (RemoteException e) {
            // If the send fails, the connection is unbound and replyHandler never receives a
            // reply.
            Log.w(logTag,"sendMessage | RemoteException "+e);
            // unbind immediatly cause exception, means service is dead
            context.unbindService(this);
        }
    }

    /**
     * Only logs. With BIND_AUTO_CREATE, the system may reconnect, and onServiceConnected would
     * then send the extras again.
     */
    @Override
    public void onServiceDisconnected( ComponentName className ) {
        // This is called when the connection with the service has been
        //  unexpectedly disconnected (process crashed).
        Log.w(logTag,"onServiceDisconnected");
    }
}
