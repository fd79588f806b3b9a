package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device's active network is connected. When the connectivity service cannot be had,
 * valueIfUnknown is returned.
 */
object ConnectionHelper {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context, valueIfUnknown: Boolean): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return valueIfUnknown
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
