/*
 * Defines the Binder contract for starting and cancelling transcoding jobs across process
 * boundaries. Stub is the receiving side: it checks the interface token, reads arguments in
 * exactly the order the Proxy writes them, and calls the abstract methods. Proxy is the calling
 * side: it writes the token and arguments into a pooled Parcel, makes a blocking transact call,
 * and rethrows any exception the service side reported in the reply. Transaction codes and
 * argument order must match on both sides, so changing one side without the other corrupts every
 * call.
 */
package com.linecorp.multimedia.transcoding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVideoTranscodingService extends IInterface {
    void startTranscoding(String input, String output, IVideoTranscodingServiceCallback callback, SurfaceContainer container) throws RemoteException;

    void cancelTranscoding(String input, String output) throws RemoteException;

    public static abstract class Stub extends Binder implements IVideoTranscodingService {
        @SuppressWarnings("unused")
        public static final int DEFAULT_FLAGS = 0;
        /**
         * Interface token that the Proxy writes first and onTransact checks; it is also the answer
         * to INTERFACE_TRANSACTION queries.
         */
        private static final String DESCRIPTOR = "com.linecorp.multimedia.transcoding.IVideoTranscodingService";
        /**
         * Codes are fixed offsets from FIRST_CALL_TRANSACTION, so reordering them changes which
         * method a given code reaches.
         */
        private static final int TRANSACTION_startTranscoding = (Binder.FIRST_CALL_TRANSACTION + 0);
        private static final int TRANSACTION_cancelTranscoding = (Binder.FIRST_CALL_TRANSACTION + 1);
        private static final int TRANSACTION_cancelAll = (Binder.FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            // Registering under DESCRIPTOR lets a caller in the same process get this object back
            // from queryLocalInterface and call it directly without parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This range is the user transaction range; system codes such as INTERFACE_TRANSACTION
            // lie outside it and carry no token, so only user calls are checked.
            if (code >= 0x00000001 && code <= 0x00ffffff) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startTranscoding: {
                    String input = data.readString();
                    String output = data.readString();
                    // A callback in the same process comes back as the local object; otherwise it
                    // is wrapped in CallbackProxy so that its calls go back over IPC.
                    IBinder binder = data.readStrongBinder();
                    IVideoTranscodingServiceCallback callback;
                    if (binder == null) {
                        callback = null;
                    } else {
                        IInterface iin = binder.queryLocalInterface("com.linecorp.multimedia.transcoding.IVideoTranscodingServiceCallback");
                        callback = iin != null && iin instanceof IVideoTranscodingServiceCallback
                                ? (IVideoTranscodingServiceCallback) iin
                                : new IVideoTranscodingServiceCallback.CallbackStub.CallbackProxy(binder);
                    }
                    // The int flag says whether a container follows: 0 means null and any other
                    // value means a parceled SurfaceContainer, matching the 1 or 0 that
                    // Proxy.startTranscoding writes.
                    SurfaceContainer container = data.readInt() != 0 ? SurfaceContainer.CREATOR.createFromParcel(data) : null;
                    startTranscoding(input, output, callback, container);
                    // Marks success so that the caller's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelTranscoding: {
                    String input = data.readString();
                    String output = data.readString();
                    cancelTranscoding(input, output);
                    reply.writeNoException();
                    return true;
                }
                // This case is served by casting the Stub to
                // VideoTranscodingService.ServiceBinder, the subclass that provides cancelAll.
                case TRANSACTION_cancelAll: {
                    ((VideoTranscodingService.ServiceBinder) this).cancelAll();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes this switch does not handle go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static final class Proxy implements IVideoTranscodingService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final void startTranscoding(String input, String output, IVideoTranscodingServiceCallback callback, SurfaceContainer container) throws RemoteException {
                // Both parcels come from a pool, and the finally block recycles them even if
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(input);
                    data.writeString(output);
                    // The callback's binder is written with null allowed, and the Stub turns a
                    // null binder back into a null callback.
                    data.writeStrongInterface(callback);
                    if (container != null) {
                        data.writeInt(1);
                        container.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes the call synchronous, so it blocks until the service's
                    // onTransact returns.
                    remote.transact(TRANSACTION_startTranscoding, data, reply, 0);
                    // Rethrows an exception that the service side wrote in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void cancelTranscoding(String input, String output) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(input);
                    data.writeString(output);
                    remote.transact(TRANSACTION_cancelTranscoding, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
