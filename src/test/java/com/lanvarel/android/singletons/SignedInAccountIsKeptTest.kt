/*
 * Puts FakeAndroidKeyStore at the front of the security providers and starts Koin with a
 * KeystoreOperations from KeystoreFactory and a SharedPreferencesManager. It then checks that what
 * one SharedPreferencesManager saves, a second instance over the same context reads back. A
 * separate test parses an account whose cards are null and checks that it reports no cards.
 */
package com.lanvarel.android.singletons

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.model.account.Credentials
import keystore.FakeAndroidKeyStore
import keystore.KeystoreFactory
import keystore.KeystoreOperations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.Security

/** The signed-in account and its credentials outlive the process: a new SharedPreferencesManager reads them back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignedInAccountIsKeptTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Position 1 puts it ahead of every other provider, so a request for the AndroidKeyStore
        // type finds it first.
        Security.insertProviderAt(FakeAndroidKeyStore(), 1)
        startKoin {
            androidContext(context)
            modules(module {
                single<KeystoreOperations> { KeystoreFactory.create(get()) }
                single { SharedPreferencesManager(get()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        // Removed by name so the next test registers a new instance; the key pairs live in its
        // companion map and stay for the rest of the process.
        Security.removeProvider(FakeAndroidKeyStore.NAME)
    }

    @Test
    fun storesAnAccountAndReadsItBack() {
        val account = Gson().fromJson("""{"cpId":"cp-7","loginEmail":"ana@example.com","firstName":"Ana"}""", Account::class.java)
        SharedPreferencesManager(context).apply {
            // A fresh store starts signed out.
            assertFalse(isLoggedIn())
            saveAccount(account)
            saveCredentials(Credentials("ana@example.com", "Secret123"))
        }

        // A new instance over the same context, so it can only find what the first one wrote.
        val later = SharedPreferencesManager(context)
        assertTrue(later.isLoggedIn())
        // The JSON key cpId is what customerProfileId returns.
        assertEquals("cp-7", later.getAccountOrNull()!!.customerProfileId())
        assertEquals("Ana", later.getAccountOrNull()!!.firstName())
        assertEquals("ana@example.com", later.getLoggedInUserEmail())
        assertEquals("Secret123", later.getCredentials()!!.getPassword())
    }

    @Test
    fun anAccountWhoseCardsAreNullHasNoCards() {
        // The server may send the cards key as null; the title pages then ask hasNoCards.
        val account = Gson().fromJson("""{"cpId":"cp-7","cards":null}""", Account::class.java)
        // Gson leaves cards null here, yet creditCards still gives an object that answers
        // hasNoCards with true.
        assertTrue(account.creditCards().hasNoCards())
    }
}
