package androidx.lifecycle;

/**
 * AndroidX's MutableLiveData under the name the callers use, with the calls they name by letter.
 */
public class d0_2<T> extends MutableLiveData<T> {
    public d0_2() {
        super();
    }

    public d0_2(T value) {
        super(value);
    }

    /** getValue */
    public T d() {
        return getValue();
    }

    /** observe */
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** postValue */
    public void k(T value) {
        postValue(value);
    }
}
