/*
 * Shares two transition implementations and offers two helpers: a reverse map lookup that returns
 * the first key mapped to a given value, and a bulk visibility setter for a list of views.
 */
package androidx.fragment.app;

import android.view.View;

import androidx.collection.ArrayMap;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import androidx.transition.FragmentTransitionSupport;

public final class g0_2 {
    public static final FragmentTransitionCompat21 a = new FragmentTransitionCompat21();
    public static final FragmentTransitionImpl b;

    static {
        // The support implementation is optional; it stays null when it cannot be created.
        FragmentTransitionImpl supportImpl = null;
        try {
            // Built reflectively through its no-argument constructor; any exception leaves b null,
            // so callers must allow for that.
            supportImpl = (FragmentTransitionImpl) FragmentTransitionSupport.class.getDeclaredConstructor().newInstance();
        } catch (Exception ignored) {}
        b = supportImpl;
    }

    public static final String a(ArrayMap<String, String> map, String value) {
        // Matching entries keep the map's iteration order, so the first key is returned, or null
        // when none match; for example, {x=v, y=w} with v gives x.
        LinkedHashMap matches = new LinkedHashMap<>();
        for (Map.Entry entry : (Iterable<Map.Entry>) (Iterable) map.entrySet()) {
            if (Intrinsics.areEqual(entry.getValue(), value)) {
                matches.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList keys = new ArrayList<>(matches.size());
        for (Map.Entry entry : (Set<Map.Entry>) matches.entrySet()) {
            keys.add((String) entry.getKey());
        }
        return (String) CollectionUtils.firstOrNull(keys);
    }

    public static final void b(int visibility, List views) {
        Intrinsics.checkNotNullParameter(views, "views");
        for (View view : (List<View>) views) {
            view.setVisibility(visibility);
        }
    }
}
