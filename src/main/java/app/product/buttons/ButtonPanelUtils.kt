/*
 * Starts downloads and playback for a product from the button panel. The object is a Koin
 * component and runs its own coroutine scope on the main thread. Downloads begin in
 * showDigitalTvPurchaseDialog or showElneLorDialog, which build a DownloadedInfo, log a purchase
 * event, check that the device is added to the account, then check for cellular data before the
 * download repository is updated. Playback goes through handlePlayRequest to requestPlayback,
 * which plays a downloaded copy if one exists and otherwise checks the network, the device (except
 * for AVOD) and cellular data. Callers learn the outcome only through the callback they pass in,
 * and all association dialogs share one visibility flag.
 */
package app.product.buttons

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import app.bottomdialog.SingleButtonInfoDialogLayout
import app.download.ServiceLocator
import app.remoteconfig.RemoteConfig
import redbox.extensions.parseDurationToSeconds
import app.ui.alert.ConfirmationDialog
import analytics2.AnalyticsTracker
import app.callback.CellularDataCallback
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.digital.PlayMediaError
import com.lanvarel.android.sdk.Enums
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.networking.NetworkServiceException
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.sdk.networking.model.graphql.isPurchase
import com.lanvarel.android.sdk.networking.model.graphql.isRental
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.DownloadUtil
import device.DeviceManager
import connectivity.ConnectivityUtils
import ui.extensions.showIfResumed
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Helpers for starting playback and downloads from the product button panel.
 */
object ButtonPanelUtils : KoinComponent, CoroutineScope {

    /**
     * Koin resolves these lazily through inject(), on first use rather than when the object is
     * created.
     */
    private val analyticsTracker: AnalyticsTracker by inject()
    private val preferences: SharedPreferencesManager by inject()
    private val deviceManager: DeviceManager by inject()

    /**
     * One state object is passed to every association dialog that createAssociationView builds, so
     * all of those views read and write the same visibility flag.
     */
    private val associationDialogState = mutableStateOf(false)
    /**
     * Dispatchers.Main makes every launch here, and so the toasts, dialogs and callbacks, run on
     * the UI thread; the single Job is the parent of all those coroutines.
     */
    private val scopeContext: CoroutineContext = Dispatchers.Main + Job()
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    /**
     * Starts a download once the device is confirmed as added to the account.
     *
     * @param context The calling container.
     * @param downloadedInfo The download metadata
     */
    private fun download(
        context: Context?,
        downloadedInfo: DownloadedInfo,
        showDialog: (composeView: ComposeView) -> Unit,
        onDownloadedInfoAvailable: (downloadedInfo: DownloadedInfo?) -> Unit,
    ) {
        // Check account status
        launch {
            // Only Success passes control on to the cellular check; every other result and any
            // thrown exception reports null to onDownloadedInfoAvailable, so the caller knows no
            // download started.
            try {
                when (val deviceIsAdded = deviceManager.checkIfDeviceIsAdded()) {
                    is Result.Success -> {
                        checkCellularDataAndDownload(context, downloadedInfo, onDownloadedInfoAvailable)
                    }

                    is Result.AssociationLimitViolationError -> {
                        // With a null context no dialog is shown, but the callback still receives
                        // null.
                        context?.let { showDialog(createAssociationView(it)) }
                        onDownloadedInfoAvailable.invoke(null)
                    }

                    is Result.Error -> {
                        handleError(context, deviceIsAdded.error, showDialog)
                        onDownloadedInfoAvailable.invoke(null)
                    }

                    is Result.AccountError -> {
                        handleError(context, deviceIsAdded.error, showDialog)
                        onDownloadedInfoAvailable.invoke(null)
                    }
                }
            } catch (e: Exception) {
                handleError(context, e, showDialog)
                onDownloadedInfoAvailable.invoke(null)
            }
        }
    }

