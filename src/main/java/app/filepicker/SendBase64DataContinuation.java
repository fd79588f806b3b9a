/*
 * Resume state for FilePickerManager.sendBase64Data. Its L$, I$ and J$ fields are typed slots for
 * values kept across suspensions, among them a manager, a string, a Uri array, two ints and a
 * long. When resumed, t stores the value in result, sets the sign bit of label, and re-enters the
 * function with the stored manager and this object, passing null for the other three arguments.
 */
package app.filepicker;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import android.net.Uri;

@DebugMetadata(c = "com.linecorp.lorlevik.picker.LorleVikFilePickerManager", f = "LorleVikFilePickerManager.kt", l = {530, 550, 551, 559, 560}, m = "sendBase64Data")
public final class SendBase64DataContinuation extends ts.c_2 {
    public FilePickerManager L$0;
    public String L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Uri[] L$5;
    public int I$0;
    public int I$1;
    public long J$0;
    public Object result;
    public int label;
    public final FilePickerManager manager;

    public SendBase64DataContinuation(FilePickerManager filePickerManager, Continuation<? super SendBase64DataContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = filePickerManager;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return FilePickerManager.sendBase64Data(this.manager, null, null, null, this);
    }
}
