package com.cyvevik.transport;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the last resumed activity on the crash handler, which finishes it on a crash.
 */
public final class ActivityTracker {
	public final CrashHandler crashHandler;

	public ActivityTracker(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	public void onResumed(Activity activity) {
		crashHandler.activityRef = new WeakReference<Activity>(activity);
	}
}
