/*
 * Tests the wish list at two levels against an AppBackend with a signed-in account. The first test
 * calls WishListManager's suspend functions directly. The second goes through
 * WishlistRepositoryImpl, whose callbacks report each change. Both tests add title 41003, check
 * that it is listed, then remove it and check that it is gone.
 */
package wishlist

import android.app.Application
import app.wishlist.WishlistRepositoryImpl
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.service.util.ServiceCallback
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppBackend
import server.awaitMain

/** The wish list job: a title added through WishListManager is listed until it is removed. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, so the remote config that points at the backend here is a fresh one.
@Config(application = Application::class, instrumentedPackages = ["wishlist"])
class WishListTest {
    /**
     * JUnit builds one instance per test, so each test gets a backend of its own, stopped in
     * tearDown.
     */
    private val backend = AppBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aTitleAddedToTheWishListIsListedUntilRemoved() = runBlocking {
        backend.signIn()

        val manager = WishListManager()
        // The id goes in as the string "41003", while listed items carry it as the Int
        // productGroupId 41003.
        assertEquals(Result.Success(true), manager.addToWishList("41003"))
        assertTrue((manager.getWishList() as Result.Success).data.any { it.productGroupId == 41003 })
        // The removal's own result is not checked; only the list fetched next shows it.
        manager.removeFromWishList("41003")
        assertFalse((manager.getWishList() as Result.Success).data.any { it.productGroupId == 41003 })
    }

    @Test
    fun theRepositoryListsATitleWhenItReportsItAddedAndNotWhenItReportsItRemoved() {
        backend.signIn()
        // WishListManager is registered in Koin before the repository is built.
        loadKoinModules(module { single { WishListManager() } })
        val repository = WishlistRepositoryImpl()
        // What isInWishlist says when each callback reports success.
        fun listedOnSuccess(change: (ServiceCallback<Void?>) -> Unit): Boolean {
            // listed stays null until onSuccess runs, and isInWishlist is read inside onSuccess,
            // so it reflects the state at the moment the change reports success.
            var listed: Boolean? = null
            change(object : ServiceCallback<Void?> {
                override fun onSuccess(result: Void?) { listed = repository.isInWishlist("41003") }
                // A failure callback fails the test, carrying the reported cause.
                override fun onFailure(throwable: Throwable?) = throw AssertionError(throwable)
            })
            // Waits until onSuccess has set listed, then returns it.
            return awaitMain { listed }
        }

        // The removal runs after the add, so the second check sees the title go from listed to not
        // listed.
        assertTrue(listedOnSuccess { repository.addToWishlist("41003", it) })
        assertFalse(listedOnSuccess { repository.removeFromWishlist("41003", it) })
    }
}
