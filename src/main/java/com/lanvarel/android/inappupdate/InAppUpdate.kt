/*
 * Asks Google Play for update info at construction and, if an update is available, starts a
 * flexible or an immediate update flow. The choice depends on the update priority, the days since
 * the update appeared and a remote-config minimum version code. launchUpdateFlow records the
 * chosen type in updateMode, which the ON_RESUME handler reads. On resume it reopens an
 * interrupted immediate flow or re-shows the restart snackbar for a finished flexible download.
 * Flexible flows register installStateListener, which shows that snackbar when the download
 * completes.
 */
package com.lanvarel.android.inappupdate

import android.app.Activity
import android.content.IntentSender
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.remoteconfig.RemoteConfig
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.lanvarel.android.activity.R

class InAppUpdate(private val activity: Activity) : LifecycleObserver {

    /**
     * One manager instance, shared by the init check, onResume and the listener registration.
     */
    private val appUpdateManager = AppUpdateManagerFactory
            .create(activity)
    /**
     * Kept in a field so the same instance can be unregistered in showUpdateDownloadedSnackbar and
     * onDestroy.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        onInstallStateChanged(state)
    }
    /**
     * Set by launchUpdateFlow; onResume branches on it to decide which interrupted flow to handle.
     */
    private var updateMode = 0

    private fun showUpdateDownloadedSnackbar() {
        // The download is finished, so further install-state callbacks are no longer needed.
        appUpdateManager.unregisterListener(installStateListener)

        // LENGTH_INDEFINITE keeps the prompt visible until the user acts, and the activity's
        // layout must contain activity_main_fragment_container.
        val snackbar = Snackbar.make(
                activity.findViewById(R.id.activity_main_fragment_container),
                activity.getString(R.string.in_app_update_completed_download),
                Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(activity.getText(R.string.in_app_update_restart)) {
            // Installs the downloaded flexible update, which restarts the app.
            appUpdateManager.completeUpdate()
        }
        snackbar.setActionTextColor(
                ResourcesCompat.getColor(
                        activity.resources, R.color.color_ae81bb, null))
        snackbar.show()
    }

    private fun onInstallStateChanged(state: InstallState) {
        // Downloading, installing and failed states are ignored here.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar()
        }
    }

    /**
     * Only flexible flows need the listener; a failed intent send is swallowed, leaving updateMode
     * already set.
     */
    private fun launchUpdateFlow(info: AppUpdateInfo, type: Int) {
        updateMode = type
        if (type == AppUpdateType.FLEXIBLE) {
            appUpdateManager
                    .registerListener(installStateListener)
        }
        try {
            appUpdateManager.startUpdateFlowForResult(info, type, activity, 0)
        } catch (e: IntentSender.SendIntentException) { }
    }

    private fun chooseUpdateType(
        info: AppUpdateInfo,
        flexibleStalenessDays: Int,
        immediateStalenessDays: Int
    ) {
        // An unknown staleness counts as 0 days. For example, with thresholds 3 and 5, 6 days
        // picks flexible if allowed and otherwise immediate.
        val stalenessDays = info.clientVersionStalenessDays() ?: 0
        if (stalenessDays >= flexibleStalenessDays &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            launchUpdateFlow(info, AppUpdateType.FLEXIBLE)
        } else if (stalenessDays >= immediateStalenessDays &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            launchUpdateFlow(info, AppUpdateType.IMMEDIATE)
        }
    }

    /**
     * Stops install-state callbacks from reaching a destroyed activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        appUpdateManager.unregisterListener(installStateListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Update info is fetched again on every resume so state changes made outside the app are
        // seen.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (updateMode == AppUpdateType.IMMEDIATE) {
                // An immediate update the user left mid-flow is relaunched so it can complete.
                if (info.updateAvailability() ==
                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    launchUpdateFlow(info, AppUpdateType.IMMEDIATE)
                }
            } else if (updateMode == AppUpdateType.FLEXIBLE) {
                // Covers a flexible download that finished while the activity was paused.
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    showUpdateDownloadedSnackbar()
                }
            }
        }
    }

    init {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { info ->
            val availability = info.updateAvailability()
            if (availability == UpdateAvailability.UPDATE_AVAILABLE) {
                // Higher priorities use shorter staleness thresholds in the branches below.
                val priority = info.updatePriority()
                // Priority 5, or a configured minimum above 5004481, forces an immediate update
                if (priority != 5 &&
                        5004481 >=
                        RemoteConfig
                                .getConfigValues()
                                .featureFlags
                                .minVersionCode) {
                    when (priority) {
                        // Priority 4 gives flexible after 3 days and immediate after 5.
                        4 -> chooseUpdateType(info, 3, 5)
                        // Priority 3 gives 7 and 10 days; priorities 0–2 fall to 20 and 30.
                        3 -> chooseUpdateType(info, 7, 10)
                        else -> chooseUpdateType(info, 20, 30)
                    }
                } else if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // No staleness wait applies on this path.
                    launchUpdateFlow(info, AppUpdateType.IMMEDIATE)
                }
            }
        }
    }
}
