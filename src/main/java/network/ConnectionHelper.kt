package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device has a network that reaches the internet. When the connectivity service
 * cannot be had, valueIfUnknown is returned.
 */
object ConnectionHelper {
    @JvmStatic
    fun isConnected(context: Context, valueIfUnknown: Boolean): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return valueIfUnknown
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
