/*
 * Checks that text encrypted through KeystoreManager under one alias decrypts back to the same
 * text, and that decrypting under an alias with no key throws KeyStoreException. Before each test
 * a fake keystore provider goes in front of the security providers and Koin starts with a
 * KeystoreOperations built from the app context. tearDown undoes both, so the next test can set
 * them up again.
 */
package keystore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.KeyStoreException
import java.security.Security

/** Secret encryption with the Android keystore, through KeystoreManager as Koin hands it the keystore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeystoreManagerTest {
    @Before
    fun setUp() {
        // Position 1 puts the fake first in the provider order.
        Security.insertProviderAt(FakeAndroidKeyStore(), 1)
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(module { single<KeystoreOperations> { KeystoreFactory.create(get()) } })
        }
    }

    @After
    fun tearDown() {
        // startKoin fails while Koin is already running, so each test must stop it here.
        GlobalContext.stopKoin()
        Security.removeProvider(FakeAndroidKeyStore.NAME)
    }

    @Test
    fun encryptsAndDecryptsASecret() {
        val secret = """{"username":"a@b.c","password":"p4ss"}"""
        val encrypted = KeystoreManager.encrypt("userCredentials", secret)
        assertNotEquals(secret, encrypted)
        assertEquals(secret, KeystoreManager.decrypt("userCredentials", encrypted))
    }

    @Test(expected = KeyStoreException::class)
    fun decryptingWithAnAliasThatHasNoKeyFails() {
        KeystoreManager.encrypt("userCredentials", "secret")
        KeystoreManager.decrypt("otherAlias", "AAAA")
    }
}
