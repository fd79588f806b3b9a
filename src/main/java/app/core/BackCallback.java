/*
 * Base for back-navigation handlers. Subclasses must implement onBackPressed and may override the
 * start, progress and cancel hooks, which by default only null-check their event. The enabled flag
 * is public and mutable, and callbacks starts as an empty copy-on-write list.
 */
package app.core;

import kotlin.Unit;
import app.core.c_2;
import app.core.d_2;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handler for back navigation events; only enabled callbacks receive them.
 */
public abstract class BackCallback {
	public boolean enabled;
	public final CopyOnWriteArrayList<d_2> callbacks;
	public at.a_2<Unit> onEnabledChanged;

	public BackCallback(boolean enabled) {
		this.enabled = enabled;
		this.callbacks = new CopyOnWriteArrayList<d_2>();
	}

	public abstract void onBackPressed();

	public void onBackStarted(c_2 backEvent) {
		Intrinsics.checkNotNullParameter(backEvent, "backEvent");
	}

	public void onBackProgressed(c_2 backEvent) {
		Intrinsics.checkNotNullParameter(backEvent, "backEvent");
	}

	public void onCancelled() {
	}
}
