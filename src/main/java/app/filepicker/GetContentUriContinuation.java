/*
 * Holds the resume state of the suspending getContentUriForFile call in
 * ExternallySharedMediaFileManager. When resumed, t stores the incoming value in result, sets the
 * sign bit of label, and re-enters getContentUriForFile with this object, passing null where the
 * file argument goes.
 */
package app.filepicker;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.linecorp.lorlevik.picker.ExternallySharedMediaFileManager", f = "ExternallySharedMediaFileManager.kt", l = {80}, m = "getContentUriForFile")
public final class GetContentUriContinuation extends ts.c_2 {
    public Object result;
    public int label;
    public final ExternallySharedMediaFileManager manager;

    public GetContentUriContinuation(ExternallySharedMediaFileManager mediaFileManager, Continuation<? super GetContentUriContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = mediaFileManager;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return ExternallySharedMediaFileManager.getContentUriForFile(this.manager, null, this);
    }
}
