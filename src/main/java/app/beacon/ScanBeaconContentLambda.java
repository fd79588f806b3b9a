/*
 * Restart lambda that calls BeaconBackButton again with the click block and change flags it
 * stored.
 */
package app.beacon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScanBeaconContentLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final Function0<Unit> block;
    public final int changedFlags;

    public ScanBeaconContentLambda(Function0<Unit> supplier, int i10) {
        super(2);
        this.block = supplier;
        this.changedFlags = i10;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // Setting bit 1 in the saved flags before updateChangedFlags marks the call as forced, so
        // the button is composed again instead of skipped.
        BeaconScreenKt.BeaconBackButton(this.block, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
