/*
 * Receives BLE advertisements from the scan adapter and turns them into beacon records held by
 * FMCoreBeaconManager. It also serves the START_SCAN and STOP_SCAN commands that drive the scan
 * cycle. handlePacket sorts each record by the 16 bytes that follow a 9-byte prefix. A region in
 * the secure or private UUID set marks a first packet, whose derived service id is parked in
 * JalbelorBeaconOrganizer's looking-up map. A record with a different prefix is a second packet;
 * it is accepted only when its service id is already parked, and it supplies the MAC and
 * manufacturer attributes that complete the beacon, so a beacon's first packet must be handled
 * before its second.
 */
package com.jalbelor.footmarkssdk;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.apache.commons.codec.binary.Hex;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.UUID;

public class JalbelorBeaconScanner extends FMProvider {
    public final String scannerName;
    private JalbelorBeaconScannerAdapter jalbelorBeaconScannerAdapter;
    public FMCoreBeaconManager fmBeaconManager;

    @NonNull
    static private String iBeaconNine = "0201061AFF4C000215";

    public JalbelorBeaconScanner() {
        // The fully qualified class name, e.g. com.jalbelor.footmarkssdk.JalbelorBeaconScanner.
        scannerName = JalbelorBeaconScanner.class.getName();
    }

    @Override
    public boolean isRunning() {
        // Reports the persisted flag set by start and stop, not whether the radio is scanning at
        // this moment; the flag stays true through the sleep phases between scans.
        return FMSdkPrefs.getInstance().getIsScanning();
    }

    @Override
    public void init() {
        // Called on every command; the adapter is bound to a scanner only once, because needsInit
        // turns false after the first init.
        fmBeaconManager = FMCoreBeaconManager.getInstance();
        jalbelorBeaconScannerAdapter = JalbelorBeaconScannerAdapter.getInstance();

        if (JalbelorBeaconScannerAdapter.needsInit()) {
            jalbelorBeaconScannerAdapter.init(this);
        }
    }

    @Override
    public void start() {
        // The radio scan starts later, when the scheduled START_SCAN reaches onStartCommand, but
        // the flag is set right away.
        JalbelorWakefulReceiver.ScheduleAndGiveUpWakeLock(START_SCAN, this, null, 100);
        FMSdkPrefs.getInstance().setIsScanning(true);
    }

