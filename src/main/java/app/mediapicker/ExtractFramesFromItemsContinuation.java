/*
 * Holds the saved state of an extractFramesFromItems call across its suspensions: a d1_2, a
 * Context, an iterator and a flag, plus the resume label and the last result.
 */
package app.mediapicker;

import android.content.Context;

import com.google.android.gms.internal.measurement.d1_2;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.linecorp.line.media.picker.controller.PickerDecorationFrameExtractingTask", f = "PickerDecorationFrameExtractingTask.kt", l = {130, 131}, m = "extractFramesFromItems")
public final class ExtractFramesFromItemsContinuation extends ContinuationImpl {
    public d1_2 L$0;
    public Context L$1;
    public Iterator L$2;
    public boolean Z$0;
    public int label;
    public Object result;
    public final d1_2 this$0;

    public ExtractFramesFromItemsContinuation(d1_2 frameExtractor, Continuation continuation) {
        super(continuation);
        this.this$0 = frameExtractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resumed value and sets the sign bit of label, leaving its lower bits intact.
        // It then re-enters d1_2.c with this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return d1_2.c(this.this$0, null, null, false, this);
    }
}
