/*
 * Decrypts a Base64 string using keys held in the stored AccountSec. decryptString unwraps an
 * RSA-encrypted block with the stored PKCS#8 private key and takes an IV from it. decryptStream
 * then runs AES in CBC mode with PKCS5 padding over the Base64-decoded input, using the key
 * returned by AccountSec's getSecKey. The plain bytes are read back as UTF-8. Null or blank input
 * returns an empty string without touching any keys.
 */
package com.lanvarel.android.util;

import android.util.Base64;

import com.lanvarel.android.model.account.AccountSec;
import com.lanvarel.android.singletons.SharedPreferencesManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.koin.java.KoinJavaComponent;

public class SecureDataDecryptor {

    /**
     * Maps each mode to the transformation string that Cipher.getInstance expects; decryptString
     * only uses AES_CBC_PKCS5PADDING.
     */
    public enum AesCipherMode {

        AES_CIPHER_CTR_NOPADDING("AES/CTR/NOPADDING"),
        AES_CIPHER_ECB_PKCS5PADDING("AES/ECB/PKCS5PADDING"),
        AES_CBC_PKCS5PADDING("AES/CBC/PKCS5Padding"),
        AES_CBC_PKCS7Padding("AES/CBC/PKCS7Padding");

        private final String value;

        AesCipherMode(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }
    }

    private static byte[] base64Decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String decryptString(String encrypted) throws GeneralSecurityException, IOException {

        String result = "";
        // Null, empty or whitespace-only input skips decryption, so "" is returned.
        if (!(encrypted == null || encrypted.trim().length() <= 0)) {
            SharedPreferencesManager prefsManager = ((SharedPreferencesManager) KoinJavaComponent.get(SharedPreferencesManager.class));
            AccountSec info = prefsManager.getAccountSec();
            byte[] encryptedBytes = info.getEncryptedAESKey();
            String privKey = info.getRasKeyPr();
            PrivateKey privateKey = parsePrivateKey(privKey);

            // the decrypted block holds the key material followed by the 16-byte IV
            byte[] output = RsaDecryptor.decrypt(encryptedBytes, privateKey);
            byte[] keyBytes = Arrays.copyOfRange(output, 0, 32);
            // copyOfRange pads with zeros when the block is short; for example, a 40-byte block
            // gives an IV whose last 8 bytes are zero, while a block under 32 bytes throws.
            byte[] seedBytes = Arrays.copyOfRange(output, 32, 48);

            // The whole input is decoded into memory; 10240 is only the starting capacity, and the
            // output stream grows as needed.
            InputStream encryptedInput = new ByteArrayInputStream(Base64.decode(String.valueOf(encrypted.toCharArray()), Base64.DEFAULT));
            ByteArrayOutputStream decryptedOutput = new ByteArrayOutputStream(10240);

            SecureDataDecryptor.decryptStream(encryptedInput, seedBytes, AesCipherMode.AES_CBC_PKCS5PADDING, decryptedOutput);
            // Decoding as UTF-8 replaces malformed byte sequences instead of throwing.
            result = new String(decryptedOutput.toByteArray(), StandardCharsets.UTF_8);
        }

        return result;
    }

    /**
     * Builds an RSA key from Base64 PKCS#8 text, then zero-fills the decoded bytes. A malformed
     * key throws from generatePrivate before the fill runs.
     */
    private static PrivateKey parsePrivateKey(String privateKey) throws GeneralSecurityException {

        byte[] encodedBytes = base64Decode(privateKey.getBytes());

        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(encodedBytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");

        PrivateKey key = factory.generatePrivate(spec);

        Arrays.fill(encodedBytes, (byte) 0);

        return key;
    }

    private static void decryptStream(InputStream encryptedInput,
                                      byte[] initVector,
                                      AesCipherMode mode,
                                      OutputStream decryptedOutput)
            throws NoSuchPaddingException, NoSuchAlgorithmException, IOException, InvalidKeyException, InvalidAlgorithmParameterException {
        // try-with-resources closes cipherInput, which also closes encryptedInput. init below runs
        // before copyStream makes the first read.
        Cipher cipher = Cipher.getInstance(mode.getValue());

        try (CipherInputStream cipherInput = new CipherInputStream(encryptedInput, cipher)) {

            SharedPreferencesManager prefsManager = (SharedPreferencesManager) KoinJavaComponent.get(SharedPreferencesManager.class);

            SecretKeySpec symmetricKey = null;

            String symmetricKeyStr = prefsManager.getAccountSec().getSecKey();

            // If getSecKey returns null, symmetricKey stays null and is passed to init as is.
            if (null != symmetricKeyStr) {
                byte[] symmetricKeyBytes = Base64.decode(symmetricKeyStr, Base64.DEFAULT);

                // The AES key size follows the decoded length, so 16, 24 or 32 bytes select
                // AES-128, AES-192 or AES-256.
                symmetricKey = new SecretKeySpec(symmetricKeyBytes, 0, symmetricKeyBytes.length, "AES");
            }

            boolean hasInitVector = initVector != null;
            // The path without an IV only suits modes that take none, such as ECB; decryptString
            // always passes a 16-byte IV.
            if (!hasInitVector) {
                cipher.init(Cipher.DECRYPT_MODE, symmetricKey);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, symmetricKey, new IvParameterSpec(initVector));
            }

            // Reading through cipherInput decrypts chunk by chunk while copying into
            // decryptedOutput.
            copyStream(cipherInput, decryptedOutput);
        }
    }

    /**
     * Returns the byte count, or -1 when it exceeds Integer.MAX_VALUE; for example, 2,147,483,648
     * bytes gives -1.
     */
    private static int copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        long result = copyStreamLong(inputStream, outputStream);
        return result > Integer.MAX_VALUE ? -1 : (int) result;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 and counts bytes in a long; neither stream
     * is closed here.
     */
    private static long copyStreamLong(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024 * 4];

        long result = 0;
        int bytesRead;
        while (-1 != (bytesRead = inputStream.read(buffer))) {
            outputStream.write(buffer, 0, bytesRead);
            result += (long) bytesRead;
        }
        return result;
    }

}
