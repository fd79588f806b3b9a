/*
 * Composes the troubleshooting screen header: a full-width column that holds a white top app bar
 * above a gray divider. The bar shows a centred title and a back button that calls the supplied
 * callback. TroubleshootingScreen records whether its modifier and callback changed and skips work
 * when neither did. Otherwise it passes the callback to TroubleshootingTopAppBar, with the
 * callback's change bits shifted into the first slot. Each composable registers a restart lambda
 * that calls it again with the same arguments, so the runtime can redraw that part alone.
 */
package app.troubleshoot;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.AppBarKt;
import androidx.compose.material.DividerKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.beacon.DpModifiers;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TroubleshootingScreenKt {
    /**
     * In defaults, bit 1 means modifier was omitted and bit 2 means supplier was. changed holds
     * 3-bit slots, starting at bit 1, for each parameter, plus bit 0.
     */
    public static final void TroubleshootingScreen(Modifier modifier, Function0<Unit> supplier, Composer composer, int changed, int defaults) {
        int dirty;
        // A null onBackPressed throws NullPointerException before any group is started.
        Intrinsics.checkNotNullParameter(supplier, "onBackPressed");
        // Every start must be matched by the endRestartGroup below, and both the skip path and the
        // draw path reach it.
        Composer composerImpl = composer.startRestartGroup(-1957338891);
        int modifierDefault = defaults & 1;
        // An omitted modifier writes 6 into slot one without asking the composer; otherwise,
        // unless the caller already filled mask 14, the composer's answer writes 4 for changed or
        // 2 for same.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = (changed & 14) == 0 ? changed | (composerImpl.changed(modifier) ? 4 : 2) : changed;
        }
        // The callback uses slot two, mask 112: 48 when omitted, otherwise 32 for a new instance
        // or 16 for the same one.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changedInstance(supplier) ? 32 : 16;
        }
        // Mask 91 tests bit 0 plus bits 2 and 8 of slot one and bits 16 and 64 of slot two; an
        // unchanged modifier (2) and callback (16) give 18 and skip, while a new callback (32)
        // gives 34, which masks to 2 and draws.
        if ((dirty & 91) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            // The caller's modifier is extended rather than replaced, so its own settings still
            // apply before the full width.
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
            final Function0<Unit> onBack = supplier;
            final int changedBits = dirty;
            // The top bar above a divider.
            ColumnKt.Column(fillMaxWidth, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (columnScope, composer2, changed2) -> {
                // Shifting right by 3 and masking with 14 moves the callback's slot into the first
                // slot: dirty 34 passes 4 (changed) and dirty 18 passes 2 (same).
                TroubleshootingTopAppBar(onBack, composer2, (changedBits >> 3) & 14);
                // Emitted after the bar, so the divider sits directly below it in the top-arranged
                // column.
                DividerKt.HorizontalDivider(null, ColorResources_androidKt.colorResource(R.color.trouble_shooting_gray_250, composer2, 0), composer2, 0, 1);
                return Unit.INSTANCE;
            }, composerImpl, 0, 0);
        }
        // A restart lambda is registered only when the runtime returns a scope.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Captured after the default may have been applied, so on the draw path this can
            // already be Modifier.Companion; the defaults bits are passed again either way.
            Modifier restartModifier = modifier;
            // Re-invokes this composable when the scope is recomposed.
            final class RestartScreen extends Lambda<Unit> implements Function2<Object, Object, Unit> {
                public RestartScreen() {
                    super(2);
                }

                @Override
                public final Unit invoke(Object obj, Object obj2) {
                    Composer restartComposer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // ORs in bit 0, which the skip test above requires to be clear.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TroubleshootingScreenKt.TroubleshootingScreen(restartModifier, supplier, restartComposer, updatedChanged, defaults);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new RestartScreen());
        }
    }

    /**
     * Draws the white app bar for one back callback, whose change state is kept in the first slot
     * of changed.
     */
    public static final void TroubleshootingTopAppBar(Function0<Unit> supplier, Composer composer, int changed) {
        int dirty;
        Composer composerImpl = composer.startRestartGroup(-2082991117);
        // Unless the caller already filled mask 14, the composer is asked: 4 means a new callback
        // instance and 2 means the same one.
        if ((changed & 14) == 0) {
            dirty = changed | (composerImpl.changedInstance(supplier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Mask 11 keeps bit 0 and bits 2 and 8, so only an unchanged callback (2 or 6) on a call
        // without bit 0 can skip.
        if ((dirty & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Content of the app bar: centered title and back button.
            final class TopAppBarContent extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
                public TopAppBarContent() {
                    super(3);
                }

                @Override
                public final Unit invoke(Object obj, Object obj2, Object obj3) {
                    RowScope scope = (RowScope) obj;
                    Composer contentComposer = (Composer) obj2;
                    int intValue = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$TopAppBar");
                    // This test reads bit 0 and the second slot (16, 32, 64), so the content can
                    // be skipped only when that slot holds 16 or 48 and bit 0 is clear.
                    if ((intValue & 81) == 16 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                    } else {
                        Modifier.Companion companion = Modifier.Companion;
                        // The box spans the full bar with paddingSymmetric(11, 0), so the centred
                        // title lines up with the middle of the bar and not with the space beside
                        // the button.
                        Modifier boxModifier = DpModifiers.paddingSymmetric(SizeKt.fillMaxWidth(companion, 1.0f), 11, 0);
                        Function0<Unit> onClick = supplier;
                        // The title centred in the bar, with the back button at its start.
                        BoxKt.Box(boxModifier, Alignment.Companion.getTopStart(), false, (boxScope, composer4, changed4) -> {
                            String title = StringResources_androidKt.stringResource(R.string.oa_usersettings_title_diagnostictest, composer4, 0);
                            TextStyle textStyle = DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.trouble_shooting_black, composer4, 0), 16, FontWeight.Companion.getBold());
                            // Only the title is aligned to the centre; the button keeps the box's
                            // top-start alignment, so the two overlap in one box without pushing
                            // each other aside.
                            TextKt.Text(title, boxScope.align(companion, Alignment.Companion.getCenter()), textStyle, composer4, 0, 0);
                            // A click runs onClick, the callback handed down from
                            // TroubleshootingScreen, and the icon is the shared
                            // backIconComposable.
                            IconButtonKt.IconButton(onClick, null, false, (Function2) TopBarComposables.backIconComposable, composer4, 3072, 6);
                            return Unit.INSTANCE;
                        }, contentComposer, 0, 0);
                    }
                    return Unit.INSTANCE;
                }
            }
            // rememberComposableLambda keeps one content lambda for key -426589982 across
            // recompositions instead of building a new one on each call.
            AppBarKt.TopAppBar(null, ColorResources_androidKt.colorResource(R.color.trouble_shooting_white, composerImpl, 0),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-426589982, true, new TopAppBarContent(), composerImpl, 54), composerImpl, 384, 1);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-invokes this composable when the scope is recomposed.
            final class RestartTopAppBar extends Lambda<Unit> implements Function2<Object, Object, Unit> {
                public RestartTopAppBar() {
                    super(2);
                }

                @Override
                public final Unit invoke(Object obj, Object obj2) {
                    Composer restartComposer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // As in TroubleshootingScreen, bit 0 is ORed in and the same callback is
                    // passed again.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TroubleshootingScreenKt.TroubleshootingTopAppBar(supplier, restartComposer, updatedChanged);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new RestartTopAppBar());
        }
    }
}
