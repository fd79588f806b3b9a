/*
 * Draws the back-arrow icon for the troubleshooting top bar as a stateless composable function
 * object, used through the shared INSTANCE that TopBarComposables wraps.
 */
package app.troubleshoot;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BackIconLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final BackIconLambda INSTANCE = new BackIconLambda(2);

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // When changed & 11 equals 2 and the composer allows skipping, the earlier icon is kept as
        // is; any other value, such as 0 or 3, falls through and draws it again.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The icon is ic_back_arrow, tinted with the troubleshooting black color, with the
            // image-description string as its content description.
            IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_back_arrow, composer, 0),
                    StringResources_androidKt.stringResource(R.string.trouble_shooting_image_description, composer, 0),
                    null, ColorResources_androidKt.colorResource(R.color.trouble_shooting_black, composer, 0), composer, 8, 4);
        }
        return Unit.INSTANCE;
    }

    public BackIconLambda(int arity) {
        super(arity);
    }
}
