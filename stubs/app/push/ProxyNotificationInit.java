// Stand-in for Firebase Cloud Messaging's internals (not served).
package app.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** Lets Play services post this app's notifications for it (API 29 and later). */
public final class ProxyNotificationInit {
    private ProxyNotificationInit() {
    }

    public static void initialize(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null && manager.getNotificationDelegate() == null) {
                manager.setNotificationDelegate("com.google.android.gms");
            }
        }
    }
}
