/*
 * Runs connect, read and write operations against one beacon as AsyncTasks that report results
 * through broadcast intents. Each task registers a BroadcastReceiver on the application context
 * for its result actions. The receiver turns the first matching broadcast into a callback and then
 * unregisters itself. The tasks share the context, beacon and scan utility fetched at
 * construction. Write tasks also share the writeUUIDPackets counter. The read and write tasks
 * resolve an FMCharacteristics value into service and characteristic UUIDs from
 * JalbelorGattAttributes, after their receiver is registered.
 */
package com.jalbelor.footmarkssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A connector handles connections and various write operations with a single FMBeacon,
 * sets and gets various beacon properties.
 *
 */

class BeaconConnector {
    // actions and extra field values used for broadcasts
    final public static String ACTION_GATT_CHAR_WRITE_FAILURE = "ACTION_GATT_CHAR_WRITE_FAILURE";
    /**
     * WriteCharacteristicTask registers one receiver for both of these actions, and either one
     * ends that task's listening.
     */
    final public static String ACTION_GATT_CHAR_WRITE_SUCCESS = "ACTION_GATT_CHAR_WRITE_SUCCESS";

    /**
     * ReadCharacteristicTask listens for both of these; a success broadcast is expected to carry
     * one of the EXTRA_ keys below with an Integer value.
     */
    final public static String ACTION_GATT_CHAR_READ_FAILURE = "ACTION_GATT_CHAR_READ_FAILURE";
    final public static String ACTION_GATT_CHAR_READ_SUCCESS = "ACTION_GATT_CHAR_READ_SUCCESS";

    /**
     * Of these, ConnectionTask listens only for the two service-discovery actions.
     * ReadCharacteristicTask uses ACTION_DATA_AVAILABLE for value-change notifications.
     */
    final public static String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
    final public static String ACTION_GATT_SERVICES_DISCOVERED = "ACTION_GATT_SERVICES_DISCOVERED";
    final public static String ACTION_GATT_SERVICES_NOT_DISCOVERED = "ACTION_GATT_SERVICES_NOT_DISCOVERED";
    final public static String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";
    final public static String ACTION_DATA_AVAILABLE = "ACTION_DATA_AVAILABLE";

    /**
     * Each key's value equals its name, and ReadCharacteristicTask looks extras up by literal
     * strings matching these values. Changing a value here without changing those literals breaks
     * the read path.
     */
    final public static String EXTRA_BROADCAST_RANGE = "EXTRA_BROADCAST_RANGE";
    final public static String EXTRA_BATTERY_PERCENT = "EXTRA_BATTERY_PERCENT";
    final public static String EXTRA_ADVERTISEMENT_INTERVAL = "EXTRA_ADVERTISEMENT_INTERVAL";
    final public static String EXTRA_BUSINESS_HOUR_CLOCK = "EXTRA_BUSINESS_HOUR_CLOCK";
    final public static String EXTRA_DATA = "EXTRA_DATA";

    /**
     * Application context, not an activity context; every task registers and unregisters its
     * receivers on it.
     */
    private Context context;
    /**
     * ConnectionTask passes this beacon to every connection callback.
     */
    private FMBeacon beacon;
    private ScanUtility scanUtility;
    /**
     * Shared by all WriteCharacteristicTask instances of this connector. It counts successful
     * proximity UUID writes and cycles 0, 1, 2, then back to 0.
     */
    private int writeUUIDPackets;


    /**
     * Context and scan utility come from JalbelorBase when the connector is built. A null scan
     * utility makes every task skip its beacon step.
     */
    public BeaconConnector(FMBeacon beacon){
        scanUtility = JalbelorBase.getScanUtility();
        this.beacon = beacon;
        context = JalbelorBase.getApplicationContext();
    }

    /**
     * A connection task
     */
    public class ConnectionTask extends AsyncTask<String, String, String> {
        private Callbacks.ConnectionCallback mCallback;
        private BroadcastReceiver mLeScanServiceReceiver;
        /**
         * Written inside onReceive, which runs on the main thread, while doInBackground runs on a
         * worker thread.
         */
        boolean connected = false;

        public ConnectionTask(Callbacks.ConnectionCallback callback) {
            mCallback = callback;
        }

