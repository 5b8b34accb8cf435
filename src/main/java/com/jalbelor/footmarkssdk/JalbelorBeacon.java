/*
 * Models one beacon type and drives its Bluetooth GATT link. The public read and write methods
 * encode values, pass them through FMBLEDataFormatter and hand each request to a new
 * BeaconConnector task bound to this beacon. The lower-level connect, read, write and notification
 * methods work on one shared BluetoothGatt handle and return early with a log when it is null.
 * connectToDevice(FMBeacon) must run first: it sets the adapter and the handle, and the callback
 * then starts service discovery and turns GATT events into application-wide broadcast intents,
 * with decoded battery, interval and range values as extras. A disconnect event closes and clears
 * the handle, so the next connect opens a new one.
 */
package com.jalbelor.footmarkssdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.apache.commons.codec.binary.Hex;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class JalbelorBeacon extends FMBeacon {
    protected final static String TAG = "fm device gatt";

    /**
     * Intent actions sent through the application context by the GATT callback and its helpers.
     * Each action string equals its constant name, so receivers can match on either.
     */
    public final static String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_GATT_SERVICES_NOT_DISCOVERED = "ACTION_GATT_SERVICES_NOT_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "ACTION_DATA_AVAILABLE";
    public final static String EXTRA_DATA = "EXTRA_DATA";

    public final static String ACTION_GATT_CHAR_READ_SUCCESS = "ACTION_GATT_CHAR_READ_SUCCESS";
    public final static String ACTION_GATT_CHAR_READ_FAILURE = "ACTION_GATT_CHAR_READ_FAILURE";

    public final static String ACTION_GATT_CHAR_WRITE_SUCCESS = "ACTION_GATT_CHAR_WRITE_SUCCESS";
    public final static String ACTION_GATT_CHAR_WRITE_FAILURE = "ACTION_GATT_CHAR_WRITE_FAILURE";

    /**
     * Extra keys for ACTION_GATT_CHAR_READ_SUCCESS. In this class each success broadcast carries
     * exactly one of the first three keys, chosen by which characteristic was read.
     */
    public final static String EXTRA_BATTERY_PERCENT = "EXTRA_BATTERY_PERCENT";
    public final static String EXTRA_ADVERTISEMENT_INTERVAL = "EXTRA_ADVERTISEMENT_INTERVAL";
    public final static String EXTRA_BROADCAST_RANGE = "EXTRA_BROADCAST_RANGE";
    public final static String EXTRA_BUSINESS_HOUR_CLOCK = "EXTRA_BUSINESS_HOUR_CLOCK";

    /**
     * Values kept in mConnectionState. connectToDevice sets CONNECTING, and the callback moves the
     * state to CONNECTED or DISCONNECTED.
     */
    private final static int STATE_DISCONNECTED = 0;
    private final static int STATE_CONNECTING = 1;
    private final static int STATE_CONNECTED = 2;

    protected int beaconClock;
    protected FMFirmware fmFirmware;

    /**
     * Connection state is transient, so Java serialization leaves it out. Only the descriptive
     * beacon fields travel with a serialized beacon.
     */
    @Nullable
    private transient String mBluetoothDeviceAddress;
    @Nullable
    private transient BluetoothGatt mBluetoothGatt;
    /**
     * Set lazily by connectToDevice(FMBeacon). Several helpers below refuse to run while it is
     * still null, even when a GATT handle exists.
     */
    private transient BluetoothAdapter bluetoothAdapter;
    protected transient int mConnectionState;
    @NonNull
    private transient ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics = new ArrayList<>();

    @Nullable
    protected transient Object connectedBeacon;

    @Nullable
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(@NonNull BluetoothGatt gatt, int status, int newState) {
            String intentAction;
            Utils.assertMainThread();

            // State changes other than connected and disconnected, such as connecting, are ignored
            // and send no broadcast.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                FMCoreBeaconManager beaconManager = FMCoreBeaconManager.getInstance();
                String deviceAddress = gatt.getDevice().getAddress();
                connectedBeacon = beaconManager.getBeaconByBluetoothAddress(deviceAddress);
                intentAction = ACTION_GATT_CONNECTED;
                mConnectionState = STATE_CONNECTED;
                broadcastUpdate(intentAction);
                // Service discovery is started here, inside the log call. Its outcome arrives
                // later in onServicesDiscovered, so characteristic access must wait for
                // ACTION_GATT_SERVICES_DISCOVERED.
                Log.i(TAG, "Connected to GATT server, attempting to start service discovery:" + gatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                intentAction = ACTION_GATT_DISCONNECTED;
                mConnectionState = STATE_DISCONNECTED;
                Log.d(TAG, "Disconnected from GATT server.");
                // close runs before the broadcast, so mBluetoothGatt is already null when the
                // intent goes out. A later connectToDevice therefore creates a new connection
                // instead of reusing the old handle.
                close();
                broadcastUpdate(intentAction);
            }
        }

        @Override
        // New services discovered
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Utils.assertMainThread();
            // Any status other than GATT_SUCCESS counts as failure, and the numeric status appears
            // only in the log.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "Service Discovery Success");
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            } else {
                Log.e(TAG, "Service Discovery Failure received: " + status);
                broadcastUpdate(ACTION_GATT_SERVICES_NOT_DISCOVERED);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, @NonNull
                BluetoothGattCharacteristic
                                                 characteristic, int status) {
            // Each matching UUID branch decodes its own value. A successful read of any other
            // characteristic broadcasts nothing.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (characteristic.getUuid().compareTo(UUID.fromString(JalbelorGattAttributes.BATTERY_CHAR_UUID)) == 0) {
                    byte[] batLevel = characteristic.getValue();
                    if (batLevel != null) {
                        // Byte 0 is cast as a signed byte. For example 0x64 gives 100, while a raw
                        // 0xC8 would give -56.
                        Integer per = (int) batLevel[0];
                        Map<String, Integer> map = new HashMap<>();
                        map.put(EXTRA_BATTERY_PERCENT, per);
                        broadcastUpdateWithSetOfIntegers(ACTION_GATT_CHAR_READ_SUCCESS, map);
                    }
                }
                if (characteristic.getUuid().compareTo(UUID.fromString(JalbelorGattAttributes.ADVERTISEMENT_INTERVAL_CHAR_UUID)) == 0) {
                    byte[] advInt = characteristic.getValue();
                    // Only byte 1 is used, read unsigned, and byte 0 is ignored. Unlike
                    // the battery branch there is no null or length check on the value.
                    int ai = advInt[1] & 0xFF;
                    Map<String, Integer> map = new HashMap<>();
                    map.put(EXTRA_ADVERTISEMENT_INTERVAL, ai);
                    broadcastUpdateWithSetOfIntegers(ACTION_GATT_CHAR_READ_SUCCESS, map);
                }
                if (characteristic.getUuid().compareTo(UUID.fromString(JalbelorGattAttributes.BROADCAST_RANGE_CHAR_UUID)) == 0) {
                    byte[] broadPower = characteristic.getValue();
                    if (broadPower.length > 1) {
                        // Byte 1 is read as a signed byte and mapped through
                        // convertBroadcastPowerToIndex before it is broadcast. Values of one byte
                        // or less produce no broadcast.
                        Integer broadcastPower = (int) broadPower[1];
                        broadcastPower = FMBLEDataFormatter.convertBroadcastPowerToIndex(broadcastPower);
                        Map<String, Integer> map = new HashMap<>();
                        map.put(EXTRA_BROADCAST_RANGE, broadcastPower);
                        broadcastUpdateWithSetOfIntegers(ACTION_GATT_CHAR_READ_SUCCESS, map);
                    }

                }
            } else {
                if (characteristic.getUuid().compareTo(UUID.fromString(JalbelorGattAttributes.BATTERY_CHAR_UUID)) == 0) {
                    Log.e(TAG, "Read battery level failed.");
                }
                if (characteristic.getUuid().compareTo(UUID.fromString(JalbelorGattAttributes.ADVERTISEMENT_INTERVAL_CHAR_UUID)) == 0) {
                    Log.e(TAG, "Read Advertisement interval failed.");
                }
                if (characteristic.getUuid().compareTo(UUID.fromString(JalbelorGattAttributes.BROADCAST_RANGE_CHAR_UUID)) == 0) {
                    Log.e(TAG, "Read Broadcast power failed.");
                }
                // A single failure broadcast is sent whichever characteristic failed. Receivers
                // learn which one only from the log.
                broadcastUpdate(ACTION_GATT_CHAR_READ_FAILURE);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The write broadcasts do not name the characteristic. A listener tracking several
            // pending writes can only match them by order.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "Data written to beacon successfully");
                broadcastUpdate(ACTION_GATT_CHAR_WRITE_SUCCESS);
            } else {
                Log.e(TAG, "Data failed to be written to beacon.");
                broadcastUpdate(ACTION_GATT_CHAR_WRITE_FAILURE);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, @NonNull
                BluetoothGattCharacteristic
                                                    characteristic) {
            // Notified values go out raw, as the characteristic UUID string under "charac" and the
            // bytes under "value", with no decoding.
            broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
        }
    };

    // region overrides

    JalbelorBeacon(UUID serviceId, BluetoothDevice bluetoothDevice, long lastDetected, int rssi) {
        // Package-private, so only SDK code creates these beacons. The type is fixed and the
        // beacon is marked not replaceable.
        super(serviceId, bluetoothDevice, lastDetected, rssi);
        setBeaconType(FMBeaconType.Jalbelor);
        setIsReplaceable(false);
        // Eight power levels. setBroadcastPower clamps its index to 0..7 to stay inside this
        // array.
        txPowerLevels = new FMBeaconPower[]{
                FMBeaconPower.FMBeaconPowerLevel1,
                FMBeaconPower.FMBeaconPowerLevel2,
                FMBeaconPower.FMBeaconPowerLevel3,
                FMBeaconPower.FMBeaconPowerLevel4,
                FMBeaconPower.FMBeaconPowerLevel5,
                FMBeaconPower.FMBeaconPowerLevel6,
                FMBeaconPower.FMBeaconPowerLevel7,
                FMBeaconPower.FMBeaconPowerLevel8};
    }

    @Override
    public void setBatteryLevel(int battLevel) {
        // testFirmwareLogic runs on every battery update, before the level is clamped.
        testFirmwareLogic();
        // The level is clamped to 0..10. For example 15 becomes 10 and -3 becomes 0.
        if (battLevel > 10) battLevel = 10;
        else if (battLevel < 0) battLevel = 0;
        batteryLevel = battLevel;
    }

    @Override
    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public void setFirmwareVersion(int firmVersion) {
        // The version is clamped to 0..7, so 9 is stored as 7.
        if (firmVersion > 7) firmVersion = 7;
        else if (firmVersion < 0) firmVersion = 0;
        firmwareVersion = firmVersion;
    }

    @Override
    public void setBroadcastPower(int broadcastPower) {
        // The argument is an index, but the field stores the power value of that level. For
        // example 9 is clamped to 7, so the power of FMBeaconPowerLevel8 is stored.
        if (broadcastPower > 7) broadcastPower = 7;
        else if (broadcastPower < 0) broadcastPower = 0;
        this.broadcastPower = txPowerLevels[broadcastPower].getPower();
    }

    public int getBeaconClock() {
        return beaconClock;
    }

    /**
     * Package-private setter and the only writer of beaconClock in this class.
     */
    void setBeaconClock(int value) {
        beaconClock = value;
    }

    //region Read ------------------------------------------------------------------------------------------

    @Override
    public void readBroadcastRangeCharacteristic(Callbacks.BeaconAttributesCallback callback) {
        // Each read builds its own connector around this beacon. The result reaches the caller
        // only through the callback passed to the task.
        BeaconConnector beaconConnector = new BeaconConnector(this);
        beaconConnector.new ReadCharacteristicTask(FMCharacteristics.FMBroadcastRange, callback).execute();
    }

    @Override
    public void readBatteryLevelCharacteristic(Callbacks.BeaconAttributesCallback callback) {
        BeaconConnector beaconConnector = new BeaconConnector(this);
        beaconConnector.new ReadCharacteristicTask(FMCharacteristics.FMBatteryLevel, callback).execute();
    }

    @Override
    public void readAdvIntervalCharacteristic(Callbacks.BeaconAttributesCallback callback) {
        BeaconConnector beaconConnector = new BeaconConnector(this);
        beaconConnector.new ReadCharacteristicTask(FMCharacteristics.FMAdvInterval, callback).execute();
    }

    void readBusinessHourClockCharacteristic(Callbacks.BeaconAttributesCallback callback) {
        BeaconConnector beaconConnector = new BeaconConnector(this);
        beaconConnector.new ReadCharacteristicTask(FMCharacteristics.FMBusinessHourClock, callback).execute();
    }

    @Override
    void readCharacteristic(Context context, String serviceUUID, String characteristicUUID, Callbacks.BeaconAttributesCallback callback) {
        BeaconConnector beaconConnector = new BeaconConnector(this);
        // The context parameter is not used here. The task takes the service and characteristic
        // UUID strings directly instead of a predefined characteristic.
        beaconConnector.new ReadCharacteristicTask(serviceUUID, characteristicUUID, callback).execute();
    }

    //endregion

    @Override
    public void connectToDevice(Context context, Callbacks.ConnectionCallback callback) {
        BeaconConnector beaconConnector = new BeaconConnector(this);
        // Connection goes through a connector task and reports through the callback. The boolean
        // connectToDevice(FMBeacon) below is the direct variant that drives mBluetoothGatt.
        beaconConnector.new ConnectionTask(callback).execute();
    }

    //region Write ------------------------------------------------------------------------------------------

    @Override
    public void writeBroadcastRange(int newRange, Callbacks.BeaconAttributesCallback callback) {
        byte[] value = new byte[4];
        // The range fills byte 0 of a 4-byte buffer, and bytes 1 to 3 stay zero. The cast keeps
        // only the low 8 bits, so 260 would go out as 4.
        value[0] = (byte) newRange;
        try {
            byte[] pData = FMBLEDataFormatter.returnPreparedData(value);
            BeaconConnector beaconConnector = new BeaconConnector(this);
            beaconConnector.new WriteCharacteristicTask(pData, FMCharacteristics.FMBroadcastRange, callback).execute();
        } catch (Exception e) {
            // If preparation or task start throws, the exception goes to ExceptionProcessor and
            // the callback is never invoked.
            ExceptionProcessor.getInstance().processExeption(e, "Error in writeBroadcastRange");
        }
    }

    @Override
    public void writeAdvertisementLevel(int newInterval, Callbacks.BeaconAttributesCallback callback) {
        byte[] value = new byte[4];
        // The interval is stored little-endian in bytes 0 and 1. For example 1000 (0x03E8) gives
        // value[0]=0xE8 and value[1]=0x03, and higher bits are dropped.
        value[0] = (byte) (newInterval & 0xFF);
        value[1] = (byte) ((newInterval >> 8) & 0xFF);
        try {
            byte[] pData = FMBLEDataFormatter.returnPreparedData(value);
            BeaconConnector beaconConnector = new BeaconConnector(this);
            beaconConnector.new WriteCharacteristicTask(pData, FMCharacteristics.FMAdvInterval, callback).execute();
        } catch (Exception e) {
            ExceptionProcessor.getInstance().processExeption(e, "Error in writeAdvertisementLevel");
        }
    }

    @Override
    public void writeProximityUUID(@NonNull String newUUID, Callbacks.BeaconAttributesCallback callback) {
        // The proximity UUID, with or without dashes (as region ids are kept), is parsed and goes
        // out as its 16 binary bytes, most significant first, in four 4-byte packets with one
        // write task each.
        UUID proximityUUID = UUID.fromString(newUUID.replaceFirst(
                "^(\\p{XDigit}{8})(\\p{XDigit}{4})(\\p{XDigit}{4})(\\p{XDigit}{4})(\\p{XDigit}{12})$", "$1-$2-$3-$4-$5"));
        // Eight bytes of the most significant half, then eight of the least significant half, give
        // the 16 bytes that are split into packets below.
        byte[] value = ByteBuffer.allocate(16).putLong(proximityUUID.getMostSignificantBits())
                .putLong(proximityUUID.getLeastSignificantBits()).array();
        // A final copy of the callback so the anonymous callback below can capture it.
        final Callbacks.BeaconAttributesCallback outerCallback = callback;
        for (int packet = 0; packet < 4; packet++) {
            //prepare for write

            try {
                byte[] buff = new byte[4];

                // Packet p carries bytes p*4 through p*4+3. For example packet 2 holds bytes 8 to
                // 11, the first half of the least significant long.
                System.arraycopy(value, packet * 4, buff, 0, 4);
                byte[] pData = FMBLEDataFormatter.returnPreparedData(buff);
                BeaconConnector beaconConnector = new BeaconConnector(this);
                Callbacks.BeaconAttributesCallback localCallback = new Callbacks.BeaconAttributesCallback() {
                    @Override
                    public void onFailure(String value) {
                        outerCallback.onFailure(value);
                    }

                    @Override
                    public void onSuccess(String value) {

                    }

                    @Override
                    public void onValueChanged(Integer value) {

                    }
                };
                // Only the fourth packet reports success to the caller. The first three use the
                // local callback, which passes only their failures on to the caller.
                if (packet < 3) beaconConnector.new WriteCharacteristicTask(pData, FMCharacteristics.FMProximityUUID, localCallback).execute();
                else beaconConnector.new WriteCharacteristicTask(pData, FMCharacteristics.FMProximityUUID, callback).execute();
            } catch (Exception e) {
                // An exception skips only the current packet. The loop goes on with the remaining
                // packets, and the caller's callback is not told.
                ExceptionProcessor.getInstance().processExeption(e, "Error in writeProximityUUID");
            }
        }
    }

    //region Business Hour Clock
    void setBizClockStartTimeTo(int hour, int minute, Callbacks.BeaconAttributesCallback callback) {
        // Opcode 1 marks the start time. createBizOp builds the payload from the opcode, hour and
        // minute, and it is prepared and written like the other writes.
        byte[] value = BizHourClock.createBizOp(1, hour, minute);
        try {
            byte[] pData = FMBLEDataFormatter.returnPreparedData(value);
            BeaconConnector beaconConnector = new BeaconConnector(this);
            beaconConnector.new WriteCharacteristicTask(pData, FMCharacteristics.FMBusinessHourClock, callback).execute();
        } catch (Exception e) {
            ExceptionProcessor.getInstance().processExeption(e, "Error in setBizClockStartTimeTo");
        }
    }

    void setBizClockStopTimeTo(int hour, int minute, Callbacks.BeaconAttributesCallback callback) {
        // Opcode 2 marks the stop time. Apart from that it follows the same path as
        // setBizClockStartTimeTo.
        byte[] value = BizHourClock.createBizOp(2, hour, minute);

        try {
            byte[] pData = FMBLEDataFormatter.returnPreparedData(value);
            BeaconConnector beaconConnector = new BeaconConnector(this);
            beaconConnector.new WriteCharacteristicTask(pData, FMCharacteristics.FMBusinessHourClock, callback).execute();
        } catch (Exception e) {
            ExceptionProcessor.getInstance().processExeption(e, "Error in setBizClockStopTimeTo");
        }
    }

    void setBizClockCurrentTimeTo(int hour, int minute, Callbacks.BeaconAttributesCallback callback) {
        // Opcode 0 is used for the current time, while the start and stop setters pass opcodes 1
        // and 2.
        byte[] value = BizHourClock.createBizOp(0, hour, minute);
        try {
            byte[] pData = FMBLEDataFormatter.returnPreparedData(value);
            BeaconConnector beaconConnector = new BeaconConnector(this);
            beaconConnector.new WriteCharacteristicTask(pData, FMCharacteristics.FMBusinessHourClock, callback).execute();
        } catch (Exception e) {
            ExceptionProcessor.getInstance().processExeption(e, "Error in setBizClockCurrentTimeTo");
        }
    }

    void setBizClockEnabled(Boolean enabled, Callbacks.BeaconAttributesCallback callback) {
        int enabledVal;
        // Unboxing the Boolean throws NullPointerException for null, before any payload is built.
        if (enabled) enabledVal = 1;
        else enabledVal = 0;
        // Opcode 3 carries the flag in the minute slot with hour 0, so enabling sends
        // createBizOp(3, 0, 1).
        byte[] value = BizHourClock.createBizOp(3, 0, enabledVal);
        try {
            byte[] pData = FMBLEDataFormatter.returnPreparedData(value);
            BeaconConnector beaconConnector = new BeaconConnector(this);
            beaconConnector.new WriteCharacteristicTask(pData, FMCharacteristics.FMBusinessHourClock, callback).execute();
        } catch (Exception e) {
            ExceptionProcessor.getInstance().processExeption(e, "Error in setBizClockEnabled");
        }
    }
    //endregion

    @Override
    void writeCharacteristic(@NonNull byte[] pData, String serviceUUID, String characteristicUUID,
                             Callbacks.BeaconAttributesCallback callback) {
        BeaconConnector beaconConnector = new BeaconConnector(this);
        // Generic write path. The caller's bytes go to the given service and characteristic
        // without passing through FMBLEDataFormatter here.
        beaconConnector.new WriteCharacteristicTask(pData, serviceUUID, characteristicUUID, callback).execute();
    }

    //endregion

    @Override
    public void testFirmwareLogic() {
        // The buffer is filled with the repeating pattern x % 7. For example index 8 holds 1 and
        // index 13 holds 6.
        byte[] byteArray = new byte[1000];
        java.util.Arrays.fill(byteArray, (byte) 0x00);
        for (int x = 0; x < 1000; x++) {
            byteArray[x] = (byte) (x % 7);
        }
        // Each call replaces fmFirmware with a new instance built from this buffer and then asks
        // it for a prepared packet.
        fmFirmware = new FMFirmware(byteArray);
        fmFirmware.encryptFWDataWithKey(byteArray);
        byte[] packet = fmFirmware.returnPreparedCharacteristicPacket();
        Hex.encodeHexString(packet);
    }

    private void broadcastUpdate(String action) {
        final Intent intent = new Intent(action);
        // Broadcasts go through the application context from JalbelorBase, so any registered
        // receiver in the app can get them.
        JalbelorBase.getApplicationContext().sendBroadcast(intent);
    }

    private void broadcastUpdate(String action, @NonNull BluetoothGattCharacteristic data) {
        final Intent intent = new Intent(action);

        intent.putExtra("charac", data.getUuid().toString());
        intent.putExtra("value", data.getValue());
        JalbelorBase.getApplicationContext().sendBroadcast(intent);
    }

    private void broadcastUpdateWithSetOfIntegers(String action, @NonNull Map<String,
            Integer> map) {
        final Intent intent = new Intent(action);
        // Each map entry becomes one extra under its own key. Callers in this class pass
        // single-entry maps.
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            intent.putExtra(key, value);
        }
        JalbelorBase.getApplicationContext().sendBroadcast(intent);
    }

    public boolean connectToDevice(@NonNull FMBeacon beacon) {
        String address = beacon.getBluetoothDevice().getAddress();
        // The default adapter is looked up only once, and a null adapter makes every later call
        // fail here.
        if (bluetoothAdapter == null) bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || address == null) {
            Log.e(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        // Previously connected device.  Try to reconnect.
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)
                && mBluetoothGatt != null) {
            Log.i(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            // Reconnecting reuses the old handle and callback. true means only that the attempt
            // started, and the outcome comes through onConnectionStateChange.
            if (mBluetoothGatt.connect()) {
                mConnectionState = STATE_CONNECTING;
                return true;
            } else {
                return false;
            }
        }

        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.e(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        mBluetoothGatt = device.connectGatt(JalbelorBase.getApplicationContext(), false, mGattCallback);
        Log.i(TAG, "Trying to create a new connection.");
        // The address is recorded so that a later call for the same device takes the reconnect
        // path above, as long as the handle is still open.
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;

        return true;
    }

    public void disconnect() {
        if (bluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        // The address is cleared first, so a later connect opens a new connection. The handle
        // itself is closed when the callback reports the disconnected state.
        mBluetoothDeviceAddress = null;
        mBluetoothGatt.disconnect();
    }

    public void close() {
        // Calling close twice is harmless, because the second call finds the handle already null.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // A missing adapter also blocks the read, even when a handle exists.
        if (bluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    public void readCharacteristic(@Nullable String serviceUUID, @Nullable UUID charUUID) {
        // Returns early only when serviceUUID is null, or when it is empty and charUUID is null.
        // An empty serviceUUID with a non-null charUUID goes on to UUID.fromString, which throws
        // for it. It also returns early when there is no connection.
        if (serviceUUID == null || (serviceUUID.length() < 1 && charUUID == null)) //no characteristic is specified anyway
            return;
        if (mBluetoothGatt == null) {
            Log.e(TAG, "lost connection");
            return;
        }

        // The value arrives later in onCharacteristicRead, which decodes and broadcasts it. This
        // method returns nothing.
        BluetoothGattService Service = mBluetoothGatt.getService(UUID.fromString(serviceUUID));
        if (Service == null) {
            Log.e(TAG, "service not found!");
            return;
        }

        BluetoothGattCharacteristic charac = Service.getCharacteristic(charUUID);
        if (charac == null) {
            Log.e(TAG, charUUID.toString() + " char not found!");
            return;
        }

        mBluetoothGatt.readCharacteristic(charac);
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

    public void setCharacteristicNotification(@NonNull String serviceUUID, @NonNull UUID charUUID,
                                              boolean enabled) {
        // Without an open connection this method returns early.
        if (mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        BluetoothGattService Service = mBluetoothGatt.getService(UUID.fromString(serviceUUID));
        if (Service == null) {
            Log.e(TAG, "service not found!");
            return;
        }

        BluetoothGattCharacteristic charac = Service.getCharacteristic(charUUID);
        if (charac == null) {
            Log.e(TAG, charUUID.toString() + " char not found!");
            return;
        }

        // This second check also needs bluetoothAdapter, which only connectToDevice(FMBeacon)
        // sets, so without it the notification is not enabled.
        if (bluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(charac, enabled);

        // The first descriptor is written with the enable or disable value to match enabled. A
        // characteristic without descriptors only gets the local setCharacteristicNotification
        // call.
        if (charac.getDescriptors().size() > 0) {
            BluetoothGattDescriptor descriptor =
                    charac.getDescriptors().get(0); //selecting 0th can be unsafe
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    public void setCharacteristicNotification(@NonNull BluetoothGattCharacteristic characteristic,
                                              boolean enabled) {
        if (bluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        // Notifications are enabled locally first. The descriptor write then asks the remote
        // device to start or stop sending them.
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);

        // The descriptor is looked up by this fixed UUID, and its value is set to match enabled
        // before it is written.
        BluetoothGattDescriptor descriptor =
                characteristic.getDescriptor(
                        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor);
    }

    @Nullable
    public List<BluetoothGattService> getSupportedGattServices() {
        // Returns null when there is no connection. The list is meaningful only after
        // ACTION_GATT_SERVICES_DISCOVERED.
        return (mBluetoothGatt == null) ? null : mBluetoothGatt.getServices();
    }

    private void displayGattServices(@Nullable List<BluetoothGattService> gattServices) {
        // A null list leaves mGattCharacteristics as it was, while a non-null list replaces it
        // entirely.
        if (gattServices == null) return;
        String uuid;
        String unknownServiceString = "unknown_service";
        String unknownCharaString = "unknown_characteristic";
        ArrayList<HashMap<String, String>> gattServiceData = new ArrayList<>();
        ArrayList<ArrayList<HashMap<String, String>>> gattCharacteristicData =
                new ArrayList<>();
        mGattCharacteristics = new ArrayList<>();

        // Loops through available GATT Services.
        for (BluetoothGattService gattService : gattServices) {
            HashMap<String, String> currentServiceData = new HashMap<>();
            uuid = gattService.getUuid().toString();

            Log.d(TAG, "ServId: " + uuid);
            currentServiceData.put(
                    "NAME", JalbelorGattAttributes.lookup(uuid, unknownServiceString));
            currentServiceData.put("UUID", uuid);
            gattServiceData.add(currentServiceData);

            ArrayList<HashMap<String, String>> gattCharacteristicGroupData =
                    new ArrayList<>();
            List<BluetoothGattCharacteristic> gattCharacteristics =
                    gattService.getCharacteristics();
            ArrayList<BluetoothGattCharacteristic> charas =
                    new ArrayList<>();

            // Loops through available Characteristics.
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                charas.add(gattCharacteristic);
                HashMap<String, String> currentCharaData = new HashMap<>();
                uuid = gattCharacteristic.getUuid().toString();

                Log.d(TAG, "CharId: " + uuid);
                currentCharaData.put(
                        "NAME", JalbelorGattAttributes.lookup(uuid, unknownCharaString));
                currentCharaData.put("UUID", uuid);
                gattCharacteristicGroupData.add(currentCharaData);
            }

            // Inner lists line up with the order of gattServices, so index i holds the
            // characteristics of service i.
            mGattCharacteristics.add(charas);
            gattCharacteristicData.add(gattCharacteristicGroupData);
        }
    }

    protected boolean readCharacteristic(@NonNull String serviceUUID, @NonNull String characteristicUUID) {
        if (mBluetoothGatt == null) {
            Log.e(TAG, "lost connection");
            return false;
        }

        // An empty characteristic UUID returns false, but an empty or malformed service UUID
        // reaches UUID.fromString below, which throws IllegalArgumentException.
        if (characteristicUUID.isEmpty()) return false;

        UUID customServUUID = UUID.fromString(serviceUUID);
        BluetoothGattService Service = mBluetoothGatt.getService(customServUUID);
        if (Service == null) {
            Log.e(TAG, "service not found!");
            return false;
        }

        BluetoothGattCharacteristic charac = Service.getCharacteristic(UUID.fromString(characteristicUUID));
        if (charac == null) {
            Log.e(TAG, "char not found!");
            return false;
        }

        // true means the read request was started, and the value itself comes through
        // onCharacteristicRead.
        return mBluetoothGatt.readCharacteristic(charac);
    }

    protected boolean writeCustomCharacteristic(byte[] data, UUID charUUID) {
        if (mBluetoothGatt == null) {
            Log.e(TAG, "lost connection");
            return false;
        }
        // The service is always the fixed custom service from JalbelorGattAttributes, and only the
        // characteristic varies.
        UUID customServUUID = UUID.fromString(JalbelorGattAttributes.CUSTOM_SERVICE_UUID);
        BluetoothGattService Service = mBluetoothGatt.getService(customServUUID);
        if (Service == null) {
            Log.e(TAG, "service not found!");
            return false;
        }
        BluetoothGattCharacteristic charac = Service.getCharacteristic(charUUID);
        if (charac == null) {
            Log.e(TAG, "char not found!");
            return false;
        }
        // The value is set on the cached characteristic object before the write, so it also stays
        // there after the call.
        charac.setValue(data);
        return mBluetoothGatt.writeCharacteristic(charac);
    }

    protected boolean writeCustomCharacteristic(byte[] data, @NonNull String serviceUUID, UUID charUUID) {
        if (mBluetoothGatt == null) {
            Log.e(TAG, "lost connection");
            return false;
        }

        // Same as the overload above, except that the caller names the service. A malformed
        // service string makes UUID.fromString throw.
        UUID customServUUID = UUID.fromString(serviceUUID);
        BluetoothGattService Service = mBluetoothGatt.getService(customServUUID);
        if (Service == null) {
            Log.e(TAG, "service not found!");
            return false;
        }
        BluetoothGattCharacteristic charac = Service.getCharacteristic(charUUID);
        if (charac == null) {
            Log.e(TAG, "char not found!");
            return false;
        }

        charac.setValue(data);
        return mBluetoothGatt.writeCharacteristic(charac);
    }
}
