/*
 * Keeps a StateFlow of whether the default network has internet access. It seeds the value from
 * the active network when built and again on each start. A registered default-network callback
 * then updates it. startMonitoring and stopMonitoring must be paired, and the monitoring flag
 * makes repeated calls to either harmless.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the device's default network while started: [isConnected] is true while a network with
 * internet access is up. The application starts it at launch and stops it when MainActivity goes.
 */
class NetworkMonitor(context: Context) {

    /**
     * The application context is used, so the monitor does not hold on to the context it was built
     * with.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Seeded at construction, so isConnected has a meaningful value even before monitoring starts.
     */
    private val connectedState = MutableStateFlow(currentlyConnected())
    val isConnected: StateFlow<Boolean> = connectedState

    private var monitoring = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Set to true as soon as a network appears; onCapabilitiesChanged then narrows this to
            // whether the network actually has internet capability.
            connectedState.value = true
        }

        override fun onLost(network: Network) {
            // The state is recomputed instead of being set to false, because another network may
            // already have become the active one.
            connectedState.value = currentlyConnected()
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            connectedState.value = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }

    fun startMonitoring() {
        if (monitoring) return
        // Refreshes the value first, since changes that happened while stopped were not seen by
        // the callback.
        connectedState.value = currentlyConnected()
        // Android rejects registering the same callback twice, which is why the monitoring flag
        // guards this call.
        connectivityManager.registerDefaultNetworkCallback(callback)
        monitoring = true
    }

    fun stopMonitoring() {
        if (!monitoring) return
        // Unregistering a callback that is not registered also fails, so stop only acts after a
        // matching start.
        connectivityManager.unregisterNetworkCallback(callback)
        monitoring = false
    }

    /**
     * False when there is no active network or its capabilities are unknown; true only when the
     * internet capability is present.
     */
    private fun currentlyConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
