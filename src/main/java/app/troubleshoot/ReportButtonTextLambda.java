/*
 * Content lambda for one report button: it shows the captured label as text styled through
 * DpModifiers.textStyle with 16L, 0 and bold weight.
 */
package app.troubleshoot;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

import app.beacon.DpModifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportButtonTextLambda extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
    public final String $label;

    public ReportButtonTextLambda(String label) {
        super(3);
        $label = label;
    }

    @Override
    public final Unit invoke(RowScope columnScope, Composer composer, Integer changed) {
        // Throws when the row scope handed over by Button is null.
        Intrinsics.checkNotNullParameter(columnScope, "$this$Button");
        // Skipped only when bit 4 is set, bits 0 and 6 are clear and the composer is skipping. The
        // label is fixed per instance.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextKt.Text($label, null, DpModifiers.textStyle(16L, 0, FontWeight.Companion.getBold()), composer, 0, 2);
        }
        return Unit.INSTANCE;
    }
}
