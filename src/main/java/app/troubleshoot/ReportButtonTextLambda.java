package app.troubleshoot;

import kotlin.Unit;
import c0.m0_2;

import j0.f4_2;

public final class ReportButtonTextLambda extends bt.o_2 implements at.q_2 {
    public final String $label;

    public ReportButtonTextLambda(String label) {
        super(3);
        $label = label;
    }

    @Override
    public final Object h(Object scopeArg, Object composerArg, Object changedArg) {
        m0_2 columnScope = (m0_2) scopeArg;
        l0.j_2 composer = (l0.j_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        bt.n_2.f(columnScope, "$this$Button");
        // Skips only with bit 0 clear, bit 4 set and bit 6 clear. The scope's field in bits 1–3 is
        // not tested.
        if ((changed & 0x51) == 16 && composer.q()) {
            composer.u();
        } else {
            f4_2.b($label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new z1.w_2(0L, 0L, e2.o_2.c0, null, 0, 16777211), composer, 0, 1572864, 65534);
        }
        return Unit.INSTANCE;
    }
}
