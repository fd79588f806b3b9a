/*
 * Draws a full-screen dark overlay with a centered white card that reports batch download
 * progress: a title, a done/total counter, a linear bar and a cancel text. The view model's
 * progress value and its enqueuedDownloads list are read inside the card's content, and the
 * counter and bar are derived from them. The view model comes from the caller or, when bit 1 of
 * defaults is set, from the nearest ViewModelStoreOwner. Cancel taps reach the caller's callback
 * through a remembered CallbackAdapter. The function follows the Compose restart-group protocol,
 * so it must be called from composition with a live Composer.
 */
package app.download.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.beacon.DpModifiers;
import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class DownloadProgressDialog {
    /**
     * Bit 0 of defaults marks the modifier as omitted, bit 1 the view model. The view model holds the
     * total (progress) and the downloads still queued (enqueuedDownloads); done is their difference.
     */
    public static final void ShowDownloadProgress(Modifier modifier, DownloadManagerViewModel downloadManagerViewModel, final Function0<Unit> onCancelButtonClicked, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(onCancelButtonClicked, "onCancelButtonClicked");
        // The key identifies this group. Everything emitted before endRestartGroup belongs to it
        // and can be re-run on its own.
        Composer composerStartRestartGroup = composer.startRestartGroup(143499749);
        Modifier modifier2 = (defaults & 1) != 0 ? Modifier.Companion : modifier;
        if ((defaults & 2) != 0) {
            // Throws when composed where no ViewModelStoreOwner has been provided.
            ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerStartRestartGroup, 6);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            KClass viewModelClass = Reflection.getOrCreateKotlinClass(DownloadManagerViewModel.class);
            // Returns the owner's existing instance of this class, or creates one with the owner's
            // default extras, so repeated compositions share one view model.
            downloadManagerViewModel = (DownloadManagerViewModel) ViewModelKt.get(viewModelStoreOwner, viewModelClass, null, null, creationExtras);
        }
        // A final copy, for the content lambdas and the restart: a restart gets the resolved view model.
        final DownloadManagerViewModel viewModel = downloadManagerViewModel;
        // Fills the available space with the dark loading color on a rectangle, so the overlay
        // covers what lies beneath it; the card is centered inside it.
        Modifier modifierBackground = DpModifiers.background(SizeKt.fillMaxSize(modifier2, 1.0f),
                ColorResources_androidKt.colorResource(R.color.loading_background_dark, composerStartRestartGroup, 0), RectangleShapeKt.getRectangleShape());
        BoxKt.Box(modifierBackground, Alignment.Companion.getCenter(), false, (boxScope, composer1, changed1) -> {
            // The surface: white, rounded by 15, padded 24 at the sides, 30 above and 20 below.
            Modifier surface = DpModifiers.paddingValuesModifier(DpModifiers.background(Modifier.Companion, ColorKt.Color(0xFFFFFFFF), RoundedCornerShapeKt.RoundedCornerShape(15)), 24, 30, 24, 20);
            ColumnKt.Column(surface, Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), (columnScope, composer2, changed2) -> {
                FontWeight fontWeight = FontWeight.Companion.getBold();
                String strDownloading = StringResources_androidKt.stringResource(R.string.oa_chat_popupdesc_downloading, composer2, 0);
                TextKt.Text(strDownloading, null, DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.multiple_download_black, composer2, 0), 15, fontWeight), composer2, 0, 2);
                SpacerKt.Spacer(DpModifiers.size(Modifier.Companion, 3), composer2, 0);
                // Worked example: a progress of 5 with 2 downloads still queued gives done 3. That
                // shows as "3/5" with the 3 in green; with nothing finished, done is 0 and drawn
                // in gray.
                final int total = ((Number) viewModel.getProgress().getValue()).intValue();
                SnapshotStateList results = viewModel.getEnqueuedDownloads();
                final int done = total - results.size();
                RowKt.Row(Modifier.Companion, Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), (rowScope, composer3, changed3) -> {
                    TextKt.Text(String.valueOf(done), null, DpModifiers.textStyle(ColorResources_androidKt.colorResource(done > 0 ? R.color.multiple_download_green : R.color.multiple_download_gray_500, composer3, 0), 13, null), composer3, 0, 2);
                    String strSlash = StringResources_androidKt.stringResource(R.string.multiple_download_slash, composer3, 0);
                    TextKt.Text(strSlash, null, DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.multiple_download_gray_250, composer3, 0), 11, null), composer3, 0, 2);
                    TextKt.Text(String.valueOf(total), null, DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.multiple_download_gray_500, composer3, 0), 13, null), composer3, 0, 2);
                    return Unit.INSTANCE;
                }, composer2, 0, 0);
                SpacerKt.Spacer(DpModifiers.size(Modifier.Companion, 14), composer2, 0);
                // The zero check avoids dividing by zero before a total exists; 3 of 5 fills 0.6
                // of the bar.
                float fFloatValue = total > 0 ? (float) done / total : 0.0f;
                // 215 by 4, its ends rounded: the Int overload of RoundedCornerShape takes a
                // percentage, 5 percent of the bar's shorter side.
                Modifier modifierProgress = ClipKt.clip(DpModifiers.size(Modifier.Companion, 215, 4), RoundedCornerShapeKt.RoundedCornerShape(5));
                ProgressIndicatorKt.LinearProgressIndicator(fFloatValue, modifierProgress, ColorResources_androidKt.colorResource(R.color.multiple_download_green, composer2, 0), ColorResources_androidKt.colorResource(R.color.multiple_download_gray_300, composer2, 0), composer2, 0, 0);
                SpacerKt.Spacer(DpModifiers.size(Modifier.Companion, 23), composer2, 0);
                String strCancel = StringResources_androidKt.stringResource(R.string.common_cancel, composer2, 0);
                // Remembered against onCancelButtonClicked. A new adapter is made only on first
                // composition or when the caller passes a different callback, so the click
                // modifier keeps the same handler across recompositions.
                Object objRememberedValue = composer2.rememberedValue();
                if (composer2.changed(onCancelButtonClicked) || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new CallbackAdapter(onCancelButtonClicked);
                    composer2.updateRememberedValue(objRememberedValue);
                }
                Function0<Unit> onClick = (Function0<Unit>) objRememberedValue;
                TextKt.Text(strCancel, DpModifiers.clickable(Modifier.Companion, onClick), DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.multiple_download_gray_900, composer2, 0), 15, fontWeight), composer2, 0, 0);
                return Unit.INSTANCE;
            }, composer1, 0, 0);
            return Unit.INSTANCE;
        }, composerStartRestartGroup, 0, 0);
        // Null when composition needs no way to re-run this group. Otherwise the lambda below
        // re-runs it with the same callback and defaults.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier modifierCopy = modifier2;
            scopeUpdateScopeEndRestartGroup.updateScope((composer2, num) -> {
                // updateChangedFlags on changed with bit 0 set marks this call as a forced re-run.
                DownloadProgressDialog.ShowDownloadProgress(modifierCopy, viewModel, onCancelButtonClicked, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
