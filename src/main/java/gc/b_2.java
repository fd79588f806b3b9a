package gc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The cancellation handler of an awaited task: cancels its source, if it has one. */
public final class b_2 implements Function1<Throwable, Unit> {
    public final c_2 cancellationSource;

    public b_2(c_2 cancellationSource) {
        this.cancellationSource = cancellationSource;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cancellationSource.source != null) {
            cancellationSource.source.cancel();
        }
        return Unit.INSTANCE;
    }
}
