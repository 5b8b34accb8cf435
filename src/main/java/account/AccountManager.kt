package account

import account.service.GeocoderDefaults
import com.lanvarel.android.util.AccountListener

/** The account listeners as the Application registers them: those of the account service. */
object AccountManager {
    fun register(owner: Class<*>, listener: AccountListener) =
        GeocoderDefaults.accountService.addAccountListener(owner, listener)
}
