package analyticsproxy;

import breadcrumbs.BreadcrumbCollector;
import breadcrumbs.TimedEventLogger;
import handlers.BreadcrumbHandler;

import java.util.ArrayList;
import java.util.List;

/** Crash reporting's side of analytics: handlers wait here until the connector is available. */
public final class AnalyticsProxy {
    public final List<BreadcrumbHandler> pendingHandlers = new ArrayList<>();
    public BreadcrumbCollector breadcrumbSource;
    public TimedEventLogger eventLogger;
}
