/*
 * Receives batched BLE scan results that arrive as a broadcast Intent from the PendingIntent form
 * of BluetoothLeScanner scanning, and passes each usable advertisement on to the beacon scan
 * handler. It first makes sure the shared application context is set. It then drops the whole
 * batch if the BluetoothScanner singleton reports that it is not scanning. Otherwise it forwards
 * each raw record, with its device and RSSI, to BeaconScanHandler.
 */
package com.jalbelor.footmarkssdkm2.bt;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalbelor.footmarkssdkm2.JalbelorBase;
import com.jalbelor.footmarkssdkm2.beacon.BeaconScanHandler;
import com.jalbelor.footmarkssdkm2.helpers.ConversionHelper;
import com.jalbelor.footmarkssdkm2.util.Log;

import java.util.ArrayList;
import java.util.Locale;

public class BroadcastReceiverOreoBLEScan extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // A receiver can run right after its process starts, when the shared context may still be
    // null, so it is filled from the receiver's context before any handler needs it.
    if (JalbelorBase.getApplicationContext() == null) {
      JalbelorBase.setApplicationContext(context.getApplicationContext());
    }

    final BluetoothScanner scanner = BluetoothScanner.getInstance();
    // Batches can still be delivered after scanning was stopped; they are ignored so that no
    // beacon processing happens once the scanner reports it is idle.
    if (!scanner.isScanning()) {
      Log.d("BroadcastReceiverOreoBLEScan", "Getting scans after stop was called");
      return;
    }

    // -1 marks a missing callback type; together with a null result list it makes the receiver
    // skip the whole batch.
    int callbackType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, -1);
    boolean oscan = intent.getBooleanExtra("o-scan", false);
    Log.v("BroadcastReceiverOreoBLEScan", "OnReceive with callback:%1$s, oscan:%2$b", callbackType, oscan);

    final ArrayList<ScanResult> results = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);

    if (results != null && callbackType != -1) {
      for (ScanResult scanResult : results) {
        final ScanRecord scanRecord = scanResult.getScanRecord();
        if (scanRecord != null) {
          final byte[] scanBytes = scanRecord.getBytes();
          // Records that are null or shorter than 25 bytes are skipped rather than handed to the
          // handler.
          if (scanBytes == null || scanBytes.length < 25) {
            continue;
          }
          // clone gives the handler its own array, separate from the one returned by the
          // ScanRecord.
          final byte[] packet = scanBytes.clone();

          final String id = ConversionHelper.bytesToHex(packet).substring(18, 50).toUpperCase(Locale.US).substring(0, 18);
          BeaconScanHandler.getInstance().processScanRecord(scanResult.getDevice(), scanResult.getRssi(), packet);
        }
      }
    }
  }
}

/* vim: set et ts=2 sw=2 : */
