/*
 * Turns connectivity broadcasts into listener callbacks for Wi-Fi, mobile data and disconnection,
 * and offers static checks of network state. onReceive skips the first broadcast it gets, then
 * derives a status from airplane mode and the Wi-Fi and mobile NetworkInfo. It calls the listener
 * only when that status differs from the last one stored. The listener field is static, so the
 * most recently constructed instance's callback receives events from every instance.
 */
package sdk.contentdirect.common.utilities;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.cd.sdk.lib.interfaces.utilities.IConnectivityManager;

import java.lang.reflect.Method;

import sdk.contentdirect.common.CDLog;

public class DataConnectionManager extends BroadcastReceiver implements IConnectivityManager {

    public enum ConnectionStatus {
        Unknown, Wifi, Mobile, Disconnected
    }

    private static String logTag = CDLog.makeLogTag(DataConnectionManager.class);
    private static IListener listener;
    private boolean hasReceivedEvent;
    /**
     * Last status seen. Starting at Unknown means the first Wi-Fi, Mobile or Disconnected status
     * always fires a callback.
     */
    private ConnectionStatus currentStatus = ConnectionStatus.Unknown;


    /**
     * The context argument is not stored.
     */
    public DataConnectionManager(Context context, IListener callback) {
        listener = callback;
    }

    public static boolean hasWiFiConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (networkInfo != null && networkInfo.isConnected());
    }

    public static boolean hasDataConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * True when either the Wi-Fi network or the active network reports connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return hasWiFiConnection(context) || hasDataConnection(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // the first broadcast received only marks the receiver as ready
        if (hasReceivedEvent) {
            // Dumps every intent extra, but only when the log level is verbose or lower.
            if (CDLog.getLogLevel() <= Log.VERBOSE) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Log.e(logTag, "key [" + key + "]: " + extras.get(key));
                    }
                }
            }

            ConnectionStatus status;
            boolean isAirplaneModeOn = isAirplaneModeOn(context);
            // Airplane mode takes priority over network state, so a Wi-Fi link still up under
            // airplane mode is reported as Disconnected.
            if (isAirplaneModeOn) {
                status = ConnectionStatus.Disconnected;
                CDLog.e(logTag, String.format("isAirplaneModeOn: %b", true));
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wiFiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // isConnectedOrConnecting also counts a network that is still coming up. Wi-Fi is
                // therefore reported as soon as it starts connecting, and it wins over mobile when
                // both are up.
                if (wiFiNetwork != null && wiFiNetwork.isConnectedOrConnecting()) {
                    status = ConnectionStatus.Wifi;
                } else if (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) {
                    CDLog.e(logTag, "Connecting to Mobile");
                    status = ConnectionStatus.Mobile;
                } else {
                    // With neither network up, a broadcast whose networkType extra is Wi-Fi (the
                    // default when the extra is absent) gives Unknown if mobile data is enabled;
                    // otherwise the status is Disconnected. For example, Wi-Fi dropping while
                    // mobile data is on but not yet connected gives Unknown.
                    int connectionType = intent.getExtras().getInt("networkType", ConnectivityManager.TYPE_WIFI);
                    if (connectionType == ConnectivityManager.TYPE_WIFI && (wiFiNetwork == null || !wiFiNetwork.isConnectedOrConnecting()) && isMobileDataEnabled(context)) {
                        status = ConnectionStatus.Unknown;
                    } else {
                        status = ConnectionStatus.Disconnected;
                    }
                }
            }
            CDLog.e(logTag, "Current status =====> " + status.toString());

            // Unknown fires no callback but is still stored, so a following Mobile or Disconnected
            // status is reported.
            if (status != currentStatus) {
                switch (status) {
                    case Disconnected:
                        listener.OnDisconnected();
                        break;
                    case Mobile:
                        listener.OnDataConnected();
                        break;
                    case Wifi:
                        listener.OnWiFiConnected();
                        break;
                    case Unknown:
                        break;
                    default:
                        break;
                }
                currentStatus = status;
            }
        }
        hasReceivedEvent = true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isAirplaneModeOn(Context context) {
        // Before API 17 the flag is read from Settings.System, and from 17 on from
        // Settings.Global; any non-zero value means on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) == 0 ? false : true;
        }
        return android.provider.Settings.Global.getInt(context.getContentResolver(),
                android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) == 0 ? false : true;
    }

    public static boolean isMobileDataEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobileDataEnabled = false;
        try {
            // hidden API, reached through reflection
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            // Any failure of the reflective lookup or call is swallowed, leaving the result false.
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
        }
        return mobileDataEnabled;
    }

}
