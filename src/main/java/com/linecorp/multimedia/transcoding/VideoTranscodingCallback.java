/*
 * Defines the Binder callback the service uses to report progress and a result and to fetch
 * statistics from the client. The stub unpacks calls by code in onTransact: 1 for progress, 2 for
 * result, 3 for stats. The proxy writes matching parcels. Progress and result are sent one-way
 * with no reply, while getStats blocks for a reply carrying the map.
 */
package com.linecorp.multimedia.transcoding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface VideoTranscodingCallback extends IInterface {

    void onProgress(int progress) throws RemoteException;

    void onResult(int status, String message) throws RemoteException;

    Map getStats() throws RemoteException;

    abstract class VideoTranscodingCallbackStub extends Binder implements VideoTranscodingCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.linecorp.multimedia.transcoding.IVideoTranscodingServiceCallback";
            // Only codes from 1 to 16777215 must carry the descriptor token, and a mismatch makes
            // enforceInterface throw.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }

            if (code != 1598968902) {
                Map stats;
                switch(code) {
                    // Codes 1 and 2 write nothing to reply, matching the proxy's one-way calls,
                    // which pass no reply parcel.
                    case 1:
                        this.onProgress(data.readInt());
                        break;
                    case 2:
                        this.onResult(data.readInt(), data.readString());
                        break;
                    case 3:
                        stats = this.getStats();
                        // The no-exception marker must come before the map, because the proxy
                        // calls readException before readHashMap.
                        reply.writeNoException();
                        reply.writeMap(stats);
                        break;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }

                return true;
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        public static final class VideoTranscodingCallbackProxy implements VideoTranscodingCallback {

            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onProgress(int progress) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.linecorp.multimedia.transcoding.IVideoTranscodingServiceCallback");
                    data.writeInt(progress);
                    // Flag 1 makes the call one-way, so transact returns without waiting for the
                    // client to handle the progress.
                    this.remote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }

            }

            @Override
            public void onResult(int status, String message) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.linecorp.multimedia.transcoding.IVideoTranscodingServiceCallback");
                    data.writeInt(status);
                    data.writeString(message);
                    this.remote.transact(2, data, null, 1);
                } finally {
                    data.recycle();
                }

            }

            @Override
            public Map getStats() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.linecorp.multimedia.transcoding.IVideoTranscodingServiceCallback");
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The map is rebuilt with this class's loader from the entries that the stub
                    // wrote with writeMap.
                    return reply.readHashMap(VideoTranscodingCallbackProxy.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