    /**
     * Runs only after the device check succeeds. Only a connected mobile network leads to the
     * saved setting or the confirmation dialog; any other active network, or none, starts the
     * download at once with a plain downloading toast.
     */
    private fun checkCellularDataAndDownload(
        context: Context?,
        downloadedInfo: DownloadedInfo,
        onDownloadedInfoAvailable: (downloadedInfo: DownloadedInfo?) -> Unit,
    ) {
        // A context is needed to reach the connectivity service and to show toasts, so without one
        // the method returns here.
        val connectivityManager: ConnectivityManager = (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager) ?: return
        val downloadRepository = ServiceLocator.downloadRepository
        // takeIf keeps the active network only if it is mobile, so Wi-Fi or no active network
        // gives null and leads to the else branch.
        val mobileInfo: NetworkInfo? = connectivityManager.activeNetworkInfo?.takeIf { it.type == ConnectivityManager.TYPE_MOBILE }
        if (mobileInfo != null && mobileInfo.isConnected) {
            // takeIf { it } turns a false setting into null, so a false setting and missing
            // settings both reach the run block and prompt the user.
            preferences.getOnDemandSettings()?.isVideoDownloadable()?.takeIf { it }?.let {
                Toast.makeText(context, context.getString(R.string.downloading_using_cellular_data), Toast.LENGTH_SHORT)
                    .show()
                downloadRepository.updateDownload(downloadedInfo)
                onDownloadedInfoAvailable.invoke(downloadedInfo)
            } ?: run {
                // The resource ids give the dialog's title, its confirm label and its decline
                // label, and the apply block adds the message and note.
                ConfirmationDialog(context,
                    /* callback = */ object : CellularDataCallback {
                        override fun onConfirm() {
                            // Confirming saves the choice, so later downloads on cellular data
                            // skip this dialog and take the branch above.
                            preferences.setOnDemandVideoDownloadable(true)
                            Toast.makeText(context, context.getString(R.string.downloading_using_cellular_data), Toast.LENGTH_SHORT).show()
                            downloadRepository.updateDownload(downloadedInfo)
                            onDownloadedInfoAvailable.invoke(downloadedInfo)
                        }

                        override fun onCancel() {
                            // Declining reports null, the same result the caller gets when the
                            // device check fails.
                            onDownloadedInfoAvailable.invoke(null)
                        }
                    },
                    R.string.cellular_data_connection,
                    1,
                    R.string.use_cellular_data_to_download,
                    R.string.no_thanks_cellular).apply {
                    setMessageResId(R.string.downloading_using_cellular_data_off)
                    setNoteResId(R.string.want_to_turn_it_on)
                }.showIfResumed()
            }
        } else {
            // The toast text joins the downloading string and the dots string.
            Toast.makeText(context, context.getString(R.string.downloading) + context.getString(R.string.dots_3), Toast.LENGTH_SHORT)
                .show()
            downloadRepository.updateDownload(downloadedInfo)
            onDownloadedInfoAvailable.invoke(downloadedInfo)
        }
    }

    /**
     * Mirrors checkCellularDataAndDownload for streams, using the separate streamable setting; it
     * is reached only from the coroutine in requestPlayback.
     */
    private fun checkCellularDataAndStream(
        context: Context?,
        playbackRequestData: PlaybackRequestData,
        onPlaybackRequestAvailable: (playbackRequestData: PlaybackRequestData?) -> Unit,
    ) {
        val connectivityManager: ConnectivityManager = (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager) ?: return
        val mobileInfo: NetworkInfo? = connectivityManager.activeNetworkInfo?.takeIf { it.type == ConnectivityManager.TYPE_MOBILE }
        if (mobileInfo != null && mobileInfo.isConnected) {
            preferences.getOnDemandSettings()?.isVideoStreamable()?.takeIf { it }?.let {
                Toast.makeText(context, context.getString(R.string.streaming_using_cellular_data), Toast.LENGTH_SHORT)
                    .show()
                onPlaybackRequestAvailable.invoke(playbackRequestData)
            } ?: run {
                ConfirmationDialog(context,
                    /* callback = */ object : CellularDataCallback {
                        override fun onConfirm() {
                            preferences.setOnDemandVideoStreamable(true)
                            Toast.makeText(context, context.getString(R.string.streaming_using_cellular_data), Toast.LENGTH_SHORT).show()
                            onPlaybackRequestAvailable.invoke(playbackRequestData)
                        }

                        override fun onCancel() {
                            // Declining passes a PlayMediaError object, not null, so the caller
                            // can tell a declined cellular stream apart from the null sent for
                            // other failures.
                            onPlaybackRequestAvailable.invoke(PlayMediaError(9990))
                        }
                    },
                    R.string.cellular_data_connection,
                    1,
                    R.string.use_cellular_data_to_stream,
                    R.string.no_thanks_cellular
                ).apply {
                    setMessageResId(R.string.streaming_using_cellular_data_off)
                    setNoteResId(R.string.want_to_turn_it_on)
                }.showIfResumed()
            }
        } else {
            // On a non-mobile connection the request goes straight through with no toast, unlike
            // the download path.
            onPlaybackRequestAvailable.invoke(playbackRequestData)
        }
    }

