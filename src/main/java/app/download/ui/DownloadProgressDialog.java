package app.download.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.ContentColorKt;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.datastore.preferences.protobuf.t_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.google.android.gms.internal.measurement.w5_2;
import com.google.android.play.core.assetpacks.d1_2;
import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import theme.AppTheme;

import media.sticker.glide.Spacers;

/**
 * Draws the download progress dialog: a box with a dark loading background and a rounded surface
 * aligned to its center. The surface shows a title, done/total counts, a progress bar and a cancel
 * text.
 */
public final class DownloadProgressDialog {
    /**
     * changed packs three bits per parameter (modifier 14, viewModel 112, onCancelButtonClicked
     * 896) plus bit 0. defaults has one bit per omitted parameter. Example: changed 0 and defaults
     * 7 give dirty 6 | 16 | 384 = 406, and 406 & 731 = 146, so the call may skip.
     */
    public static final void ShowDownloadProgress(Modifier modifier, DownloadManagerViewModel downloadManagerViewModel, final Function0<Unit> onCancelButtonClicked, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onCancelButtonClicked, "onCancelButtonClicked");
        Composer composerStartRestartGroup = composer.startRestartGroup(143499749);
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // A defaulted modifier is marked static (6) instead of being compared.
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 14) == 0) {
            modifier2 = modifier;
            // 4 means the modifier changed, 2 means it equals the last composition's.
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        int viewModelDefault = defaults & 2;
        if (viewModelDefault != 0) {
            // The view model is never compared. A defaulted one is simply marked as the same.
            dirty |= 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            // 256 means a new callback instance, 128 the same one.
            dirty |= composerStartRestartGroup.changedInstance(onCancelButtonClicked) ? 256 : 128;
        }
        DownloadManagerViewModel downloadManagerViewModel2;
        // Skipping is allowed only when the view model came from the default lookup, because a
        // passed-in view model is never checked for change. All other parameters must also be
        // unchanged. Example: with onCancelButtonClicked changed, dirty is 2 | 16 | 256 = 274, 274
        // & 731 = 18, so the body runs.
        if (viewModelDefault == 2 && (dirty & 731) == 146 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
            downloadManagerViewModel2 = downloadManagerViewModel;
        } else {
            composerStartRestartGroup.startDefaults();
            // Bit 0 of changed is set by the restart below. If the defaults are still valid, the
            // passed values are reused instead of repeating the lookup.
            if ((changed & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                downloadManagerViewModel2 = downloadManagerViewModel;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (viewModelDefault != 0) {
                    composerStartRestartGroup.startReplaceableGroup(1729797275);
                    // The default view model comes from the nearest ViewModelStoreOwner, and
                    // without one this throws. The same owner returns the same instance across
                    // recompositions.
                    ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerStartRestartGroup);
                    if (viewModelStoreOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                    CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(DownloadManagerViewModel.class);
                    composerStartRestartGroup.startReplaceableGroup(1673618944);
                    ViewModel viewModel = ViewModelKt.get(viewModelStoreOwner, viewModelClass, null, null, creationExtras);
                    composerStartRestartGroup.endReplaceableGroup();
                    composerStartRestartGroup.endReplaceableGroup();
                    downloadManagerViewModel2 = (DownloadManagerViewModel) viewModel;
                } else {
                    downloadManagerViewModel2 = downloadManagerViewModel;
                }
            }
            composerStartRestartGroup.endDefaults();
            // The outer box is painted with the dark loading color in a rectangle shape.
            Modifier modifierBackground = androidx.compose.foundation.c_2.a(modifier2.then(androidx.compose.foundation.layout.f_2.c),
                    ColorResources_androidKt.colorResource(R.color.loading_background_dark, composerStartRestartGroup), RectangleShapeKt.getRectangleShape());
            composerStartRestartGroup.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicyRememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerStartRestartGroup);
            composerStartRestartGroup.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composerStartRestartGroup.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Function0<ComposeUiNode> function0Constructor = ComposeUiNode.Companion.getConstructor();
            ComposableLambda materializeModifier = LayoutKt.modifierMaterializerOf(modifierBackground);
            // Nodes can be emitted only through a composer with an Applier; otherwise this path
            // ends in a throw.
            if (!(composerStartRestartGroup.getApplier() instanceof Applier)) {
                w5_2.w();
                throw null;
            }
            composerStartRestartGroup.startReusableNode();
            // A new node is created on first composition; later passes reuse the existing one.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(function0Constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            w5_2.H(composerStartRestartGroup, measurePolicyRememberBoxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            w5_2.H(composerStartRestartGroup, compositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is pushed to the node only when inserting or when it differs
            // from the remembered value.
            if (composerStartRestartGroup.getInserting() || !Intrinsics.areEqual(composerStartRestartGroup.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                composerStartRestartGroup.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                composerStartRestartGroup.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            materializeModifier.invoke(new SkippableUpdater<>(composerStartRestartGroup), composerStartRestartGroup, 0);
            composerStartRestartGroup.startReplaceableGroup(2058660585);
            androidx.compose.foundation.layout.c_2 boxScopeInstance = androidx.compose.foundation.layout.c_2.a;
            // The Int overload takes a percentage, so the corners are 15 percent of the surface's
            // shorter side.
            RoundedCornerShape roundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape(15);
            Modifier modifierAlign = boxScopeInstance.a(androidx.compose.foundation.layout.f_2.i(), Alignment.Companion.getCenter());
            // A final copy is needed because downloadManagerViewModel2 is assigned in several
            // branches, and the content lambda can capture only effectively final variables.
            final DownloadManagerViewModel downloadManagerViewModel3 = downloadManagerViewModel2;
            ComposableLambda content = ComposableLambdaKt.composableLambda(composerStartRestartGroup, -1527905586, new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    // Skips the content when bits 0 and 3 of num are clear, bit 1 is set, and the
                    // composer allows skipping.
                    if ((num.intValue() & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        Modifier.Companion companion5 = Modifier.Companion;
                        float horizontalPadding = 24;
                        // PaddingValuesImpl takes start, top, end and bottom: 24, 30, 24, 20.
                        Modifier modifierPadding = androidx.compose.foundation.layout.e_2.c(companion5, new PaddingValuesImpl(horizontalPadding, 30, horizontalPadding, 20));
                        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                        composer2.startReplaceableGroup(-483455358);
                        MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer2);
                        composer2.startReplaceableGroup(-1323940314);
                        int compositeKeyHash2 = composer2.getCompoundKeyHash();
                        CompositionLocalMap compositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
                        Function0<ComposeUiNode> function0Constructor2 = ComposeUiNode.Companion.getConstructor();
                        ComposableLambda materializeModifier2 = LayoutKt.modifierMaterializerOf(modifierPadding);
                        if (!(composer2.getApplier() instanceof Applier)) {
                            w5_2.w();
                            throw null;
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(function0Constructor2);
                        } else {
                            composer2.useNode();
                        }
                        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        w5_2.H(composer2, measurePolicyColumnMeasurePolicy, setMeasurePolicy);
                        Function2<ComposeUiNode, CompositionLocalMap, Unit> setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        w5_2.H(composer2, compositionLocalMap2, setCompositionLocals);
                        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compositeKeyHash2))) {
                            t_2.h(compositeKeyHash2, composer2, compositeKeyHash2, setCompositeKeyHash2);
                        }
                        materializeModifier2.invoke(new SkippableUpdater<>(composer2), composer2, 0);
                        composer2.startReplaceableGroup(2058660585);
                        String strDownloading = androidx.appcompat.widget.j_2.o(R.string.oa_chat_popupdesc_downloading, composer2);
                        long titleSize = w5_2.u(15);
                        FontWeight fontWeight = FontWeight.Companion.getBold();
                        TextKt.Text(strDownloading, null, ColorResources_androidKt.colorResource(R.color.multiple_download_black, composer2), titleSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199680, 0, 131026);
                        Spacers.spacer(androidx.compose.foundation.layout.f_2.c(companion5, 3), composer2);
                        composer2.startReplaceableGroup(693286680);
                        MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer2);
                        composer2.startReplaceableGroup(-1323940314);
                        int compositeKeyHash3 = composer2.getCompoundKeyHash();
                        CompositionLocalMap compositionLocalMap3 = composer2.getCurrentCompositionLocalMap();
                        ComposableLambda materializeModifier3 = LayoutKt.modifierMaterializerOf(companion5);
                        if (!(composer2.getApplier() instanceof Applier)) {
                            w5_2.w();
                            throw null;
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(function0Constructor2);
                        } else {
                            composer2.useNode();
                        }
                        w5_2.H(composer2, measurePolicyRowMeasurePolicy, setMeasurePolicy);
                        w5_2.H(composer2, compositionLocalMap3, setCompositionLocals);
                        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compositeKeyHash3))) {
                            t_2.h(compositeKeyHash3, composer2, compositeKeyHash3, setCompositeKeyHash2);
                        }
                        materializeModifier3.invoke(new SkippableUpdater<>(composer2), composer2, 0);
                        composer2.startReplaceableGroup(2058660585);
                        DownloadManagerViewModel downloadManagerViewModel4 = downloadManagerViewModel3;
                        // The count shown is progress minus the number of results, over progress.
                        // Example: progress 5 with 2 results shows 3 / 5 and a 0.6 bar. The count
                        // is green only while it is above 0, gray otherwise.
                        int total = ((Number) downloadManagerViewModel4.getProgress().getValue()).intValue();
                        // Reading progress and results inside this lambda makes their changes
                        // recompose this content.
                        SnapshotStateList results = downloadManagerViewModel4.getResults();
                        String strDone = String.valueOf(total - results.size());
                        long countSize = w5_2.u(13);
                        State progress = downloadManagerViewModel4.getProgress();
                        TextKt.Text(strDone, null, ColorResources_androidKt.colorResource(((Number) progress.getValue()).intValue() - results.size() > 0 ? R.color.multiple_download_green : R.color.multiple_download_gray_500, composer2), countSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                        String strSlash = androidx.appcompat.widget.j_2.o(R.string.multiple_download_slash, composer2);
                        long slashSize = w5_2.u(11);
                        TextKt.Text(strSlash, null, ColorResources_androidKt.colorResource(R.color.multiple_download_gray_250, composer2), slashSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                        String strTotal = String.valueOf(((Number) progress.getValue()).intValue());
                        long totalSize = w5_2.u(13);
                        TextKt.Text(strTotal, null, ColorResources_androidKt.colorResource(R.color.multiple_download_gray_500, composer2), totalSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        Spacers.spacer(androidx.compose.foundation.layout.f_2.c(companion5, 14), composer2);
                        // A progress of 0 gives an empty bar instead of dividing by zero.
                        float fFloatValue = ((Number) progress.getValue()).intValue() > 0
                                ? (float) (((Number) progress.getValue()).intValue() - results.size()) / ((Number) progress.getValue()).intValue()
                                : 0.0f;
                        // The Int overload of RoundedCornerShape takes a percentage: 5 percent of
                        // the bar's shorter side.
                        Modifier modifierProgress = d1_2.j(androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.f_2.c(companion5, 4), 215), RoundedCornerShapeKt.RoundedCornerShape(5));
                        ProgressIndicatorKt.LinearProgressIndicator(fFloatValue, 0, 0, 16, ColorResources_androidKt.colorResource(R.color.multiple_download_green, composer2), ColorResources_androidKt.colorResource(R.color.multiple_download_gray_300, composer2), composer2, modifierProgress);
                        Spacers.spacer(androidx.compose.foundation.layout.f_2.c(companion5, 23), composer2);
                        String strCancel = androidx.appcompat.widget.j_2.o(R.string.common_cancel, composer2);
                        long cancelSize = w5_2.u(15);
                        long jColorResource = ColorResources_androidKt.colorResource(R.color.multiple_download_gray_900, composer2);
                        composer2.startReplaceableGroup(303389542);
                        Function0<Unit> supplier2 = onCancelButtonClicked;
                        // The adapter is rebuilt only when the callback instance changes or
                        // nothing is remembered yet. This keeps the same click handler across
                        // recompositions.
                        boolean zChanged = composer2.changed(supplier2);
                        Object objRememberedValue = composer2.rememberedValue();
                        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                            objRememberedValue = new CallbackAdapter(supplier2);
                            composer2.updateRememberedValue(objRememberedValue);
                        }
                        Function0 onClick = (Function0) objRememberedValue;
                        composer2.endReplaceableGroup();
                        TextKt.Text(strCancel, androidx.compose.foundation.e_2.c(companion5, onClick), jColorResource, cancelSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199680, 0, 131024);
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                    }
                    return Unit.INSTANCE;
                }
            });
            composerStartRestartGroup.startReplaceableGroup(1956755640);
            long surfaceColor = AppTheme.colors(composerStartRestartGroup).getBackground();
            SurfaceKt.Surface(modifierAlign, roundedCornerShape, surfaceColor, ContentColorKt.contentColorFor(surfaceColor, composerStartRestartGroup), null, 1, content, composerStartRestartGroup, 1572864, 0);
            composerStartRestartGroup.endReplaceableGroup();
            // Each end call closes the matching start above in reverse order. Adding or dropping
            // one would misalign the composition's groups.
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endReplaceableGroup();
        }
        // When a restart scope is returned, it re-runs this function with the resolved modifier
        // and view model.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The resolved values are captured instead of the raw arguments, so a restart does not
            // repeat the defaults lookup.
            final Modifier modifierCopy = modifier2;
            final DownloadManagerViewModel downloadManagerViewModel4 = downloadManagerViewModel2;
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    // changed | 1 sets bit 0, which the defaults check above reads to reuse these
                    // captured values.
                    DownloadProgressDialog.ShowDownloadProgress(modifierCopy, downloadManagerViewModel4, onCancelButtonClicked, composer2, com.google.android.gms.internal.measurement.d1_2.T(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
