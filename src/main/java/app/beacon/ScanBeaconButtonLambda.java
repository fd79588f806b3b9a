/*
 * Supplies the content of the scan button, a text with the scan_beacon string in the default text
 * style, as one shared three-argument composable lambda that takes the button's row scope.
 */
package app.beacon;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScanBeaconButtonLambda extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
    public static final ScanBeaconButtonLambda instance = new ScanBeaconButtonLambda(3);

    @Override
    public final Unit invoke(RowScope buttonScope, Composer composer, Integer changed) {
        int intValue = changed;
        // A null row scope throws here, with the receiver label used in the error message.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // The text is emitted unless the masked change bits equal 16 and the composer can skip;
        // only then does it skip to the group end and keep the earlier output.
        if ((intValue & 81) != 16 || !composer.getSkipping()) {
            TextKt.Text(StringResources_androidKt.stringResource(R.string.scan_beacon, composer, 0), null, TextStyle.Companion.getDefault(), composer, 0, 2);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ScanBeaconButtonLambda(int i10) {
        super(i10);
    }
}