    /**
     * Returns true only for a NetworkServiceException whose fault code equals the
     * association-limit value; any other throwable, or a null fault, gives false.
     */
    private fun isAssociationLimitError(error: Throwable): Boolean {
        return (error as? NetworkServiceException)?.fault?.code ==
                        Fault.ErrorType.AssociationLimitViolation.value
    }

    /**
     * Association-limit faults get the manage-devices dialog, and any other error gets an error
     * toast; with no context nothing is shown.
     */
    private fun handleError(context: Context?, error: Throwable, showDialog: (composeView: ComposeView) -> Unit) {
        if (context == null) return

        if (error is NetworkServiceException) {
            if (isAssociationLimitError(error)) {
                showDialog(createAssociationView(context))
            } else {
                DisplayUtils.showErrorToast(context, error)
            }
        } else {
            DisplayUtils.showErrorToast(context, error)
        }
    }

    /**
     * Sets the shared flag to true before building, so the new dialog starts visible when
     * composed. Each call makes a fresh ComposeView whose remembered states hold fixed string ids
     * for the title, details and button.
     */
    private fun createAssociationView(context: Context): ComposeView {
        associationDialogState.value = true
        return ComposeView(context).apply {
            setContent {
                val titleResIdState = remember {
                    mutableStateOf(R.string.fragmentMyRedboxLibraryMaxDevicesTitle)
                }
                val detailsResIdState = remember {
                    mutableStateOf(R.string.fragmentMyRedboxLibraryMaxDevicesDetails)
                }
                val buttonResIdState = remember {
                    mutableStateOf(R.string.manage_devices)
                }

                SingleButtonInfoDialogLayout(
                    titleResIdState,
                    detailsResIdState,
                    buttonResIdState,
                    associationDialogState,
                    dismissable = true,
                ) {
                    // This is the View extension resolved against this ComposeView, so the button
                    // can navigate only while the view sits inside a navigation host's hierarchy.
                    findNavController().navigate(
                        R.id.action_global_navigate_to_ondemand_settings_fragment
                    )
                }
            }
        }
    }

    /**
     * Initializes download and sends analytics event for digital TV purchase.
     *
     * @param context The calling container
     * @param assetId The product asset ID
     * @param title The product title
     * @param guidanceRatingFormatted The product guidance rating
     * @param playableSeconds The number of seconds available to watch the product
     * @param isHd true if High Definition version is to be downloaded, false otherwise
     * @param productId The product ID
     * @param groupId the Product Group ID
     * @param productPage Indicates product page metadata.
     */
    fun showDigitalTvPurchaseDialog(
        context: Context?,
        assetId: Int,
        title: String?,
        guidanceRatingFormatted: String?,
        playableSeconds: Int,
        isHd: Boolean,
        productId: Int,
        groupId: Int,
        productPage: String?,
        showDialog: (composeView: ComposeView) -> Unit,
        onDownloadedInfoAvailable: (downloadedInfo: DownloadedInfo?) -> Unit,
    ) {
        // The download record takes assetId as its productId, while the productId parameter is
        // used only in the analytics event.
        DownloadedInfo(isHd).apply {
            this.productId = assetId
            productName = title
            productGuidanceRatingFormatted = guidanceRatingFormatted
            playbackDuration = playableSeconds
            productGroupId = groupId
            this.productPage = productPage
        }.also {
            // The event is tracked before the device and cellular checks, so it is recorded even
            // when the download is later refused or cancelled.
            analyticsTracker.track(
                AnalyticsEventsEnum.PurchaseEvent(
                    productId,
                    title,
                    "Digital TV",
                    if (isHd) "HD" else "SD",
                    "Purchase",
                    null),
                AnalyticsTracker.FIREBASE
            )
            download(context, it, showDialog, onDownloadedInfoAvailable)
        }
    }

