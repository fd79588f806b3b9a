// Stand-in for Firebase Cloud Messaging's internals (not served).
package app.push;

import android.content.Context;
import android.content.SharedPreferences;

/** The messaging library's own preferences (proxy_retention among them). */
public final class ProxyPrefs {
    private ProxyPrefs() {
    }

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
