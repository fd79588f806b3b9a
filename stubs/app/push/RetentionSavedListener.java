// Stand-in for Firebase Cloud Messaging's internals (not served).
package app.push;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

/** Once Play services took the proxy_retention setting, keeps it in the messaging preferences. */
public final class RetentionSavedListener implements OnSuccessListener<Object> {
    public final Context context;
    public final boolean retention;

    public RetentionSavedListener(Context context, boolean retention) {
        this.context = context;
        this.retention = retention;
    }

    @Override
    public void onSuccess(Object result) {
        ProxyPrefs.get(context).edit().putBoolean("proxy_retention", retention).apply();
    }
}
