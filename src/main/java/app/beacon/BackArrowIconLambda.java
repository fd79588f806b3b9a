package app.beacon;

import kotlin.Unit;
import app.function.Function2;
import kotlin.jvm.internal.Lambda;
import app.material.IconKt;
import app.resources.ColorResources;
import app.resources.PainterResources;

import com.linecorp.lorlevik.R;

/**
 * Draws the ic_back_arrow icon tinted with beacon_black; the arity of 2 matches Function2.
 */
public final class BackArrowIconLambda extends Lambda implements Function2 {
    public static final BackArrowIconLambda instance = new BackArrowIconLambda(2);

    @Override // app.function.Function2
    public final Object invoke2(Object obj, Object obj2) {
        app.runtime.Composer composer = (app.runtime.Composer) obj;
        // The previous icon is kept only when flags & 11 equal 2 and the composer allows skipping.
        // For example, flags 3 redraw because 3 & 11 = 3.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.isSkipping()) {
            IconKt.Icon(PainterResources.painterResource(R.drawable.ic_back_arrow, composer), null, null, ColorResources.colorResource(R.color.beacon_black, composer), composer, 56, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public BackArrowIconLambda(int i10) {
        super(i10);
    }
}
