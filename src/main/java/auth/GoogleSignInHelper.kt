package auth

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.lanvarel.android.activity.R
import com.lanvarel.android.singletons.SharedPreferencesManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object GoogleSignInHelper: KoinComponent {
    private val sharedPreferences: SharedPreferencesManager by inject()
    private val TAG = GoogleSignInHelper::class.java.simpleName

    private fun validateServerClientId(context: Context) {
        val serverClientId = context.getString(R.string.server_client_id)
        val suffix = ".apps.googleusercontent.com"
        // Trimming drops every character up to and including a space at both ends. A bad ID only
        // logs a warning, and sign-in still goes ahead with it.
        if (!serverClientId.trim { it <= ' ' }.endsWith(suffix)) {
            val message = "Invalid server client ID in strings.xml, must end with $suffix"
            Log.w(TAG, message)
        }
    }

    /**
     * Returns an intent for the caller to launch. Any cached account is signed out first, so it is
     * not reused.
     */
    fun createSignInIntent(activity: FragmentActivity): Intent {
        validateServerClientId(context = activity)
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.server_client_id))
            .requestEmail()
            .requestProfile()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        val client = GoogleSignIn.getClient(activity, gso)

        // Sign out of any cached account first.
        client.signOut()

        val signInIntent = client.signInIntent

        return signInIntent
    }

    fun signOut(
        context: Context,
    ) {

        // Unlike createSignInIntent, email and profile are not requested here; only the ID token
        // option is set.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.server_client_id))
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        val client = GoogleSignIn.getClient(context, gso)

        client.signOut()
    }
}
