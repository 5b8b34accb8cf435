/*
 * Decrypts bytes with an RSA private key using the provider's default RSA transformation. On any
 * failure it logs through AppLogger.error and returns null instead of throwing.
 */
package com.lanvarel.android.util

import java.security.PrivateKey
import javax.crypto.Cipher

object RsaDecryptor {
    @JvmStatic
    fun decrypt(data: ByteArray?, key: PrivateKey?): ByteArray? {
                var decrypted: ByteArray?
                try {
                    val cipher = Cipher.getInstance("RSA")
                    cipher.init(Cipher.DECRYPT_MODE, key)
                    decrypted = cipher.doFinal(data)
                } catch (e: Exception) {
                    AppLogger.error(RsaDecryptor::class.java.name, e.message, e)
                    decrypted = null
                }
                return decrypted
    }
}