        /**
         * Registers the receiver before checking the scan utility, so a discovery broadcast sent
         * early still reaches mCallback. A "false" status calls onFailedConnection here, and the
         * receiver is removed when the task finishes.
         */
        @Override
        @NonNull
        protected String doInBackground(String... params) {
            Log.i("Connector", "waiting for services");
            // wait for service discovery
            mLeScanServiceReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(@NonNull Context context, @NonNull Intent intent) {
                    final String action = intent.getAction();
                    if (ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                        connected = true;
                        mCallback.onConnected(beacon);
                    }
                    if (ACTION_GATT_SERVICES_NOT_DISCOVERED.equals(action)) {
                        mCallback.onFailedConnection(beacon);
                    }
                    // Runs for either action, so only the first discovery broadcast reaches this
                    // task.
                    context.unregisterReceiver(mLeScanServiceReceiver);
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
            intentFilter.addAction(ACTION_GATT_SERVICES_NOT_DISCOVERED);
            context.registerReceiver(mLeScanServiceReceiver, intentFilter);
            // The string status is also the task result handed to onPostExecute.
            String status = "false";
            if(scanUtility != null){
                boolean success = false;
                if(success)
                    status = "true";
            }
            if (status == "false") {
                mCallback.onFailedConnection(beacon);
            }
            // The returned string is passed to onPostExecute on the main thread.
            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only a "false" result unregisters here. After a "true" result, removal is left to
            // the receiver's own unregister when the discovery broadcast arrives.
            if ("false".equals(result)) {
                try {
                    context.unregisterReceiver(mLeScanServiceReceiver);
                } catch (IllegalArgumentException e) {
                    // already removed after a discovery broadcast
                }
            }
        }
    }

    /**
     * Read a characteristic
     */
    public class ReadCharacteristicTask extends AsyncTask<String, String, String> {
        /**
         * Unknown marks a task built with explicit UUIDs. Any other value makes doInBackground
         * overwrite both UUID fields from the characteristic mapping.
         */
        private FMCharacteristics mCharacteristic = FMCharacteristics.FMCharacteristicUnknown;
        @Nullable
        private BroadcastReceiver mLeScanServiceReceiver;
        /**
         * Stays null when scanUtility is null, which is why the read receiver checks it before
         * unregistering.
         */
        @Nullable
        private BroadcastReceiver mValuesChangedReceiver;
        private Callbacks.BeaconAttributesCallback mCallback;
        /**
         * Empty until filled by the UUID constructor or by the characteristic mapping in
         * doInBackground.
         */
        private String mCharacteristicUUID = "";
        private String mServiceUUID = "";

        /**
         * Keeps mCharacteristic at Unknown, so the given UUIDs survive doInBackground unchanged.
         */
        public ReadCharacteristicTask(String characteristicUUID, String serviceUUID, Callbacks.BeaconAttributesCallback callback) {
            mCallback = callback;
            mCharacteristicUUID = characteristicUUID;
            mServiceUUID = serviceUUID;
        }

        /**
         * Leaves both UUIDs empty here; doInBackground fills them from the characteristic.
         */
        public ReadCharacteristicTask(FMCharacteristics characteristic, Callbacks.BeaconAttributesCallback callback) {
            mCallback = callback;
            mCharacteristic = characteristic;
        }

        @NonNull
        private IntentFilter makeLeScanIntentFilter() {
            // Both read outcomes go to one receiver, so it can unregister itself after whichever
            // comes first.
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_GATT_CHAR_READ_SUCCESS);
            intentFilter.addAction(ACTION_GATT_CHAR_READ_FAILURE);
            return intentFilter;
        }

