package app.troubleshoot;

import androidx.appcompat.widget.ComposeUtils;

import com.linecorp.lorlevik.R;

import app.function.Function2;

import kotlin.jvm.internal.Lambda;

import material.Icon;

import resources.ColorResources;
import resources.DrawableResources;

import runtime.Composer;

import kotlin.Unit;

/**
 * Draws the back arrow tinted black, with a string resource as its content description.
 */
public final class BackIconLambda extends Lambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda(2);

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Same skip rule: only the value 2 under mask 11, with bit 0 clear, skips drawing.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Icon.Icon(DrawableResources.painterResource(R.drawable.ic_back_arrow, composer),
                    ComposeUtils.stringResource(R.string.trouble_shooting_image_description, composer),
                    null, ColorResources.colorResource(R.color.trouble_shooting_black, composer), composer, 8, 4);
        }
        return Unit.INSTANCE;
    }

    public BackIconLambda(int arity) {
        super(arity);
    }
}
