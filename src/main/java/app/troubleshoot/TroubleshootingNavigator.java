/*
 * The callback the generated component is cast to, so the injector can signal readiness.
 */
package app.troubleshoot;

public interface TroubleshootingNavigator {
    void onReady();
}
