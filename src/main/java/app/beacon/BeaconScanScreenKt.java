package app.beacon;

import androidx.compose.ui.node.e_2$a;
import androidx.datastore.preferences.protobuf.t_2;

import app.function.Function2;
import app.function.Function3;
import app.function.Supplier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import c0.BoxKt;
import c0.ContentPadding;
import c0.PaddingValues;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.w5_2;
import com.linecorp.lorlevik.R;

import f.ImpressionLock;

import f0.ButtonShape;
import f0.ButtonShapes;
import f0.ShapeTokens;

import j0.ButtonColors;
import j0.ButtonDefaults;
import j0.ButtonKt;
import j0.ScaffoldKt;

import l0.Applier;
import l0.ComposeUiNodeFactoryHolder;
import l0.Composer;
import l0.ComposerImpl;
import l0.CompositionLocalMap;
import l0.ScopeUpdateScope;

import kotlin.Unit;

import q1.LayoutKt;
import q1.MeasurePolicy;

import s1.ComposeUiNode;
import s1.CompositeKeyHashSetter;

import t0.ComposableLambda;
import t0.ComposableLambdaKt;

import w1.ColorResources;

import x0.Alignment;
import x0.BiasAlignment;
import x0.Modifier;

public final class BeaconScanScreenKt {
    /**
     * Scan screen with back handling, a top bar and a centered scan button. Bits 0-2 of i10
     * default onStartScanButtonClicked, modifier and onBackPressed. In i, each slot has three
     * change bits, starting at bit 1.
     */
    public static final void BeaconScanScreen(Supplier<Unit> supplier, Modifier modifier, Supplier<Unit> supplier2, Composer composer, int i, int i10) {
        Modifier modifier2;
        ComposerImpl composerImpl;
        Intrinsics.checkNotNullParameter(supplier, "onStartScanButtonClicked");
        Intrinsics.checkNotNullParameter(supplier2, "onBackPressed");
        ComposerImpl startRestartGroup = composer.startRestartGroup(1284659175);
        // Both callbacks are compared by instance: 4 marks changed, 2 unchanged and 6 a defaulted
        // slot.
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
        if ((i10 & 4) != 0) {
            i11 |= 384;
        } else if ((i & 896) == 0) {
            i11 |= startRestartGroup.changedInstance(supplier2) ? 256 : 128;
        }
        // 146 = 2 + 16 + 128: all three slots are unchanged and bit 0 is clear. Any other value
        // runs the body.
        if ((i11 & 731) != 146 || !startRestartGroup.getSkipping()) {
            if (i12 != 0) {
                modifier2 = Modifier.Companion.INSTANCE;
            }
            startRestartGroup.startReplaceableGroup(1105251650);
            // This is true only when onBackPressed's slot reads 256 (changed). 384 (defaulted) and
            // 128 (unchanged) keep the remembered action.
            boolean z10 = (i11 & 896) == 256;
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object obj = Composer.Companion.Empty;
            // Empty means first composition, so an action is created even without a change.
            if (z10 || rememberedValue == obj) {
                rememberedValue = new CallbackAction(supplier2);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // Closes the replaceable group opened above; the start and end calls must stay paired.
            startRestartGroup.end(false);
            // The back handler gets the remembered action, so a new instance is handed over only
            // when onBackPressed changed or on first composition.
            ImpressionLock.BackHandler(false, (Supplier) rememberedValue, startRestartGroup, 0, 1);
            final class TopBar extends Lambda implements Function2 {
                public TopBar() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    if ((((Number) obj3).intValue() & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // A null modifier with default mask 1 makes BeaconScreen use its default
                        // modifier.
                        BeaconScreenKt.BeaconScreen(null, supplier2, composer2, 0, 1);
                    }
                    return Unit.INSTANCE;
                }
            }
            // Centers the scan button inside the scaffold's content area.
            final class Content extends Lambda implements Function3 {
                public Content() {
                    super(3);
                }

                @Override
                public final Object invoke(Object obj2, Object obj3, Object obj4) {
                    ContentPadding contentPadding = (ContentPadding) obj2;
                    Composer composer2 = (Composer) obj3;
                    int intValue = ((Number) obj4).intValue();
                    Intrinsics.checkNotNullParameter(contentPadding, "it");
                    // Slot 0, the content padding, is compared by equality. 91 covers slots 0 and
                    // 1 plus bit 0, and 18 = 2 + 16 means both are unchanged.
                    if ((((intValue & 14) == 0 ? intValue | (composer2.changed(contentPadding) ? 4 : 2) : intValue) & 91) == 18 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        Modifier fillModifier = androidx.compose.foundation.layout.e_2.c(Modifier.Companion.INSTANCE, contentPadding)
                                .then(androidx.compose.foundation.layout.f_2.c);
                        BiasAlignment center = Alignment.Companion.Center;
                        composer2.startReplaceableGroup(733328855);
                        MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false, composer2);
                        composer2.startReplaceableGroup(-1323940314);
                        int compoundKeyHash = composer2.getCompoundKeyHash();
                        CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion.getClass();
                        e_2$a constructor = ComposeUiNode.Setters.Constructor;
                        ComposableLambda materializeModifier = LayoutKt.materializeModifier(fillModifier);
                        // Node creation needs an Applier of this type; otherwise this throws
                        // before any node is emitted.
                        if (!(composer2.getApplier() instanceof Applier)) {
                            w5_2.w();
                            throw null;
                        }
                        composer2.validateNodeExists();
                        // While inserting, a new layout node is created; on recomposition the
                        // existing node is reused.
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        w5_2.H(composer2, maybeCachedBoxMeasurePolicy, ComposeUiNode.Setters.SetMeasurePolicy);
                        w5_2.H(composer2, currentCompositionLocalMap, ComposeUiNode.Setters.SetCompositionLocalMap);
                        CompositeKeyHashSetter setCompositeKeyHash = ComposeUiNode.Setters.SetCompositeKeyHash;
                        // The key hash is written only on insertion or when the stored value
                        // differs, avoiding a write on every recomposition.
                        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                            t_2.h(compoundKeyHash, composer2, compoundKeyHash, setCompositeKeyHash);
                        }
                        materializeModifier.invoke(new ComposeUiNodeFactoryHolder<>(composer2), composer2, 0);
                        // Groups open in the order 733328855, -1323940314, node, 2058660585 and
                        // close in reverse below; the nesting must match.
                        composer2.startReplaceableGroup(2058660585);
                        // A null modifier with default mask 1 makes ScanButton use its default
                        // modifier.
                        BeaconScanScreenKt.ScanButton(null, supplier, composer2, 0, 1);
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                    }
                    return Unit.INSTANCE;
                }
            }
            // (i11 >> 3) & 14 moves the modifier's change bits from slot 1 to slot 0, Scaffold's
            // first argument.
            ScaffoldKt.Scaffold(modifier2, null, ComposableLambdaKt.composableLambda(startRestartGroup, 1138310722, new TopBar()), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, ComposableLambdaKt.composableLambda(startRestartGroup, 1265651177, new Content()), startRestartGroup, ((i11 >> 3) & 14) | 384, 12582912, 131066);
            composerImpl = startRestartGroup;
        } else {
            startRestartGroup.skipToGroupEnd();
            composerImpl = startRestartGroup;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            // Re-runs this composable when its scope is recomposed.
            final class Recompose extends Lambda implements Function2 {
                public Recompose() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    ((Number) obj3).intValue();
                    // Bit 0 is set on i before re-entry. i10 stays as given, so defaults are
                    // applied again.
                    BeaconScanScreenKt.BeaconScanScreen(supplier, modifier3, supplier2, composer2, d1_2.T(i | 1), i10);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateBlock = new Recompose();
        }
    }

