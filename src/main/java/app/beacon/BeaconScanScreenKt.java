/*
 * Builds the beacon scan screen: a Scaffold whose top bar is BeaconScreen and whose content
 * centres a full-width scan button. BeaconScanScreen and ScanButton each compute per-parameter
 * change bits, skip their body when nothing changed, and register a restart block afterwards. The
 * back callback travels two ways: into a BackHandler through a remembered CallbackAction, and into
 * BeaconScreen's back button via the TopBar lambda. The scan callback reaches ScanButton, which
 * hands it directly to Material's Button as the click handler.
 */
package app.beacon;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BeaconScanScreenKt {
    /**
     * Slots in i: scan callback at bits 1-3, modifier at bits 4-6, back callback at bits 7-9. Only
     * the modifier's default (bit 2 of i10) causes a substitution.
     */
    public static final void BeaconScanScreen(Function0<Unit> supplier, Modifier modifier, Function0<Unit> supplier2, Composer composer, int i, int i10) {
        Modifier modifier2;
        Composer composerImpl;
        Intrinsics.checkNotNullParameter(supplier, "onStartScanButtonClicked");
        Intrinsics.checkNotNullParameter(supplier2, "onBackPressed");
        Composer startRestartGroup = composer.startRestartGroup(1284659175);
        // Scan callback slot: compared by reference when its bits are unknown, marked static (6)
        // when defaulted.
        int i11 = (i10 & 1) != 0 ? i | 6 : (i & 14) == 0 ? (startRestartGroup.changedInstance(supplier) ? 4 : 2) | i : i;
        int i12 = i10 & 2;
        if (i12 != 0) {
            i11 |= 48;
            modifier2 = modifier;
        } else if ((i & 112) == 0) {
            modifier2 = modifier;
            i11 |= startRestartGroup.changed(modifier2) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // The back callback slot ends up as 128 (same), 256 (changed) or 384 (defaulted/static).
        if ((i10 & 4) != 0) {
            i11 |= 384;
        } else if ((i & 896) == 0) {
            i11 |= startRestartGroup.changedInstance(supplier2) ? 256 : 128;
        }
        // Skips only when every slot reads same or static. Example: 2+16+128 = 146 skips. A
        // changed scan callback gives 4+16+128 = 148, and 148 & 731 = 144, so the body runs.
        if ((i11 & 731) != 146 || !startRestartGroup.getSkipping()) {
            if (i12 != 0) {
                modifier2 = Modifier.Companion;
            }
            startRestartGroup.startReplaceableGroup(1105251650);
            // Reuses the bit already computed for the back callback instead of comparing again.
            // Only exactly 256 (changed) forces a rebuild, so same or static bits keep the stored
            // handler.
            boolean z10 = (i11 & 896) == 256;
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            // The wrapper is rebuilt on a change or when the slot is still empty on first
            // composition. Without remembering it, BackHandler would get a new handler object on
            // every pass.
            if (z10 || rememberedValue == obj) {
                rememberedValue = new CallbackAction(supplier2);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            startRestartGroup.endReplaceableGroup();
            // The trailing 1 marks the first argument as defaulted, so BackHandler uses its own
            // default for it rather than the false placeholder.
            BackHandlerKt.BackHandler(false, (Function0<Unit>) rememberedValue, startRestartGroup, 0, 1);
            final class TopBar extends Lambda<Unit> implements Function2<Object, Object, Unit> {
                public TopBar() {
                    super(2);
                }

                @Override
                public final Unit invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    if ((((Number) obj3).intValue() & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Default mask 1 makes BeaconScreen replace the null modifier with
                        // Modifier.Companion.
                        BeaconScreenKt.BeaconScreen(null, supplier2, composer2, 0, 1);
                    }
                    return Unit.INSTANCE;
                }
            }
            // Centers the scan button inside the scaffold's content area.
            final class Content extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
                public Content() {
                    super(3);
                }

                @Override
                public final Unit invoke(Object obj2, Object obj3, Object obj4) {
                    PaddingValues contentPadding = (PaddingValues) obj2;
                    Composer composer2 = (Composer) obj3;
                    int intValue = ((Number) obj4).intValue();
                    Intrinsics.checkNotNullParameter(contentPadding, "it");
                    // Slot 0 holds the content padding and is compared here if its bits are
                    // unknown. The mask 91 result equals 18 only when both checked slots report no
                    // change, which together with skipping lets the lambda reuse its last output.
                    if ((((intValue & 14) == 0 ? intValue | (composer2.changed(contentPadding) ? 4 : 2) : intValue) & 91) == 18 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // The scaffold's padding is applied first, then the box fills whatever
                        // space remains.
                        Modifier fillModifier = SizeKt.fillMaxSize(PaddingKt.padding(Modifier.Companion, contentPadding), 1.0f);
                        // Centers the scan button in the content area.
                        BoxKt.Box(fillModifier, Alignment.Companion.getCenter(), false, (boxScope, composer3, changed3) -> {
                            // Default mask 1 lets ScanButton substitute Modifier.Companion for the
                            // null modifier.
                            BeaconScanScreenKt.ScanButton(null, supplier, composer3, 0, 1);
                            return Unit.INSTANCE;
                        }, composer2, 0, 0);
                    }
                    return Unit.INSTANCE;
                }
            }
            // (i11 >> 3) & 14 moves the modifier slot into slot 0 for the Scaffold's modifier
            // argument; for example, 32 becomes 4. 432 is 48 | 384, marking the next two slots
            // (the two lambdas) as static.
            ScaffoldKt.Scaffold(modifier2, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(startRestartGroup, 1138310722, true, new TopBar()), (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda(startRestartGroup, 1265651177, true, new Content()), startRestartGroup, ((i11 >> 3) & 14) | 432, 0);
            composerImpl = startRestartGroup;
        } else {
            startRestartGroup.skipToGroupEnd();
            composerImpl = startRestartGroup;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Captured after defaulting. Because i10 is passed unchanged, the re-run substitutes
            // Modifier.Companion again when the modifier was defaulted.
            Modifier modifier3 = modifier2;
            // Re-runs this composable when its scope is recomposed.
            final class Recompose extends Lambda<Unit> implements Function2<Object, Object, Unit> {
                public Recompose() {
                    super(2);
                }

                @Override
                public final Unit invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    ((Number) obj3).intValue();
                    BeaconScanScreenKt.BeaconScanScreen(supplier, modifier3, supplier2, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), i10);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new Recompose());
        }
    }

    /**
     * Slots: modifier at bits 1-3 (default via bit 1 of i10), click callback at bits 4-6. The
     * callback is required and is checked for null.
     */
    public static final void ScanButton(Modifier modifier, Function0<Unit> supplier, Composer composer, int i, int i10) {
        int i11 = i;
        Modifier modifier2;
        Intrinsics.checkNotNullParameter(supplier, "onStartScanButtonClicked");
        Composer startRestartGroup = composer.startRestartGroup(-1166618623);
        // Modifier slot: 6 when defaulted; otherwise the stored value is compared when the bits
        // are unknown, giving 4 or 2.
        int i12 = i10 & 1;
        if (i12 != 0) {
            i11 = i | 6;
            modifier2 = modifier;
        } else if ((i & 14) == 0) {
            modifier2 = modifier;
            i11 = (startRestartGroup.changed(modifier2) ? 4 : 2) | i;
        } else {
            modifier2 = modifier;
        }
        // Callback slot: 48 when defaulted, otherwise 32 or 16 from a reference comparison.
        if ((i10 & 2) != 0) {
            i11 |= 48;
        } else if ((i & 112) == 0) {
            i11 |= startRestartGroup.changedInstance(supplier) ? 32 : 16;
        }
        // Mask 91 against 18 requires both slots to read same or static (2 + 16) and bit 0 clear
        // before the body can be skipped.
        if ((i11 & 91) != 18 || !startRestartGroup.getSkipping()) {
            if (i12 != 0) {
                modifier2 = Modifier.Companion;
            }
            ButtonColors buttonColors = ButtonDefaults.INSTANCE.buttonColors(ColorResources_androidKt.colorResource(R.color.colorAccent, startRestartGroup, 0), ColorResources_androidKt.colorResource(R.color.beacon_white, startRestartGroup, 0), startRestartGroup, 0);
            // (i11 >> 3) & 14 moves the callback slot to slot 0, the Button's click argument; for
            // example, 32 becomes 4. RoundedCornerShape with an integer takes a percent, so
            // corners are 5% of the shape's size. The label is the shared scanBeaconLambda.
            ButtonKt.Button(supplier, SizeKt.fillMaxWidth(modifier2, 1.0f), false, RoundedCornerShapeKt.RoundedCornerShape(5), buttonColors, DpModifiers.paddingValues(24.0f, 11.0f, 24.0f, 11.0f), (kotlin.jvm.functions.Function3) ScanBeaconComposables.scanBeaconLambda, startRestartGroup, (i11 >> 3) & 14, 4);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            // Re-runs this composable when its scope is recomposed.
            final class Recompose extends Lambda<Unit> implements Function2<Object, Object, Unit> {
                public Recompose() {
                    super(2);
                }

                @Override
                public final Unit invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Bit 0 is set on the caller's original flags. The defaulted modifier is
                    // substituted again through i10.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                    BeaconScanScreenKt.ScanButton(modifier3, supplier, composer2, changedFlags, i10);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new Recompose());
        }
    }
}
