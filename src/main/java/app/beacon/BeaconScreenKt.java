/*
 * Draws the beacon header in three nested composables. BeaconScreen stacks BeaconTopBar over a
 * divider in a full-width column. BeaconTopBar puts a centred title and BeaconBackButton inside a
 * white TopAppBar. BeaconBackButton wraps the shared back-arrow icon in an IconButton. The back
 * callback is the only data passed down: each level forwards it unchanged, together with its
 * change bits shifted into the next function's slot 0. All three functions use the same
 * restartable pattern of computing change bits, skipping when nothing changed, and registering a
 * restart block.
 */
package app.beacon;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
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

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BeaconScreenKt {
    /**
     * Slots: modifier at bits 1-3 (defaulted via bit 1 of i10), back callback at bits 4-6.
     */
    public static final void BeaconScreen(Modifier modifier, final Function0<Unit> supplier, Composer composer, final int i, final int i10) {
        Intrinsics.checkNotNullParameter(supplier, "onBackPressed");
        Composer startRestartGroup = composer.startRestartGroup(1135652873);
        int i11 = i10 & 1;
        int i12;
        // Modifier slot: 6 when defaulted; otherwise compared with the stored value when unknown
        // (4 changed, 2 same).
        if (i11 != 0) {
            i12 = i | 6;
        } else if ((i & 14) == 0) {
            i12 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i12 = i;
        }
        // Callback slot: 48 when defaulted, otherwise 32 or 16 from a reference comparison.
        if ((i10 & 2) != 0) {
            i12 |= 48;
        } else if ((i & 112) == 0) {
            i12 |= startRestartGroup.changedInstance(supplier) ? 32 : 16;
        }
        // Mask 91 against 18 means both slots read same or static and bit 0 is clear; only then
        // may the column be skipped.
        if ((i12 & 91) != 18 || !startRestartGroup.getSkipping()) {
            if (i11 != 0) {
                // Defaulting happens after the skip test, so Modifier.Companion never
                // enters change detection.
                modifier = Modifier.Companion;
            }
            Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
            final Function0<Unit> onBack = supplier;
            // i12 is reassigned above, so the lambda cannot capture it directly; changedBits holds
            // its final value.
            final int changedBits = i12;
            // The top bar above a divider, centred horizontally.
            ColumnKt.Column(fillWidth, Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), (columnScope, composer2, changed2) -> {
                // (changedBits >> 3) & 14 moves the callback slot into slot 0, BeaconTopBar's only
                // parameter; for example, 32 becomes 4 and 16 becomes 2.
                BeaconTopBar(onBack, composer2, (changedBits >> 3) & 14);
                DividerKt.HorizontalDivider(null, ColorResources_androidKt.colorResource(R.color.beacon_gray_250, composer2, 0), composer2, 0, 1);
                return Unit.INSTANCE;
            }, startRestartGroup, 0, 0);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the modifier after defaulting, while i10 still carries the default bit for
            // the re-run.
            final Modifier modifier2 = modifier;
            // Re-runs this composable when its scope is recomposed.
            final class Recompose extends Lambda<Unit> implements Function2<Object, Object, Unit> {
                public Recompose() {
                    super(2);
                }

                @Override
                public final Unit invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    BeaconScreenKt.BeaconScreen(modifier2, supplier, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), i10);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new Recompose());
        }
    }

    /**
     * Has a single parameter, so only slot 0 (bits 1-3) of i carries change bits, and there is no
     * default mask.
     */
    public static final void BeaconTopBar(final Function0<Unit> supplier, Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(-408280797);
        // When the caller's bits are unknown, the callback is compared by reference: 4 if it
        // changed, 2 if not.
        int i10 = (i & 14) == 0 ? (startRestartGroup.changedInstance(supplier) ? 4 : 2) | i : i;
        // Mask 11 keeps bit 0 and slot 0's low bits; 2 means the callback is unchanged and nothing
        // forces a run.
        if ((i10 & 11) != 2 || !startRestartGroup.getSkipping()) {
            // Title centered in the bar, with the back button.
            final class TopBarContent extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
                public TopBarContent() {
                    super(3);
                }

                @Override
                public final Unit invoke(Object obj, Object obj2, Object obj3) {
                    RowScope appBarScope = (RowScope) obj;
                    Composer composer3 = (Composer) obj2;
                    int intValue = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(appBarScope, "$this$TopAppBar");
                    // Mask 81 ignores the scope argument's slot and checks bit 0 plus the slot at
                    // bits 4-6; 16 there means unchanged.
                    if ((intValue & 81) == 16 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        Modifier.Companion companion2 = Modifier.Companion;
                        // Full width first, then symmetric padding of 11 and 0 from DpModifiers.
                        Modifier padding = DpModifiers.paddingSymmetric(SizeKt.fillMaxWidth(companion2, 1.0f), 11, 0);
                        // The title centred in the bar, with the back button at its start.
                        BoxKt.Box(padding, Alignment.Companion.getTopStart(), false, (boxScope, composer4, changed4) -> {
                            String title = StringResources_androidKt.stringResource(R.string.beacon, composer4, 0);
                            TextStyle textStyle = DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.beacon_black, composer4, 0), 16, FontWeight.Companion.getNormal());
                            TextKt.Text(title, boxScope.align(companion2, Alignment.Companion.getCenter()), textStyle, composer4, 0, 0);
                            // Emitted after the title, so where the two overlap the button is
                            // drawn on top.
                            BeaconBackButton(supplier, composer4, 0);
                            return Unit.INSTANCE;
                        }, composer3, 0, 0);
                    }
                    return Unit.INSTANCE;
                }
            }
            // 384 marks the third argument, the content lambda, as static, and default mask 1
            // marks the null first argument as defaulted.
            AppBarKt.TopAppBar(null, ColorResources_androidKt.colorResource(R.color.beacon_white, startRestartGroup, 0), (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda(startRestartGroup, 1181195860, true, new TopBarContent()), startRestartGroup, 384, 1);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-runs this composable when its scope is recomposed.
            final class Recompose extends Lambda<Unit> implements Function2<Object, Object, Unit> {
                public Recompose() {
                    super(2);
                }

                @Override
                public final Unit invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Re-enters with bit 0 set on the original flags.
                    BeaconScreenKt.BeaconTopBar(supplier, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new Recompose());
        }
    }

    public static final void BeaconBackButton(final Function0<Unit> supplier, Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1881313746);
        int i10 = (i & 14) == 0 ? (startRestartGroup.changedInstance(supplier) ? 4 : 2) | i : i;
        if ((i10 & 11) != 2 || !startRestartGroup.getSkipping()) {
            // (i10 & 14) keeps the callback's slot as IconButton's slot 0. 3072 is 6 << 9, marking
            // the fourth argument, the shared back-arrow lambda, as static.
            IconButtonKt.IconButton(supplier, null, false, (Function2) BackArrowComposables.backArrowLambda, startRestartGroup, (i10 & 14) | 3072, 6);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // A ScanBeaconContentLambda built from the callback and the incoming flags is
            // registered as the restart block.
            endRestartGroup.updateScope(new ScanBeaconContentLambda(supplier, i));
        }
    }
}
