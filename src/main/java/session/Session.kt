package session

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import session.prefs.PrefsStore

/** The signed-in session, as billing reports a purchase for it. */
class Session private constructor(private val tokens: PrefsStore) {
    /** The customer profile number of the stored token; empty when signed out. */
    fun accountId(): String = tokens.customerProfileNumber.orEmpty()

    companion object : KoinComponent {
        @JvmStatic
        fun current(): Session = Session(get())
    }
}
