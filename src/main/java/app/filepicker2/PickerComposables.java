package app.filepicker2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.beacon.DpModifiers;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.webview.bridge.eventhandler.CompletionButtonType;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Composables for the picker: the confirm screen, its send panel and the single-file row. Each one
 * ends by handing a lambda that calls it again with the same arguments to the group returned by
 * endRestartGroup().
 */
public final class PickerComposables {

    /**
     * The confirm screen for the view model's files. Bit 1 of $default (value 2) marks modifier as
     * omitted, and the companion modifier is used instead.
     */
    public static final void PickerScreen(final PickerConfirmViewModel viewModel, Modifier modifier, Composer composer, final int $changed, final int $default) {
        Modifier defaultModifier;
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Composer $composer2 = composer.startRestartGroup(204694820);
        if (($default & 2) != 0) {
            defaultModifier = Modifier.Companion;
        } else {
            defaultModifier = modifier;
        }
        // States are collected in a fixed order so the composition slots stay stable.
        State<List<app.fileupload.FileUploadRequestData>> dataListState = SnapshotStateKt.collectAsState(viewModel.dataList, null, $composer2, 8, 1);
        State<Object> countState = SnapshotStateKt.collectAsState(viewModel.count, null, $composer2, 8, 1);
        State<Object> enabledState = SnapshotStateKt.collectAsState(viewModel.enabled, null, $composer2, 8, 1);
        State<Object> descriptionState = SnapshotStateKt.collectAsState(viewModel.description, null, $composer2, 8, 1);
        State<Object> iconState = SnapshotStateKt.collectAsState(viewModel.icon, null, $composer2, 8, 1);
        // descriptionState must hold a Number. Any other value throws ClassCastException at this
        // cast.
        String description = StringResources_androidKt.stringResource(((Number) descriptionState.getValue()).intValue(), $composer2, 0);
        CompletionButtonType icon = (CompletionButtonType) iconState.getValue();
        List<app.fileupload.FileUploadRequestData> dataList = dataListState.getValue();
        // count becomes SendPanel's columnCount and enabled becomes its single flag.
        int count = ((Number) countState.getValue()).intValue();
        // Unboxing throws NullPointerException if the enabled flow holds null.
        boolean enabled = (Boolean) enabledState.getValue();
        // Cancel hands an empty list to the listener; send hands the files shown when the click
        // happens, not when the screen was built.
        at.a_2<Unit> cancel = () -> {
            viewModel.submitDismissEvent(CollectionsKt.emptyList());
            return Unit.INSTANCE;
        };
        at.a_2<Unit> pick = () -> {
            viewModel.submitDismissEvent(viewModel.dataList.getValue());
            return Unit.INSTANCE;
        };
        at.l_2<Integer, Unit> removeItem = index -> {
            new PickerRemoveItemCoroutine(viewModel, index).invoke();
            return Unit.INSTANCE;
        };
        final Modifier modifier2 = defaultModifier;
        SendPanel(description, icon, dataList, count, enabled, cancel, pick, removeItem, modifier2, $composer2, 0, 0);
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final class PickerScreenRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public PickerScreenRestart() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer composer3, Integer obj) {
                    // Runs again with the original viewModel and the resolved modifier.
                    PickerComposables.PickerScreen(viewModel, modifier2, composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new PickerScreenRestart());
        }
    }

    /**
     * A column holding the title, one row a file and a row of buttons (cancel, send). The mode,
     * columnCount and single flag are handed on to the restart only.
     */
    public static final void SendPanel(final String title, final CompletionButtonType mode, final List<app.fileupload.FileUploadRequestData> files, final int columnCount, final boolean single, final at.a_2<Unit> onCancel, final at.a_2<Unit> onSend, final at.l_2<? super Integer, Unit> onItemClick, Modifier modifier, Composer composer, final int $changed, final int $default) {
        Composer $composer2 = composer.startRestartGroup(-1511372447);
        final Modifier panelModifier = DpModifiers.paddingAll(SizeKt.fillMaxWidth(modifier, 1.0f), 16);
        ColumnKt.Column(panelModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (columnScope, composer2, changed2) -> {
            TextKt.Text(title, null, null, composer2, 0, 6);
            final PickerListLambda item = new PickerListLambda(files, onItemClick);
            for (int i = 0; i < files.size(); i++) {
                item.invoke(null, i, composer2, 0);
            }
            RowKt.Row(Modifier.Companion, Arrangement.INSTANCE.getEnd(), Alignment.Companion.getTop(), (rowScope, composer3, changed3) -> {
                final String cancel = StringResources_androidKt.stringResource(R.string.common_cancel, composer3, 0);
                ButtonKt.Button(onCancel, null, true, null, null, null, (rowScope2, composer4, changed4) -> {
                    TextKt.Text(cancel, null, null, composer4, 0, 6);
                    return Unit.INSTANCE;
                }, composer3, 0, 62);
                final String send = StringResources_androidKt.stringResource(R.string.common_sendsinglemessage, composer3, 0);
                ButtonKt.Button(onSend, null, !files.isEmpty(), null, null, null, (rowScope2, composer4, changed4) -> {
                    TextKt.Text(send, null, null, composer4, 0, 6);
                    return Unit.INSTANCE;
                }, composer3, 0, 58);
                return Unit.INSTANCE;
            }, composer2, 0, 0);
            return Unit.INSTANCE;
        }, $composer2, 0, 0);
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier2 = modifier;
            endRestartGroup.updateScope(new PanelRecomposer(title, mode, files, columnCount, single, onCancel, onSend, onItemClick, modifier2, $changed, $default));
        }
    }

    /**
     * One file: its name and a close button that removes it from the list.
     */
    public static final void FilePreviewItem(final app.fileupload.FileUploadRequestData item, final Function0 onRemove, Modifier modifier, Composer composer, final int $changed, final int $default) {
        Intrinsics.checkNotNullParameter(item, "item");
        Composer $composer2 = composer.startRestartGroup(1048338212);
        if (($default & 4) != 0) {
            modifier = Modifier.Companion;
        }
        final Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0f);
        RowKt.Row(rowModifier, Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), (rowScope, composer2, changed2) -> {
            TextKt.Text(item.getFilename(), null, null, composer2, 0, 6);
            ButtonKt.Button((Function0<Unit>) onRemove, null, true, null, null, null, (rowScope2, composer3, changed3) -> {
                TextKt.Text("\u00d7", null, null, composer3, 0, 6);
                return Unit.INSTANCE;
            }, composer2, 0, 62);
            return Unit.INSTANCE;
        }, $composer2, 0, 0);
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier2 = modifier;
            endRestartGroup.updateScope(new PickerPreviewContentLambda(item, onRemove, modifier2, $changed, $default));
        }
    }
}
