package analyticsproxy;

import breadcrumbs.BreadcrumbCollector;
import breadcrumbs.TimedEventLogger;

/** Listens to the analytics events of one origin and hands them to the breadcrumbs and the event log. */
public final class OriginEventListener {
    public BreadcrumbCollector breadcrumbSource;
    public TimedEventLogger eventLogger;
}
