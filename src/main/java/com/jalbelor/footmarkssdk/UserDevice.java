/*
 * Gathers a snapshot of device facts into public string fields: model, OS release, screen size and
 * rotation, Bluetooth and location state, time zone, language, storage class, SIM carrier and
 * uptime. getInstance keeps one cached snapshot and rebuilds it whenever a different device id is
 * requested. The constructor fills the values that stay fixed and then calls updateDevice, which
 * refreshes the ones that change at run time. Callers use needsUpdate and setTimeoutNextUpdate to
 * decide when to call updateDevice again. Booleans and numbers are stored as strings.
 */
package com.jalbelor.footmarkssdk;

import android.graphics.Point;
import android.location.LocationManager;
import android.os.Build;
import android.os.StatFs;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.google.gson.JsonArray;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/*******************************************************************************
 * UserDevice
 *
 * Description
 * -----------
 * Stores the latest state of the currently running device
 ******************************************************************************/
class UserDevice {
    private static volatile UserDevice _instance;
	/**
	 * Absolute deadline in epoch milliseconds; it stays zero until setTimeoutNextUpdate is first
	 * called.
	 */
	private long _timeout;
	
    public @Nullable String user;
    public String os = "android";
    public String brand = Build.BRAND;
    public String deviceModel;
    public String manufacturer;
    public String systemVersion;
    public String display;
    public String rotation;
    public String timeZoneOffset;
    public @NonNull String bluetoothOn;
    public String locationSvc;
    public String language;
    public String deviceId;
    public @Nullable String deviceSize;
    public @Nullable String carrierCode;
    public String sdkVersion;
    public JsonArray plugins;
    public String upTime;

    public boolean needsUpdate() {
    	// True before any timeout has been set, or once the current time reaches the deadline.
    	return this._timeout == 0 || System.currentTimeMillis() >= this._timeout ? true : false;
    }
    
    public static UserDevice getInstance(String deviceId) {
        // A request with a different id replaces the cached instance, so the snapshot always
        // matches the last id asked for.
        if (_instance == null || ! _instance.deviceId.equals(deviceId)) {
            _instance = new UserDevice(deviceId);
        }
        return _instance;
    }
    
    UserDevice(String _deviceId) {
        this.bluetoothOn = "" + Utils.getBluetoothAdapter(JalbelorBase.getApplicationContext()).isEnabled();
        this.deviceId = _deviceId;
        this.manufacturer = Build.MANUFACTURER;
        this.deviceModel = Build.MODEL;
        this.systemVersion = Build.VERSION.RELEASE;
        this.deviceSize = getDeviceSize();
        this.timeZoneOffset = getTimeZone();
        this.language = getLanguage();
        String carr = getCarrierCode();
        // A missing carrier is stored as an empty string, not null.
        if (carr == null) {
            carr = "";
        }
        this.carrierCode = carr;
        this.sdkVersion = "5";
        this.plugins = FMProviderManager.getInstance().getThirdPartyPlugins();
        updateDevice();
    }

    void updateDevice() {
		WindowManager wm = (WindowManager) JalbelorBase.getApplicationContext().getSystemService(JalbelorBase.getApplicationContext().WINDOW_SERVICE);
        Display phoneDisplay = wm.getDefaultDisplay();
    	Point point = new Point();

        // getRealSize gives the full physical display in pixels, e.g. "1080,2340", not just the
        // area left for the app.
        phoneDisplay.getRealSize(point);
        this.display = point.x + "," + point.y;
        // Any value other than the four Surface constants leaves rotation as it was.
        int rot = phoneDisplay.getRotation();
        // No rotation is reported as "none".
        if (rot == Surface.ROTATION_0) {
        	this.rotation = "none";
        }
        else if (rot == Surface.ROTATION_90) {
        	this.rotation = "90";
        }
        else if (rot == Surface.ROTATION_180) {
        	this.rotation = "180";
        }
        else if (rot == Surface.ROTATION_270) {
        	this.rotation = "270";
        }

        this.bluetoothOn = "" + Utils.getBluetoothAdapter(JalbelorBase.getApplicationContext()).isEnabled();
        LocationManager lm = (LocationManager) JalbelorBase.getApplicationContext().getSystemService(JalbelorBase.getApplicationContext().LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        // Each provider check is caught on its own, so a failure counts as disabled without
        // stopping the other check.
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {
            ExceptionProcessor.getInstance(ExceptionProcessor.Severity.INFO).processExeption(ex, "isProviderEnabled for LocationManager.GPS_PROVIDER threw an exception");
        }
        
        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {
            ExceptionProcessor.getInstance(ExceptionProcessor.Severity.INFO).processExeption(ex, "isProviderEnabled for LocationManager.NETWORK_PROVIDER threw an exception");
        }
        
        // Stored as "true" when either GPS or network location is enabled.
        this.locationSvc = String.valueOf(gpsEnabled || networkEnabled);
        // Whole seconds since boot, from SystemClock.uptimeMillis, which does not count deep
        // sleep.
        this.upTime = "" + SystemClock.uptimeMillis() / 1000;
    }

    protected @NonNull String getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset excludes daylight saving time, and integer division truncates toward zero,
        // so UTC+5:30 (19800000 ms) gives "5" and UTC-3:30 gives "-3".
        int offsetInMilliseconds = tz.getRawOffset();
        int offsetInSeconds = offsetInMilliseconds / 1000;
        int offsetInMinutes = offsetInSeconds / 60;
        int offsetInHours = offsetInMinutes / 60;
        String offsetStr = Integer.toString(offsetInHours);
        return offsetStr;
    }
    
    protected String getLanguage() {
        String lang = Locale.getDefault().getLanguage();
        return lang;
    }

    protected @Nullable String getDeviceSize() {
        long size = 0;
        // Sums the total capacity of every filesystem root, in bytes.
        File[] roots = File.listRoots();
        for(int index = 0; index < roots.length; index++) {
            StatFs fs = new StatFs(roots[index].toString());
            long blocks = fs.getBlockCountLong();
            long block_size = fs.getBlockSizeLong();
            size += block_size * blocks;
        }
        
        // Shifting right by 30 turns bytes into whole GiB, rounded down.
        size = size >> 30; // total / GB

        int gig = 1;
        @Nullable String s = null;

        // Returns the smallest power of two from 1 to 256 that is strictly greater than size: 60
        // gives "64GB", exactly 64 gives "128GB", and 0 gives "1GB". At 256 or more the loop ends
        // with s still null.
        while(gig < 257) {
            if(size < gig) {
                s = String.format("%dGB", gig);
                break;
            }
            
            gig = gig << 1;
        }
        
        return s;
    }

    protected @Nullable String getCarrierCode() {
        @Nullable String sCarrierCode;
        try {
            TelephonyManager manager = (TelephonyManager) JalbelorBase.getApplicationContext().getSystemService(JalbelorBase.getApplicationContext().TELEPHONY_SERVICE);
            sCarrierCode = manager.getSimOperator();
            // Operator codes shorter than five characters are treated as unknown and become null.
            if (sCarrierCode.length() < 5){
                sCarrierCode = null;
            }
        } catch(Exception e) {
            ExceptionProcessor.getInstance().processExeption(e, "there was a problem in getCarrierCode");
            sCarrierCode = null;
        }
        return sCarrierCode;
    }

    public void setTimeoutNextUpdate(long timeout) {
    	// The argument is a delay in milliseconds from now, turned into an absolute deadline for
    	// needsUpdate.
    	this._timeout = System.currentTimeMillis() + timeout;
    }
}
