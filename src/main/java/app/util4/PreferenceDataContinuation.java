/*
 * Holds the resumption state for DataStoreExtensionsKt.getPreferenceNonNullData. When resumed, t
 * saves the incoming result, sets the top bit of label and calls that method again with null for
 * its first three arguments and this object as the continuation.
 */
package app.util4;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

/* compiled from: DataStoreExtensions.kt */
@DebugMetadata(c = "com.linecorp.lorlevik.util.DataStoreExtensionsKt", f = "DataStoreExtensions.kt", l = {16}, m = "getPreferenceNonNullData")
public final class PreferenceDataContinuation<T> extends ts.c_2 {
    public Object result;
    public int label;

    public PreferenceDataContinuation(Continuation<? super PreferenceDataContinuation> completion) {
        super((Continuation) completion);
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits of label. For
        // example, 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return DataStoreExtensionsKt.getPreferenceNonNullData(null, null, null, this);
    }
}
