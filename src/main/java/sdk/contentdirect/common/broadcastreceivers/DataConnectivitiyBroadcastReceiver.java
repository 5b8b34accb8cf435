/*
 * Watches connectivity broadcasts and tells one consumer when mobile data becomes the usable link.
 * onReceive acts only on broadcasts whose networkType extra is the mobile type. It then reads the
 * current state from ConnectivityManager and calls onMobileDataActive when the conditions hold.
 */
package sdk.contentdirect.common.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import sdk.contentdirect.common.CDLog;

public class DataConnectivitiyBroadcastReceiver extends BroadcastReceiver {
    private static String logTag = CDLog.makeLogTag(DataConnectivitiyBroadcastReceiver.class);
    private IDataConnectivityChangedConsumer consumer = null;

    public DataConnectivitiyBroadcastReceiver(IDataConnectivityChangedConsumer consumer) {
        this.consumer = consumer;
    }

    public interface IDataConnectivityChangedConsumer {
        void onMobileDataActive();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Boolean mobileDataActive = false;

        CDLog.e(logTag, "action: " + intent.getAction());
        CDLog.e(logTag, "component: " + intent.getComponent());
        Bundle extras = intent.getExtras();
        // A missing networkType extra reads as 1, which is not TYPE_MOBILE, so such broadcasts
        // never reach the check below.
        if (extras.getInt("networkType", 1) == ConnectivityManager.TYPE_MOBILE) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // True only when some network is connected or connecting, Wi-Fi is neither, and the
            // airplane mode setting reads 0; if Wi-Fi is up, the result stays false even when
            // mobile is also connected.
            mobileDataActive = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting() && (wifiNetwork == null || !wifiNetwork.isConnectedOrConnecting())
                    && Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0;
        }

        // Nothing is sent when mobile data goes away; the consumer only hears about the active
        // case.
        if (mobileDataActive) {
            consumer.onMobileDataActive();
        }
    }
}
