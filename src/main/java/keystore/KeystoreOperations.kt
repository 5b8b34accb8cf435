/*
 * Contract for a keystore backend: create a key for an alias, then encrypt and decrypt strings
 * with that key.
 */
package keystore

import java.security.KeyStoreException

internal interface KeystoreOperations {
    @Throws(KeyStoreException::class)
    fun ensureKey(alias: String)

    @Throws(KeyStoreException::class)
    fun decrypt(alias: String, encryptedText: String): String

    @Throws(KeyStoreException::class)
    fun encrypt(alias: String, plainText: String): String
}