    /**
     * Button that calls onStartScanButtonClicked. Bit 0 of i10 defaults the modifier and bit 1
     * defaults the callback.
     */
    public static final void ScanButton(Modifier modifier, Supplier<Unit> supplier, Composer composer, int i, int i10) {
        int i11 = i;
        Modifier modifier2;
        Intrinsics.checkNotNullParameter(supplier, "onStartScanButtonClicked");
        ComposerImpl startRestartGroup = composer.startRestartGroup(-1166618623);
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
        if ((i10 & 2) != 0) {
            i11 |= 48;
        } else if ((i & 112) == 0) {
            i11 |= startRestartGroup.changedInstance(supplier) ? 32 : 16;
        }
        // 91 covers two slots and bit 0. 18 = 2 + 16 means both are unchanged and not forced, the
        // only case that may skip.
        if ((i11 & 91) != 18 || !startRestartGroup.getSkipping()) {
            if (i12 != 0) {
                modifier2 = Modifier.Companion.INSTANCE;
            }
            ButtonShapes shapes = new ButtonShapes(5);
            int shapeTokens = ShapeTokens.DEFAULT;
            ButtonShape buttonShape = new ButtonShape(shapes, shapes, shapes, shapes);
            PaddingValues defaultPadding = ButtonDefaults.DefaultPadding;
            ButtonColors buttonColors = ButtonDefaults.buttonColors(ColorResources.colorResource(R.color.colorAccent, startRestartGroup), ColorResources.colorResource(R.color.beacon_white, startRestartGroup), startRestartGroup, 0, 12);
            // (i11 >> 3) & 14 moves the callback's bits from slot 1 to slot 0, because it is
            // Button's first argument.
            ButtonKt.Button(supplier, androidx.compose.foundation.layout.f_2.a(modifier2, 1.0f, 1.0f), false, null, null, buttonShape, null, buttonColors, new PaddingValues(24.0f, 11.0f, 24.0f, 11.0f), ComposableSingletons$BeaconScanScreenKt.scanButtonContent, startRestartGroup, ((i11 >> 3) & 14) | 905994240, 76);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            // Re-runs this composable when its scope is recomposed.
            final class Recompose extends Lambda implements Function2 {
                public Recompose() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    int changedFlags = d1_2.T(i | 1);
                    // Bit 0 is set on i before re-entry; i10 is passed unchanged.
                    BeaconScanScreenKt.ScanButton(modifier3, supplier, composer2, changedFlags, i10);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateBlock = new Recompose();
        }
    }
}
