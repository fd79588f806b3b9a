/*
 * Holds two static helpers beside an analytics listener event whose invoke only null-checks the
 * listener, and whose constructor discards its arguments.
 */
package app.core;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ObserverAdapter implements ListenerSet.Event<Object> {
    // The arguments are not kept.
    public ObserverAdapter(int kind, AnalyticsListener.EventTime eventInfo, boolean flag) {}

    /**
     * Returns false for states 1, 2 and 3 and true for 4 and 5.
     */
    public static boolean isTerminal(int state) {
        if (state != 1 && state != 2 && state != 3) {
            if (state != 4) {
                if (state != 5) {
                    throw null;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Joins three strings in order and returns the builder so the caller can keep appending, as
     * the trimmer logging in TaskRunner does.
     */
    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    @Override
    public void invoke(Object event) {
        ((AnalyticsListener) event).getClass();
    }
}
