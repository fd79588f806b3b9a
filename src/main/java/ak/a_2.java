package ak;

import java.util.List;
import java.util.Set;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Library helpers (Kotlin collections and text, Dagger's null check, coroutines' flows, the
 * lifecycle scope) that were merged under the one name the callers use.
 */
public final class a_2 {
    private a_2() {
    }

    /** listOf(vararg) */
    @SafeVarargs
    public static <T> List<T> h(T... elements) {
        return ArraysKt.asList(elements);
    }

    /** asStateFlow */
    public static <T> StateFlow<T> i(MutableStateFlow<T> flow) {
        return FlowKt.asStateFlow(flow);
    }

    /** Dagger's Preconditions.checkNotNull */
    public static void t(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }

    /** lifecycleScope */
    public static LifecycleCoroutineScope a0(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** listOf(element) */
    public static <T> List<T> n0(T element) {
        return CollectionsKt.listOf(element);
    }

    /** listOf(vararg) */
    @SafeVarargs
    public static <T> List<T> o0(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** setOf(vararg) */
    @SafeVarargs
    public static <T> Set<T> y0(T... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    /** trim */
    public static String K0(String text) {
        return StringsKt.trim(text).toString();
    }

    /** Releases every decoration of the list (the decorations' own release). */
    public static void S(com.linecorp.line.media.editor.decoration.list.DecorationList list) {
        for (com.linecorp.line.media.editor.decoration.core.MediaDecoration decoration : list.decorations) {
            decoration.release();
        }
    }
}
