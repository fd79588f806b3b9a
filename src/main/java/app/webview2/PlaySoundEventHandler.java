/*
 * Plays a notification sound when the page sends "playSound". handle picks the sound on the
 * calling thread: the general notification channel's sound, replaced by a bundled raw resource
 * when the request's "type" names one that exists. If neither yields a URI, it returns without
 * playing. Otherwise it switches to the main dispatcher, where ProcessTask stops the
 * RingtonePlayer's current ringtone and starts the new one. The player is shared state, so each
 * request replaces whatever the previous one started.
 */
package app.webview2;

import android.app.NotificationChannel;
import android.content.Context;
import android.media.Ringtone;
import android.net.Uri;

import app.bridge.JsEventDispatcher;
import app.aldatro.MediaUtils;
import app.notification2.NotificationChannelType;
import app.webview.RingtonePlayer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Plays the general notification channel's sound, or a bundled raw sound named by the event, as a ringtone.
 */
public final class PlaySoundEventHandler extends JsEventDispatcher.EventHandler {
    private static final String methodName = "playSound";

    /**
     * Its ringtone field holds the sound now playing, and ProcessTask reads and replaces it on
     * every play.
     */
    public final RingtonePlayer soundPlayer;

    public final Context context;

    public PlaySoundEventHandler(Context context,
                                 RingtonePlayer soundPlayer) {
        this.soundPlayer = soundPlayer;

        // Only the application context is kept, not the context passed in.
        Context context2 = context.getApplicationContext();
        this.context = context2;
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Nullable
    @Override
    public Object handle(@NotNull String callbackId, @NotNull JSONObject json, @NotNull Continuation<? super Unit> cont) {
        // A missing "type" gives an empty string from optString, which then passes through
        // MediaUtils.trimToNull; a null result skips the raw-resource lookup.
        String ringtoneName = MediaUtils.trimToNull(json.optString("type"));

        Context context = this.context;

        z2.o_2 notificationManager = new z2.o_2(context);
        NotificationChannelType category = NotificationChannelType.GENERAL;
        // The result is a NotificationChannel or null; when it is null, the channel contributes no
        // sound.
        NotificationChannel channel = z2.o_2.b_2.i(notificationManager.b, "com.linecorp.lorlevik.notification.GeneralNotifications");
        Uri soundUri;
        if (channel != null) {
            soundUri = channel.getSound();
        } else {
            soundUri = null;
        }
        // A raw resource named by "type" takes precedence over the channel sound
        if (ringtoneName != null) {
            // getIdentifier returns 0 when no raw resource has that name. For example, a "type"
            // with no matching resource leaves identifier at 0 and rawUri null, so the channel
            // sound stays in place.
            int identifier = context.getResources().getIdentifier(ringtoneName, "raw", "com.linecorp.lorlevik");
            Uri rawUri;
            if (identifier != 0) {
                // The URI addresses the raw resource by its numeric id under the hard-coded
                // package.
                rawUri = Uri.parse("android.resource://com.linecorp.lorlevik/" + identifier);
            } else {
                rawUri = null;
            }
            if (rawUri != null) {
                soundUri = rawUri;
            }
        }
        // soundUri is null here when there is no channel, or the channel has no sound, and no raw
        // resource matched; nothing new is started and the current ringtone is left as it is.
        if (soundUri == null) {
            return Unit.INSTANCE;
        }

        return BuildersKt.withContext(MainDispatcherLoader.dispatcher, new ProcessTask(soundUri, null), cont);
    }

    @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.PlaySoundJavaScriptEventHandler$process$2", f = "PlaySoundJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
    private final class ProcessTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final Uri soundUri;

        public ProcessTask(Uri soundUri, Continuation<? super ProcessTask> cont) {
            super(2, (Continuation) cont);
            this.soundUri = soundUri;
        }

        @Nullable
        @Override
        public Object invoke(CoroutineScope scope, @Nullable Continuation<? super Unit> cont) {
            return ((ProcessTask) (Object) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, @NotNull Continuation<?> cont) {
            return (Continuation) new ProcessTask(soundUri, (Continuation<? super ProcessTask>) cont);
        }

        @Nullable
        @Override
        public final Object invokeSuspend(@NotNull Object value) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

            ResultKt.throwOnFailure(value);

            RingtonePlayer player = soundPlayer;
            // Stop whatever is playing before starting the new sound
            Ringtone current = player.ringtone;
            if (current != null) {
                current.stop();
            }
            // Cleared before the provider runs, so if the provider throws, the player does not
            // keep a reference to the stopped ringtone.
            player.ringtone = null;
            // Uses the player's own context, not the handler's; a null result is stored as it is
            // and simply not played.
            Ringtone ringtone = player.ringtoneProvider.invoke(player.context, soundUri);
            player.ringtone = ringtone;
            if (ringtone != null) {
                ringtone.play();
            }

            return Unit.INSTANCE;
        }
    }
}
