/*
 * Registers a broadcast receiver and states whether it is exported on TIRAMISU and later.
 */
package app.util4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverCompat {
    public static final Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, boolean z) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(intentFilter, "filter");
        // From API 33, z picks RECEIVER_EXPORTED when true and RECEIVER_NOT_EXPORTED when false.
        // Older versions ignore z. The result is the first sticky Intent that matches the filter,
        // or null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? context.registerReceiver(broadcastReceiver, intentFilter, z ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED) : context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
