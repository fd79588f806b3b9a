// Stand-in for Play services' messenger IPC (com.google.android.gms, absent here), beside MessengerClient.
package app.rpc;

import android.content.Context;
import android.content.pm.PackageManager;

/** The channel to Play services: the context it binds from and what is known of the Play services package. */
public final class RpcChannel {
    public final Context context;
    public final Metadata metadata;

    public RpcChannel(Context context) {
        this.context = context;
        this.metadata = new Metadata(context);
    }

    public static final class Metadata {
        private final Context context;

        public Metadata(Context context) {
            this.context = context;
        }

        /** The installed Play services' version code, 0 without it. */
        public int getVersionCode() {
            try {
                return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
    }
}
