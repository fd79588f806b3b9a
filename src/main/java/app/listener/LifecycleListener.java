/*
 * Two-method listener that is notified on start and on stop.
 */
package app.listener;

public interface LifecycleListener {
	void onStart();

	void onStop();
}
