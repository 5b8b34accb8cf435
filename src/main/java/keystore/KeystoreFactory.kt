/*
 * Supplies the KeystoreOperations backend as an AndroidKeystore built on the given context.
 */
package keystore

import android.content.Context
import java.security.KeyStoreException

internal object KeystoreFactory {
    @Throws(KeyStoreException::class)
    fun create(context: Context): KeystoreOperations =
        AndroidKeystore(context)
}
