/*
 * Queues transcoding requests in the client process and forwards them over a bound service
 * connection. request adds an entry to pending and calls connect. connect either binds the service
 * or, once api is set, flushes pending through sendQueued, which moves each entry into active, and
 * then sends cancel for each entry in waiting. Progress and result callbacks from the service are
 * posted to the main thread; a result removes its entry from active and unbinds once pending,
 * active and waiting are all empty. A disconnect reports status 2 to every queued entry.
 */
package com.linecorp.multimedia.transcoding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public final class TranscodingClient {

    public static Context appContext;
    public static VideoTranscodingApi api;
    /**
     * Progress and result callbacks arrive on Binder threads; posting them here makes
     * ClientCallback run them on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ClientConnection connection = new ClientConnection();
    /**
     * Requests not yet sent to the service. Its monitor is the lock taken around changes to all
     * three lists and to api.
     */
    public static final LinkedList<PendingRequest> pending = new LinkedList<>();
    /**
     * Requests already passed to enqueue. An entry leaves when its result is handled or when
     * failPending drains the list.
     */
    public static final LinkedList<PendingRequest> active = new LinkedList<>();
    /**
     * Requests whose cancel is sent on the next connect or flush. Each entry is removed as its
     * cancel goes out.
     */
    public static final LinkedList<PendingRequest> waiting = new LinkedList<>();

    public interface ClientCallback {
        void onProgress(int progress);
        void onResult(int status, String message);
        /**
         * Called from the service through the callback stub. The service blocks on the returned
         * map before it starts the transcode.
         */
        LinkedHashMap getStats();
    }

    public static final class ClientConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (pending) {
                int flags = VideoTranscodingApi.VideoTranscodingStub.NO_FLAGS;
                VideoTranscodingApi connected;
                if (service == null) {
                    connected = null;
                } else {
                    // In the same process queryLocalInterface returns the service's stub itself,
                    // so calls go straight to it. Otherwise a proxy marshals each call over the
                    // binder.
                    IInterface iInterface = service.queryLocalInterface("com.linecorp.multimedia.transcoding.IVideoTranscodingService");
                    if (iInterface != null && iInterface instanceof VideoTranscodingApi) {
                        connected = (VideoTranscodingApi) iInterface;
                    } else {
                        VideoTranscodingApi.VideoTranscodingStub.VideoTranscodingProxy proxy = new VideoTranscodingApi.VideoTranscodingStub.VideoTranscodingProxy();
                        proxy.remote = service;
                        connected = proxy;
                    }
                }

                api = connected;
                // Pending requests are enqueued before any cancel from waiting is sent in this
                // pass.
                sendQueued(api);
                VideoTranscodingApi current = api;
                PendingRequest request;
                do {
                    request = waiting.poll();
                    if (request == null) {
                        return;
                    }

                    try {
                        // A RemoteException is ignored. The entry has already been polled from
                        // waiting, so its cancel is not resent.
                        current.cancel(request.name, request.kind);
                    } catch (RemoteException e) {
                    }
                } while (true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (pending) {
                // Clearing api makes the next connect bind again instead of calling a dead binder.
                api = null;
                failPending();
            }
        }
    }

    /**
     * Identity is the pair of name and kind. Two requests with the same pair are equal, so
     * active.remove drops the first equal entry even if it is a different object.
     */
    public static final class PendingRequest {
        public final String name;
        public final String kind;
        public final ClientCallback callback;
        public final SurfaceContainer surface;

        public PendingRequest(String name, String kind, ClientCallback callback) {
            this.name = name;
            this.kind = kind;
            this.callback = callback;
            // Requests built here carry no surface, so enqueue writes the 0 marker instead of a
            // SurfaceContainer.
            this.surface = null;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof PendingRequest) {
                PendingRequest request = (PendingRequest)obj;
                if (name != null || request.name == null) {
                    if (kind != null || request.kind == null) {
                        return name.equals(request.name) && kind.equals(request.kind);
                    }
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is the sum of the non-null string hashes, so equal name and kind give equal
            // hashes. Int overflow just wraps.
            int hashCode = 0;
            if (this.name != null) {
                hashCode = this.name.hashCode();
            }
            if (this.kind != null) {
                hashCode += this.kind.hashCode();
            }
            return hashCode;
        }
    }

    public static void request(Context context, String name, String kind, final ClientCallback clientCallback) {
        // The application context is stored rather than the caller's, so the static field does not
        // hold a shorter-lived context.
        appContext = context.getApplicationContext();
        synchronized (pending) {
            pending.add(new PendingRequest(name, kind, clientCallback));
            connect(appContext);
        }

    }

    /**
     * If api is already set, pending is sent at once. Otherwise the method binds, and
     * onServiceConnected does the flush once the binding completes.
     */
    public static void connect(Context context) {
        VideoTranscodingApi current;
        PendingRequest request;
        synchronized (pending) {
            current = api;
            if (current != null) {
                sendQueued(current);
                current = api;
                do {
                    request = waiting.poll();
                    if (request == null) {
                        return;
                    }

                    try {
                        current.cancel(request.name, request.kind);
                    } catch (RemoteException e) {
                    }
                } while (true);
            } else {

                // BIND_AUTO_CREATE starts the service if needed. If bindService returns false,
                // this becomes a RuntimeException for the caller of request.
                if (!context.bindService(new Intent().setClassName(context, "com.linecorp.multimedia.transcoding.VideoTranscodingService"), connection, Context.BIND_AUTO_CREATE)) {
                    throw new RuntimeException("Fail binding VideoTranscodingService. Check VideoTranscodingService in manifest file.");
                }
            }
        }
    }

    /**
     * Drains pending, then active, then waiting, calling onResult(2, "") on each non-null callback
     * on the calling thread. It then calls disconnectIfIdle, which finds all three lists empty and
     * unbinds.
     */
    public static void failPending() {
        PendingRequest request;
        do {
            request = pending.poll();
            if (request == null) {
                while (true) {
                    request = active.poll();
                    if (request == null) {
                        while (true) {
                            request = waiting.poll();
                            if (request == null) {
                                disconnectIfIdle(appContext);
                                return;
                            }

                            ClientCallback waitingCallback = request.callback;
                            if (waitingCallback != null) {
                                waitingCallback.onResult(2, "");
                            }
                        }
                    }
                    ClientCallback activeCallback = request.callback;
                    if (activeCallback != null) {
                        activeCallback.onResult(2, "");
                    }
                }
            }

            ClientCallback pendingCallback = request.callback;
            if (pendingCallback != null) {
                pendingCallback.onResult(2, "");
            }
        } while (true);
    }

    /**
     * Both callers hold pending's monitor here. Each request enters active before enqueue, so it
     * stays tracked even when enqueue throws a RemoteException, which is ignored.
     */
    public static void sendQueued(final VideoTranscodingApi api) {
        while (true) {
            final PendingRequest pendingRequest = pending.poll();
            if (pendingRequest == null) {
                return;
            }

            active.add(pendingRequest);
            try {
                api.enqueue(pendingRequest.name, pendingRequest.kind, new VideoTranscodingCallback.VideoTranscodingCallbackStub() {
                    {
                        // Registering the descriptor lets a same-process service get this object
                        // back from queryLocalInterface instead of a proxy.
                        attachInterface(this, "com.linecorp.multimedia.transcoding.IVideoTranscodingServiceCallback");
                    }

                    @Override
                    public void onProgress(final int progress) throws RemoteException {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ClientCallback callback = pendingRequest.callback;
                                if (callback != null) {
                                    callback.onProgress(progress);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResult(final int status, final String message) throws RemoteException {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Removing from active before the callback lets the following
                                // disconnectIfIdle see this request as done. For example, with one
                                // active entry and nothing pending or waiting, the service is
                                // unbound.
                                synchronized (pending) {
                                    active.remove(pendingRequest);
                                }

                                ClientCallback callback = pendingRequest.callback;
                                if (callback != null) {
                                    callback.onResult(status, message);
                                }

                                disconnectIfIdle(appContext);
                            }
                        });

                    }

                    @Override
                    public Map getStats() throws RemoteException {
                        // Stats are read on the calling Binder thread, not posted, because the
                        // service waits for this map in the reply.
                        ClientCallback callback = pendingRequest.callback;
                        if (callback != null) {
                            return callback.getStats();
                        }
                        return null;
                    }
                }, pendingRequest.surface);
            } catch (RemoteException ex) {
            }

        }
    }

    /**
     * Unbinds only when all three lists are empty. Clearing api and appContext makes the next
     * request bind again.
     */
    public static void disconnectIfIdle(Context context) {
        synchronized (pending) {
            if (pending.size() <= 0 && waiting.size() <= 0 && active.size() <= 0) {
                context.unbindService(connection);
                api = null;
                appContext = null;
            }

        }
    }
}
