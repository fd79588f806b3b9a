/*
 * Renders the send-report header: a full-width column that centres a bold title above a gray
 * description line. It is a stateless composable used through INSTANCE, which
 * SendReportComposables wraps as titleComposable.
 */
package app.troubleshoot;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import app.beacon.DpModifiers;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SendReportTitleLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final SendReportTitleLambda INSTANCE = new SendReportTitleLambda(2);

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // A value of 2 under mask 11 with a skipping composer keeps the earlier header without
        // running the column content.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The column must span the full width for centre-horizontal alignment to place the
            // texts in the middle of the parent rather than within their own width.
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            ColumnKt.Column(modifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), (columnScope, composer2, changed2) -> {
                // The bold title is emitted first, so it sits above the description in the
                // top-arranged column.
                TextKt.Text(StringResources_androidKt.stringResource(R.string.trouble_shooting_send_report, composer2, 0), null,
                        DpModifiers.textStyle(16L, 16, FontWeight.Companion.getBold()), composer2, 0, 2);
                // The description uses the color-only textStyle form with gray 500, a different
                // color resource from the gray 700 used for the body text.
                TextKt.Text(StringResources_androidKt.stringResource(R.string.trouble_shooting_send_report_description, composer2, 0), null,
                        DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.trouble_shooting_gray_500, composer2, 0), 0, null), composer2, 0, 2);
                return Unit.INSTANCE;
            }, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }

    public SendReportTitleLambda(int arity) {
        super(arity);
    }
}
