package app.cyvevik;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvevik.transport.SendMode;

import java.net.InetAddress;

/**
 * Network checks of the crash reporter.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * ALL and SESSION_BASE send on any connection; ONLY_WIFI_WITHOUT_FILE_SAVE only on Wi-Fi.
     * With no connectivity service the send is tried.
     */
    @SuppressWarnings("deprecation")
    public static boolean isSendAllowed(Context context, SendMode mode) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (mode == SendMode.ONLY_WIFI_WITHOUT_FILE_SAVE) {
            return info.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return true;
    }

    /** This device's host name, or "localhost" when it can't be had. */
    public static String getLocalHost(Context context) {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }
}
