/*
 * Creates an RSA key pair in the AndroidKeyStore provider under an alias, but only when the
 * inherited keyStore lacks that alias, so later encrypt and decrypt calls find a key. Any failure
 * while setting up generation is rethrown as KeyStoreException.
 */
package keystore

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.Calendar
import javax.security.auth.x500.X500Principal

internal class AndroidKeystore @Throws(KeyStoreException::class) constructor(context: Context) :
    AbstractKeystore(context) {

    @Throws(KeyStoreException::class)
    override fun ensureKey(alias: String) {
        // An existing alias is left as is, so repeated calls never replace a key.
        if (!keyStore.containsAlias(alias)) {
            try {
                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                // The self-signed certificate is valid from the moment of generation until ten
                // calendar years later.
                end.add(Calendar.YEAR, 10)
                val generator =
                    KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                // The key's authorizations allow only encryption and decryption with PKCS1
                // padding, and the subject and serial number only fill in the certificate.
                val spec: KeyGenParameterSpec =
                    KeyGenParameterSpec.Builder(
                        alias,
                        KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                    )
                        .setCertificateSubject(X500Principal("CN=MM, O=Keystore"))
                        .setCertificateSerialNumber(BigInteger.ONE)
                        .setCertificateNotBefore(start.time)
                        .setCertificateNotAfter(end.time)
                        .setEncryptionPaddings("PKCS1Padding")
                        .setRandomizedEncryptionRequired(false)
                        .build()
                generator.initialize(spec)
                // With this provider, generating the pair also stores it under the alias, so the
                // returned pair is not kept.
                generator.generateKeyPair()
            } catch (e: NoSuchAlgorithmException) {
                // Each checked setup exception is wrapped so callers handle the single type the
                // interface declares.
                e.printStackTrace()
                throw KeyStoreException(e)
            } catch (e: InvalidAlgorithmParameterException) {
                e.printStackTrace()
                throw KeyStoreException(e)
            } catch (e: NoSuchProviderException) {
                e.printStackTrace()
                throw KeyStoreException(e)
            }
        }
    }
}
