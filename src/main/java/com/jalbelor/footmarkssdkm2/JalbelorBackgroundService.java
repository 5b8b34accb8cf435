/*
 * Runs an Android Service that, once created, repeats a processing pass every second on a Handler.
 * Each pass sends pending geofence and NFC pulses to the server. When BeaconManager holds beacons,
 * the pass also asks ServerClient to process them, flushes queued requests and sends an idle
 * pulse. Static synchronized methods start and stop the service through the application context
 * and share a started flag, together with the last notification and foreground choice, which
 * restartService reuses. Starting also begins Bluetooth scanning, and stopServiceAndScanning ends
 * both the service and scanning.
 */
package com.jalbelor.footmarkssdkm2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.jalbelor.footmarkssdkm2.beacon.BeaconManager;
import com.jalbelor.footmarkssdkm2.bt.BluetoothScanner;
import com.jalbelor.footmarkssdkm2.location.GeofenceTransitionsIntentService;
import com.jalbelor.footmarkssdkm2.server.JalbelorPulseService;
import com.jalbelor.footmarkssdkm2.server.Response;
import com.jalbelor.footmarkssdkm2.server.ServerClient;
import com.jalbelor.footmarkssdkm2.server.ServerCommunicator;
import com.jalbelor.footmarkssdkm2.server.ServerRequestQueue;
import com.jalbelor.footmarkssdkm2.util.Log;

/**
 * The JalbelorBackgroundService is created and managed automatically and internally by Jalbelor Sdk.
 */

