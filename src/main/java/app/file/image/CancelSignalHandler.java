/*
 * Cancels the Android CancellationSignal it holds each time it is invoked, whatever cause it is
 * given, so that any operation watching that signal can stop early.
 */
package app.file.image;

import android.os.CancellationSignal;

import app.function.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CancelSignalHandler extends Lambda implements Function1 {
    public final CancellationSignal signal;

    public CancelSignalHandler(CancellationSignal signal) {
        super(1);
        this.signal = signal;
    }

    @Override
    public Object invoke(Object cause) {
        // The cause is cast and then ignored; only the cancel call matters.
        this.invoke(((Throwable)cause));
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable cause) {
        this.signal.cancel();
    }
}
