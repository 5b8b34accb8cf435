/*
 * Formats and encrypts short byte data. A 12-character MAC string becomes colon-separated,
 * upper-case form. Data of four bytes or fewer is wrapped into a 20-byte block holding a marker
 * byte, the raw bytes, and the first 15 bytes of an AES encryption of those bytes repeated to 16.
 * The encryption uses the account's key string when it is set and the built-in key otherwise.
 * convertBroadcastPowerToIndex maps a fixed set of power codes to indices 1 to 7, and any other
 * value to 0.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class FMBLEDataFormatter
{
    private static final byte BYTE_CC = (byte) 0xCC;
    private static final byte BYTE_BB = (byte) 0xBB;
    private static final byte BYTE_PRE_CHAR = (byte)0xAA;

    /**
     * Seventeen characters: six two-character groups and five colons.
     */
    private static final int MAC_BYTES_IN_FORMAT_STRING = 17;

    /**
     * Data of up to this many bytes is wrapped by returnPreparedData.
     */
    private static final int MAX_CHAR_BYTES = 4;

    // 16-byte AES-128 key
    protected final static byte[] AES_KEY = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    @NonNull
    public static String convertMacToProperFormat(@NonNull String mac) {
        String upperCase = mac.toUpperCase();
        char[] mB = upperCase.toCharArray();
        char[] bMacFinal = new char[MAC_BYTES_IN_FORMAT_STRING];

        int c=0;
        for(int i=0, iFinal=0; iFinal<MAC_BYTES_IN_FORMAT_STRING; iFinal++)
        {
            c++;
            if(c==3)
            {
                c=0;
                bMacFinal[iFinal] = ':';
            }
            else
            {
                bMacFinal[iFinal] = mB[i];
                i++;
            }
        }

        String finalMacString = new String(bMacFinal);
        return finalMacString;
    }

    // It is important to know the AES 128 standard for encryption. This way, we know we have 16 bytes blocks
    public static byte[] crypt(@NonNull byte[] toCrypt) throws Exception
    {
        SecretKeySpec skeySpec;
        // A non-empty fmAesKey is used as raw bytes in the platform default charset. AES accepts
        // only 16, 24 or 32 byte keys, so any other length makes init throw.
        if (JalbelorAccount.getInstance().fmAesKey != null && JalbelorAccount.getInstance().fmAesKey.length() > 0)
        {
            skeySpec = new SecretKeySpec(JalbelorAccount.getInstance().fmAesKey.getBytes(), "AES");
        }
        else
        {
            skeySpec = new SecretKeySpec(AES_KEY, "AES");
        }
        // With no padding, the length of toCrypt must be a multiple of 16, or doFinal throws.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");   // No padding is needed if we always want 16 bytes
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        byte[] encrypted = cipher.doFinal(toCrypt);

        return encrypted;
    }

    @NonNull
    public static byte[] returnPreparedData(@NonNull byte[] data) throws Exception
    {
        int len = data.length;
        // Data longer than four bytes is returned unchanged.
        if (len <= 4) {

            Log.w("returnPreparedData", "len <= 3");

            // ------------------- Create 20 Byte Array For Data -------------------

            byte[] prepChar = new byte[20];
            byte[] dataChar = new byte[1 + MAX_CHAR_BYTES];
            byte[] charArr = new byte[16];

            // ------------------- Fill first Byte of DataChar with 0xAA -------------------

            dataChar[0] = BYTE_PRE_CHAR;

            // ------------------- Fill rest of DataChar with the data -------------------

            copyBytesToByteArray(dataChar, data, len, 1);

            for (int x = 0; x < 16; x++) {
                // When there are fewer than four data bytes, the zero slots repeat too, so data 01
                // 02 gives 01 02 00 00 four times over.
                charArr[x] = dataChar[1 + (x % MAX_CHAR_BYTES)];  // repeat the data bytes across the 16 byte array
            }

            byte[] encryptedMajorMinorSeq = crypt(charArr);    // Encrypt this data!

            // Result layout: byte 0 is the marker, bytes 1 to 4 are the data, and bytes 5 to 19
            // are the first 15 encrypted bytes. The sixteenth encrypted byte is dropped so the
            // result fits in 20 bytes.
            copyBytesToByteArray(prepChar, dataChar, 1 + MAX_CHAR_BYTES, 0);
            copyBytesToByteArray(prepChar, encryptedMajorMinorSeq, 15, 1 + MAX_CHAR_BYTES);

            data = prepChar;

        }

        return data;
    }

    // returns dest if the bytes fit and were copied, otherwise src
    public static byte[] copyBytesToByteArray(@NonNull byte[] dest, byte[] src, int numBytes, int destStart)
    {
        int len = dest.length;
        // When numBytes plus destStart exceeds dest.length, nothing is copied and src is returned.
        // Otherwise src must hold at least numBytes bytes, and returnPreparedData relies on the
        // copy made in place rather than on the return value.
        if (numBytes + destStart <= len) {

            int i = destStart + numBytes;

            for (int x = 0; x < numBytes; x++) {
                dest[destStart + x] = src[x];
            }
            src = dest;
        }
        return src;
    }

    public static @NonNull Integer convertBroadcastPowerToIndex(@NonNull Integer broadcastPower)
    {
        // The boxed value is unboxed and compared with each code. Each (byte) cast yields a
        // negative int, so a matching input must already be sign-extended, and any unlisted value
        // gives 0.
        if(broadcastPower == 0x04)
            return new Integer(7);
        else if(broadcastPower == 0x00)
            return new Integer(6);
        else if(broadcastPower == (byte)0xFC)
            return new Integer(5);
        else if(broadcastPower == (byte)0xF8)
            return new Integer(4);
        else if(broadcastPower == (byte)0xF4)
            return new Integer(3);
        else if(broadcastPower == (byte)0xF0)
            return new Integer(2);
        else if(broadcastPower == (byte)0xEC)
            return new Integer(1);
        else
            return new Integer(0);
    }
}
