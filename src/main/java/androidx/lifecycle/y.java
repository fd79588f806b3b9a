package androidx.lifecycle;

/**
 * AndroidX's MutableLiveData under the name the callers use: n is setValue.
 */
public class y<T> extends MutableLiveData<T> {
    public y() {
        super();
    }

    public final void n(T value) {
        setValue(value);
    }
}
