/*
 * Draws the back-arrow drawable as a Compose icon tinted with a color resource, exposed as one
 * shared two-argument composable lambda.
 */
package app.beacon;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BackArrowIconLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final BackArrowIconLambda instance = new BackArrowIconLambda(2);

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The icon is emitted again unless the change bits show no change and the composer allows
        // skipping; in that case it skips to the group end and the earlier output stays.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_back_arrow, composer, 0), null, null, ColorResources_androidKt.colorResource(R.color.beacon_black, composer, 0), composer, 56, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public BackArrowIconLambda(int i10) {
        super(i10);
    }
}
