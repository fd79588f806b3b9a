/*
 * Reports whether the device has network connectivity, using the NetworkInfo API.
 * isNetworkAvailable trusts the active network's state when one exists and otherwise probes Wi-Fi,
 * mobile, WiMAX and the active network in turn. Any exception counts as no connection.
 */
package app.ui.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkUtils {

    companion object {
        private fun isAnyNetworkConnected(manager: ConnectivityManager, connecting: Boolean): Boolean {
            val wifiNetConnected = isNetworkInfoConnected(manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI), connecting)
            if (wifiNetConnected) {
                return true
            }

            val mobileNetConnected = isNetworkInfoConnected(manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), connecting)
            if (mobileNetConnected) {
                return true
            }

            val tpNetConnected = isNetworkInfoConnected(manager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX), connecting)
            if (tpNetConnected) {
                return true
            }

            return isNetworkInfoConnected(manager.activeNetworkInfo, connecting)
        }

        private fun isNetworkInfoConnected(info: NetworkInfo?, connecting: Boolean): Boolean {
            if (info == null) { return false }
            // connecting widens the check to networks still being brought up; isNetworkAvailable
            // always passes false.
            if (connecting) {
                return info.isConnectedOrConnecting
            }
            return info.isConnected
        }

        fun isNetworkAvailable(context: Context): Boolean {
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return kotlin.runCatching {
                // When an active network exists, its isConnected answer is final, even when false;
                // only a missing active network falls through to the per-type probes.
                connMgr.activeNetworkInfo?.isConnected ?: isAnyNetworkConnected(connMgr, false)
            }.getOrDefault(false)
        }
    }
}
