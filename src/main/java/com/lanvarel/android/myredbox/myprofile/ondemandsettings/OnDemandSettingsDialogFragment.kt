/*
 * A full-screen dialog for on-demand settings: two switches for video download and video
 * streaming, a list of registered devices that can be removed, and a list of downloaded items.
 * Devices come from the view model's LiveData, which is observed only when a token is present. The
 * spinner set by showLoading is cleared only by updateEmptyState, which runs after devices arrive,
 * a load error or a removal error. Every UI helper goes through the nullable binding, so callbacks
 * that arrive after onDestroyView change nothing.
 */
package com.lanvarel.android.myredbox.myprofile.ondemandsettings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import analytics.LocalyticsAnalytics
import analytics.adobe.AdobeAnalyticsManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFullScreenDialogFragment
import app.binding.OnDemandSettingsDialogBinding
import app.bottomdialog.InfoDialogLayout
import app.download.DownloadRepository2
import app.download.ServiceLocator
import app.ondemand.OnDemandSettingsViewModel
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.OnDemandSettingsPreference
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.networking.model.graphql.device.Device
import com.lanvarel.android.util.AppLogger
import org.koin.android.ext.android.inject
import session.prefs.PrefsStore

/**
 * Implements the switch, device-removal and download-removal listener interfaces itself, so both
 * adapters and both switches call back into this fragment.
 */
