/*
 * Serves as a one-argument Function1 filter: invoke casts its argument to a map entry, rejects a
 * null entry, takes the entry's value as a View and returns a Boolean from testing that view's
 * transition name against the names captured in Y.
 */
package androidx.fragment.app;

import android.view.View;

import collections.CollectionUtils;

import app.function.Function1;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewcompat.ViewAnimator;
import viewcompat.ViewHelper;

/**
 * Tells whether the view of a map entry has a transition name contained in Y.
 */
public final class g_2 extends Lambda implements Function1 {
    /**
     * Held as passed in and read again on every call, so later changes to the collection change
     * what matches.
     */
    public final Collection<String> Y;

    public g_2(Collection<String> collection) {
        super(1);
        Y = collection;
    }

    @Override
    public final Object invoke(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Intrinsics.checkNotNullParameter(entry, "entry");
        Iterable names = (Iterable) Y;
        View value = (View) entry.getValue();
        WeakHashMap<View, ViewAnimator> animatorMap = ViewHelper.animatorMap;
        return CollectionUtils.contains(names, ViewHelper.Impl.getTransitionName(value));
    }
}
