package config

import app.di2.RedboxSdk
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import session.prefs.PrefsStore

/**
 * The signed-in member's id (the token's profile number) and loyalty info, as analytics reports them.
 */
class FeatureFlags private constructor() : KoinComponent {
    private val prefs: PrefsStore by inject()

    val memberId: String?
        get() = prefs.customerProfileNumber

    val perksInfo: PerksInfo?
        get() = RedboxSdk.config.getPerks()

    companion object {
        val instance = FeatureFlags()
    }
}
