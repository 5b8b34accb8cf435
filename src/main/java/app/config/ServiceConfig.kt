/*
 * Keeps app-wide configuration strings in a singleton whose fields start null and are filled only
 * by initialize, which reads text from the given Context's resources and builds one setting from
 * fixed bytes. Every getter returns the cached field, so a value read before initialize is null,
 * or an empty string for the generic error message.
 */
package app.config

import android.content.Context

import com.lanvarel.android.activity.R
import com.lanvarel.android.client.interceptor.MockDataInterceptor

import okhttp3.Interceptor

object ServiceConfig {
    private const val ENABLE_MOCKS = false

    private var _encodedSetting: String? = null

    private var _genericErrorMessage: String? = null
    private var _cardDetailText: String? = null
    private var _giftCardFormatMask: String? = null

    @JvmStatic
    fun isMockEnabled(): Boolean = ENABLE_MOCKS

    @JvmStatic
    fun getCardDetailText(): String? = _cardDetailText

    val encodedSetting: String?
        get() = _encodedSetting

    @JvmStatic
    fun getGenericErrorMessage(): String = _genericErrorMessage ?: ""

    /** The same message, for Kotlin callers that read it as a property. */
    @get:JvmName("genericErrorMessage")
    val genericErrorMessage: String
        get() = getGenericErrorMessage()

    /** The one instance, for callers that reach the object through it. */
    val instance: ServiceConfig
        get() = this

    @JvmStatic
    fun getGiftCardFormatMask(): String? = _giftCardFormatMask

    fun createMockInterceptor(): Interceptor = MockDataInterceptor()

    /**
     * Must run before the getters are read; a repeat call rereads every resource and overwrites
     * the cached values.
     */
    fun initialize(context: Context) {
        loadGenericErrorMessage(context)
        loadCardStrings(context)
        loadEncodedSetting()
    }

    private fun loadGenericErrorMessage(context: Context) {
        _genericErrorMessage = context.getString(R.string.constants_generic_error_message)
    }

    private fun loadCardStrings(context: Context) {
        _cardDetailText = context.getString(R.string.card_detail)
        _giftCardFormatMask = context.getString(R.string.paymentMethodGiftCardDisplayFormatMask)
    }

    private fun loadEncodedSetting() {
        val bytes = byteArrayOf(
            48, 48, 48, 48, 48, 48, 48, 48,
            48, 48, 48, 48, 48, 48, 48, 48
        )
        // Uses no context, so this value is the same on every call.
        _encodedSetting = String(bytes, Charsets.UTF_8)
    }
}
