package account.service

import com.lanvarel.android.client.account.LogoutResponse
import com.lanvarel.android.client.device.DeviceService
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.account.GiftCardBalance
import com.lanvarel.android.model.response.account.SaveResponse
import com.lanvarel.android.service.util.ServiceCallback
import org.koin.java.KoinJavaComponent

/** Default shared instances: the account service, the cart and the devices that screens reach. */
object GeocoderDefaults {
    /**
     * Created once on first access and shared by every caller.
     */
    @JvmField
    val accountService: AccountService = AccountService()
    @JvmField
    val instance: AccountService = accountService
    @JvmField
    val helper: AccountService = accountService
    @JvmField
    val accountManager: AccountService = accountService
    @JvmField
    val account: AccountService = accountService
    @JvmField
    val cartManager: CartManager = CartManager()
    @JvmField
    val checkoutHelper: CartManager = cartManager
    @JvmField
    val deviceService: DeviceService = DeviceService()

    fun save(
        city: String?, street: String?, unit: String?, zipCode: String?, isOffersOptedIn: Boolean?,
        isAdPersonalizationOn: Boolean?, firstName: String?, lastName: String?, callback: ServiceCallback<SaveResponse>?
    ) = accountService.saveProfile(city, street, unit, zipCode, isOffersOptedIn, isAdPersonalizationOn, firstName, lastName, callback)

    fun enableKioskSignIn(phone: String?, pin: String?, callback: ServiceCallback<SaveResponse>?) =
        accountService.enrollInKioskLogIn(phone, pin, callback)

    fun disableKioskSignIn(callback: ServiceCallback<SaveResponse>?) = accountService.unenrollFromKioskLogIn(callback)

    fun getGiftCardBalance(callback: ServiceCallback<GiftCardBalance>?) = accountService.getGiftCardBalance(callback)

    /** Signs out on the server and here; the callback hears whether the server call succeeded. */
    fun signOut(callback: ServiceCallback<Boolean>) = accountService.logout(object : ServiceCallback<LogoutResponse> {
        override fun onSuccess(result: LogoutResponse?) = callback.onSuccess(true)
        override fun onFailure(t: Throwable) = callback.onFailure(t)
    })

    /** Forgets the selected store (the Redbox location). */
    fun clearRedboxLocation(@Suppress("UNUSED_PARAMETER") store: Any?) =
        KoinJavaComponent.get<StoreRepository>(StoreRepository::class.java).clearSelectedStore()

    /** Drops the cart and its checkout state when the account is cleared. */
    fun reset() = cartManager.clearCart()
}
