package app.util4;

/* compiled from: DataStoreExtensions.kt */
@ts.e_2(c = "com.linecorp.lorlevik.util.DataStoreExtensionsKt", f = "DataStoreExtensions.kt", l = {16}, m = "getPreferenceNonNullData")
public final class PreferenceDataContinuation<T> extends ts.c_2 {
    public Object result;
    public int label;

    public PreferenceDataContinuation(rs.d_2<? super PreferenceDataContinuation> completion) {
        super((rs.d_2) completion);
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entering, so getPreferenceNonNullData can tell
        // this resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return DataStoreExtensionsKt.getPreferenceNonNullData(null, null, null, this);
    }
}
