/*
 * A no-argument function that reports the host as fully drawn each time it is invoked and returns
 * Unit.
 */
package app.core;

import app.function.Supplier;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ReportFullyDrawnAction extends Lambda implements Supplier {
    public final PickerHost host;

    public ReportFullyDrawnAction(PickerHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        host.reportFullyDrawn();
        return Unit.INSTANCE;
    }
}
