package breadcrumbs;

import handlers.BreadcrumbHandler;

import java.util.ArrayList;
import java.util.List;

/** The breadcrumb handlers registered with crash reporting. */
public final class BreadcrumbCollector {
    public final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public void register(BreadcrumbHandler handler) {
        handlers.add(handler);
    }
}
