package androidx.lifecycle;

import kotlin.reflect.KClass;

/**
 * AndroidX's ViewModelProvider under the name the callers use: a and b are get.
 */
public class f1_2 extends ViewModelProvider {
    public f1_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public f1_2(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        super(owner, factory);
    }

    /** get(KClass) */
    public <T extends ViewModel> T a(KClass<T> modelClass) {
        return get(kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass));
    }

    /** get(Class) */
    public <T extends ViewModel> T b(Class<T> modelClass) {
        return get(modelClass);
    }
}
