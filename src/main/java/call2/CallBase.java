/*
 * Holds a call message's identifier, a fixed version of 1 and a native session object that can be
 * attached later.
 */
package call2;

import com.linecorp.andromeda.core.session.Session;

public class CallBase {
    public final int callId;
    public final int version = 1;
    public Session.NativeObject session;

    public CallBase(int callId) {
        this.callId = callId;
    }
}
