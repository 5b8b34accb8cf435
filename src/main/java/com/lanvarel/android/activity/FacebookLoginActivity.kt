/*
 * Runs a Facebook login and returns the outcome to the calling activity as a SocialSignInResponse
 * under the "response" extra. onCreate registers the login callback first, then either fetches the
 * profile at once if a token is already active or starts a login asking for email and
 * public_profile. When a login succeeds with email granted, a Graph "me" request follows, and its
 * callback packs the id, email, names and token into the result. Success without email, cancel and
 * error each finish with their own response type. Callers read the result back with parseResponse.
 */
package com.lanvarel.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.lanvarel.android.model.account.SocialSignInResponse
import app.binding.FacebookLoginBinding
import org.json.JSONObject

class FacebookLoginActivity : AppCompatActivity() {

    private lateinit var binding: FacebookLoginBinding

    /**
     * This is created in onCreate and passed to every login call, so the login flow routes its
     * result to the callback registered there.
     */
    private lateinit var callbackManager: CallbackManager

    companion object {
        private val tag = FacebookLoginActivity::class.java.simpleName

        private fun getAccessToken(): String? {
            val currentAccessToken = AccessToken.getCurrentAccessToken()
            return currentAccessToken?.token
        }

        private fun isActive(): Boolean {
            return AccessToken.isCurrentAccessTokenActive()
        }

        fun parseResponse(data: Intent?): SocialSignInResponse? {
            return data?.getParcelableExtra("response")
        }

        fun logOut() {
            LoginManager.getInstance().logOut()
        }
    }

    private fun fetchProfile() {
        // With no active token, no Graph request is made and a fresh login starts instead.
        if (isActive().not()) {
            logInWithPermissions()
            return
        }

        val request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), profileCallback)

        request.apply {
            val parameters = Bundle()
            // The fields parameter limits the Graph response to these keys, which profileCallback
            // then reads with optString.
            parameters.putString("fields", "id,first_name,last_name,name,email")
            this.parameters = parameters
            executeAsync()
        }
    }

    // Treated as granted unless the email permission was explicitly denied
    private fun isEmailGranted(loginResult: LoginResult?): Boolean {
        // If email is in the granted list, the result is true. Otherwise it is true only when a
        // denied list exists and lacks email, and a null result or null denied list gives false.
        // For example, denied [public_profile] gives true, and denied [email] gives false.
        return if (loginResult?.recentlyGrantedPermissions?.contains("email") == true) {
            true
        } else loginResult?.recentlyDeniedPermissions?.let { !it.contains("email") } ?: false
    }

    private fun logInWithPermissions() {
        val loginManager = LoginManager.getInstance()
        loginManager.logInWithReadPermissions(this, callbackManager, listOf("email", "public_profile"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FacebookLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        callbackManager = CallbackManager.Factory.create()
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                val emailPermissionGranted = isEmailGranted(loginResult)
                // When email is not granted, the activity finishes with a success response
                // carrying false and the current token, and no profile is fetched.
                if (emailPermissionGranted) fetchProfile()
                else setResultAndFinish(SocialSignInResponse.newSuccessResponse(emailPermissionGranted, getAccessToken()))
            }

            override fun onCancel() {
                setResultAndFinish(SocialSignInResponse.newCancelResponse())
            }

            override fun onError(exception: FacebookException) {
                // If the exception has no localized message, a fixed text is used instead.
                setResultAndFinish(SocialSignInResponse.newErrorResponse(exception.localizedMessage ?: "Error login to Facebook"))
            }
        })
        // The callback is registered before either path runs, so a login started here delivers its
        // outcome to it.
        if (isActive()) {
            fetchProfile()
        } else {
            logInWithPermissions()
        }
    }

    /**
     * Property initializers run at construction, before onCreate, so this callback exists whenever
     * fetchProfile runs.
     */
    private val profileCallback = object : GraphRequest.GraphJSONObjectCallback {
        override fun onCompleted(json: JSONObject?, response: GraphResponse?) {
            // A null JSON body starts the login again instead of finishing.
            if (json == null) {
                logInWithPermissions()
                return
            }
            setResultAndFinish(
                SocialSignInResponse.newDetailResponse(
                    json.optString("id", ""),
                    json.optString("email", ""),
                    json.optString("first_name", ""),
                    json.optString("last_name", ""),
                    getAccessToken()
                )
            )
        }
    }

    private fun setResultAndFinish(response: SocialSignInResponse) {
        val intent = Intent().putExtra("response", response)
        // RESULT_OK is set for cancel and error too, so the caller tells outcomes apart only by
        // the response contents.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
