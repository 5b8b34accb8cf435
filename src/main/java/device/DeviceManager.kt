/*
 * Registers, lists and removes the current device through GraphQL calls, and turns each response
 * into a Result variant. checkIfDeviceIsAdded is the entry point: it needs a stored token and
 * fetches the device list through retrieveDevices. It calls addDevice only when the stored API
 * token has no devid claim or the list has no entry whose id equals the configured user token. A
 * successful add overwrites the token pair in PrefsStore, which hasDeviceIdClaim reads later. Add
 * and remove outcomes go to analytics, and removeDeviceWithCallback wraps removeDevice for callers
 * that use callbacks.
 */
package device

import analytics2.AnalyticsTracker
import android.accounts.AccountsException
import android.os.Build
import app.updates.ResultCallback
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.NetworkServiceException
import com.lanvarel.android.sdk.networking.model.graphql.device.Device
import com.lanvarel.android.sdk.networking.model.graphql.device.DeviceList
import redbox.extensions.isAssociationLimitViolation
import redbox.extensions.isAuthError
import app.graphql.GraphQlClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.di2.RedboxSdk
import session.prefs.PrefsStore

class DeviceManager : KoinComponent {

    private val apiClient by inject<GraphQlClient>()

    /**
     * Holds the API token pair: addDevice writes it, hasDeviceIdClaim reads it and
     * checkIfDeviceIsAdded checks it through hasToken.
     */
    private val tokenStore by inject<PrefsStore>()

    private val analytics by inject<AnalyticsTracker>()