    @Override
    public void stop() {
        // keepScanning is cleared before STOP_SCAN is queued so that adapter.stop sees false,
        // schedules no further START_SCAN, and the scan-sleep cycle ends.
        FMSdkPrefs.getInstance().setKeepScanning(false);
        JalbelorWakefulReceiver.ScheduleAndGiveUpWakeLock(STOP_SCAN, this, null, 100);
        FMSdkPrefs.getInstance().setIsScanning(false);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        Log.d("wakeful", "in scanner");

        // Sets the manager and adapter fields before the action below uses them; repeated calls do
        // not rebind the adapter.
        init();

        if (intent != null){
            String action = intent.getExtras().getString("action");
            Log.d("wakeful", "in scanner " + action);

            // START_SCAN sets keepScanning so that the matching stop reschedules another start;
            // STOP_SCAN stops the radio scan and resets JalbelorBeaconOrganizer; any other action,
            // or a null intent, only reaches the superclass.
            if (START_SCAN.equals(action)) {
                FMSdkPrefs.getInstance().setKeepScanning(true);
                jalbelorBeaconScannerAdapter.start(intent);
            } else if (STOP_SCAN.equals(action)) {
                Log.d("fmscanner", "stop");
                jalbelorBeaconScannerAdapter.stop(intent);
                JalbelorBeaconOrganizer.getInstance().reset();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; work arrives only as commands through onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because sendAdvBroadcast and the scan adapters' Bluetooth lookup read the
        // application context from JalbelorBase.
        JalbelorBase.setApplicationContext(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private String mBluetoothDeviceAddress;

    /**
     * Records are ignored until the secure UUID set is loaded. A record must hold at least 25
     * bytes for the substrings below; e.g. a 31-byte record gives 62 hex characters.
     */
    public void handlePacket(@NonNull BluetoothDevice device, int rssi, @NonNull byte[] scanRecord) {
        if (JalbelorAccount.getInstance().getJalbelorSecureUUIDS() == null) {
            Log.d("handlePacket", "The regions are not loaded yet, so ignoring packets");
        }
        else {
            // Hex.encodeHexString gives two lowercase characters per byte, so hex indexes 18..50
            // cover bytes 9 through 24.
            String fullAdv = Hex.encodeHexString(scanRecord);
            String partialAdv = fullAdv.substring(0, 18);

            // Get the regionId, but set it to upper case for the hashset calculation.
            String regionId = fullAdv.substring(18, 50).toUpperCase(Locale.US);

            // Secure and private regions take the same path. The first parseServiceId only feeds
            // the log, and its failure is reported without stopping handleFirstPacket, which
            // parses the record again.
            if (JalbelorAccount.getInstance().getJalbelorSecureUUIDS().contains(regionId)) {
                try {
                    UUID serviceId = parseServiceId(scanRecord);
                    Log.v("scannerloop", "found secure uuid:" + regionId + " serviceId:" + serviceId.toString());
                } catch (Exception e) {
                    ExceptionProcessor.getInstance().processExeption(e, "Error parsing service id for secure uuid %s", regionId);
                }

                try {
                    handleFirstPacket(device, rssi, scanRecord);
                } catch (Exception e) {
                    ExceptionProcessor.getInstance().processExeption(e, "Exception in handleFirstPacket for secure uuid %s", regionId);
                }
            } else if (JalbelorAccount.getInstance().getJalbelorPrivateUUIDS().contains(regionId)) {
                try {
                    UUID serviceId = parseServiceId(scanRecord);
                    Log.v("scannerloop", "found private uuid:" + regionId + " serviceId:" + serviceId.toString());
                } catch (Exception e) {
                    ExceptionProcessor.getInstance().processExeption(e, "Exception in handleFirstPacket for private uuid %s", regionId);
                }

                try {
                    handleFirstPacket(device, rssi, scanRecord);
                } catch (Exception e) {
                    ExceptionProcessor.getInstance().processExeption(e, "Exception in handleFirstPacket for private uuid %s", regionId);
                }
            } else if (!iBeaconNine.equalsIgnoreCase(partialAdv)) {
                UUID secondPacketServiceId = parseServiceIdFromSecondAdv(scanRecord);

                if (JalbelorBeaconOrganizer.getInstance().isInLookingUpBeaconsMap(secondPacketServiceId)) {
                    handleSecondPacket(device, rssi, scanRecord);
                }
            }
        }
    }

    /**
     * Refreshes an in-range beacon found by MAC when it is an OpenBeacon, and otherwise creates a
     * new one unless the existing beacon is not replaceable. The MAC is normalised to colon-free
     * lowercase, e.g. AA:BB:CC:DD:EE:FF becomes aabbccddeeff.
     */
    private void handleOpenBroadcast(@NonNull BluetoothDevice device, int rssi, @NonNull String regionId, byte[] scanRecord) {
        long myseen = System.currentTimeMillis();
        String macAddress = device.getAddress().replace(":", "").toLowerCase();

        FMBeacon b = fmBeaconManager.getBeaconByMac(macAddress, FMBeaconState.InRange);

        if (b != null) {
            if (b instanceof OpenBeacon) {
                Log.v("scannerloop", "found iBeacon9 OpenBeacon with " + b.getMacAddress() + " set last seen " + myseen);
                b.setLastDetected(myseen);
                b.setRssi(rssi);
                b.incRssiPeriodTotal(rssi);
            } else if (b.isReplaceable()) {
                Log.v("scannerloop", "found iBeacon9 not OpenBeacon replacable with " + macAddress + " set last seen " + myseen);
                newOpenBeacon(macAddress, device, rssi, regionId, null, scanRecord);
            }
        } else {
            Log.v("scannerloop", "found iBeacon9 other " + macAddress + " set last seen " + myseen);
            newOpenBeacon(macAddress, device, rssi, regionId, null, scanRecord);
        }
    }

    /**
     * Builds a JalbelorBeacon when the region is in the open UUID set and an OpenBeacon otherwise,
     * fills it from the record and registers it; serviceId arrives as null from
     * handleOpenBroadcast. A failure while parsing major, minor or power is reported, but the
     * beacon is still registered without those values being set here.
     */
    private void newOpenBeacon(String macAddress, BluetoothDevice device, int rssi, @NonNull String regionId, UUID serviceId, byte[] scanRecord) {
        long myseen = System.currentTimeMillis();

        FMBeacon b;

        if (JalbelorAccount.getInstance().getJalbelorOpenUUIDS().contains(regionId)) {
            b = new JalbelorBeacon(serviceId, device, myseen, rssi);
        } else {
            b = new OpenBeacon(serviceId, device, myseen, rssi);
        }

        b.rssi = rssi;
        b.incRssiPeriodTotal(rssi);
        b.bluetoothDevice = (device);
        b.macAddress = (macAddress);
        // Dashes are removed so that a UUID-formatted region matches the 32-hex-character form
        // read from records.
        b.regionId = regionId.replace("-", "");

        try {
            int[] majorMinor = majorMinor(scanRecord);
            b.major = majorMinor[0];
            b.minor = majorMinor[1];

            int txp = getPower(scanRecord);

            b.txPower = txp;

            Log.i("txpower", b.macAddress + " " + b.txPower());
        } catch(Exception e) {
            ExceptionProcessor.getInstance().processExeption(e, "Error processing openBeacon for MAC: %s, UUID: %s", macAddress, regionId);
        }

        b.setLastDetected(myseen);
        FMCoreBeaconManager.getInstance().addBeacon(b);
    }

    /**
     * Parks the derived service id in the looking-up map on first sight so that a later second
     * packet can be matched, and refreshes an already registered beacon with that id. The cast
     * throws if the manager holds another beacon type under that id; handlePacket catches and
     * reports this.
     */
    private void handleFirstPacket(@NonNull BluetoothDevice device, int rssi, @NonNull byte[] scanRecord) throws Exception{
        UUID serviceId = parseServiceId(scanRecord);
        // Each first packet is broadcast as adv num 1 before any state changes.
        sendAdvBroadcast(Hex.encodeHexString(scanRecord),1);

        long myseen = System.currentTimeMillis();

        JalbelorBeacon fb = JalbelorBeaconOrganizer.getInstance().getBeaconFromLookingUpBeaconsMap(serviceId);

        if (fb == null) {
            JalbelorBeaconOrganizer.getInstance().addToLookingUpBeaconsMap(serviceId, device, myseen, rssi);
            if(mBluetoothDeviceAddress != null && !mBluetoothDeviceAddress.equalsIgnoreCase(device.getAddress())) {
                mBluetoothDeviceAddress = device.getAddress();
            }
        }

        JalbelorBeacon b = (JalbelorBeacon) FMCoreBeaconManager.getInstance().getBeaconByServiceId(serviceId);

        if (b!=null) {
            b.setBluetoothDevice(device);
            b.incRssiPeriodTotal(rssi);
            b.setLastDetected(myseen);
        }
    }

    /**
     * Listeners receive the full record as hex in the adv extra and its packet kind (1 for first,
     * 2 for second) in adv num.
     */
    private void sendAdvBroadcast(String fullAdv, int state) {
        final Intent in = new Intent();
        in.setAction("com.jalbelor.advertisements");
        in.putExtra("adv num", state);
        in.putExtra("adv", fullAdv);
        JalbelorBase.getApplicationContext().sendBroadcast(in);
    }

    /**
     * A beacon already in range under the record's MAC only gets its RSSI refreshed. Otherwise the
     * parked entry takes server attributes from the current site's beacon with that MAC, the MAC
     * itself if it has none, the latest sighting and the manufacturer attributes, and is then
     * added to the manager.
     */
    private void handleSecondPacket(@NonNull BluetoothDevice device, int rssi, @NonNull byte[] scanRecord) {
        long myseen = System.currentTimeMillis();
        UUID serviceId = parseServiceIdFromSecondAdv(scanRecord);
        sendAdvBroadcast(Hex.encodeHexString(scanRecord),2);

        String mac2 = parseMacAddress(scanRecord);

        Log.d("fmorganizer", "mac1 " + device.getAddress().replace(":", "").toLowerCase());
        Log.d("fmorganizer", "mac2 " + mac2);

        if (mac2.startsWith("22db")) {
            Log.d("myrssi", "" + rssi);
        }

        FMBeacon b = fmBeaconManager.getBeaconByMac(mac2, FMBeaconState.InRange);

        if (b!=null) {
            b.incRssiPeriodTotal(rssi);
            b.setRssi(rssi);
        } else {
            byte[] manufacturerData = parseManufacturerData(scanRecord);
            FMBeacon lb = fmBeaconManager.getSiteManager().getBeaconInCurrentSiteWithId(mac2);
            JalbelorBeacon fb = JalbelorBeaconOrganizer.getInstance().getBeaconFromLookingUpBeaconsMap(serviceId);

            if (fb != null) {
                if (lb != null) {
                    // Round-trips the site beacon through Gson so that its fields reach
                    // copyServerSpecificBeaconAttributes as a JsonObject.
                    Gson gson = new Gson();
                    String serverBeacon = gson.toJson(lb);

                    JsonParser parser = new JsonParser();
                    JsonObject serverBeaconObject = (JsonObject) parser.parse(serverBeacon);
                    fb.copyServerSpecificBeaconAttributes(serverBeaconObject);
                }

                if (fb.getMacAddress() == null || fb.getMacAddress().isEmpty()) {
                    fb.setMacAddress(mac2);
                }

                fb.setLastDetected(myseen);
                fb.setRssi(rssi);

                parseAttributesFromManufacturerData(manufacturerData, fb);

                fmBeaconManager.addBeacon(fb);
            }
        }

    }

    @NonNull
    private int[] majorMinor(byte[] scanRecord) {
        byte[] majorArray = new byte[2];
        int index = 0;
        for (int i = 25; i < 27; i++) { // major and minor start at 25 and 27
            majorArray[index] = scanRecord[i];
            index += 1;
        }

        byte[] minorArray = new byte[2];
        index = 0;
        for (int i = 27; i < 29; i++) { // major and minor start at 25 and 27
            minorArray[index] = scanRecord[i];
            index += 1;
        }

        int major = (((int) majorArray[0] & 0xff ) << 8) | (((int) majorArray[1] &0xff ) << 0);
        int minor = (((int) minorArray[0] & 0xff ) << 8) | (((int) minorArray[1] &0xff ) << 0);

        return new int[] {major, minor};
    }

    /**
     * Reads byte 29 unsigned and subtracts 256, e.g. 0xC5 = 197 gives -(256 - 197) = -59.
     */
    private int getPower(byte[] scanRecord) {
        byte[] majorArray = new byte[1];
        majorArray[0] = scanRecord[29];

        int thePower = (((int) majorArray[0] & 0xff ) << 0);
        thePower = -(256 - thePower);

        Log.i("get power", "" + thePower);

        return thePower;
    }

    @NonNull
    private UUID parseServiceId(byte[] scanRecord) throws Exception {
        byte[] twoByteArray = new byte[4];
        int index = 0;
        for (int i = 25; i < 29; i++) { // major and minor start at 25 and 27
            twoByteArray[index] = scanRecord[i];
            index += 1;
        }

        byte[] subByteArray = new byte[16];

        for (int i = 0; i < 16; i++) {
            subByteArray[i] = twoByteArray[i % 4];
        }

        byte[] encryptedSubArray = FMBLEDataFormatter.crypt(subByteArray);
        String myhex = Hex.encodeHexString(encryptedSubArray);
        UUID serviceUUID = UUID.fromString(Utils.formatUUIDString(myhex));

        return serviceUUID;
    }

    @NonNull
    private UUID parseServiceIdFromSecondAdv(byte[] scanRecord) {
        byte[] byteArray = new byte[16];
        int index = 0;
        for (int i = 5; i < 21; i++) {
            byteArray[index] = scanRecord[i];
            index += 1;
        }

        String myhex = Hex.encodeHexString(byteArray);
        UUID serviceUUID = UUID.fromString(Utils.formatUUIDString(myhex));

        return serviceUUID;
    }

    @NonNull
    private String parseMacAddress(byte[] scanRecord) {
        byte[] byteArray = new byte[6];
        int index = 0;
        for (int i = 25; i < 31; i++) {
            byteArray[index] = scanRecord[i];
            index += 1;
        }

        String macAddress = Hex.encodeHexString(byteArray);

        return macAddress;
    }

    @NonNull
    private byte[] parseManufacturerData(byte[] scanRecord) {
        byte[] byteArray = new byte[2];
        int index = 0;
        for (int i = 23; i < 25; i++) {
            byteArray[index] = scanRecord[i];
            index += 1;
        }

        return byteArray;
    }

    /**
     * In byte 0 the high nibble is broadcast power and the low nibble is battery; in byte 1 the
     * top three bits are the firmware version and the low five bits the clock value. E.g. 0x5A
     * gives power 5 and battery 10, and 0xE3 gives firmware 7 and clock 3.
     */
    private void parseAttributesFromManufacturerData(@Nullable byte[] manufacturerData, @NonNull FMBeacon fb) {
        if (manufacturerData != null) {
            byte broadcastPowerLevel = shiftVal(manufacturerData[0], 4, (byte) 0b1111);
            byte batteryLevel = shiftVal(manufacturerData[0], 0, (byte) 0b1111);

            byte firmwareVersion = shiftVal(manufacturerData[1], 5, (byte) 0b111);
            byte bhc = shiftVal(manufacturerData[1], 0, (byte) 0b11111);

            fb.setBatteryLevel(batteryLevel);
            fb.setBroadcastPower(broadcastPowerLevel);
            fb.setFirmwareVersion(firmwareVersion);

            // The cast relies on beaconType Jalbelor being set only on JalbelorBeacon instances.
            if (fb.beaconType == FMBeaconType.Jalbelor) {
                ((JalbelorBeacon) fb).setBeaconClock(bhc);
            }
        }
    }

    /**
     * The shift sign-extends bytes above 0x7F, so the mask is what removes the copied sign bits,
     * e.g. 0xE3 >> 5 is -1, and masking with 0b111 gives 7.
     */
    private byte shiftVal(byte value, int shift, byte mask) {
        return (byte) ((byte) (value >> shift) & mask);
    }

    /**
     * Values carried in the action extra and matched in onStartCommand.
     */
    public static final String START_SCAN = "com.jalbelor.footmarkssdk.START_SCAN";
    public static final String STOP_SCAN = "com.jalbelor.footmarkssdk.STOP_SCAN";
}
