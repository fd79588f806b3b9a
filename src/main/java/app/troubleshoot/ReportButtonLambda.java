/*
 * Restart callback for ReportDialogKt.reportButton. It holds the six values from one call, and
 * when invoked it draws that button again through reportButton with the same row scope, callback,
 * label and colors.
 */
package app.troubleshoot;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReportButtonLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final RowScope $columnScope;
    public final Function0<Unit> $onClick;
    public final String $label;
    public final long $backgroundColor;
    public final long $contentColor;
    /**
     * These are the flags the first call received; every replay starts from them, not from the
     * flags given to invoke.
     */
    public final int $$changed;

    /**
     * The references are stored as given, and both colors are kept as the same packed long values.
     */
    public ReportButtonLambda(RowScope columnScope, Function0<Unit> onClick, String label, long backgroundColor,
            long contentColor, int changed) {
        super(2);
        $columnScope = columnScope;
        $onClick = onClick;
        $label = label;
        $backgroundColor = backgroundColor;
        $contentColor = contentColor;
        $$changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        // Replays reportButton with the captured arguments and the flags from the first call, with
        // bit 0 set. The flags passed to this replay are read and ignored.
        ReportDialogKt.reportButton($columnScope, $onClick, $label, $backgroundColor, $contentColor, composer,
                RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
        return Unit.INSTANCE;
    }
}
