/*
 * Holds a firmware image, pads it to a multiple of 16 bytes, passes it through
 * FMBLEDataFormatter.crypt, and then hands it out as a series of packets for a BLE characteristic.
 * encryptFWDataWithKey() has to run first, because it sets the counters and the encrypted bytes
 * that returnPreparedCharacteristicPacket() reads. Each later call returns the next chunk, then
 * one end marker, then null.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

class FMFirmware {

    private boolean transferComplete = false;
    private int lengthRawData;
    private byte[] rawData;
    @Nullable
    private byte[] encryptedData;
    private int currentIndex = 0;
    private int transferLeft = 0;

    public FMFirmware(@NonNull byte[] pData) {
        // Copied so that later changes to the caller's array do not alter the image.
        rawData = pData.clone();
           encryptedData = null;
    }

    public void encryptFWDataWithKey(byte[] key) {
        lengthRawData = rawData.length;
        transferLeft = lengthRawData;

        byte[] aFirmwareBytes =  rawData.clone();
        final int MAX_BUFFER_SIZE  = lengthRawData;

        ByteArrayOutputStream bab = new ByteArrayOutputStream(MAX_BUFFER_SIZE);
        bab.write(aFirmwareBytes, 0, lengthRawData);

        // Zero bytes pad the data up to the next multiple of 16: 40 raw bytes get 8 zero bytes and
        // become 48 before encryption.
        if ((lengthRawData % 16) != 0) {
            int roundded = ((lengthRawData / 16) + 1)*16;
            int dif = roundded - lengthRawData;
            byte[] zb = new byte[dif];
            Arrays.fill(zb, (byte)0);
            bab.write(zb, 0, dif);
        }

        try {
            encryptedData = FMBLEDataFormatter.crypt(bab.toByteArray());
            currentIndex = 0;
        } catch (Exception ex) {
            // On failure the encrypted data stays null.
            ExceptionProcessor.getInstance().processExeption(ex,"Failed to encrypt data");
            encryptedData = null;
        }
    }

    @Nullable
    public byte[] returnPreparedCharacteristicPacket() {

        byte[] preparedPacket;
        if (transferComplete) {
            preparedPacket = null;
        } else {
            ByteArrayOutputStream bab = new ByteArrayOutputStream(lengthRawData);

            byte[] aEncData = encryptedData;
            byte[] additionalData = null;

            // Each data packet is one length byte followed by up to 16 encrypted bytes.
            final int MAX_BUFFER_SIZE  = 16+1;
            byte[] mbd = new byte[MAX_BUFFER_SIZE+3];
            Arrays.fill(mbd, (byte)0);

            // Once nothing is left, a single 20-byte packet is sent as an end marker, with 0xFF as
            // its first byte and zeros after it; every call after that returns null.
            if (transferLeft == 0) {
                mbd[0] = (byte)0xFF;
                transferComplete = true;
            } else {
                // Fewer than 16 remaining bytes go out as a short final packet, while exactly 16
                // take the full branch. With transferLeft at 40, the calls send 16, 16 and 8
                // bytes, then the marker.
                if (transferLeft < (MAX_BUFFER_SIZE-1)) {
                    mbd[0] = (byte)transferLeft;
                    bab.write(mbd, 0, 1);
                    additionalData = Arrays.copyOfRange(aEncData, currentIndex, aEncData.length);
                    bab.write(additionalData, 0, transferLeft);
                    currentIndex += transferLeft;
                    transferLeft = 0;
                } else {
                    mbd[0] = (byte)(MAX_BUFFER_SIZE-1);
                    bab.write(mbd, 0, 1);
                    additionalData = Arrays.copyOfRange(aEncData, currentIndex, aEncData.length);
                    bab.write(additionalData, 0, (MAX_BUFFER_SIZE-1));
                    transferLeft -= MAX_BUFFER_SIZE-1;
                    currentIndex += MAX_BUFFER_SIZE-1;
                }

                mbd = bab.toByteArray();
            }

            preparedPacket = mbd.clone();
        }
        return preparedPacket;
    }

}
