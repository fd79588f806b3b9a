/*
 * Holds a lock object, an enabled flag that starts false, a callback list and an enabled-change
 * hook. The constructor null-checks the executor and creates the lock and an empty list.
 */
package app.core;

import kotlin.Unit;
import app.core.k_2;
import app.core.p_2;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ExecutorGate {
	public final Object lock;

	public boolean enabled;

	public final ArrayList callbacks;

	public at.a_2<Unit> onEnabledChanged;

	public ExecutorGate(k_2.e_2 executor, p_2 jobQueuer) {
		Intrinsics.checkNotNullParameter(executor, "executor");
		this.lock = new Object();

		this.callbacks = new ArrayList();
	}
}
