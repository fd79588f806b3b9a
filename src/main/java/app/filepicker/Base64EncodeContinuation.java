/*
 * Holds the suspended state of the manager's encodeToBase64String call: the manager, the value
 * delivered on resumption and a label.
 */
package app.filepicker;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.linecorp.lorlevik.picker.LorleVikFilePickerManager", f = "LorleVikFilePickerManager.kt", l = {582}, m = "encodeToBase64String")
public final class Base64EncodeContinuation extends ts.c_2 {

    /*
     * States
     */

    public final LorleVikFilePickerManager manager;
    public Object result;
    public int label;

    public Base64EncodeContinuation(LorleVikFilePickerManager manager, Continuation<? super Base64EncodeContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // t records the resumed value, sets label's sign bit and calls encodeToBase64String again
        // with a null argument and this object.
        this.label |= Integer.MIN_VALUE;
        return LorleVikFilePickerManager.encodeToBase64String(this.manager, null, this);
    }
}
