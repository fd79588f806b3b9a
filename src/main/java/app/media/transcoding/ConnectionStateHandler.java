/*
 * Applies a service connection state to a ServiceConnector: it logs the state, stores it on the
 * connector, and tells the connector's listener about connects and disconnects.
 */
package app.media.transcoding;

import kotlin.Unit;
import app.diagnostics.Logger2;

import bt.k_2;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStateHandler extends k_2 implements at.l_2 {
    public ConnectionStateHandler(int id, Object receiver, Class owner, String name,
                                  String sig, int flag) {
        super(id, receiver, owner, name, sig, flag);
    }

    @Override
    public final Object c(Object input) {
        final ImpressionLock.ServiceConnectionState p1 = (ImpressionLock.ServiceConnectionState)input;
        Intrinsics.checkNotNullParameter(p1, "p0");
        // Throws ClassCastException unless Y holds a ServiceConnector.
        ServiceConnector connector = (ServiceConnector)this.Y;
        connector.getClass();
        Logger2.log("PickerSerivceConnector", "handleServiceConnection " + p1);
        // The state is stored before the listener runs, so a listener that reads connectionState
        // already sees the new value.
        connector.connectionState = p1;
        // Ordinal 0 calls onConnected and ordinal 1 calls onDisconnected; any other state is only
        // logged and stored. A null listener skips the call.
        switch (p1.ordinal()) {
            case 0:
                ServiceConnector.ConnectionListener listener = connector.listener;
                if (listener != null) {
                    listener.onConnected();
                }
                break;
            case 1:
                listener = connector.listener;
                if (listener != null) {
                    listener.onDisconnected();
                }
            default:
                break;
        }

        return Unit.INSTANCE;
    }
}
