// Stand-in for Play services' messenger IPC (com.google.android.gms, absent here), beside MessengerClient.
package app.rpc;

import android.os.Bundle;

/** A request to Play services that expects no answer: its id, what it asks and its data. */
public final class OneWayRequest {
    public final int requestId;
    public final int what;
    public final Bundle data;

    public OneWayRequest(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }
}
