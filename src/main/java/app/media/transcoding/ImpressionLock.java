/*
 * Connects the picker to the transcoding service through a pair of Messengers. Binding drives it:
 * Connection wraps the service's binder, makes a client messenger over incomeHandler on the main
 * looper, registers that messenger with the service, then reports CONNECTED. startTranscoding
 * points incomeHandler at the request's listener and emitter before sending the start message, so
 * the service's replies reach them. release, also run on disconnect, clears both messengers and
 * both targets.
 */
package app.media.transcoding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import event.EmptyMarker;

import media.transcoding.TranscodingExtraKey;
import media.transcoding.TranscodingServiceRequestData;

import messaging.TransCodingMessageType;

/**
 * The picker's client of TransCodingService: it holds the service's messenger and its own, whose
 * handler passes the service's messages to the running request's listener.
 */
public final class ImpressionLock {
    public Messenger serviceMessenger;
    public Messenger clientMessenger;
    public Connection connection;
    public final PickerIncomeHandler incomeHandler = new PickerIncomeHandler(Looper.getMainLooper());
    public final yr.b_2<ServiceConnectionState> connectionStates = new yr.b_2<>();

    public enum ServiceConnectionState {
        CONNECTED,
        DISCONNECTED
    }

    /**
     * Sends type to the service with data and replyTo; mask is the defaults mask of the call.
     */
    public static void sendMessage(ImpressionLock client, TransCodingMessageType type, Bundle data,
                                   Messenger replyTo, int mask) {
        Messenger service = client.serviceMessenger;
        // Null before the first connection or after release; the message is then dropped with only
        // a warning, so the caller gets no error.
        if (service == null) {
            Log.w("PickerServiceBinder", "sendMessage() without service: " + type);
            return;
        }
        // The what code is the type's ordinal, so both sides must share the same order of
        // TransCodingMessageType.
        Message message = Message.obtain(null, type.ordinal());
        if (data != null) {
            message.setData(data);
        }
        message.replyTo = replyTo;
        try {
            service.send(message);
        } catch (RemoteException e) {
            // A RemoteException, as when the service process has died, is logged and swallowed.
            Log.e("PickerServiceBinder", "sendMessage() " + type, e);
        }
    }

    /**
     * Starts request on the service; emitter gets a value once the service reports completion.
     */
    public final void startTranscoding(TranscodingServiceRequestData request,
                                       hr.c_2<EmptyMarker> emitter) {
        // Targets are set before sending so a reply handled on the main looper finds them; only
        // one request is held at a time, and a second call replaces the first one's listener and
        // emitter.
        incomeHandler.listener = request.listener;
        incomeHandler.resultCallback = emitter;
        sendMessage(this, TransCodingMessageType.MSG_REQ_START_TRANSCODING,
                TranscodingExtraKey.BundleFactory.toBundle(request), clientMessenger, 0);
    }

    public final void release() {
        incomeHandler.listener = null;
        incomeHandler.resultCallback = null;
        serviceMessenger = null;
        clientMessenger = null;
    }

    public final class Connection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("PickerServiceBinder", "onServiceConnected: " + name);
            // Both messengers are made before registering, so the register message carries a
            // non-null replyTo.
            serviceMessenger = new Messenger(service);
            clientMessenger = new Messenger(incomeHandler);
            sendMessage(ImpressionLock.this, TransCodingMessageType.MSG_REQ_REGISTER_CLIENT, null,
                    clientMessenger, 0);
            connectionStates.a(ServiceConnectionState.CONNECTED);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("PickerServiceBinder", "onServiceDisconnected: " + name);
            // Clearing comes before the DISCONNECTED state so anything reacting to that state
            // already sees no messenger.
            release();
            connectionStates.a(ServiceConnectionState.DISCONNECTED);
        }
    }
}
