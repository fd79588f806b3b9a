package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the active network goes over Wi-Fi. When the connectivity service cannot be had,
 * valueIfUnknown is returned.
 */
fun Context.isWifiConnected(valueIfUnknown: Boolean): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return valueIfUnknown
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}
