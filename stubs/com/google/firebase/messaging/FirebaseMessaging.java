// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging),
// which Maven Central does not serve. It hands out this install's registration token: the one the
// host last delivered to the messaging service, else a new random one made on first request; deliver
// is the push service's side, which the server stand-in calls to send this install a message.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Map;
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

    /**
     * A message sent to [token]: when it is this install's, the host hands it to the app's messaging service
     * as an intent with the message's data in its extras.
     */
    public static void deliver(String token, Map<String, String> data) {
        synchronized (INSTANCE) {
            if (!token.equals(INSTANCE.token)) {
                return;
            }
        }
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            return;
        }
        intent.setClassName(app, services.get(0).serviceInfo.name);
        for (Map.Entry<String, String> field : data.entrySet()) {
            intent.putExtra(field.getKey(), field.getValue());
        }
        app.startService(intent);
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
