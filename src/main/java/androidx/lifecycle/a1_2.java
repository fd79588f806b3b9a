package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * AndroidX's Transformations under the name the callers use: a is map, whose result is the
 * MediatorLiveData the library builds.
 */
public final class a1_2 {
    private a1_2() {
    }

    public static <X, Y> MediatorLiveData<Y> a(LiveData<X> source, Function1<X, Y> mapper) {
        return (MediatorLiveData<Y>) Transformations.map(source, mapper);
    }
}
