package app.troubleshoot;

import androidx.appcompat.widget.ComposeUtils;

import com.linecorp.lorlevik.R;

import app.function.Function2;

import kotlin.jvm.internal.Lambda;

import material.Text;

import resources.ColorResources;

import runtime.Composer;

import kotlin.Unit;

import text.TextStyle;

/**
 * Send-report content: a single text in the darker gray shade.
 */
public final class SendReportContentLambda extends Lambda implements Function2 {
    public static final SendReportContentLambda INSTANCE = new SendReportContentLambda(2);

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Same skip rule as the title: only the value 2 under mask 11, with bit 0 clear, skips the
        // body.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Text.Text(ComposeUtils.stringResource(R.string.trouble_shooting_send_report_content, composer), null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new TextStyle(ColorResources.colorResource(R.color.trouble_shooting_gray_700, composer), 0L, null, null, 0,
                    16777214), composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }

    public SendReportContentLambda(int arity) {
        super(arity);
    }
}