        @Override
        @NonNull
        protected String doInBackground(String... params) {
            mLeScanServiceReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(@NonNull Context context, @NonNull Intent intent) {
                    final String action = intent.getAction();
                    // Extras are checked in a fixed order: broadcast range, battery, advertisement
                    // interval, business hour clock. Only the first key present is reported, as a
                    // decimal string; an Integer 200 becomes "200". If none is present, no
                    // callback fires, but the receiver still unregisters below.
                    if(ACTION_GATT_CHAR_READ_SUCCESS.equals(action))
                    {
                        final Bundle data = intent.getExtras();
                        if(data.containsKey("EXTRA_BROADCAST_RANGE"))
                        {
                            Integer broadcastPower = (Integer)data.get("EXTRA_BROADCAST_RANGE");
                            mCallback.onSuccess(broadcastPower.toString());
                        } else if(data.containsKey("EXTRA_BATTERY_PERCENT"))
                        {
                            Integer batteryPercent = (Integer)data.get("EXTRA_BATTERY_PERCENT");
                            mCallback.onSuccess(batteryPercent.toString());
                        } else if(data.containsKey("EXTRA_ADVERTISEMENT_INTERVAL"))
                        {
                            Integer advInterval = (Integer)data.get("EXTRA_ADVERTISEMENT_INTERVAL");
                            mCallback.onSuccess(advInterval.toString());
                        } else if(data.containsKey("EXTRA_BUSINESS_HOUR_CLOCK"))
                        {
                            Integer businessHourClock = (Integer)data.get("EXTRA_BUSINESS_HOUR_CLOCK");
                            mCallback.onSuccess(businessHourClock.toString());
                        }
                    }
                    if (ACTION_GATT_CHAR_READ_FAILURE.equals(action)) {
                        // Failure carries no detail from the broadcast, only the fixed text
                        // "error".
                        mCallback.onFailure("error");
                    }
                    // One read result per task: the receiver removes itself, and the task's
                    // value-change receiver, after the first success or failure broadcast.
                    context.unregisterReceiver(mLeScanServiceReceiver);
                    if (mValuesChangedReceiver != null) {
                        context.unregisterReceiver(mValuesChangedReceiver);
                    }
                }
            };
            // Registered before the UUIDs are resolved and before any beacon step.
            context.registerReceiver(mLeScanServiceReceiver, this.makeLeScanIntentFilter());

            if (mCharacteristic != FMCharacteristics.FMCharacteristicUnknown) {
                // Cleared first, so an enum value with no branch below ends with an empty
                // characteristic UUID under the custom service.
                mCharacteristicUUID = "";
                mServiceUUID = JalbelorGattAttributes.CUSTOM_SERVICE_UUID;
                if (mCharacteristic == FMCharacteristics.FMBroadcastRange) {
                    mCharacteristicUUID = JalbelorGattAttributes.BROADCAST_RANGE_CHAR_UUID;
                } else if (mCharacteristic == FMCharacteristics.FMBatteryLevel) {
                    // Battery is the only characteristic here that switches to a different
                    // service.
                    mServiceUUID = JalbelorGattAttributes.BATTERY_SERVICE_UUID;
                    mCharacteristicUUID = JalbelorGattAttributes.BATTERY_CHAR_UUID;
                } else if (mCharacteristic == FMCharacteristics.FMAdvInterval) {
                    mCharacteristicUUID = JalbelorGattAttributes.ADVERTISEMENT_INTERVAL_CHAR_UUID;
                } else if (mCharacteristic == FMCharacteristics.FMProximityUUID) {
                    mCharacteristicUUID = JalbelorGattAttributes.PROXIMITY_UUID;
                } else if (mCharacteristic == FMCharacteristics.FMBusinessHourClock) {
                    mCharacteristicUUID = JalbelorGattAttributes.BUSINESS_HOUR_CLOCK_UUID;
                }
            }

