package app.beacon;

import kotlin.Unit;
import app.function.Function3;
import app.graphics.Color;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.layout.ButtonScope;
import app.material.TextKt;
import app.text.TextStyle;

import com.linecorp.lorlevik.R;

/**
 * Button content that shows the scan_beacon string; it takes scope, composer and flags, hence
 * arity 3.
 */
public final class ScanBeaconButtonLambda extends Lambda implements Function3 {
    public static final ScanBeaconButtonLambda instance = new ScanBeaconButtonLambda(3);

    @Override // app.function.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ButtonScope buttonScope = (ButtonScope) obj;
        app.runtime.Composer composer = (app.runtime.Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // Drawing is skipped only when the flags masked with 81 equal 16 and the composer allows
        // skipping. Any other combination emits the text again, e.g. flags 17 give 17 & 81 = 17.
        if ((intValue & 81) != 16 || !composer.isSkipping()) {
            int i10 = R.string.scan_beacon;
            TextKt.Text(androidx.appcompat.widget.j_2.o(i10, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new TextStyle(0L, 0L, Color.Unspecified, null, 0, 16777211), composer, 0, 1572864, 65534);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ScanBeaconButtonLambda(int i10) {
        super(i10);
    }
}
