/*
 * Defines the Binder contract the transcoding service uses to report back to the client: progress
 * percentages, a final result code with a message, and a request for job info as a Map.
 * CallbackStub runs where the callback lives and sends incoming codes to the abstract methods.
 * CallbackProxy runs in the service and parcels the calls. onProgress and onFinished are sent
 * one-way, so the sender does not wait and gets neither a reply nor a remote exception, while
 * getInfo is synchronous and returns a HashMap read from the reply.
 */
package com.linecorp.multimedia.transcoding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IVideoTranscodingServiceCallback extends IInterface {
    void onProgress(int progress) throws RemoteException;

    void onFinished(int code, String message) throws RemoteException;

    Map getInfo() throws RemoteException;

    public static abstract class CallbackStub extends Binder implements IVideoTranscodingServiceCallback {
        private static final String DESCRIPTOR = "com.linecorp.multimedia.transcoding.IVideoTranscodingServiceCallback";
        private static final int TRANSACTION_onProgress = (Binder.FIRST_CALL_TRANSACTION + 0);
        private static final int TRANSACTION_onFinished = (Binder.FIRST_CALL_TRANSACTION + 1);
        private static final int TRANSACTION_getInfo = (Binder.FIRST_CALL_TRANSACTION + 2);

        public CallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Same token check as the service stub: only codes in the user range carry a token.
            if (code >= 0x00000001 && code <= 0x00ffffff) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onProgress: {
                    int progress = data.readInt();
                    onProgress(progress);
                    // The proxy sends onProgress and onFinished one-way, so nothing is written to
                    // reply for them.
                    return true;
                }
                case TRANSACTION_onFinished: {
                    // The value read here is passed as onFinished's code parameter.
                    int errorCode = data.readInt();
                    String message = data.readString();
                    onFinished(errorCode, message);
                    return true;
                }
                case TRANSACTION_getInfo: {
                    Map result = getInfo();
                    reply.writeNoException();
                    // The proxy reads the exception status first and the map second, so the two
                    // writes must stay in this order.
                    reply.writeMap(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static final class CallbackProxy implements IVideoTranscodingServiceCallback {
            public final IBinder remote;

            public CallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void onProgress(int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(progress);
                    // With FLAG_ONEWAY, transact returns without waiting for the client's
                    // onProgress, and the reply parcel is null.
                    remote.transact(TRANSACTION_onProgress, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public final void onFinished(int errorCode, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(errorCode);
                    data.writeString(message);
                    remote.transact(TRANSACTION_onFinished, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public final Map getInfo() throws RemoteException {
                Map result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getInfo, data, reply, 0);
                    reply.readException();
                    // The class loader is used to resolve the classes of values stored in the map.
                    result = reply.readHashMap(CallbackProxy.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // result is set only after a successful read; if transact or readException throws,
                // the exception propagates after both parcels are recycled.
                return result;
            }
        }
    }
}
