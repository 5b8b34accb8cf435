package app.subscription

import android.app.Application
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanFilterScopeEnum
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppBackend

/** A plan the account subscribed to is cancelled: it runs to the end of the period paid for and is not billed again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.subscription"])
class SubscriptionCancelTest {
    private val backend = AppBackend()

    @After
    fun tearDown() = backend.stop()

    private suspend fun SubscriptionManager.current() =
        (getMySubscriptionPlansDetailed(VendorsEnum.REDBOX, scope = CustomerSubscriptionPlanFilterScopeEnum.CURRENT,
            refetchCache = true, returnVariants = false) as Result.Success).data!!.subscriptionPlans

    @Test
    fun aCancelledPlanRunsToItsEndWithNoNextBilling() = runBlocking {
        backend.signIn()
        val plans = SubscriptionManager()
        assertTrue(plans.submitSubscriptionOrder(701, "RBPLUS_OFFER_1") is Result.Success)
        val active = plans.current().single()
        assertEquals(CustomerSubscriptionPlanStatusEnum.ACTIVE, active.status)

        assertTrue(plans.cancelSubscription(active.id!!) is Result.Success)

        val cancelled = plans.current().single()
        assertEquals(CustomerSubscriptionPlanStatusEnum.CANCELED, cancelled.status)
        assertEquals(active.renewalDate, cancelled.endDate)
        assertNotNull(cancelled.cancellationDate)
        assertNull(cancelled.nextBillingDate)
        // A plan already cancelled is not cancelled again.
        assertFalse(plans.cancelSubscription(active.id!!) is Result.Success)
    }
}
