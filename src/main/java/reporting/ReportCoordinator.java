package reporting;

/** Sends the stored crash reports. */
public final class ReportCoordinator {
}
