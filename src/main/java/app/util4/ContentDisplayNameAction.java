/*
 * Builds a file name for the content at a Uri from the provider's display name and MIME type, as a
 * coroutine step. r copies the ContentResolver and Uri into a fresh instance for a new
 * continuation, and p runs that copy's t with Unit. t asks the resolver for the type and queries
 * only the _display_name column. It then passes both strings to UriUtil.fileNameWithExtension. A
 * null cursor or a cursor with no rows gives null.
 */
package app.util4;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/* compiled from: UriUtil.kt */
@DebugMetadata(c = "com.linecorp.lorlevik.util.UriUtil$getContentDisplayName$2", f = "UriUtil.kt", l = {}, m = "invokeSuspend")
public final class ContentDisplayNameAction extends ts.i_2 implements at.p_2 {
    public final ContentResolver $resolver;
    public final Uri $uri;

    public ContentDisplayNameAction(ContentResolver contentResolver, Uri uri, Continuation<? super ContentDisplayNameAction> completion) {
        super(2, (Continuation) completion);
        this.$resolver = contentResolver;
        this.$uri = uri;
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ContentDisplayNameAction(this.$resolver, this.$uri, (Continuation) completion);
    }

    @Override
    public final Object p(Object obj, Object completion) {
        return ((ContentDisplayNameAction) (Object) r((CoroutineScope) obj, (Continuation) completion)).t(Unit.INSTANCE);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        String type = this.$resolver.getType(this.$uri);
        String displayName = "";
        // A missing type becomes an empty string, so neither sv.a_2.a.h nor fileNameWithExtension
        // receives null.
        if (type == null) {
            type = "";
        }
        ContentResolver contentResolver = this.$resolver;
        Uri uri = this.$uri;
        Cursor query = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
        // A provider that returns no cursor gives null before anything else runs.
        if (query == null) {
            return null;
        }
        String str;
        try {
            // Only the first row is read.
            if (query.moveToFirst()) {
                int columnIndex = query.getColumnIndex("_display_name");
                // displayName stays empty when the column is absent (index -1) or its value is
                // null. For example, a row with a null name still leads to
                // fileNameWithExtension("", type).
                if (columnIndex != -1) {
                    String string = query.getString(columnIndex);
                    if (string != null) {
                        displayName = string;
                    }
                }
                sv.a_2.a.h("displayName:" + displayName + " mimeType:" + type);
                str = UriUtil.fileNameWithExtension(displayName, type);
            } else {
                str = null;
            }
        } catch (Throwable th) {
            // Any throwable while reading the cursor is rethrown after the cursor and the
            // throwable are passed to ab.c_2.f. The normal path passes null as the throwable.
            try {
                throw th;
            } finally {
                ab.c_2.f(query, th);
            }
        }
        ab.c_2.f(query, null);
        return str;
    }
}
