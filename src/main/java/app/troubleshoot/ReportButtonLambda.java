package app.troubleshoot;

import kotlin.Unit;
import c0.m0_2;

import com.google.android.gms.internal.measurement.d1_2;

public final class ReportButtonLambda extends bt.o_2 implements at.p_2 {
    public final m0_2 $columnScope;
    public final at.a_2<Unit> $onClick;
    public final String $label;
    public final long $backgroundColor;
    public final long $contentColor;
    public final int $$changed;

    public ReportButtonLambda(m0_2 columnScope, at.a_2<Unit> onClick, String label, long backgroundColor,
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
    public final Object p(Object composerArg, Object changedArg) {
        l0.j_2 composer = (l0.j_2) composerArg;
        ((Number) changedArg).intValue();
        // Replays reportButton with the captured arguments and the flags from the first call, with
        // bit 0 set before T. The flags passed to this replay are read and ignored.
        ReportDialogKt.reportButton($columnScope, $onClick, $label, $backgroundColor, $contentColor, composer,
                d1_2.T($$changed | 1));
        return Unit.INSTANCE;
    }
}
