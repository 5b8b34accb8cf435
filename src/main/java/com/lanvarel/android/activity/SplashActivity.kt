/*
 * Shows a splash screen and, after a 1250 ms delay, opens MainActivity with the launch intent's
 * extras once the remote-config fetch task has completed. With no network the delay starts at
 * once. With a network, Google Play services are checked first, and an error fragment is shown in
 * place of navigation when they are unavailable. onStop cancels a pending delay and onStart
 * schedules it again, so the splash cannot navigate while stopped.
 */
package com.lanvarel.android.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import fragment.ResolvableErrorFragment
import fragment.UnresolvableErrorFragment
import app.remoteconfig.RemoteConfig

class SplashActivity : AppCompatActivity() {
    /**
     * This is set when the delay is scheduled and never cleared; navigateIfReady and both
     * lifecycle callbacks depend on it.
     */
    private var splashDelayDone = false
    /**
     * Once set, this is never cleared, so every later onStart reschedules the delay.
     */
    private var stoppedAfterDelay = false
    /**
     * The handler uses the main looper, so navigation runs on the UI thread, and
     * removeCallbacksAndMessages(null) drops every pending post.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER

        if (!isNetworkAvailable()) {
            scheduleNavigation()
        } else {
            checkPlayServices()
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network means there is no default network, which counts as offline.
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    private fun checkPlayServices() {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
        // Only this branch schedules navigation; the error fragments leave the splash in place.
        if (resultCode == ConnectionResult.SUCCESS) {
            scheduleNavigation()
            return
        }
        if (apiAvailability.isUserResolvableError(resultCode)) {
            showFragment(ResolvableErrorFragment())
        } else {
            showFragment(UnresolvableErrorFragment())
        }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_splash_fragment_container, fragment)
            .commit()
    }

    private fun startMainActivity() {
        // Extras are copied only when the launch intent has them, so MainActivity receives the
        // same launch data.
        val startActivityFunction = {
            if (intent.extras != null) startActivity(Intent(this, MainActivity::class.java).putExtras(intent.extras!!))
            else startActivity(Intent(this, MainActivity::class.java))
        }

        val task = RemoteConfig.fetchTask
        // isComplete is also true for a failed or cancelled task, so a failed fetch still starts
        // MainActivity. Likewise, the completion listener fires whatever the outcome.
        if (task.isComplete) {
            // data is already available, start MainActivity without delay
            startActivityFunction()
        } else {

            // data will be available in the future, wait for it to complete
            // and then start MainActivity
            task
                .addOnCompleteListener { t -> runWhenComplete(startActivityFunction, t) }
        }
    }

    private fun scheduleNavigation() {
        splashDelayDone = true
        // The full delay restarts each time; for example, a stop at 800 ms followed by a start
        // waits another 1250 ms.
        handler.postDelayed(Runnable { navigateIfReady(this) }, 1250)
    }

    override fun onStart() {
        super.onStart()
        if (splashDelayDone && stoppedAfterDelay) {
            // the pending navigation was cancelled when stopped, so schedule it again
            scheduleNavigation()
        }
    }

    override fun onStop() {
        super.onStop()
        if (splashDelayDone) {
            // cancel the pending navigation and reschedule it once started again
            stoppedAfterDelay = true
            handler.removeCallbacksAndMessages(null)
        }
    }

    companion object {
        private fun runWhenComplete(
            startActivityFunction: () -> Unit,
            t: Task<*>,
        ) {
            startActivityFunction()
        }

        private fun navigateIfReady(activity: SplashActivity) {
            if (activity.splashDelayDone) {
                activity.startMainActivity()
                activity.finish()
            }
        }
    }
}
