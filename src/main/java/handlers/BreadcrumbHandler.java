package handlers;

/** Receives each breadcrumb logged for crash reports. */
public interface BreadcrumbHandler {
}
