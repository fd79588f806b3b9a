package app.beacon;

import androidx.compose.ui.node.e_2$a;
import androidx.datastore.preferences.protobuf.t_2;

import app.function.Function2;
import app.function.Function3;
import app.function.Supplier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import c.CompositeKeyHashes;

import c0.AppBarScope;
import c0.Arrangement;
import c0.BoxKt;
import c0.ColumnKt;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.w5_2;
import com.linecorp.lorlevik.R;

import e2.FontWeight;

import app.media.metrics.LayoutNodes;

import j0.AppBarKt;
import j0.DividerKt;
import j0.IconButtonKt;
import j0.TextKt;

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
import x0.Modifier;

import z1.TextStyle;

public final class BeaconScreenKt {
    /**
     * Column holding the top bar and a divider, laid out with the given modifier. Bit 0 of i10
     * defaults modifier and bit 1 defaults onBackPressed. The change bits in i start at bit 1.
     */
    public static final void BeaconScreen(Modifier modifier, final Supplier<Unit> supplier, Composer composer, final int i, final int i10) {
        Intrinsics.checkNotNullParameter(supplier, "onBackPressed");
        ComposerImpl startRestartGroup = composer.startRestartGroup(1135652873);
        int i11 = i10 & 1;
        int i12;
        if (i11 != 0) {
            i12 = i | 6;
        } else if ((i & 14) == 0) {
            // The modifier is compared by equality and the callback by instance: 4 means changed,
            // 2 unchanged and 6 defaulted.
            i12 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i12 = i;
        }
        if ((i10 & 2) != 0) {
            i12 |= 48;
        } else if ((i & 112) == 0) {
            i12 |= startRestartGroup.changedInstance(supplier) ? 32 : 16;
        }
        // 91 covers two slots and bit 0. 18 = 2 + 16 means both are unchanged and not forced, the
        // only case that skips.
        if ((i12 & 91) != 18 || !startRestartGroup.getSkipping()) {
            if (i11 != 0) {
                // Defaulting happens after the skip test, so Modifier.Companion.INSTANCE never
                // enters change detection.
                modifier = Modifier.Companion.INSTANCE;
            }
            Modifier fillWidth = androidx.compose.foundation.layout.f_2.b(modifier, 1.0f);
            startRestartGroup.startReplaceableGroup(-483455358);
            MeasurePolicy Column = ColumnKt.Column(Arrangement.Top, Alignment.Companion.CenterHorizontally, startRestartGroup);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int i13 = startRestartGroup.compoundKeyHash;
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.currentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            e_2$a constructor = ComposeUiNode.Setters.Constructor;
            ComposableLambda materializeModifier = LayoutKt.materializeModifier(fillWidth);
            // Only an Applier of this type can host the node; otherwise this throws before
            // anything is emitted.
            if (!(startRestartGroup.applier instanceof Applier)) {
                w5_2.w();
                throw null;
            }
            startRestartGroup.validateNodeExists();
            // A new node is created on first insertion; the existing node is reused on
            // recomposition.
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            w5_2.H(startRestartGroup, Column, ComposeUiNode.Setters.SetMeasurePolicy);
            w5_2.H(startRestartGroup, currentCompositionLocalMap, ComposeUiNode.Setters.SetCompositionLocalMap);
            CompositeKeyHashSetter setCompositeKeyHash = ComposeUiNode.Setters.SetCompositeKeyHash;
            // The key hash is written only on insertion or when the stored value differs.
            if (startRestartGroup.inserting || !Intrinsics.areEqual(startRestartGroup.rememberedValue(), Integer.valueOf(i13))) {
                CompositeKeyHashes.update(i13, startRestartGroup, i13, setCompositeKeyHash);
            }
            LayoutNodes.materializeContent(0, materializeModifier, new ComposeUiNodeFactoryHolder<>(startRestartGroup), startRestartGroup, 2058660585);
            // (i12 >> 3) & 14 moves onBackPressed's bits from slot 1 to slot 0, BeaconTopBar's
            // only parameter slot.
            BeaconTopBar(supplier, startRestartGroup, (i12 >> 3) & 14);
            DividerKt.HorizontalDivider(null, ColorResources.colorResource(R.color.beacon_gray_250, startRestartGroup), 1, 0.0f, startRestartGroup, 384, 9);
            android.support.v4.media.a_2.d(startRestartGroup, false, true, false, false);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the resolved modifier. i10 is passed along too, so a
            // defaulted modifier is defaulted again anyway.
            final Modifier modifier2 = modifier;
            // Re-runs this composable when its scope is recomposed.
            final class Recompose extends Lambda implements Function2 {
                public Recompose() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Bit 0 is set on i before re-entry.
                    BeaconScreenKt.BeaconScreen(modifier2, supplier, composer2, d1_2.T(i | 1), i10);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateBlock = new Recompose();
        }
    }

    /**
     * Top app bar with a title and a back button. Only the callback's slot and bit 0 of i decide
     * skipping.
     */
    public static final void BeaconTopBar(final Supplier<Unit> supplier, Composer composer, final int i) {
        ComposerImpl startRestartGroup = composer.startRestartGroup(-408280797);
        // The callback is compared by instance: 4 for a new callback object, 2 for the same one.
        int i10 = (i & 14) == 0 ? (startRestartGroup.changedInstance(supplier) ? 4 : 2) | i : i;
        // 11 covers slot 0 and bit 0; 2 means unchanged and not forced.
        if ((i10 & 11) != 2 || !startRestartGroup.getSkipping()) {
            float elevation = 0;
            // Title centered in the bar, with the back button.
            final class TopBarContent extends Lambda implements Function3 {
                public TopBarContent() {
                    super(3);
                }

                @Override
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    AppBarScope appBarScope = (AppBarScope) obj;
                    Composer composer3 = (Composer) obj2;
                    int intValue = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(appBarScope, "$this$TopAppBar");
                    // 81 keeps bit 0 and slot 1's bits, and 16 is slot 1's unchanged value. The
                    // AppBarScope slot lies outside the mask, so it never decides skipping here.
                    if ((intValue & 81) == 16 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        Modifier.Companion companion2 = Modifier.Companion.INSTANCE;
                        Modifier padding = androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.layout.f_2.b(companion2, 1.0f), 11);
                        composer3.startReplaceableGroup(733328855);
                        // Children without their own alignment are placed at TopStart; the back
                        // button relies on this.
                        MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false, composer3);
                        composer3.startReplaceableGroup(-1323940314);
                        int compoundKeyHash = composer3.getCompoundKeyHash();
                        CompositionLocalMap currentCompositionLocalMap = composer3.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion.getClass();
                        e_2$a constructor = ComposeUiNode.Setters.Constructor;
                        ComposableLambda materializeModifier = LayoutKt.materializeModifier(padding);
                        if (!(composer3.getApplier() instanceof Applier)) {
                            w5_2.w();
                            throw null;
                        }
                        composer3.validateNodeExists();
                        // A new node is created on first insertion; the existing node is reused on
                        // recomposition.
                        if (composer3.getInserting()) {
                            composer3.createNode(constructor);
                        } else {
                            composer3.useNode();
                        }
                        w5_2.H(composer3, maybeCachedBoxMeasurePolicy, ComposeUiNode.Setters.SetMeasurePolicy);
                        w5_2.H(composer3, currentCompositionLocalMap, ComposeUiNode.Setters.SetCompositionLocalMap);
                        CompositeKeyHashSetter setCompositeKeyHash = ComposeUiNode.Setters.SetCompositeKeyHash;
                        // The key hash is written only on insertion or when the stored value
                        // differs.
                        if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                            t_2.h(compoundKeyHash, composer3, compoundKeyHash, setCompositeKeyHash);
                        }
                        materializeModifier.invoke(new ComposeUiNodeFactoryHolder<>(composer3), composer3, 0);
                        // Groups open as 733328855, -1323940314, node, 2058660585 and close in
                        // reverse after the back button; the nesting must match.
                        composer3.startReplaceableGroup(2058660585);
                        androidx.compose.foundation.layout.c_2 boxScopeInstance = androidx.compose.foundation.layout.c_2.a;
                        String title = androidx.appcompat.widget.j_2.o(R.string.beacon, composer3);
                        TextStyle textStyle = new TextStyle(ColorResources.colorResource(R.color.beacon_black, composer3), w5_2.u(16), FontWeight.Normal,
                                null, 0, 16777208);
                        TextKt.Text(title, boxScopeInstance.a(companion2, Alignment.Companion.Center), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, textStyle, composer3, 0, 0, 65532);
                        // This is emitted after the title, so inside the Box it is drawn above the
                        // title where they overlap.
                        BeaconBackButton(supplier, composer3, 0);
                        composer3.endReplaceableGroup();
                        composer3.endNode();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                    }
                    return Unit.INSTANCE;
                }
            }
            // Elevation is 0, so the bar casts no shadow; BeaconScreen draws a divider beneath it.
            AppBarKt.TopAppBar(null, ColorResources.colorResource(R.color.beacon_white, startRestartGroup), 0L, elevation, null, ComposableLambdaKt.composableLambda(startRestartGroup, 1181195860, new TopBarContent()), startRestartGroup, 199680, 21);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-runs this composable when its scope is recomposed.
            final class Recompose extends Lambda implements Function2 {
                public Recompose() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Bit 0 is set on i before re-entry.
                    BeaconScreenKt.BeaconTopBar(supplier, composer2, d1_2.T(i | 1));
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateBlock = new Recompose();
        }
    }

    /**
     * Icon button that calls supplier on click; only slot 0 and bit 0 decide skipping.
     */
    public static final void BeaconBackButton(final Supplier supplier, Composer composer, final int i) {
        ComposerImpl startRestartGroup = composer.startRestartGroup(-1881313746);
        int i10 = (i & 14) == 0 ? (startRestartGroup.changedInstance(supplier) ? 4 : 2) | i : i;
        if ((i10 & 11) != 2 || !startRestartGroup.getSkipping()) {
            // i10 & 14 passes the callback's change bits through as they are, because it is
            // IconButton's first argument too.
            IconButtonKt.IconButton(supplier, null, false, null, ComposableSingletons$BeaconScreenKt.backButtonContent, startRestartGroup, (i10 & 14) | 24576, 14);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores a restart block built from the same callback and flags.
            endRestartGroup.updateBlock = new BackButtonLambda(supplier, i);
        }
    }
}
