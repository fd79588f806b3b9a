package app.troubleshoot;

import android.support.v4.media.GroupEndHelper;

import androidx.appcompat.widget.ComposeUtils;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.LayoutModifierHelper;
import androidx.compose.foundation.layout.PaddingHelper;
import androidx.compose.ui.node.ComposeUiNodeFactory;
import androidx.datastore.preferences.protobuf.CompositeKeyHelper;

import com.google.android.gms.internal.measurement.ComposerHelper;
import com.google.android.gms.internal.measurement.MediaUtils;
import com.linecorp.lorlevik.R;

import app.function.Function2;
import app.function.Function3;
import app.function.Supplier;
import app.media.metrics.ServiceLoaderHelper;

import font.FontWeight;

import foundation.Arrangement;
import foundation.BoxMeasure;
import foundation.ColumnMeasure;
import foundation.TopAppBarScope;

import helpers.CompositeKeys;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdaHelper;

import layout.Layout;
import layout.MeasurePolicy;

import material.Divider;
import material.IconButton;
import material.Text;
import material.TopAppBar;

import node.ComposeUiNode;
import node.SetterFunction;

import resources.ColorResources;

import runtime.Applier;
import runtime.Composer;
import runtime.ComposerHolder;
import runtime.ComposerImpl;
import runtime.RecomposeScope;
import runtime.TopChangeListener;

import kotlin.Unit;

import text.TextStyle;

import media.sticker.glide.Alignment;
import media.sticker.glide.Modifier;

