// Stand-in for Firebase Messaging's internals (not served): the sender of its broadcasts to the app's
// own messaging service.
package broadcast;

import android.content.Context;
import android.content.Intent;

public final class BroadcastSender {
    private final Context context;

    public BroadcastSender(Context context) {
        this.context = context;
    }

    public void send(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
