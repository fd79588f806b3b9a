/*
 * Plays one ringtone at a time. play stops the current ringtone, asks the factory for a new
 * Ringtone built from the application context and the URI, keeps it and starts it; stop halts it
 * and forgets it. The Companion resolver chooses a notification sound URI: on API 26 and later it
 * reads the general notification channel's sound, and before that it uses the system default.
 */
package com.linecorp.lorlevik.webview;

import android.app.NotificationChannel;
import android.content.Context;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.linecorp.lorlevik.notification.NotificationChannels;

import rm.p_2;

import sm.g_2;

public final class RingtonePlayer {
    public static final SoundUriResolver Companion = new SoundUriResolver((g_2) null);
    /**
     * The application context is stored instead of the one passed in, so a player that outlives an
     * activity does not hold on to that activity.
     */
    private final Context appContext;
    private final p_2<Context, Uri, Ringtone> ringtoneFactory;
    /**
     * Null when nothing has played yet, after stop, or when the factory returned null.
     */
    private Ringtone ringtone;

    public RingtonePlayer(Context context, p_2<? super Context, ? super Uri, ? extends Ringtone> createRingtone) {
        this.ringtoneFactory = (p_2<Context, Uri, Ringtone>) createRingtone;
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
    }

    // Falls back to RingtoneManager.getRingtone when bit 2 of the mask is set.
    public RingtonePlayer(Context context, p_2 createRingtone, int mask, g_2 marker) {
        // Example: mask 2 or 3 selects RingtoneLookup.INSTANCE and ignores createRingtone; mask 0
        // or 1 keeps createRingtone as given. The marker argument is never read.
        this(context, (mask & 2) != 0 ? RingtoneLookup.INSTANCE : createRingtone);
    }

    public final void play(Uri soundUri) {
        // Stopping first means two quick play calls cannot leave an earlier ringtone sounding with
        // no reference left to stop it.
        stop();
        Ringtone created = (Ringtone) this.ringtoneFactory.r(this.appContext, soundUri);
        this.ringtone = created;
        // When the factory returns null, nothing plays and the field stays null, so a later stop
        // does nothing.
        if (created != null) {
            created.play();
        }
    }

    public final void stop() {
        Ringtone current = this.ringtone;
        if (current != null) {
            current.stop();
        }
        // Cleared even when it was already null, so repeated stop calls stay harmless.
        this.ringtone = null;
    }

    public static final class SoundUriResolver {
        private SoundUriResolver() {
        }

        public final Uri resolveNotificationSound(Context context) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            String channelId = NotificationChannels.ChannelSpec.GENERAL.getId();
            int i = Build.VERSION.SDK_INT;
            Uri uri = null;
            // Notification channels exist only from API 26; on older releases the system default
            // notification sound URI is returned.
            if (i >= 26) {
                NotificationChannel channel = manager.getNotificationChannel(channelId);
                // The result is null if the general channel has not been created; a channel with
                // no sound also yields null.
                if (channel != null) {
                    uri = channel.getSound();
                }
            } else {
                uri = Settings.System.DEFAULT_NOTIFICATION_URI;
            }
            return uri;
        }

        public SoundUriResolver(g_2 marker) {
            this();
        }
    }
}