public final class TroubleshootingScreenKt {
    /**
     * Full-width column holding the top app bar and a divider. Bit 1 of defaults substitutes the
     * empty Modifier; bit 2 only marks the supplier slot and substitutes nothing.
     */
    public static final void TroubleshootingScreen(Modifier modifier, Supplier<Unit> supplier, Composer composer, int changed, int defaults) {
        int dirty;
        // Rejects a null supplier, reported under the name onBackPressed.
        Intrinsics.checkNotNullParameter(supplier, "onBackPressed");
        ComposerImpl composerImpl = composer.startRestartGroup(-1957338891);
        int modifierDefault = defaults & 1;
        // Defaulted modifier: its slot is set to 6. Since 6 & 11 is 2, it still counts as
        // unchanged for the skip test below.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else {
            // If the caller already filled bits 1–3 (mask 14), that value is kept; otherwise the
            // modifier is compared, giving 4 when changed and 2 when not.
            dirty = (changed & 14) == 0 ? changed | (composerImpl.changed(modifier) ? 4 : 2) : changed;
        }
        // The supplier's slot sits three bits higher (mask 112). 48 masked with 16 | 64 is 16, the
        // unchanged value, so a defaulted supplier does not block skipping. Otherwise the slot
        // gets 32 when changed and 16 when not.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changedInstance(supplier) ? 32 : 16;
        }
        // 91 masks bit 0 plus the low and high bits of both slots. It equals 18, which is 2 | 16,
        // only when neither parameter changed and no forced rerun is pending.
        if ((dirty & 91) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The default is substituted only after the skip test. The restart block still passes
            // defaults, so it is applied again on restart.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion.INSTANCE;
            }
            Modifier fillMaxWidth = LayoutModifierHelper.fillMaxWidth(modifier, 1.0f);
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compoundKeyHash = composerImpl.compoundKeyHash;
            TopChangeListener compositionContext = composerImpl.currentCompositionLocals();
            ComposeUiNode.Companion.getClass();
            ComposeUiNodeFactory constructor = ComposeUiNode.Companion.Constructor;
            ComposableLambda materialize = Layout.materialize(fillMaxWidth);
            // Same applier check as elsewhere; the throw ends the branch before any node work.
            if (!(composerImpl.applier instanceof Applier)) {
                ComposerHelper.throwApplierError();
                throw null;
            }
            composerImpl.startNode();
            // A node is created on insertion and reused afterwards.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerHelper.setValue(composerImpl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
            ComposerHelper.setValue(composerImpl, compositionContext, ComposeUiNode.Companion.SetDensity);
            SetterFunction setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
            // The key hash is written only on insertion or when the remembered value differs.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                CompositeKeys.updateCompositeKey(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
            }
            ServiceLoaderHelper.dispatchAndNotify(0, materialize, new ComposerHolder<>(composerImpl), composerImpl, 2058660585);
            // Shifting right by 3 moves the supplier's bits 4–6 into bits 1–3, the child's first
            // slot. For example, dirty 18 gives (18 >> 3) & 14 = 2, meaning unchanged.
            TroubleshootingTopAppBar(supplier, composerImpl, (dirty >> 3) & 14);
            Divider.Divider(null, ColorResources.colorResource(R.color.trouble_shooting_gray_250, composerImpl), 1, 0.0f, composerImpl, 384, 9);
            // Closes the groups and node opened in this branch. Keep it paired with them when
            // changing the layout code above.
            GroupEndHelper.endGroups(composerImpl, false, true, false, false);
        }
        // With a null scope no restart block is attached; otherwise the block below reruns this
        // function.
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The copy is needed because modifier is reassigned above, and a local class may
            // capture only effectively final locals. It holds the default when one was
            // substituted.
            Modifier restartModifier = modifier;
            // Re-invokes this composable when the scope is recomposed.
            final class RestartScreen extends Lambda implements Function2 {
                public RestartScreen() {
                    super(2);
                }

                @Override
                public final Object invoke2(Object obj, Object obj2) {
                    Composer restartComposer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Sets bit 0, which the skip test requires clear, before the flags pass
                    // through spreadBits; defaults is passed unchanged.
                    int updatedChanged = MediaUtils.spreadBits(changed | 1);
                    TroubleshootingScreenKt.TroubleshootingScreen(restartModifier, supplier, restartComposer, updatedChanged, defaults);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.block = new RestartScreen();
        }
    }

    /**
     * App bar with a white background, zero elevation, a centered title and a back button that
     * calls the supplier. It has one parameter slot, bits 1–3.
     */
    public static final void TroubleshootingTopAppBar(Supplier<Unit> supplier, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = composer.startRestartGroup(-2082991117);
        // If bits 1–3 are empty, the supplier is compared: 4 when changed, 2 when not.
        if ((changed & 14) == 0) {
            dirty = changed | (composerImpl.changedInstance(supplier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // 11 keeps bit 0 and bits 1 and 3; only 2, unchanged and not forced, skips.
        if ((dirty & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            float elevation = 0;
            // Content of the app bar: centered title and back button.
            final class TopAppBarContent extends Lambda implements Function3 {
                public TopAppBarContent() {
                    super(3);
                }

                @Override
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    TopAppBarScope scope = (TopAppBarScope) obj;
                    Composer contentComposer = (Composer) obj2;
                    int intValue = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$TopAppBar");
                    // 81 masks bit 0 and bits 4 and 6, and only 16 there skips. The scope's bits
                    // 1–3 are not tested.
                    if ((intValue & 81) == 16 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                    } else {
                        Modifier.Companion companion = Modifier.Companion.INSTANCE;
                        Modifier boxModifier = PaddingHelper.padding(LayoutModifierHelper.fillMaxWidth(companion, 1.0f), 11);
                        Supplier<Unit> onClick = supplier;
                        contentComposer.startReplaceableGroup(733328855);
                        MeasurePolicy measurePolicy = BoxMeasure.boxMeasurePolicy(Alignment.Companion.TopStart, false, contentComposer);
                        contentComposer.startReplaceableGroup(-1323940314);
                        int compoundKeyHash = contentComposer.getCurrentCompositeKeyHash();
                        TopChangeListener compositionContext = contentComposer.getCompositionContext();
                        ComposeUiNode.Companion.getClass();
                        ComposeUiNodeFactory constructor = ComposeUiNode.Companion.Constructor;
                        ComposableLambda materialize = Layout.materialize(boxModifier);
                        if (!(contentComposer.getApplier() instanceof Applier)) {
                            ComposerHelper.throwApplierError();
                            throw null;
                        }
                        contentComposer.startNode();
                        if (contentComposer.getInserting()) {
                            contentComposer.createNode(constructor);
                        } else {
                            contentComposer.useNode();
                        }
                        ComposerHelper.setValue(contentComposer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
                        ComposerHelper.setValue(contentComposer, compositionContext, ComposeUiNode.Companion.SetDensity);
                        SetterFunction setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
                        if (contentComposer.getInserting() || !Intrinsics.areEqual(contentComposer.rememberedValue(), compoundKeyHash)) {
                            CompositeKeyHelper.updateCompositeKey(compoundKeyHash, contentComposer, compoundKeyHash, setCompositeKeyHash);
                        }
                        materialize.invoke(new ComposerHolder<>(contentComposer), contentComposer, 0);
                        contentComposer.startReplaceableGroup(2058660585);
                        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                        String title = ComposeUtils.stringResource(R.string.oa_usersettings_title_diagnostictest,
                                contentComposer);
                        TextStyle textStyle = new TextStyle(ColorResources.colorResource(R.color.trouble_shooting_black, contentComposer),
                                ComposerHelper.toSp(16), FontWeight.Bold, null, 0, 16777208);
                        // The title is aligned to the box center, while the back button added next
                        // takes the box's TopStart alignment.
                        Text.Text(title, boxScope.align(companion, Alignment.Companion.Center), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, textStyle, contentComposer, 0, 0, 65532);
                        IconButton.IconButton(onClick, null, false, null, TopBarComposables.backIconComposable, contentComposer, 24576, 14);
                        contentComposer.endReplaceableGroup();
                        contentComposer.endNode();
                        contentComposer.endReplaceableGroup();
                        contentComposer.endReplaceableGroup();
                    }
                    return Unit.INSTANCE;
                }
            }
            TopAppBar.TopAppBar(null, ColorResources.colorResource(R.color.trouble_shooting_white, composerImpl), 0L, elevation, null,
                    ComposableLambdaHelper.rememberComposableLambda(composerImpl, -426589982, new TopAppBarContent()), composerImpl, 199680, 21);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-invokes this composable when the scope is recomposed.
            final class RestartTopAppBar extends Lambda implements Function2 {
                public RestartTopAppBar() {
                    super(2);
                }

                @Override
                public final Object invoke2(Object obj, Object obj2) {
                    Composer restartComposer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Sets bit 0 before spreadBits so the rerun is not skipped by the test above.
                    int updatedChanged = MediaUtils.spreadBits(changed | 1);
                    TroubleshootingScreenKt.TroubleshootingTopAppBar(supplier, restartComposer, updatedChanged);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.block = new RestartTopAppBar();
        }
    }
}
