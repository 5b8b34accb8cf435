/*
 * Turns strings into Base64 text with the public key of an alias's certificate, and back with that
 * alias's private key. Both keys come from the Android keystore, which is loaded once at
 * construction. Any failure, in loading the store or in either operation, reaches the caller as a
 * KeyStoreException, with any other exception kept as its cause.
 */
package keystore

import android.content.Context
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey
import javax.crypto.Cipher

/**
 * Encrypts and decrypts with the RSA key pair that the Android keystore holds under an alias;
 * subclasses create the pair in [ensureKey].
 */
internal abstract class AbstractKeystore @Throws(KeyStoreException::class) constructor(context: Context) :
    KeystoreOperations {

    protected val keyStore: KeyStore = try {
        // The Android keystore has no stream or password, but it must still be loaded before any
        // lookup.
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    } catch (e: Exception) {
        // A KeyStoreException is rethrown as is and anything else is wrapped, so the declared
        // exception covers every failure.
        throw e as? KeyStoreException ?: KeyStoreException(e)
    }

    @Throws(KeyStoreException::class)
    override fun encrypt(alias: String, plainText: String): String = crypt {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // An unknown alias gives a null certificate, and the resulting null dereference is wrapped
        // by crypt.
        cipher.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(alias).publicKey)
        // NO_WRAP keeps the output on one line; decrypt must decode with the same flag.
        Base64.encodeToString(cipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8)), Base64.NO_WRAP)
    }

    @Throws(KeyStoreException::class)
    override fun decrypt(alias: String, encryptedText: String): String = crypt {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // An unknown alias gives a null key, and the cast fails with an exception that crypt
        // wraps.
        cipher.init(Cipher.DECRYPT_MODE, keyStore.getKey(alias, null) as PrivateKey)
        // The bytes are read as UTF-8, the charset encrypt used to turn the text into bytes.
        String(cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP)), StandardCharsets.UTF_8)
    }

    private fun crypt(block: () -> String): String = try {
        block()
    } catch (e: Exception) {
        throw e as? KeyStoreException ?: KeyStoreException(e)
    }

    private companion object {
        /**
         * Single-block RSA with PKCS#1 v1.5 padding: the plain text's bytes must fit in the key
         * size less 11, so a 2048-bit key takes at most 256 − 11 = 245 bytes.
         */
        const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }
}