            // With no scan utility, no value-change receiver is registered and
            // mValuesChangedReceiver stays null.
            if (scanUtility != null){
                // Expects "charac" and "value" extras on ACTION_DATA_AVAILABLE. This receiver is
                // not unregistered here, so it keeps forwarding changes to mCallback after
                // doInBackground returns, until the read result removes it.
                mValuesChangedReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, @NonNull Intent intent) {
                        String charac = intent.getExtras().getString("charac");
                        byte[] value = intent.getExtras().getByteArray("value");
                        Log.i("Character Changed", charac);
                        // Dispatches by comparing the characteristic UUID string with the known
                        // constants.
                        if(charac.equals(JalbelorGattAttributes.ADVERTISEMENT_INTERVAL_CHAR_UUID)) {
                            // Uses the second byte, so the value needs at least two bytes. The
                            // byte is read unsigned: 0xC8 arrives as 200.
                            mCallback.onValueChanged(value[1] & 0xFF);
                        }else if(charac.equals(JalbelorGattAttributes.BATTERY_CHAR_UUID)) {
                            // Battery uses the first byte only, with a signed conversion.
                            mCallback.onValueChanged((int)value[0]);
                        }else if(charac.equals(JalbelorGattAttributes.BROADCAST_RANGE_CHAR_UUID)) {
                            // Also uses the second byte but with a signed cast, so 0xF4 arrives as
                            // -12.
                            mCallback.onValueChanged((int)value[1]);
                        }else if(charac.equals(JalbelorGattAttributes.BUSINESS_HOUR_CLOCK_UUID)){
                        }
                    }
                };
                context.registerReceiver(mValuesChangedReceiver, new IntentFilter(ACTION_DATA_AVAILABLE));
            }
            // Returns at once. Read results and value changes arrive later through the registered
            // receivers.
            return "finished";
        }
    }

    /**
     * Write to a characteristic
     */
    public class WriteCharacteristicTask extends AsyncTask<String, String, String> {
        private Callbacks.BeaconAttributesCallback mCallback;
        /**
         * Holds a copy taken in the constructor, so later changes to the caller's array do not
         * affect this task.
         */
        private byte[] mData;
        /**
         * Same convention as the read task: Unknown keeps the UUIDs passed to the constructor.
         */
        private FMCharacteristics mCharacteristic = FMCharacteristics.FMCharacteristicUnknown;
        private String mCharacteristicUUID = "";
        private String mServiceUUID = "";
        private BroadcastReceiver mLeScanServiceReceiver;

        public WriteCharacteristicTask(@NonNull byte[] data, String characteristicUUID, String serviceUUID, Callbacks.BeaconAttributesCallback callback) {
            mCallback = callback;
            mCharacteristicUUID = characteristicUUID;
            mServiceUUID = serviceUUID;
            // clone() copies the array, keeping this task's payload independent of the caller.
            mData = data.clone();
        }

        public WriteCharacteristicTask(@NonNull byte[] data, FMCharacteristics characteristic, Callbacks.BeaconAttributesCallback callback) {
            mCallback = callback;
            mCharacteristic = characteristic;
            mData = data.clone();
        }

        @NonNull
        private IntentFilter makeLeScanIntentFilter() {
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_GATT_CHAR_WRITE_SUCCESS);
            intentFilter.addAction(ACTION_GATT_CHAR_WRITE_FAILURE);
            return intentFilter;
        }

        @Override
        @NonNull
        protected String doInBackground(String... params) {
            mLeScanServiceReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(@NonNull Context context, @NonNull Intent intent) {
                    final String action = intent.getAction();
                    if (ACTION_GATT_CHAR_WRITE_SUCCESS.equals(action)) {
                        // Both branches report onSuccess("true"). Only proximity UUID writes
                        // advance the shared counter.
                        if (mCharacteristic == FMCharacteristics.FMProximityUUID) {
                            writeUUIDPackets += 1;
                            // Starting from 0, three successes give 1, 2, then 3, which resets to
                            // 0 before the callback.
                            if (writeUUIDPackets == 3) {
                                writeUUIDPackets = 0;
                            }
                            mCallback.onSuccess("true");
                        } else {
                            mCallback.onSuccess("true");
                        }
                    }
                    if (ACTION_GATT_CHAR_WRITE_FAILURE.equals(action)) {
                        mCallback.onFailure("error");
                    }

                    // Unregisters after the first write result of either kind, so one task reports
                    // at most one result.
                    context.unregisterReceiver(mLeScanServiceReceiver);
                }
            };
            context.registerReceiver(mLeScanServiceReceiver, this.makeLeScanIntentFilter());
            // Same mapping as the read task but with no battery branch. FMBatteryLevel therefore
            // ends with an empty characteristic UUID under the custom service.
            if (mCharacteristic != FMCharacteristics.FMCharacteristicUnknown) {
                mCharacteristicUUID = "";
                mServiceUUID = JalbelorGattAttributes.CUSTOM_SERVICE_UUID;
                if (mCharacteristic == FMCharacteristics.FMBroadcastRange) {
                    mCharacteristicUUID = JalbelorGattAttributes.BROADCAST_RANGE_CHAR_UUID;
                } else if (mCharacteristic == FMCharacteristics.FMAdvInterval) {
                    mCharacteristicUUID = JalbelorGattAttributes.ADVERTISEMENT_INTERVAL_CHAR_UUID;
                } else if (mCharacteristic == FMCharacteristics.FMProximityUUID) {
                    mCharacteristicUUID = JalbelorGattAttributes.PROXIMITY_UUID;
                } else if (mCharacteristic == FMCharacteristics.FMBusinessHourClock) {
                    mCharacteristicUUID = JalbelorGattAttributes.BUSINESS_HOUR_CLOCK_UUID;
                }
            }

            if (scanUtility != null){
            }
            // The return value is fixed. The write outcome reaches the caller only through the
            // receiver.
            return "finished";
        }
    }
}
