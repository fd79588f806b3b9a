/*
 * Tracks whether any MainActivity is open by keeping the hash codes of activities that called
 * register and have not yet called unregister. hasActivities is true while at least one such entry
 * remains.
 */
package com.linecorp.lorlevik.activity;

import com.linecorp.lorlevik.MainActivity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.internal.Intrinsics;

/**
 * 열린 화면 여부를 추적합니다.
 *
 * @see [MainActivity]
 */
public final class ActivityTracker {

    /**
     * Keyed by hashCode, so registering one activity twice leaves a single entry, and one
     * unregister then clears it. Copy-on-write lets different threads read and update the set
     * without locking.
     */
    private final Set<Integer> activeActivities = new CopyOnWriteArraySet<>();

    public final boolean hasActivities() {
        return !activeActivities.isEmpty();
    }

    public final void register(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activeActivities.add(activity.hashCode());
    }

    public final void unregister(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activeActivities.remove(activity.hashCode());
    }

}
