/*
 * Adapts RingtoneManager.getRingtone to the two-argument p_2 shape, so that one shared INSTANCE
 * can serve as RingtonePlayer's default ringtone factory.
 */
package com.linecorp.lorlevik.webview;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import rm.p_2;

import sm.k_2;

final class RingtoneLookup extends k_2 implements p_2<Context, Uri, Ringtone> {
    public static final RingtoneLookup INSTANCE = new RingtoneLookup();

    RingtoneLookup() {
        super(2, RingtoneManager.class, "getRingtone", "getRingtone(Landroid/content/Context;Landroid/net/Uri;)Landroid/media/Ringtone;", 0);
    }

    @Override
    public final Ringtone r(Context context, Uri uri) {
        // Returns whatever RingtoneManager gives back, which can be null when no ringtone can be
        // made for the URI.
        return RingtoneManager.getRingtone(context, uri);
    }
}
