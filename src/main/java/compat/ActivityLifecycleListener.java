/*
 * Forwards only onActivityResumed to callback; every other lifecycle callback is left empty.
 */
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cyvevik.transport.ActivityTracker;

/**
 * Hands each resumed activity to the crash handler's tracker.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
	/**
	 * Public and possibly null or set late; a resume that arrives while it is null is dropped, not
	 * kept for later.
	 */
	public ActivityTracker callback;

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Checked on each resume because the public field can be cleared at any time.
		if (callback != null) {
			callback.onResumed(activity);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
