// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging),
// which Maven Central does not serve. It hands out this install's registration token: the one the
// host last delivered to the messaging service, else a new random one made on first request.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import android.content.Context;

import java.util.UUID;

import app.rpc.RpcChannel;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    /** The library's internals that the app's merged tasks name: c its context, d its channel to Play services, f auto-init. */
    public Context c;
    public Rpc d;
    public final AutoInit f = new AutoInit();
    /** a the app instance, i the app's metadata (its version). */
    public final core.AppInstance a = new core.AppInstance("[DEFAULT]");
    public final Metadata i = new Metadata();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }

    synchronized void setToken(String token) {
        if (token != null) {
            this.token = token;
        }
    }

    /** Whether notifications proxied by Play services are kept: the stand-in receives none. */
    public boolean f() {
        return false;
    }

    /** Hands on notifications proxied by Play services: there are none here. */
    public void e() {
    }

    /** Starts a token sync when the token is due: the stand-in's token never expires. */
    public void g() {
    }

    /** The store of the tokens fetched, in the context's preferences. */
    public static a_2 c(Context context) {
        return new a_2(context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE));
    }

    public final class Metadata {
        /** The app's version code, as a string. */
        public String a() {
            try {
                return String.valueOf(c.getPackageManager().getPackageInfo(c.getPackageName(), 0).getLongVersionCode());
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                return "0";
            }
        }
    }

    public static final class Rpc {
        public RpcChannel rpcChannel;
    }

    public static final class AutoInit {
        public boolean b() {
            return true;
        }
    }
}