    fun showElneLorDialog(
        context: Context?,
        product: Product?,
        showDialog: (composeView: ComposeView) -> Unit,
        onDownloadedInfoAvailable: (downloadedInfo: DownloadedInfo?) -> Unit,
    ) {
        // With a null context or product the call does nothing and never invokes the callback.
        if (context != null && product != null) {
            if (ConnectivityUtils.isConnected()) {
                // HD only when entitlementQuality matches the HD enum name, ignoring case, so "hd"
                // and "HD" both give true, while a null lockerContext or quality gives SD.
                val productHd =
                    product.lockerContext?.entitlementQuality
                        ?.equals(Enums.ElneLorFormat.HD.name, ignoreCase = true) ?: false

                val productId = product.getDigitalTitleId()

                DownloadedInfo(productHd).apply {
                    this.productId = productId
                    productName = product.name
                    productGuidanceRatingFormatted = product.rating?.name
                    val durationString = product.duration

                    playbackDuration = durationString.parseDurationToSeconds()
                    // Stays null when there is no vertical box art; otherwise the art path is
                    // appended to the remote-config image base URL.
                    productThumbnailUrl = product.images?.boxArtVertical?.let { RemoteConfig.configValues.imageBaseUrl + it }
                    productGroupId = product.productGroupId
                    productPage = product.productPage
                }.also {
                    analyticsTracker.track(
                        AnalyticsEventsEnum.PurchaseEvent(
                            productId,
                            product.name,
                            "Movie",
                            if (productHd) "HD" else "SD",
                            when {
                                // Rental is checked before purchase; when neither check passes the
                                // event gets an empty purchase type.
                                product.lockerContext?.isRental() == true -> {
                                    "Rental"
                                }
                                product.lockerContext?.isPurchase() == true -> {
                                    "Purchase"
                                }
                                else -> ""
                            },
                            null),
                        AnalyticsTracker.FIREBASE
                    )
                    download(context, it, showDialog, onDownloadedInfoAvailable)
                }
            } else {
                // With no network only a toast is shown; the callback is not invoked.
                Toast.makeText(context, context.getString(R.string.error_no_network), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    fun handlePlayRequest(
        context: Context?,
        product: Product?,
        streamingAvailability: StreamAvailabilityType,
        showDialog: (composeView: ComposeView) -> Unit,
        onPlaybackRequestAvailable: (playbackRequestData: PlaybackRequestData?) -> Unit,
    ) {
        // Maps a Product onto requestPlayback's arguments; with a null context or product nothing
        // happens.
        if (context != null && product != null) {
            requestPlayback(
                context = context,
                productGroupId = product.productGroupId,
                titleId = product.getDigitalTitleId(),
                titleName = product.name,
                preRollVastUrl = product.images?.boxArtVertical,
                productThumbnailUrl =  product.images?.boxArtLarge,
                playbackProgress = if (product.progress?.viewingComplete == true || product.progress?.progressPercentage == 100) {
                    0
                } else {
                    product.progress?.progressSeconds
                },
                genre = product.genres,
                streamingAvailability =  streamingAvailability,
                entitlementType = if (streamingAvailability == StreamAvailabilityType.AVOD) {
                    "Free"
                } else {
                    product.lockerContext?.entitlementType
                },
                studio = product.getStudioString(),
                product = product,
                showDialog = showDialog,
                onPlaybackRequestAvailable = onPlaybackRequestAvailable,
            )
        }
    }

    /**
     * Plays the downloaded copy when one exists, otherwise streams after checking
     * the network and the device status.
     */
    fun requestPlayback(
        context: Context?,
        productGroupId: Int?,
        titleId: Int,
        titleName: String?,
        preRollVastUrl: String?,
        productThumbnailUrl: String?,
        playbackProgress: Int?,
        genre: List<String>?,
        streamingAvailability: StreamAvailabilityType,
        entitlementType: String?,
        studio: String?,
        product: Product?,
        showDialog: (composeView: ComposeView) -> Unit,
        onPlaybackRequestAvailable: (playbackRequestData: PlaybackRequestData?) -> Unit,
    ) {
        // The lambda chooses a path for each downloadedInfo it receives: local playback when a
        // record exists, otherwise the streaming checks.
        DownloadUtil.observeDownloadedInfo(titleId) { downloadedInfo ->
            if (downloadedInfo != null) {
                // A downloaded copy takes its id, name and resume position from the stored record,
                // ignores the playbackProgress argument, and skips both the network and device
                // checks.
                val playbackRequestData = PlaybackRequestData(/*videoId*/ downloadedInfo.productId,
                    /*videoTitle*/  downloadedInfo.productName,
                    productThumbnailUrl = downloadedInfo.productThumbnailUrl,
                    boxArtLargeImage = productThumbnailUrl,
                    studio = studio,
                    startPositionSeconds = downloadedInfo.playbackProgress,
                    previewType = PlaybackRequestData.PreviewType.NONE,
                    isDownloaded = true,
                    genres = genre?.toMutableList(),
                    streamingAvailability = streamingAvailability,
                    streamType = entitlementType,
                    productGroupId = productGroupId)

                // Invoked directly inside the observer, with no cellular prompt, because nothing
                // is streamed.
                onPlaybackRequestAvailable(playbackRequestData)
            } else {
                // Check network status
                val networkAvailable = ConnectivityUtils.isConnected()
                // Streaming needs a connection, and the network is checked only when no downloaded
                // copy exists.
                if (networkAvailable) {
                    val playbackRequestData = PlaybackRequestData(
                        productId = titleId,
                        productName = titleName,
                        productThumbnailUrl = preRollVastUrl?.let { RemoteConfig.configValues.imageBaseUrl + it },
                        boxArtLargeImage = productThumbnailUrl,
                        studio = studio,
                        startPositionSeconds = playbackProgress ?: 0,
                        previewType = PlaybackRequestData.PreviewType.NONE,
                        isDownloaded = false,
                        genres = genre?.toMutableList(),
                        streamingAvailability = streamingAvailability,
                        streamType = entitlementType,
                        productGroupId = productGroupId,
                        product = product)
                    // Runs on the main-thread scope, so the dialogs and toasts raised by the
                    // checks below appear on the UI thread.
                    launch {
                        // AVOD streams skip the device association check and go straight to the
                        // cellular check.
                        if (streamingAvailability == StreamAvailabilityType.AVOD) {
                            checkCellularDataAndStream(context, playbackRequestData, onPlaybackRequestAvailable)
                        } else {
                            try {
                                // Same result handling as download(): only Success continues, and
                                // every failure or exception ends with a null callback.
                                when (val deviceIsAdded = deviceManager.checkIfDeviceIsAdded()) {
                                    is Result.Success -> {
                                        checkCellularDataAndStream(context, playbackRequestData, onPlaybackRequestAvailable)
                                    }

                                    is Result.AssociationLimitViolationError -> {
                                        // With a null context no dialog is shown, but the caller
                                        // still receives null.
                                        context?.let { showDialog(createAssociationView(it)) }
                                        onPlaybackRequestAvailable.invoke(null)
                                    }

                                    is Result.Error -> {
                                        handleError(context, deviceIsAdded.error, showDialog)
                                        onPlaybackRequestAvailable.invoke(null)
                                    }

                                    is Result.AccountError -> {
                                        handleError(context, deviceIsAdded.error, showDialog)
                                        onPlaybackRequestAvailable.invoke(null)
                                    }
                                }
                            } catch (e: Exception) {
                                handleError(context, e, showDialog)
                                onPlaybackRequestAvailable.invoke(null)
                            }
                        }
                    }
                } else {
                    // With no network a short toast is shown and the caller receives null, so it
                    // stops waiting.
                    Toast.makeText(context,
                        context?.getString(R.string.error_no_network) ?: "", Toast.LENGTH_SHORT).show()
                    // Reporting null here keeps the offline case consistent with the failure
                    // results of the device check.
                    onPlaybackRequestAvailable.invoke(null)
                }
            }
        }
    }
}
