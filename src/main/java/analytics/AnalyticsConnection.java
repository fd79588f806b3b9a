package analytics;

import analyticsproxy.OriginEventListener;

/** The analytics connector that crash reporting listens to, by event origin. */
public interface AnalyticsConnection {
    ListenerHandle registerListener(String origin, OriginEventListener listener);
}
