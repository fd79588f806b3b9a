/*
 * Draws one card as a restartable Compose function. The body runs between startRestartGroup and
 * endRestartGroup, and a restart lambda is registered so Compose can rerun just this call with the
 * same arguments. The card is a full-width column of a bold title, a grey description and a green
 * bold link whose tap calls onClick.
 */
package app.troubleshoot;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import app.beacon.DpModifiers;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** The checklist's cards below the rows: a title, a description and a link that runs onClick. */
public final class EventLogger {
    public static final void showLinkCard(final String title, final String description, final String linkText, Modifier modifier,
            final Function0<Unit> onClick, Composer composer, final int changed, final int defaults) {
        // A null onClick throws at once, before any group is started.
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerImpl = composer.startRestartGroup(-1162401337);
        // Bit 8 of defaults stands for the modifier.
        Modifier currentModifier = (defaults & 8) != 0 ? Modifier.Companion : modifier;
        // The card fills the width before the padding values 0, 16, 0, 0 are applied.
        Modifier cardModifier = DpModifiers.paddingValuesModifier(SizeKt.fillMaxWidth(currentModifier, 1.0f), 0.0f, 16, 0.0f, 0.0f);
        ColumnKt.Column(cardModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (columnScope, composer2, changed2) -> {
            // Only the link text gets a click modifier; the description is padded with the values
            // 0, 4, 0, 4.
            TextKt.Text(title, null, DpModifiers.textStyle(16L, 16, FontWeight.Companion.getBold()), composer2, 0, 2);
            TextKt.Text(description, DpModifiers.paddingValuesModifier(Modifier.Companion, 0.0f, 4, 0.0f, 4),
                    DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.trouble_shooting_gray_500, composer2, 0), 13, null), composer2, 0, 0);
            TextKt.Text(linkText, DpModifiers.clickable(Modifier.Companion, onClick),
                    DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.trouble_shooting_green, composer2, 0), 13, FontWeight.Companion.getBold()), composer2, 0, 0);
            return Unit.INSTANCE;
        }, composerImpl, 0, 0);
        // endRestartGroup returns null when nothing in the call can trigger a restart, and then no
        // restart lambda is registered.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart reuses the resolved modifier, so a default chosen above is passed along
            // as a concrete value.
            final Modifier restartModifier = currentModifier;
            final class RestartLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                RestartLambda() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer composer2, Integer changedArg) {
                    // changed | 1 sets the lowest flag bit, which makes the rerun recompose rather
                    // than skip. defaults is passed unchanged, so bit 8 still replaces the
                    // modifier.
                    EventLogger.showLinkCard(title, description, linkText, restartModifier, onClick, composer2,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }
}