    /**
     * Only the first GraphQL error picks the variant: an auth error becomes AccountError, an
     * association limit violation becomes AssociationLimitViolationError carrying the given
     * devices, and anything else becomes a plain Error. Any thrown exception becomes an Error
     * typed as a network error.
     */
    private suspend fun addDevice(
        deviceId: String, clientId: String, deviceName: String, devices: List<Device>?
    ): Result<Boolean> {
        return try {
            val response = apiClient.addDevice(deviceId, clientId, deviceName)
            val errors = response.errors
            if (errors.isNullOrEmpty()) {
                val deviceManagement = response.data?.deviceManagement?.addDevice

                // Both tokens must be non-empty, so a response carrying only one of them stores
                // nothing and the stored pair is never half replaced here.
                if (deviceManagement != null && deviceManagement.token?.isNotEmpty() == true && deviceManagement.refreshToken?.isNotEmpty() == true) {
                    tokenStore.newApiToken = deviceManagement.token
                    tokenStore.newApiRefreshToken = deviceManagement.refreshToken
                    Result.Success(true)
                } else {
                    Result.Error(Fault(message = "Empty authorization tokens in add device response"))
                }
            } else {
                val error = errors.firstOrNull()
                if (error != null && error.isAuthError()) {
                    Result.AccountError(Fault(
                        message = error.message ?: "Authentication error while adding device",
                        cause = AccountsException("AUTH_NOT_AUTHORIZED")
                    ))
                } else if (error != null && error.isAssociationLimitViolation()) {
                    Result.AssociationLimitViolationError(
                        Fault(message = "Association Limit Violation while adding device"), devices
                    )
                } else {
                    Result.Error(Fault(message = error?.message ?: "Error adding device"))
                }
            }
        } catch (e: Exception) {
            Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, cause = e))
        }
    }

    /**
     * With no stored token it returns an Error at once and makes no network call. Error and
     * AccountError from the device fetch are passed on with their original fault.
     */
    suspend fun checkIfDeviceIsAdded(): Result<Boolean> {
        return if (tokenStore.hasToken()) {
            when (val result = retrieveDevices()) {
                is Result.Success -> {
                    val idClaims = hasDeviceIdClaim()
                    val devices = result.data?.filter { it.id == RedboxSdk.config.userToken }
                    // Both checks must pass: for example, a list that already holds this device
                    // still leads to addDevice when the token lacks the devid claim.
                    if (idClaims && !devices.isNullOrEmpty()) {
                        Result.Success(true)
                    } else {
                        // The user token serves as the device id, the same value the filter above
                        // compares ids against; a null value throws here, and nothing in this
                        // method catches it.
                        val deviceId = RedboxSdk.config.userToken!!
                        // Manufacturer and model are joined with a slash.
                        val deviceName = "${Build.MANUFACTURER}/${Build.MODEL}"

                        // The devices returned by retrieveDevices() are passed on so that an
                        // association limit error from addDevice() can carry them.
                        addDevice(deviceId, RedboxSdk.config.platformName, deviceName, result.data).also {
                            // Every add attempt is tracked with its success flag, whatever the
                            // outcome; no event is sent when the device is already registered.
                            analytics.track(
                                AnalyticsEventsEnum.DeviceEvent("add", it is Result.Success<Boolean>), AnalyticsTracker.SEND_ON_DEMAND
                            )
                        }
                    }
                }
                is Result.Error -> {
                    Result.Error(result.error)
                }
                is Result.AccountError -> {
                    Result.AccountError(result.error)
                }
                is Result.AssociationLimitViolationError -> Result.Error(
                    Fault(
                        message = "Association Limit Violation while adding device"
                    )
                )
            }
        } else {
            Result.Error(Fault(message = "User is not logged in"))
        }
    }

    /**
     * The token is only decoded locally, with no signature check. A missing token or a
     * DecodeException gives false.
     */
    fun hasDeviceIdClaim(): Boolean {
        return try {
            val token = tokenStore.newApiToken ?: return false
            val jwt = JWT(token)
            val deviceClaim = jwt.getClaim("devid").asString()
            // The claim may hold a single string or an array; asString gives null for an array, so
            // the list form is checked as well.
            !deviceClaim.isNullOrEmpty() ||
                !jwt.getClaim("devid").asList(String::class.java).isNullOrEmpty()
        } catch (e: DecodeException) {
            Logger.error(logTag, "Error extracting jwt token")
            false
        }
    }

    /**
     * Success requires a non-empty value in the removeDevice field of the response. The analytics
     * event is sent for every outcome, exceptions included, and carries the device id.
     */
    suspend fun removeDevice(deviceId: String): Result<Boolean> {
        return try {
            val response = apiClient.removeDevice(deviceId)
            val errors = response.errors
            if (errors.isNullOrEmpty()) {
                val removeDevice = response.data?.deviceManagement?.removeDevice
                if (!removeDevice.isNullOrEmpty()) {
                    Result.Success(true)
                } else {
                    Result.Error(Fault(message = "Error removing device, device id is empty"))
                }
            } else {
                val error = errors.firstOrNull()
                if (error != null && error.isAuthError()) {
                    Result.AccountError(Fault(
                        message = error.message ?: "Authentication error.",
                        cause = AccountsException("AUTH_NOT_AUTHORIZED")
                    ))
                } else {
                    Result.Error(Fault(message = error?.message ?: "Error removing device"))
                }
            }
        } catch (e: Exception) {
            Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, cause = e))
        }.also {
            analytics.track(
                AnalyticsEventsEnum.DeviceEvent("remove", it is Result.Success<Boolean>, deviceId), AnalyticsTracker.SEND_ON_DEMAND
            )
        }
    }

    fun removeDeviceWithCallback(
        deviceId: String, callback: ResultCallback<Boolean>
    ) {
        // GlobalScope does not follow the caller's lifecycle, so the removal runs to the end even
        // if the caller goes away, and the callback is invoked on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Only Success, Error and AccountError reach the callback; the else branch calls
                // neither method.
                when (val result = removeDevice(deviceId)) {
                    is Result.Success -> callback.onSuccess(true)
                    is Result.Error -> callback.onError(NetworkServiceException(result.error))
                    is Result.AccountError -> callback.onError(NetworkServiceException(result.error))
                    else -> {}
                }
            } catch (e: Exception) {
                // removeDevice already turns its own exceptions into results, so this catch
                // reports only failures thrown elsewhere, such as from the callback, labelled as
                // the network being unavailable.
                callback.onError(
                    NetworkServiceException(
                        e,
                        NetworkServiceException.FailureType.NetworkNotAvailableException
                    )
                )
            }
        }
    }

    /**
     * Null data is treated as an Error rather than an empty list.
     */
    suspend fun retrieveDevices(): Result<List<Device>> {
        return try {
            val response = apiClient.fetchDevices()
            val errors = response.errors
            if (errors.isNullOrEmpty()) {
                if (response.data == null) {
                    Result.Error(Fault(message = "Error loading device list"))
                } else {
                    val gson = Gson()
                    // The me object is written to a Gson JSON tree and parsed back as DeviceList,
                    // which moves it into the DeviceList type.
                    val deviceListResponse = gson.fromJson(
                        gson.toJsonTree(response.data?.me), DeviceList::class.java
                    )
                    // A missing device list gives an empty list, so callers see an empty Success.
                    Result.Success(deviceListResponse?.devices ?: emptyList())
                }
            } else {
                val error = errors.firstOrNull()
                if (error != null && error.isAuthError()) {
                    Result.AccountError(Fault(
                        message = error.message ?: "Authentication error.",
                        cause = AccountsException("AUTH_NOT_AUTHORIZED")
                    ))
                } else {
                    Result.Error(Fault(message = error?.message ?: "Error loading device list"))
                }
            }
        } catch (e: Exception) {
            Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, cause = e))
        }
    }

    companion object {
        /**
         * Used as the tag when hasDeviceIdClaim logs a decode failure.
         */
        private val logTag = DeviceManager::class.java.simpleName
    }
}
