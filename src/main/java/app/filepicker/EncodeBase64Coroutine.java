/*
 * Coroutine body that reads the whole content behind uri through the manager's ContentResolver and
 * returns it as a Base64 string. Any IOException, including a stream that cannot be opened, yields
 * an empty string instead of an error. Other throwables propagate.
 */
package app.filepicker;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.net.Uri;
import android.util.Base64;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@DebugMetadata(c = "com.linecorp.lorlevik.picker.LorleVikFilePickerManager$encodeToBase64String$2", f = "LorleVikFilePickerManager.kt", l = {}, m = "invokeSuspend")
public final class EncodeBase64Coroutine extends ts.i_2 implements at.p_2 {

    /*
     * States
     */

    public final LorleVikFilePickerManager manager;
    public final Uri uri;

    public EncodeBase64Coroutine(LorleVikFilePickerManager lorleVikFilePickerManager, Uri uri, Continuation<? super EncodeBase64Coroutine> continuation) {
        super(2, (Continuation) continuation);
        this.manager = lorleVikFilePickerManager;
        this.uri = uri;
    }

    @Override
    public final Object p(Object obj, Object continuation) {
        // p builds a fresh instance through r for the given continuation and runs its body at once
        // with Unit.
        return ((EncodeBase64Coroutine) (Object) r((CoroutineScope) obj, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EncodeBase64Coroutine(this.manager, this.uri, (Continuation) continuation);
    }

    @Override
    public final Object t(Object obj) {
        String str = "";
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        try {
            InputStream openInputStream = this.manager.contentResolver.openInputStream(this.uri);
            if (openInputStream == null) {
                // openInputStream can return null. Turning that into a FileNotFoundException,
                // which is an IOException, sends it to the outer catch and leaves the result
                // empty.
                throw new FileNotFoundException();
            }
            String encoded;
            try {
                byte[] readBytes = kotlin.io.ByteStreamsKt.readBytes(openInputStream);
                // Flag 0 is Base64.DEFAULT, which pads the output and breaks it into lines, so the
                // result contains newline characters.
                encoded = Base64.encodeToString(readBytes, 0);
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    // On a read or encode failure, the stream and the throwable are passed to
                    // ab.c_2.f before the same throwable is rethrown. On success, the same call
                    // receives null instead.
                    ab.c_2.f(openInputStream, th);
                    throw th2;
                }
            }
            ab.c_2.f(openInputStream, null);
            str = encoded;
        } catch (IOException unused) {
        }
        return str;
    }
}
