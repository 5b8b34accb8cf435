package com.sylatix.mp.checkout;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Handles connection/messaging to an application service These include
 * type - result code and optionals extras (may be null)
 */
abstract class ServiceDispatcher {

    private static final String TAG = ServiceDispatcher.class.getSimpleName();

    // Message.what - service reply code
    static final int SUCCESS = 200;
    static final int FAILURE = 404;

    private final Context context;
    private final String packageName;
    private final String serviceClassName;

    /**
     * Holds the connection from the latest execute; the reply handler unbinds this one.
     */
    private ServiceConnect connection;

    // Receiving server handler
    private final Handler handler = new Handler() {
        // Runs on the looper of the thread that built the dispatcher. Each reply calls result and
        // then unbinds, so one reply ends the exchange.
        @Override
        public void handleMessage( Message msg ) {
            // receives msg.what and msg.extra
            result(msg.what,msg.getData());
            context.unbindService(connection);
            super.handleMessage(msg);
        }
    };

    /**
     * Limits result codes to SUCCESS or FAILURE for lint checks only; SOURCE retention means there
     * is no runtime check.
     */
    @IntDef({SUCCESS,FAILURE})
    @Retention(RetentionPolicy.SOURCE)
    @interface Result {};

    /**
     * Public constructor
     *
     * @param packageName service package name
     * @param serviceClassName service class full qualified name
     */
    public ServiceDispatcher(
            Context context,
            String packageName,
            String serviceClassName) {

        this.context=context;
        this.packageName=packageName;
        this.serviceClassName=serviceClassName;
    }

    /**
     * Pass over information to the service, and wait for
     * service answer through target handler
     *
     * @param extras optional parameters
     */
    protected void execute(Bundle extras) throws MasterpassException{
        Intent serviceIntent = new Intent();
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An explicit component binds only the given package and class.
        serviceIntent.setComponent(new ComponentName(packageName,serviceClassName));
        connection = new ServiceConnect(extras,handler,context);
        boolean bindSuccess;
        try{
           // A thrown exception, such as SecurityException, and a false return both map to error
           // 110.
           bindSuccess = context.bindService(serviceIntent,connection, Context.BIND_AUTO_CREATE);
        }catch (java.lang.Exception e){
            try{
                context.unbindService(connection);
            }catch (IllegalArgumentException ignored){
            }
            throw new MasterpassException(110,"Service binding fail");
        }
        // False means the service could not be found or bound.
        if(!bindSuccess) {
            context.unbindService(connection);
            throw new MasterpassException(110,"Service binding fail");
        }
    }

    /**
     * Service Operation result
     *
     * @param resultCode result code
     * @param result optional result data
     */
    abstract void result(@Result int resultCode, Bundle result);

}
