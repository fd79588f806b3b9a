// Stand-in for Play services' messenger client (the IPC to com.google.android.gms, which this machine lacks).
package app.rpc;

import android.content.Context;

import java.io.IOException;

import app.tasks.PendingResult;
import app.tasks.PendingResults;

/**
 * The client that sends requests to Play services' messenger. Play services is not on this machine,
 * so a request fails with SERVICE_NOT_AVAILABLE, as it does on a device without it.
 */
public final class MessengerClient {
    private static MessengerClient instance;

    public final Context context;
    public int nextRequestId;

    private MessengerClient(Context context) {
        this.context = context;
    }

    public static synchronized MessengerClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerClient(context.getApplicationContext());
        }
        return instance;
    }

    public PendingResult<Void> send(OneWayRequest request) {
        return PendingResults.failed(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
