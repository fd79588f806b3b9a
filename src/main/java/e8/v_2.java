package e8;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * ExoPlayer's analytics collector under its merged name: l0() gives the event time of the playing
 * period, q0() sends an event with its id to the listeners, f holds them.
 */
public abstract class v_2 {
    public ListenerSet<AnalyticsListener> f;

    public abstract AnalyticsListener.EventTime l0();

    public abstract void q0(AnalyticsListener.EventTime eventTime, int eventId, Object event);
}
