/*
 * Reads metadata key 9 of the media at a Uri and returns it divided by 1000 as a Double, as a
 * coroutine step. r copies the Context and Uri into a fresh instance for a new continuation, and p
 * runs that copy's t with Unit. t opens the Uri in a MediaMetadataRetriever. If the source cannot
 * be set, it looks up the MIME type to build a message for sv.a_2.a.j and returns null. It also
 * returns null when the key has no value.
 */
package app.util4;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: UriUtil.kt */
@DebugMetadata(c = "com.linecorp.lorlevik.util.UriUtil$getMediaDurationInSeconds$2", f = "UriUtil.kt", l = {}, m = "invokeSuspend")
public final class MediaDurationAction extends ts.i_2 implements at.p_2 {
    public final Context $context;
    public final Uri $uri;

    public MediaDurationAction(Context context, Uri uri, Continuation<? super MediaDurationAction> completion) {
        super(2, (Continuation) completion);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new MediaDurationAction(this.$context, this.$uri, (Continuation) completion);
    }

    @Override
    public final Object p(Object obj, Object completion) {
        return ((MediaDurationAction) (Object) r((CoroutineScope) obj, (Continuation) completion)).t(Unit.INSTANCE);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // setDataSource reports unreadable or unsupported content with a RuntimeException,
            // which is caught below.
            mediaMetadataRetriever.setDataSource(this.$context, this.$uri);
        } catch (RuntimeException e) {
            ContentResolver contentResolver = this.$context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            // The MIME type is used only to build the message text. For example, it becomes
            // "Failed to retrieve metadata for video/mp4".
            String mimeType = UriUtil.getMimeType(contentResolver, this.$uri);
            Throwable th = e;
            StringBuilder sb = new StringBuilder("Failed to retrieve metadata for ");
            sb.append(mimeType);
            sv.a_2.a.j(th, sb.toString());
            return null;
        }
        String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
        // extractMetadata returns null when the key is not present, and that is passed on as a
        // null result.
        if (extractMetadata == null) {
            return null;
        }
        // The string is parsed as a double, so "12500" becomes 12.5. A non-numeric string throws
        // NumberFormatException, and nothing here catches it.
        return Double.valueOf(Double.parseDouble(extractMetadata) / 1000);
    }
}
