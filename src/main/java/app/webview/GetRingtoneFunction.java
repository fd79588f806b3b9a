/*
 * Two-argument function object that passes a Context and a Uri to RingtoneManager.getRingtone and
 * returns the Ringtone it gives back; INSTANCE is the shared copy.
 */
package app.webview;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GetRingtoneFunction extends FunctionReferenceImpl implements Function2 {
    public static final GetRingtoneFunction INSTANCE = new GetRingtoneFunction(2, RingtoneManager.class, "getRingtone", "getRingtone(Landroid/content/Context;Landroid/net/Uri;)Landroid/media/Ringtone;", 0);

    public GetRingtoneFunction(int i, Class owner, String name, String externalName, int i2) {
        super(i, owner, name, externalName, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast unchecked, so wrong types throw ClassCastException.
        return RingtoneManager.getRingtone((Context) obj, (Uri) obj2);
    }
}