class OnDemandSettingsDialogFragment : BaseFullScreenDialogFragment(),
        CompoundButton.OnCheckedChangeListener, OnDemandSettingsAdapter.RemoveListener,
        DownloadedAdapter.ItemRemovedListener {

    private var deviceAdapter: OnDemandSettingsAdapter? = null
    /**
     * Read in onViewCreated, with a new default instance when nothing is stored. The switches
     * change this object in place, and each change saves the whole object again.
     */
    private var preference: OnDemandSettingsPreference? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; it is null outside that window.
     */
    private var binding: OnDemandSettingsDialogBinding? = null
    /**
     * Built on the first info toggle and added to the root view, so the card is created only once.
     */
    private var composeView: ComposeView? = null

    private val viewModel by viewModels<OnDemandSettingsViewModel>()

    private val devicesObserver: Observer<List<Device>?> = Observer { devices ->
        handleDevicesLoaded(devices)
    }

    private val errorObserver: Observer<Throwable?> = Observer {
        handleDevicesError(it)
    }

    private val downloadsAdapter = DownloadedAdapter(this)

    private val analytics by inject<LocalyticsAnalytics>()
    private val featureFlags by inject<PrefsStore>()

    /**
     * Shared with InfoDialogLayout. Because Compose reads this state, flipping it expands or
     * collapses the card without rebuilding the view.
     */
    private val expandedState = mutableStateOf(false)

    override fun getTitle(): String {
        return "OnDemandSettingsDialogFragment"
    }

    /**
     * The spinner covers the device list until the removal finishes. A failure goes to
     * handleRemoveError, whose showError path hides the spinner again.
     */
    override fun onDeviceRemoved(deviceId: String) {
        showLoading()
        viewModel.removeDevice(deviceId, ::handleRemoveError)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Loads only on a fresh start, so a configuration change does not repeat the request.
        // Without a token, no load is started and the LiveData is never observed.
        if (savedInstanceState == null && featureFlags.hasToken()) {
            viewModel.loadRegisteredDevices()
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OnDemandSettingsDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing stored value falls back to a default preference, so the switches below always
        // have an object to write into.
        preference = preferencesManager.onDemandSettings ?: OnDemandSettingsPreference()
        if (featureFlags.hasToken()) {
            showLoading()
            viewModel.getDevices().observe(viewLifecycleOwner, devicesObserver)
            viewModel.getErrors().observe(viewLifecycleOwner, errorObserver)
        }

        binding?.apply {
            backButton.setOnClickListener { dismiss() }
            moreInfo.setOnClickListener(toggleClickListener)
            allowCellularDataTitle.setOnClickListener(toggleClickListener)
            switchVideoDownload.setOnCheckedChangeListener(this@OnDemandSettingsDialogFragment)
            switchVideoStreaming.setOnCheckedChangeListener(this@OnDemandSettingsDialogFragment)

            // The listeners are attached first, so if the stored value differs from the switch's
            // current state, onCheckedChanged fires and saves the same value back.
            switchVideoDownload.isChecked = preference?.isVideoDownloadable ?: false
            switchVideoStreaming.isChecked = preference?.isVideoStreamable ?: false

            downloadsRecyclerView.isNestedScrollingEnabled = false
            downloadsRecyclerView.layoutManager = LinearLayoutManager(context)
            downloadsRecyclerView.adapter = downloadsAdapter

            devicesRecyclerView.isNestedScrollingEnabled = false
            devicesRecyclerView.layoutManager = LinearLayoutManager(context)
            deviceAdapter = OnDemandSettingsAdapter(this@OnDemandSettingsDialogFragment)
            devicesRecyclerView.adapter = deviceAdapter
        }

        loadDownloads()

        if (savedInstanceState == null) {
            AdobeAnalyticsManager.trackPage("OnDemand Settings", "Profile", "Settings")
            analytics.tagScreen("OnDemand Settings")
        }
    }

    // Toggles the cellular data info card; its ComposeView is created on the first click only
    private val toggleClickListener = View.OnClickListener {
        // Flips on every click, including the first one, which also creates the card.
        expandedState.value = !expandedState.value

        // Later clicks only flip expandedState, and the existing card reacts to that.
        if (composeView == null) {
            context?.let {
                composeView = ComposeView(it).apply {
                    setContent {
                        val title = remember { mutableStateOf(R.string.use_cellular_data_connection) }
                        val description = remember { mutableStateOf(R.string.use_cellular_data_connection_info) }
                        InfoDialogLayout(title, description, expandedState)
                    }
                }
                binding?.root?.addView(composeView)
            }
        }
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (compoundButton.id) {
            R.id.switchVideoDownload -> {
                preference?.isVideoDownloadable = isChecked
            }
            R.id.switchVideoStreaming -> {
                preference?.isVideoStreamable = isChecked
            }
        }
        // Saves even when the switch id matches neither case. If preference is null, a fresh
        // default is saved instead.
        preferencesManager.onDemandSettings = preference ?: OnDemandSettingsPreference()
    }

    private fun handleDevicesError(e: Throwable?) {
        // A null error shows no message and only hides the spinner.
        e?.let { showError(e, "Unable to retrieve registered devices") }
        updateEmptyState()
    }

    private fun handleDevicesLoaded(devices: List<Device>?) {
        // A null list leaves the adapter's previous devices in place.
        devices?.let { deviceAdapter?.setDevices(it) }
        updateEmptyState()
    }

    private fun handleRemoveError(e: Throwable?) {
        showError(e, "Unable to remove device")
    }

    private fun updateEmptyState() {
        binding?.apply {
            spinnerLayout.visibility = View.GONE
            // If deviceAdapter is null, the comparison is false, so the list is shown rather than
            // the empty message.
            if (deviceAdapter?.itemCount == 0) {
                noDevicesTextView.visibility = View.VISIBLE
                devicesRecyclerView.visibility = View.GONE
            } else {
                noDevicesTextView.visibility = View.GONE
                devicesRecyclerView.visibility = View.VISIBLE
            }
        }
    }

    private fun showError(e: Throwable?, message: String) {
        AppLogger.error(this, e?.message, e)
        // The empty state is refreshed here only while the fragment is attached to an activity.
        // Otherwise the spinner stays visible.
        activity?.let {
            Toast.makeText(it, message,
                    Toast.LENGTH_SHORT).show()
            updateEmptyState()
        }
    }

    override fun onItemRemoved(position: Int) {
        // The empty message is shown only when the removed item was at position 0.
        if (position == 0) {
            showNoDownloads()
        }
    }

    private fun showNoDownloads() {
        binding?.apply {
            downloadsRecyclerView.visibility = View.GONE
            noDownloadsTextView.visibility = View.VISIBLE
            noDownloadsTextView.setText(R.string.onDemandSettingsNoDownloads)
        }
    }

    private fun showLoading() {
        binding?.apply {
            noDevicesTextView.visibility = View.GONE
            devicesRecyclerView.visibility = View.GONE
            spinnerLayout.visibility = View.VISIBLE
        }
    }

    private fun loadDownloads() {
        // Downloads load on every view creation, independent of the token, and fill the adapter
        // that was attached in onViewCreated.
        ServiceLocator.getDownloadRepository().loadAllDownloads(object : DownloadRepository2.ResultCallback<List<DownloadedInfo>> {

            override fun onResult(result: List<DownloadedInfo>) {
                var downloadsCount = 0
                // The list is shown before its size is known. For example, an empty result makes
                // the list visible, leaves downloadsCount at 0, and the check below then switches
                // to the empty message.
                result?.let {
                    binding?.noDownloadsTextView?.visibility = View.GONE
                    binding?.downloadsRecyclerView?.visibility = View.VISIBLE
                    downloadsAdapter.setItems(it)
                    downloadsCount = it.size
                }

                if (downloadsCount == 0) {
                    showNoDownloads()
                }
            }
        })
    }
}
