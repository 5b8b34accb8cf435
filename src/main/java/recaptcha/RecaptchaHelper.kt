package recaptcha

import android.content.Context
import app.remoteconfig.RemoteConfig
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import org.koin.core.context.GlobalContext

class RecaptchaHelper {

    /**
     * Defines the action type to execute for as reCaptcha
     */
    enum class ActionType {
        LOGIN, SIGNUP, CREDIT_CARD_ADD, GIFT_CARD_ADD
    }

    /**
     * Defines the action names to be used with reCaptcha
     */
    private enum class RecaptchaActionName(val action: String) {
        LOGIN("account_login"),
        LOGIN_FACEBOOK("account_login_facebook"),
        LOGIN_GOOGLE("account_login_google"),
        SIGNUP("account_registration"),
        SIGNUP_FACEBOOK("account_registration_facebook"),
        SIGNUP_GOOGLE("account_registration_google"),
        CREDIT_CARD_ADD("credit_card_add"),
        GIFT_CARD_ADD("gift_card_add");
    }

    /**
     * Executes the Recaptcha API and returns the result in a TokenCallback
     */
    fun requestToken(
        actionType: ActionType,
        context: String? = null,
        callback: TokenCallback
    ) {
        // The Context is resolved from the global Koin container, so Koin must be started before
        // this is called.
        val appContext = GlobalContext.get().get() as Context
        val recaptchaClient = Recaptcha.getClient(appContext)


        // If init fails there is no handle to close and the exception is passed on unwrapped.
        // Otherwise the handle is closed after execute succeeds or fails.
        recaptchaClient.init(RemoteConfig.getConfigValues().getRecaptchaSiteKey())
            .addOnSuccessListener { recaptchaHandle ->

                recaptchaHandle?.let {
                    // A successful init with a null handle is reported as an error instead of
                    // being executed.
                    recaptchaClient.execute(
                        recaptchaHandle,
                        RecaptchaAction(
                            toRecaptchaAction(actionType, context).action
                        )
                    ).addOnSuccessListener { recaptcha ->
                        callback.onToken(recaptcha.tokenResult)
                        recaptchaClient.close(recaptchaHandle)
                    }.addOnFailureListener { exception ->
                        callback.onError(Exception("Recaptcha error: $exception", exception))
                        recaptchaClient.close(recaptchaHandle)
                    }
                } ?: callback.onError(Exception("RecaptchaHandle is null"))
            }.addOnFailureListener { exception ->
                callback.onError(exception)
            }
    }


    /**
     * Generator function used to determine the ReCaptcha action based on the current action type
     */
    private fun toRecaptchaAction(actionType: ActionType, context: String?): RecaptchaActionName {
        return when (actionType) {
            ActionType.LOGIN -> {
                // Context is matched case-insensitively, and null or any other value falls back to
                // the plain action. For example, "Google" gives account_login_google and "email"
                // gives account_login.
                when (context?.lowercase()) {
                    "facebook" -> RecaptchaActionName.LOGIN_FACEBOOK
                    "google" -> RecaptchaActionName.LOGIN_GOOGLE
                    else -> RecaptchaActionName.LOGIN
                }
            }
            ActionType.SIGNUP -> {
                when (context?.lowercase()) {
                    "facebook" -> RecaptchaActionName.SIGNUP_FACEBOOK
                    "google" -> RecaptchaActionName.SIGNUP_GOOGLE
                    else -> RecaptchaActionName.SIGNUP
                }
            }
            // Card actions ignore context.
            ActionType.CREDIT_CARD_ADD -> RecaptchaActionName.CREDIT_CARD_ADD
            ActionType.GIFT_CARD_ADD -> RecaptchaActionName.GIFT_CARD_ADD
        }
    }

    /**
     * Callback for the requestToken method to communicate the result of the reCaptcha API
     * @param onToken called when the reCaptcha token has been successfully retrieved. The token
     * parameter is the reCaptcha token
     * @param onError called when an exception occurs. The exception parameter is the error details
     * that may have occurred while trying to retrieve the reCaptcha token
     */
    interface TokenCallback {
        /**
         * Exactly one of these is called per requestToken call.
         */
        fun onToken(token: String?)
        fun onError(exception: Exception)
    }
}
