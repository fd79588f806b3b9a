/*
 * Defines the Binder interface that clients use to send enqueue and cancel calls to the
 * transcoding service. VideoTranscodingStub is the receiving side: onTransact checks the interface
 * token, unpacks arguments by transaction code and calls the abstract methods.
 * VideoTranscodingProxy is the sending side: it writes the same arguments and calls transact. The
 * proxy's write order must match the read order in onTransact for each code.
 */
package com.linecorp.multimedia.transcoding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface VideoTranscodingApi extends IInterface {

    void enqueue(String originalPath, String targetPath, VideoTranscodingCallback callback, SurfaceContainer surfaceContainer) throws RemoteException;

    void cancel(String originalPath, String targetPath) throws RemoteException;

    abstract class VideoTranscodingStub extends Binder implements VideoTranscodingApi {

        public static final int NO_FLAGS = 0;

        /** Code 3: drops every queued request and stops the running one. */
        public abstract void cancelAll() throws RemoteException;

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.linecorp.multimedia.transcoding.IVideoTranscodingService";
            // Codes from 1 to 16777215 must carry the interface token. enforceInterface throws
            // SecurityException if the token does not match the descriptor.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }

            // The one code handled by the else branch only answers with the descriptor string and
            // skips the token check.
            if (code != 1598968902) {
                switch (code) {
                    case 1: {
                        String originalPath = data.readString();
                        String targetPath = data.readString();
                        IBinder binder = data.readStrongBinder();
                        VideoTranscodingCallback callback;
                        // A null binder means no callback was sent. A same-process callback is
                        // used directly; a remote one is wrapped in a proxy.
                        if (binder == null) {
                            callback = null;
                        } else {
                            IInterface local = binder.queryLocalInterface("com.linecorp.multimedia.transcoding.IVideoTranscodingServiceCallback");
                            if (local != null && local instanceof VideoTranscodingCallback) {
                                callback = (VideoTranscodingCallback) local;
                            } else {
                                VideoTranscodingCallback.VideoTranscodingCallbackStub.VideoTranscodingCallbackProxy proxy = new VideoTranscodingCallback.VideoTranscodingCallbackStub.VideoTranscodingCallbackProxy();
                                proxy.remote = binder;
                                callback = proxy;
                            }
                        }
                        SurfaceContainer surfaceContainer;
                        // The int written by the proxy marks whether a SurfaceContainer follows: 0
                        // means none, and any other value means one is read with CREATOR.
                        if (data.readInt() != 0) {
                            surfaceContainer = SurfaceContainer.CREATOR.createFromParcel(data);
                        } else {
                            surfaceContainer = null;
                        }

                        this.enqueue(originalPath, targetPath, callback, surfaceContainer);
                        break;
                    }
                    case 2: {
                        String originalPath = data.readString();
                        String targetPath = data.readString();
                        this.cancel(originalPath, targetPath);
                        break;
                    }
                    // Code 3 has no proxy method; the service's binder implements it.
                    case 3:
                        this.cancelAll();
                        break;
                    default:
                        // Unknown codes go to Binder's default handling, which returns false for
                        // codes it does not know.
                        return super.onTransact(code, data, reply, flags);
                }

                // Writing no exception lets the proxy's readException return normally.
                reply.writeNoException();
                return true;
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        /**
         * remote must be set before any call. Each method obtains its parcels and recycles them in
         * finally, even when transact throws.
         */
        public static final class VideoTranscodingProxy implements VideoTranscodingApi {
            public IBinder remote;

            @Override
            public void enqueue(String orignalFilePath, String targetFilePath, VideoTranscodingCallback transcodingCallback, SurfaceContainer surfaceContainer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.linecorp.multimedia.transcoding.IVideoTranscodingService");
                    data.writeString(orignalFilePath);
                    data.writeString(targetFilePath);
                    // Writes the callback's binder, or null for a null callback; onTransact reads
                    // it back with readStrongBinder.
                    data.writeStrongInterface(transcodingCallback);
                    if (surfaceContainer != null) {
                        data.writeInt(1);
                        surfaceContainer.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Flags 0 make this a blocking call, and readException rethrows any exception
                    // the service wrote into the reply.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void cancel(String originalPath, String targetPath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.linecorp.multimedia.transcoding.IVideoTranscodingService");
                    data.writeString(originalPath);
                    data.writeString(targetPath);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this object, so the proxy identifies as the
                // service's binder.
                return this.remote;
            }

        }
    }
}
