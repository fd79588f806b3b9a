/*
 * Holds the application context, a current Ringtone that starts null, and the function used to
 * build a Ringtone from a Context and a Uri, which is RingtoneManager.getRingtone.
 */
package app.webview;

import android.content.Context;
import android.media.Ringtone;
import android.net.Uri;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RingtonePlayer {
    public static final RingtoneCompanion Companion = new RingtoneCompanion();
    public final Context context;
    public Ringtone ringtone;
    public final Function2<Context, Uri, Ringtone> ringtoneProvider = GetRingtoneFunction.INSTANCE;

    public RingtonePlayer(Context context) {
        // Keeps the application context instead of the one passed in, so holding it does not keep
        // an activity alive.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.context = applicationContext;
    }

    public static final class RingtoneCompanion {
    }
}
