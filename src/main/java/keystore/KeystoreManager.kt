/*
 * Encrypts and decrypts strings by alias by forwarding each call to a KeystoreOperations backend
 * that Koin provides on first use. Encryption first makes sure a key exists for the alias, so
 * decryption relies on an earlier encrypt having used the same alias.
 */
package keystore

import android.os.Build
import androidx.annotation.RequiresApi
import java.security.KeyStoreException
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Tool to securely store and retrieve information using Android [KeyStore]
 */
object KeystoreManager : KoinComponent {

    /**
     * The backend comes from this object's own scope if it is a scope component, otherwise from
     * Koin's root scope. It is resolved only once, under a lock, so concurrent first calls share
     * one instance.
     */
    @OptIn(KoinInternalApi::class)
    private val keystoreLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: KoinComponent = this
            val scope = if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
            scope.get<KeystoreOperations>()
        }

    private val backend: KeystoreOperations by keystoreLazy

    @RequiresApi(Build.VERSION_CODES.M)
    @Throws(KeyStoreException::class)
    fun decrypt(alias: String, encryptedText: String): String {
        return backend.decrypt(alias, encryptedText)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @Throws(KeyStoreException::class)
    fun encrypt(alias: String, plainText: String): String {
        // Creating the key here lets a new alias work on first use; decrypt does not create one.
        backend.ensureKey(alias)
        return backend.encrypt(alias, plainText)
    }
}
