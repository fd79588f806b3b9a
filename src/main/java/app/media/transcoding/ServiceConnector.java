/*
 * Tracks whether an ImpressionLock client is connected to TransCodingService, and binds or unbinds
 * that service through a Context. The constructor subscribes to the client's connection states;
 * each update passes through DelegatingConsumer to ConnectionStateHandler, which stores it in
 * connectionState and calls listener. Both bind and unbind check client.connection, so a repeated
 * bind or unbind makes no second binding or unbinding.
 */
package app.media.transcoding;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.diagnostics.Logger2;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.picker.controller.TransCodingService;

import messaging.TransCodingMessageType;

public final class ServiceConnector {
    public final ImpressionLock client;
    public ConnectionListener listener;
    public final nr.h_2 subscription;
    /**
     * ConnectionStateHandler writes this on each state update. bind reads it to choose between
     * notifying the listener and binding.
     */
    public ImpressionLock.ServiceConnectionState connectionState;

    public ServiceConnector(ImpressionLock client) {
        Intrinsics.checkNotNullParameter(client, "serviceClient");
        this.client = client;
        var connected = ImpressionLock.ServiceConnectionState.DISCONNECTED;
        this.connectionState = connected;
        // The state is CONNECTED only if the client already holds both messengers, so bind can
        // notify the listener at once for a client that is already connected.
        if (client.serviceMessenger != null && client.clientMessenger != null) {
            connected = ImpressionLock.ServiceConnectionState.CONNECTED;
        }

        this.connectionState = connected;

        final hr.h_2 observable = client.connectionStates.g(xr.a_2.c);
        final ConnectionStateHandler handler = new ConnectionStateHandler(1,
                this, ServiceConnector.class,
                "handleServiceConnection",
                "handleServiceConnection(Lcom/linecorp/line/media/picker/controller/transcoding/MediaPickerTranscodingServiceClient$ServiceConnectionState;)V",
                0);
        final nr.h_2 observer = new nr.h_2<>(
                new DelegatingConsumer(0, handler),
                mr.a_2.d,
                mr.a_2.b
        );
        observable.d(observer);
        // Kept so that TranscodingManager.unbindService can hand it to lr.a_2.m when the connector
        // is dropped.
        this.subscription = observer;
    }

    public final void bind(Context context) {
        Logger2.log("PickerSerivceConnector", "handleServiceConnection " + this.connectionState);
        // When already connected, no new binding is made; the listener is just told again.
        if (this.connectionState == ImpressionLock.ServiceConnectionState.CONNECTED) {
            ConnectionListener current = this.listener;
            if (current != null) {
                current.onConnected();
            }
        } else {
            ImpressionLock serviceClient = this.client;
            serviceClient.getClass();
            // A non-null connection means a bind was already requested, so a second bind call
            // creates no second binding.
            if (serviceClient.connection == null) {
                ImpressionLock.Connection connection = serviceClient.new Connection();
                Log.d("PickerServiceBinder", "doBindService() : " + context);
                // BIND_AUTO_CREATE creates the service if it is not running.
                context.bindService(new Intent(context, TransCodingService.class), connection, Context.BIND_AUTO_CREATE);
                // Stored only after bindService is requested; unbind looks for this value.
                serviceClient.connection = connection;
            }
        }
    }

    public final void unbind(Context context) {
        Logger2.log("PickerSerivceConnector", "handleServiceConnection " + this.connectionState);
        ImpressionLock serviceClient = this.client;
        serviceClient.getClass();
        ImpressionLock.Connection connection = serviceClient.connection;
        // Without a stored connection, unbind does nothing. Otherwise the client sends the
        // unregister message and is released before the binding is dropped, and connection is
        // cleared so that a later bind binds again.
        if (connection != null) {
            ImpressionLock.sendMessage(serviceClient,
                    TransCodingMessageType.MSG_REQ_UNREGISTER_CLIENT, null, serviceClient.clientMessenger, 14);
            serviceClient.release();
            Log.d("PickerServiceBinder", "doUnbindService: " + context);
            context.unbindService(connection);
            serviceClient.connection = null;
        }
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }
}
