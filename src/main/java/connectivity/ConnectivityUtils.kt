package connectivity

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

/**
 * Watches the device's network while a playback screen is registered and tells the registered
 * pages when the connection comes back or goes away, on the main thread.
 */
object ConnectivityUtils {

    /**
     * A page's connection callbacks: onPlaybackSessionFailed when the network comes back,
     * onStreamingSessionFailed when it is lost.
     */
    interface PlaybackLifecycleListener {
        fun onStreamingSessionFailed()
        fun onPlaybackSessionFailed()
        fun onPlaybackSessionStarted(state: Int)
        fun onPlaybackStarted()
    }

    private val listeners = LinkedHashMap<Class<*>, PlaybackLifecycleListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var connectivityManager: ConnectivityManager? = null
    private var registrations = 0

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainHandler.post { listeners.values.toList().forEach { it.onPlaybackSessionFailed() } }
        }

        override fun onLost(network: Network) {
            mainHandler.post { listeners.values.toList().forEach { it.onStreamingSessionFailed() } }
        }
    }

    /** Each register is paired with an unregister; the network is watched while any is open. */
    fun register(context: Context) {
        if (registrations++ == 0) {
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return
            connectivityManager = manager
            manager.registerDefaultNetworkCallback(networkCallback)
        }
    }

    fun unregister(context: Context) {
        if (registrations > 0 && --registrations == 0) {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }

    /** Whether the active network reaches the internet; false without a known connectivity service. */
    fun isConnected(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** A playback screen is back in front: if the network went away meanwhile, its pages hear it now. */
    fun onResumed(activity: Activity) {
        if (connectivityManager != null && !isConnected() && !activity.isFinishing) {
            listeners.values.toList().forEach { it.onStreamingSessionFailed() }
        }
    }

    fun registerListener(key: Class<*>, listener: PlaybackLifecycleListener) {
        listeners[key] = listener
    }

    fun unregisterListener(key: Class<*>) {
        listeners.remove(key)
    }
}
