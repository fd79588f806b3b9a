/*
 * A one-argument function that begins a back gesture. It scans the dispatcher's callback list from
 * the end to find the most recently added enabled callback, and if a callback is still recorded in
 * d it first calls the dispatcher's c(). It then stores the new choice in d and calls its
 * onBackStarted. When no callback is enabled, d becomes null and no callback is notified.
 */
package app.core;

import kotlin.Unit;
import app.core.c_2;
import app.core.e0_2;

import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public final class BackCancelHandler extends bt.o_2 implements at.l_2 {
	public final e0_2 dispatcher;

	public BackCancelHandler(e0_2 dispatcher) {
		// super(1) gives the function its arity of one argument.
		super(1);
		this.dispatcher = dispatcher;
	}

	@Override
	public final Object c(Object p0) {
		c_2 backEvent = (c_2) p0;
		Intrinsics.checkNotNullParameter(backEvent, "backEvent");

		BackCallback backCallback = null;

		e0_2 backDispatcher = this.dispatcher;
		ns.j_2<BackCallback> callbacks = backDispatcher.c;
		ListIterator<BackCallback> listIterator = callbacks.listIterator(callbacks.size());

		// Pick the most recently added enabled callback.
		do {
			if (!listIterator.hasPrevious()) {
				break;
			}
			BackCallback previous = listIterator.previous();
			if (previous.enabled) {
				backCallback = previous;
				break;
			}
		} while (true);

		BackCallback backCallback2 = backCallback;

		BackCallback backCallback3 = backDispatcher.d;
		if (backCallback3 != null) {
			backDispatcher.c();
		}
		backDispatcher.d = backCallback2;

		if (backCallback2 != null) backCallback2.onBackStarted(backEvent);

		return Unit.INSTANCE;
	}
}
