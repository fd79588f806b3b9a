/*
 * Renders the send-report body text in the troubleshooting gray 700 color, as a stateless
 * composable used through INSTANCE.
 */
package app.troubleshoot;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.beacon.DpModifiers;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SendReportContentLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final SendReportContentLambda INSTANCE = new SendReportContentLambda(2);

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // A value of 2 under mask 11 with a skipping composer means nothing changed, so the
        // earlier text is kept and nothing is read again.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The style is built from the gray color alone; the other two textStyle arguments are
            // left at 0 and null.
            TextKt.Text(StringResources_androidKt.stringResource(R.string.trouble_shooting_send_report_content, composer, 0), null,
                    DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.trouble_shooting_gray_700, composer, 0), 0, null), composer, 0, 2);
        }
        return Unit.INSTANCE;
    }

    public SendReportContentLambda(int arity) {
        super(arity);
    }
}
