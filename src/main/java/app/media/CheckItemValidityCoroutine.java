/*
 * Checks whether a picker media item can be used, returns an Integer bit set of the problems
 * found, and posts an alert to the main thread when the message type allows one. p makes a fresh
 * copy through r, which stores the scope, then runs t with Unit straight away. t does all the work
 * while holding a lock on that scope. Type 1 items are checked against size and duration limits;
 * GIF items (when supported) and VR-projected items (when rotation is enabled) are checked against
 * a 20 MB file cap and a pixel cap. Unused or empty items always get the message type's alert.
 */
package app.media;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.function.p_2;

import kotlin.jvm.internal.Ref;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.lorlevik.R;

import app.core.TextBuilders;

import detail.MediaDetailFragment;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.aldatro.MediaUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import app.media.picker.PickerSession;

import media.sticker.glide.ShowMessageRunnable;

@DebugMetadata(c = "com.linecorp.line.media.picker.base.item.MediaItemManager$checkItemValidityAsync$2", f = "MediaItemManager.kt", l = {}, m = "invokeSuspend")
public final class CheckItemValidityCoroutine extends ts.i_2 implements p_2 {
    // Set only on the copy made by r; t casts it to CoroutineScope and locks on it.
    public Object scope;
    public final boolean shouldUpdateFileSize;
    public final PickerMediaItem item;
    public final Context context;
    public final MediaItemManager manager;
    public final int messageType;

    public CheckItemValidityCoroutine(boolean shouldUpdateFileSize, PickerMediaItem item, Context context,
            MediaItemManager manager, int messageType, Continuation continuation) {
        super(2, continuation);
        this.shouldUpdateFileSize = shouldUpdateFileSize;
        this.item = item;
        this.context = context;
        this.manager = manager;
        this.messageType = messageType;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        // The copy built by r runs t at once, so the returned value is the Integer of flags.
        return ((CheckItemValidityCoroutine) (Object) r((CoroutineScope) scope, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object scope, Continuation<?> completion) {
        // Each run works on its own copy, so the scope stored below is never shared between runs.
        CheckItemValidityCoroutine coroutine = new CheckItemValidityCoroutine(shouldUpdateFileSize, item, context,
                manager, messageType, completion);
        coroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object t(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Integer validity;
        // Checks using the same scope object run one at a time, so a file size update and the flag
        // reads of another check cannot interleave.
        synchronized (coroutineScope) {
            // The size is refreshed first so every getFileSize comparison below sees the new
            // value.
            if (shouldUpdateFileSize) {
                MediaUtils.updateFileSize(item, context);
            }
            MediaPickerHelper.MediaPickerParams params = manager.mediaContext.requestParams;
            Ref.ObjectRef message = new Ref.ObjectRef<>();
            int mediaType = item.getMediaType();
            // Bit flags: 1 = over the size limit, 2 = needs trimming, 4 = unusable item, 8 = too many pixels.
            int flags = 1;
            if (mediaType == 1) {
                PickerSession session = manager.mediaContext;
                // When the camera helper is available, the trim flag below is never set.
                boolean cropUri = session.cameraHelper.isAvailable();
                if (item.getMediaType() == 1) {
                    long fileSizeLimit = session.requestParams.maxFileSizeBytes;
                    boolean exceedsLimit = item.getFileSize() > fileSizeLimit;
                    // A limit of 0 disables the check: limit 0 with a 5 MB file gives 0, and limit
                    // 10000000 with a 12000000-byte file gives 1.
                    flags = fileSizeLimit != 0L && exceedsLimit ? 1 : 0;
                } else {
                    flags = 0;
                }
                if (manager.needsTrimming(item) && !cropUri) {
                    flags |= 2;
                }
                // Later alerts overwrite message.element, so the trim guide replaces the size alert.
                if ((flags & 1) == 1) {
                    message.element = MediaItemManager.getFormattedString(manager, context,
                            R.string.chathistory_video_limit_message);
                }
                if ((flags & 2) == 2) {
                    long maxDuration = params.videoDurationLimitSeconds;
                    // For 180 s the minute guide shows 3; 90 s truncates to 1 minute; 45 s uses
                    // the plural seconds guide; 0 or less leaves any size alert in place.
                    if (maxDuration >= 60L) {
                        Object[] args = new Object[1];
                        long minutes = TimeUnit.SECONDS.toMinutes(maxDuration);
                        args[0] = Long.valueOf(minutes);
                        message.element = MediaItemManager.getFormattedString(manager, context,
                                R.string.gallery_max_video_guide, args);
                    } else if (maxDuration > 0L) {
                        int quantity = MediaDetailFragment.getQuantity(maxDuration);
                        Object[] formatArgs = {Long.valueOf(maxDuration)};
                        String quantityString = context.getResources()
                                .getQuantityString(R.plurals.gallery_max_video_guide_second, quantity,
                                Arrays.copyOf(formatArgs, 1));
                        message.element = quantityString;
                    }
                }
            } else if (params.isSupportAgifExtension && item.isGif()) {
                // 20971520 is 20 × 1024 × 1024 bytes, and a file of exactly that size already
                // fails.
                if (item.getFileSize() >= 20971520L) {
                    message.element = MediaItemManager.getFormattedString(manager, context,
                            R.string.gallery_fail_alert_20mb_gif);
                } else {
                    int width = ((Number) item.getSize().first).intValue();
                    Object height = item.getSize().second;
                    // A 8000×12000 GIF (96000000 pixels) passes with 0; 10000×10000 reaches
                    // 100000000 and returns 8 alone, dropping the initial 1.
                    if (width * ((Number) height).intValue() < 100000000L) {
                        flags = 0;
                    } else {
                        message.element = MediaItemManager.getFormattedString(manager, context,
                                R.string.gallery_fail_alert_maxpixel_gif);
                        flags = 8;
                    }
                }
            } else if (!params.isEnabledRotation || !item.isVrProjected()) {
                flags = 0;
            } else if (item.getFileSize() >= 20971520L) {
                message.element = MediaItemManager.getFormattedString(manager, context,
                        R.string.gallery_fail_alert_20mb_360);
            } else {
                int width = ((Number) item.getSize().first).intValue();
                Object height = item.getSize().second;
                if (width * ((Number) height).intValue() < 100000000L) {
                    flags = 0;
                } else {
                    message.element = MediaItemManager.getFormattedString(manager, context,
                            R.string.gallery_fail_alert_maxpixel_360);
                    flags = 8;
                }
            }
            // This bit is added to earlier ones and its alert replaces any earlier text: an unused
            // type 1 item that needs trimming returns 2 | 4 = 6.
            if (item.isUnused || item.getFileSize() <= 0L) {
                message.element = MediaItemManager.getFormattedString(manager, context,
                        TextBuilders.getMessageResId(messageType));
                flags |= 4;
            }
            // The alert goes through the main looper; the flags are returned whether or not it is
            // shown.
            if (TextBuilders.shouldShowMessage(messageType) && !TextUtils.isEmpty((CharSequence) message.element)) {
                new Handler(Looper.getMainLooper()).post(new ShowMessageRunnable(context, 14, message));
            }
            validity = Integer.valueOf(flags);
        }
        return validity;
    }
}
