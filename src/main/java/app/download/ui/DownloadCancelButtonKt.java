package app.download.ui;

import androidx.compose.ui.node.e_2$a;

import app.composable.ComposableLambda;
import kotlin.Unit;
import app.font.FontWeight;
import kotlin.jvm.functions.Function0;
import app.function.Function2;
import app.graphics.Colors;
import app.groups.GroupHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.keys.KeyHashHelper;
import app.layout.Arrangement;
import app.layout.BoxMeasurePolicies;
import app.layout.ColumnMeasurePolicies;
import app.material.ProgressIndicators;
import app.material.Texts;
import app.measure.Materializers;
import app.measure.MeasurePolicy;
import app.node.ComposeUiNode;
import app.resources.ColorResources;
import app.runtime.Applier;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.runtime.CompositionLocalMap;
import app.runtime.RecomposeScope;
import app.runtime.SkippableUpdater;
import app.shape.RoundedShapes;
import app.text.TextStyle;
import app.ui.Alignment;
import app.ui.Alignments;
import app.ui.Modifier;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.w5_2;

public final class DownloadCancelButtonKt {
    /**
     * Composable cancel button. Each parameter has a 3-bit slot in changed: bits 1-3 (mask 14) for
     * modifier and bits 4-6 (mask 112) for the callback. Bits 0 and 1 of defaults mark the
     * modifier and the callback as defaulted.
     */
    public static final void DownloadCancelButton(Modifier modifier, final Function0<Unit> onCancelButtonClicked, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(onCancelButtonClicked, "onCancelButtonClicked");
        ComposerImpl composerImpl = composer.startRestartGroup(682965448);
        int modifierDefault = defaults & 1;
        int flags = changed;
        if (modifierDefault != 0) {
            // A defaulted modifier sets its slot to 6, so it is never compared with the previous
            // value.
            flags |= 6;
        } else if ((changed & 14) == 0) {
            flags |= composerImpl.changed(modifier) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            flags |= 48;
        } else if ((changed & 112) == 0) {
            flags |= composerImpl.changedInstance(onCancelButtonClicked) ? 32 : 16;
        }
        int dirty = flags;
        // Mask 91 is 64+16+8+2+1. The result equals 18 (2 for modifier, 16 for callback) only when
        // bit 0 is clear and both slots report "same". Only then may the body be skipped, and only
        // if the composer allows it.
        if ((dirty & 91) != 18 || !composerImpl.getSkipping()) {
            if (modifierDefault != 0) {
                // The default is applied after the skip test, so a skipped call never reads
                // modifier.
                modifier = Modifier.Companion.INSTANCE;
            }
            Modifier boxModifier = modifier.then(androidx.compose.foundation.layout.f_2.c);
            Alignment boxAlignment = Alignments.Companion.center;
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(boxAlignment, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int boxKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap boxLocalMap = composerImpl.currentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            e_2$a constructor = ComposeUiNode.Operations.constructor;
            ComposableLambda boxContent = Materializers.materializerOf(boxModifier);
            Applier applier = composerImpl.applier;
            // Nodes are only built under this applier check. The other branch never returns
            // normally, because throw null runs if the call before it returns.
            if (applier instanceof Applier) {
                composerImpl.startReusableNode();
                // On first composition a new node is created. Later compositions reuse the node
                // already in place.
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                w5_2.H(composerImpl, boxPolicy, ComposeUiNode.Operations.setMeasurePolicy);
                w5_2.H(composerImpl, boxLocalMap, ComposeUiNode.Operations.setCompositionLocalMap);
                ComposeUiNode.Operations.SetCompositeKeyHash setKeyHash = ComposeUiNode.Operations.setCompositeKeyHash;
                // The key hash is written on insert, or when the remembered value differs from the
                // current hash. Otherwise the write is skipped.
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                    KeyHashHelper.update(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
                }
                // Keeps the computed dirty flags so the click wrapper below can test the callback
                // slot.
                int clickFlags = dirty;
                GroupHelper.materialize(0, boxContent, new SkippableUpdater<>(composerImpl), composerImpl, 2058660585);
                Modifier columnModifier = androidx.compose.foundation.layout.e_2.g(androidx.compose.foundation.c_2.a(androidx.compose.foundation.layout.f_2.e(Modifier.Companion.INSTANCE, 124), ColorResources.colorResource(com.linecorp.lorlevik.R.color.single_download_background, composerImpl), RoundedShapes.rounded(5)), 0.0f, 0.0f, 0.0f, 2, 7);
                Alignment.Horizontal columnAlignment = Alignments.Companion.centerHorizontally;
                composerImpl.startReplaceableGroup(-483455358);
                MeasurePolicy columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangement.top, columnAlignment, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int columnKeyHash = composerImpl.compoundKeyHash;
                CompositionLocalMap columnLocalMap = composerImpl.currentCompositionLocalMap();
                ComposableLambda columnContent = Materializers.materializerOf(columnModifier);
                if (applier instanceof Applier) {
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    w5_2.H(composerImpl, columnPolicy, ComposeUiNode.Operations.setMeasurePolicy);
                    w5_2.H(composerImpl, columnLocalMap, ComposeUiNode.Operations.setCompositionLocalMap);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                        KeyHashHelper.update(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
                    }
                    GroupHelper.materialize(0, columnContent, new SkippableUpdater<>(composerImpl), composerImpl, 2058660585);
                    Modifier indicatorModifier = androidx.compose.foundation.layout.f_2.e(androidx.compose.foundation.layout.e_2.d(Modifier.Companion.INSTANCE, 7), 30);
                    ProgressIndicators.circular(3, 1, 438, 8, Colors.defaultColor, 0L, composerImpl, indicatorModifier);
                    String cancelText = androidx.appcompat.widget.j_2.o(com.linecorp.lorlevik.R.string.common_cancel, composerImpl);
                    Modifier textModifier = androidx.compose.foundation.layout.e_2.g(Modifier.Companion.INSTANCE, 0.0f, 6, 0.0f, 0.0f, 13);
                    composerImpl.startReplaceableGroup(-1522542589);
                    // The wrapper is rebuilt only when the callback slot reads 32 or the slot is
                    // still empty. Otherwise the remembered wrapper is reused, and it calls the
                    // callback it captured when it was built.
                    int clickBits = clickFlags & 112;
                    boolean clickChanged = clickBits == 32;
                    Object onClick = composerImpl.rememberedValue();
                    if (clickChanged || onClick == Composer.Companion.Empty) {
                        final class CancelClick extends Lambda implements Function0 {
                            public CancelClick() {
                                super(0);
                            }

                            @Override // Function0
                            public final Object invoke() {
                                onCancelButtonClicked.invoke();
                                return Unit.INSTANCE;
                            }
                        }
                        onClick = new CancelClick();
                        composerImpl.updateRememberedValue(onClick);
                    }
                    // Closes the replaceable group opened before the remember step. It must stay
                    // paired with that start.
                    composerImpl.end(false);
                    Texts.text(cancelText, androidx.compose.foundation.e_2.c(textModifier, (Function0) onClick), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new TextStyle(ColorResources.colorResource(com.linecorp.lorlevik.R.color.single_download_text_color, composerImpl), w5_2.u(15), null, FontWeight.defaultWeight, 0, 16773116), composerImpl, 0, 0, 65532);
                    android.support.v4.media.a_2.d(composerImpl, false, true, false, false);
                    android.support.v4.media.a_2.d(composerImpl, false, true, false, false);
                } else {
                    w5_2.w();
                    throw null;
                }
            } else {
                w5_2.w();
                throw null;
            }
        } else {
            // Skipping keeps the previous output of this group unchanged.
            composerImpl.skipToGroupEnd();
        }
        // A null scope means no restart is needed, so no restart block is installed.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart captures the modifier after the default has been applied, but it still
            // forwards the original defaults bits.
            final Modifier modifier2 = modifier;
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                @Override // app.function.Function2
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    // The original changed flags with bit 0 added are passed through d1_2.T. Bit 0
                    // is one of the bits the skip test masks.
                    int updateChangedFlags = d1_2.T(changed | 1);
                    int defaultFlags = defaults;
                    DownloadCancelButtonKt.DownloadCancelButton(modifier2, onCancelButtonClicked, composer2, updateChangedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
            }
            Function2 block = new Restart();
            scope.block = block;
        }
    }
}
