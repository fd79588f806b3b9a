package app.beacon;

import kotlin.Unit;
import app.function.Function2;
import app.function.Supplier;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.internal.measurement.d1_2;

/**
 * Re-runs BeaconBackButton with the captured block and flags; the arity of 2 passed to super
 * matches Function2.
 */
public final class ScanBeaconContentLambda extends Lambda implements Function2 {
    public final Supplier<Unit> block;
    public final int changedFlags;

    public ScanBeaconContentLambda(Supplier<Unit> supplier, int i10) {
        super(2);
        this.block = supplier;
        this.changedFlags = i10;
    }

    @Override // app.function.Function2
    public final Object invoke2(Object obj, Object obj2) {
        app.runtime.Composer composer = (app.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is not used; changedFlags with its lowest bit forced on (4 becomes 5)
        // goes through d1_2.T instead.
        int i10 = d1_2.T(this.changedFlags | 1);
        BeaconScreenKt.BeaconBackButton(this.block, composer, i10);
        return Unit.INSTANCE;
    }
}
