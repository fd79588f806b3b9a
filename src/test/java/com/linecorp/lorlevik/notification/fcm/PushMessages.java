/*
 * Test helper shared by the push and call tests. It builds a messaging-event intent with the
 * fields a push carries and hands it to LorleVikFirebaseMessagingService through a Robolectric
 * service controller. It also sets up an online Wi-Fi network for work that waits on connectivity.
 */
package com.linecorp.lorlevik.notification.fcm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Delivers a push to the app's messaging service the way the host does: an intent with the message in its extras. */
public final class PushMessages {
    private PushMessages() {
    }

    /**
     * The sender, message id, times and thread ids are fixed and are the same in every push; only
     * type, title and body vary. A null title or body is left out of the extras rather than stored
     * as null.
     */
    public static Intent push(String type, String title, String body) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        intent.putExtra("from", "1234567890");
        intent.putExtra("google.message_id", "0:1700000000000000%abc");
        intent.putExtra("google.sent_time", 1700000000000L);
        intent.putExtra("google.priority", "high");
        intent.putExtra("type", type);
        intent.putExtra("timestamp", "1700000000000");
        intent.putExtra("tid", "aa123");
        intent.putExtra("threadId", "chat-42");
        if (title != null) {
            intent.putExtra("title", title);
        }
        if (body != null) {
            intent.putExtra("body", body);
        }
        return intent;
    }

    public static void deliver(Intent intent) {
        // Each call builds a new service instance, runs onCreate, then runs onStartCommand with
        // flags 0 and start id 1, all directly on the test thread.
        Robolectric.buildService(LorleVikFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /** A connected, validated Wi-Fi network, which the app's network-constrained work waits for. */
    public static void connectWifi(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // Sets both the legacy active NetworkInfo and the NetworkCapabilities of the active
        // network, so code checking through either API sees a connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // INTERNET and VALIDATED together make the network count as connected and usable, not
        // merely present.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}
