/*
 * A one-argument function that forwards back-gesture progress. It prefers the callback stored in
 * the dispatcher's d, the one chosen when the gesture began. Only when d is null does it search
 * the list from the end for the most recently added enabled callback. This path reads d but never
 * writes it.
 */
package app.core;

import kotlin.Unit;
import app.core.c_2;
import app.core.e0_2;

import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public final class BackProgressHandler extends bt.o_2 implements at.l_2 {
	public final e0_2 dispatcher;

	public BackProgressHandler(e0_2 dispatcher) {
		super(1);
		this.dispatcher = dispatcher;
	}

	@Override
	public final Object c(Object obj) {
		c_2 backEvent = (c_2) obj;

		Intrinsics.checkNotNullParameter(backEvent, "backEvent");

		BackCallback backCallback = null;

		e0_2 e0 = this.dispatcher;

		BackCallback backCallback2;

		BackCallback backCallback3 = e0.d;

		// Without a callback in progress, fall back to the most recently added enabled one.
		if (backCallback3 == null) {
			ns.j_2<BackCallback> callbacks = e0.c;
			ListIterator<BackCallback> listIterator = callbacks.listIterator(callbacks.size());

			backCallback2 = backCallback;
			while (true) {
				if (listIterator.hasPrevious()) {
					backCallback = listIterator.previous();
					// Disabled callbacks are skipped. Reaching the front of the list yields null,
					// and then no callback is notified.
					if (!backCallback.enabled) {
						continue;
					}
				} else {
					backCallback = null;
				}
				backCallback2 = backCallback;
				break;
			}

			backCallback3 = backCallback2;
		}

		if (backCallback3 != null) {
			backCallback3.onBackProgressed(backEvent);
		}

		return Unit.INSTANCE;
	}
}