public class JalbelorBackgroundService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so it tracks whether a live service object exists.
     * The started flag, by contrast, tracks start requests.
     */
    private static JalbelorBackgroundService instance;

    private Handler handler;
    private Runnable loopRunnable;
    /**
     * Becomes true as soon as a start is requested, before the system has created the service; the
     * synchronized static methods read and change it.
     */
    private static boolean started = false;
    private static Notification foregroundNotification;
    private static boolean foreground;

    public JalbelorBackgroundService() {
        // A Handler built without a Looper binds to the constructing thread's looper. The system
        // constructs services on the main thread, so the loop runs there.
        handler = new Handler();
        loopRunnable = () -> runProcessingLoop();
    }

    /**
     * Bluetooth scanning is started on every call, even when the service is already running; only
     * the service start itself is guarded by started. The notification and foreground choice are
     * stored only on a start that passes the guard. Later calls with different values therefore
     * change nothing until stopService2 clears started.
     */
    private static synchronized void startService2(Notification inputNotification, boolean foreground) {

        Log.d("JalbelorBackgroundService", "SERVICELIFE: Service start requested with foreground:%1$b, %2$s notification and started:%3$b", foreground, inputNotification == null ? "default" : inputNotification.toString(), started);
        BluetoothScanner.getInstance().startScanning();

        if( !JalbelorBackgroundService.started) {

            JalbelorBackgroundService.foregroundNotification = inputNotification;
            JalbelorBackgroundService.foreground = foreground;
            Intent ibck = createServiceIntent();
            ibck.putExtra("foreground", foreground);

            // From API 26 a foreground start must use startForegroundService, and the service must
            // then call startForeground; onStartCommand does this when the foreground extra is
            // true.
            if( foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JalbelorBase.getApplicationContext().startForegroundService(ibck);
            }
            else {
                JalbelorBase.getApplicationContext().startService(ibck);
            }
            JalbelorBackgroundService.started = true;
        }
        else {
            Log.w("JalbelorBackgroundService", "SERVICELIFE: service already started");
        }
    }

    static void startInForeground(@Nullable Notification notification) {
        JalbelorBackgroundService.startService2(notification, true);
    }

    /**
     * Stops the service only while started is true and then clears the flag. Scanning keeps
     * running, unlike in stopServiceAndScanning.
     */
    public static synchronized void stopService2() {
        Log.i("JalbelorBackgroundService", "SERVICELIFE: stopService called with started:%1$b", started);

        if( JalbelorBackgroundService.started ) {
            Intent ibck = JalbelorBackgroundService.createServiceIntent();
            JalbelorBase.getApplicationContext().stopService(ibck);
            JalbelorBackgroundService.started = false;
        }
        else {
            Log.w("JalbelorBackgroundService", "SERVICELIFE: service already stopped");
        }
    }

    public static synchronized void stopServiceAndScanning() {
        Log.i("JalbelorBackgroundService", "SERVICELIFE: stopServiceAndScanning called");
        BluetoothScanner.getInstance().stopScanning();
        JalbelorBackgroundService.stopService2();
    }

    /**
     * The next pass is queued first, so it is timed from the start of this pass rather than from
     * its end.
     */
    private void runProcessingLoop() {
        scheduleNextLoop();

        int numBeacons = BeaconManager.getInstance().getBeaconCount();
        // With no beacons, the beacon and queue steps are skipped, but the geofence and NFC pulses
        // below still run.
        if(numBeacons != 0) {
            Log.v("JalbelorBackgroundService", "Running the processing loop with %1$d beacons in the list", numBeacons);
            ServerClient.getInstance().processBeacons();
            ServerRequestQueue.getInstance().sendPending();
            JalbelorPulseService.getInstance().performPulseIdle();

        }
        else {
            Log.v("JalbelorBackgroundService", "No beacons in the list, nothing to process");
        }
        pulseGeofences();
        pulseNfcs();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @NonNull
    private static Intent createServiceIntent() {
        return new Intent(JalbelorBase.getApplicationContext(), JalbelorBackgroundService.class);
    }

    private void pulseGeofences() {
        // Sends one server request per pending geofence, and each response is handled in
        // onGeofencePulseDone.
        for( GeofenceTransitionsIntentService.RegionPulse regionPulse: BeaconManager.getInstance().getPendingGeofences() ) {
            ServerCommunicator.pulseGeofence(regionPulse.getRequestId(), regionPulse.getState(), response -> {
                onGeofencePulseDone(regionPulse,response);
            });
        }
    }

    private void pulseNfcs() {
        for( NFCActivity.IntentData nfc: BeaconManager.getInstance().getPendingNfcs() ) {
            ServerCommunicator.pulseNfc(nfc.getData(), response -> onNfcPulseDone(nfc, response) );
        }
    }

    /**
     * Posting the same Runnable each time lets removeCallbacks in stopProcessingLoop cancel
     * whichever pass is waiting.
     */
    private void scheduleNextLoop() {
        handler.postDelayed(loopRunnable, 1000L);
    }

    public void startProcessingLoop() {
        scheduleNextLoop();
    }

    public void stopProcessingLoop() {
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (JalbelorBase.getApplicationContext() == null) {
            JalbelorBase.setApplicationContext(this.getApplicationContext());
        }
        Log.i("JalbelorBackgroundService", "service class created");
        // The loop starts when the service is created, independent of onStartCommand, so a service
        // started in background mode still processes.
        this.startProcessingLoop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        Log.i("JalbelorBackgroundService", "service class destroyed");
        this.stopProcessingLoop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The extra is set by startService2. A null intent or a missing extra is treated as a
            // background start.
            if (intent != null && intent.getExtras() != null && intent.getExtras().getBoolean("foreground")) {
                Log.i("JalbelorBackgroundService", "onStartCommand for Android versions >= O, switching to foreground service");
                if (foregroundNotification == null) {
                    foregroundNotification = buildDefaultNotification(this);
                }
                // Uses the notification supplied at start, or a default one built here when none
                // was given.
                startForeground(7904, foregroundNotification);
            } else {
                Log.i("JalbelorBackgroundService", "onStartCommand for Android versions >= O, but requested in background mode");
            }
        } else {
            Log.i("JalbelorBackgroundService", "onStartCommand for Android versions < O");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Replays the last stored notification and foreground choice, and swallows any exception from
     * starting. If started is still true, startService2 only logs a warning and begins scanning.
     */
    public static synchronized void restartService() {
        try {
            JalbelorBackgroundService.startService2(foregroundNotification, foreground);
            Log.i("JalbelorBackgroundService", "SERVICELIFE: Restarting the service");
        }
        catch (Exception e) {
            //ignore
        }
    }

    /**
     * Registers the channel with id "default", which buildDefaultNotification posts to.
     */
    private static void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Log.i("JalbelorBackgroundService", "Context is %1Ss", JalbelorBase.getApplicationContext());

            String name = context.getString(R.string.notification_default_channel_name);
            String description = context.getString(R.string.notification_default_channel_description);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("default", name, importance);
            channel.setDescription(description);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = JalbelorBase.getApplicationContext().getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    static void startInBackground(Notification notification) {
        JalbelorBackgroundService.startService2(notification, false);
    }

    public static boolean isStarted() {
        return JalbelorBackgroundService.started;
    }

    /**
     * Creates the channel first because on API 26 and later a notification on an unregistered
     * channel is not shown.
     */
    private static Notification buildDefaultNotification(Context context) {
        createNotificationChannel(context);
        return new NotificationCompat.Builder(JalbelorBase.getApplicationContext(), "default")
                .setContentTitle(JalbelorBase.getApplicationContext().getString(R.string.notification_default_notification_title))
                .setContentText(JalbelorBase.getApplicationContext().getString(R.string.notification_default_notification_message))
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .build();
    }

    /**
     * Passes the server response to JalbelorPulseService tagged as a geofence pulse, then logs
     * which region and state were sent.
     */
    private static void onGeofencePulseDone(GeofenceTransitionsIntentService.RegionPulse regionPulse, Response response) {
        JalbelorPulseService.processPulseResults(response, null, PulseType.geofence);
        Log.v("JalbelorBackgroundService", "Done pulsing geofence %1$s, state %2$s with response %3$s", regionPulse.getRequestId(), regionPulse.getState(), response.getResult());
    }
    /**
     * Same handling as the geofence case, tagged as an NFC pulse and logging the NFC data that was
     * sent.
     */
    private static void onNfcPulseDone(NFCActivity.IntentData intent, Response response) {
        JalbelorPulseService.processPulseResults(response, null, PulseType.nfc);
        Log.v("JalbelorBackgroundService", "Done pulsing nfc %1$s with response %2$s", intent.getData(), response.getResult());
    }

}
