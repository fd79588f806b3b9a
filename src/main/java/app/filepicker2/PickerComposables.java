/*
 * Builds the picker's confirm screen with Compose. PickerScreen collects the view model's flows as
 * state and passes the values to SendPanel, which shows a title, then either one file or a photo
 * grid, then a row with cancel and either send or select. Clicks return to the view model through
 * the callbacks PickerScreen builds. Each composable opens a restart group with its own key and
 * fills in its content. If endRestartGroup() returns a scope, the composable then registers the
 * object that re-runs it.
 */
package app.filepicker2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.material.IconKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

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
 * Composables for the picker: the confirm screen, its send panel, the photo grid and two
 * single-file layouts. Each one ends by handing a lambda that calls it again with the same
 * arguments to the group returned by endRestartGroup().
 */
public final class PickerComposables {

    /**
     * Shows files in a lazy vertical grid with columnCount columns, 8 apart both ways. Bit 3 of
     * $default (value 8) marks modifier, the fourth parameter, as omitted, and the companion
     * modifier is used instead.
     */
    public static final void PhotoGrid(final List<app.fileupload.FileUploadRequestData> files, final int columnCount, final at.l_2<? super Integer, Unit> onItemClick, Modifier modifier, Composer composer, final int $changed, final int $default) {
        Composer $composer2 = composer.startRestartGroup(-42694041);
        // SendPanel calls PhotoGrid with $default 0, so the weighted modifier it passes is the one
        // used.
        final Modifier defaultModifier = ($default & 8) != 0 ? Modifier.Companion : modifier;
        // columnCount must be positive, because GridCells.Fixed rejects a count of zero or less.
        GridCells.Fixed cells = new GridCells.Fixed(columnCount);
        Arrangement.HorizontalOrVertical spacing = DpModifiers.spacedBy(8);
        // The mask 412 is 4 + 8 + 16 + 128 + 256. It marks the arguments at positions 2, 3, 4, 7
        // and 8 (null, null, false, null, false) as omitted, so the grid uses its own defaults for
        // those and the values passed there have no effect.
        LazyGridDslKt.LazyVerticalGrid(cells, defaultModifier, null, null, false, spacing, spacing, null, false, grid -> {
            // The item count is files.size() at the moment the grid content is built; each item's
            // content type and body are built over the same list, and the body also gets onItemClick.
            grid.items(files.size(), null, null, new PickerItemCountLambda(files),
                    (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(1229287273, true, new PickerListLambda(files, onItemClick)));
            return Unit.INSTANCE;
        }, $composer2, 0, 412);
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer3, obj) -> {
                // On restart, PhotoGrid runs again with the same list, count, callback and
                // resolved modifier. Because $default is passed unchanged, a set bit 3 still picks
                // Modifier.Companion.
                PickerComposables.PhotoGrid(files, columnCount, onItemClick, defaultModifier, composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The confirm screen for the view model's files. Bit 1 of $default (value 2) marks modifier as
     * omitted, and the companion modifier is used instead.
     */
    public static final void PickerScreen(final PickerConfirmViewModel viewModel, Modifier modifier, Composer composer, final int $changed, final int $default) {
        Modifier defaultModifier;
        // A null viewModel makes this call throw before any group is opened.
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Composer $composer2 = composer.startRestartGroup(204694820);
        // modifier is the second parameter (index 1), which is why the mask here is 2.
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
        // descriptionState holds a string resource id. It is resolved here and becomes SendPanel's
        // title.
        String description = StringResources_androidKt.stringResource(((Number) descriptionState.getValue()).intValue(), $composer2, 0);
        // icon becomes SendPanel's mode, which chooses between the send icon and the select text.
        CompletionButtonType icon = (CompletionButtonType) iconState.getValue();
        List<app.fileupload.FileUploadRequestData> dataList = dataListState.getValue();
        // count becomes SendPanel's columnCount and enabled becomes its single flag.
        int count = ((Number) countState.getValue()).intValue();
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
        // removeItem is passed as SendPanel's onItemClick, so it reaches grid items only when
        // enabled is false. Each click builds a new PickerRemoveItemCoroutine for the clicked
        // index and invokes it.
        at.l_2<Integer, Unit> removeItem = index -> {
            new PickerRemoveItemCoroutine(viewModel, index).invoke();
            return Unit.INSTANCE;
        };
        final Modifier modifier2 = defaultModifier;
        // The three lambdas capture viewModel, so every run of PickerScreen creates new instances.
        // SendPanel's changed() checks then see new callbacks and replace its remembered click
        // handlers. $default 0 means modifier2 is used as given.
        SendPanel(description, icon, dataList, count, enabled, cancel, pick, removeItem, modifier2, $composer2, 0, 0);
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The class captures viewModel, the resolved modifier, $changed and $default.
            // Lambda(2) gives it arity 2, which matches Function2.
            final class PickerScreenRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public PickerScreenRestart() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer composer3, Integer obj) {
                    // The re-run reads the same viewModel's states again, so it draws their latest
                    // values.
                    PickerComposables.PickerScreen(viewModel, modifier2, composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new PickerScreenRestart());
        }
    }

    /**
     * Stacks the title, the content and the button row in a column padded by spacing on every
     * side. Bit 8 of $default (value 256) marks modifier, the ninth parameter, as omitted.
     */
    public static final void SendPanel(final String title, final CompletionButtonType mode, final List<app.fileupload.FileUploadRequestData> files, final int columnCount, final boolean single, final at.a_2<Unit> onCancel, final at.a_2<Unit> onSend, final at.l_2<? super Integer, Unit> onItemClick, Modifier modifier, Composer composer, final int $changed, final int $default) {
        Composer $composer2 = composer.startRestartGroup(1245625083);
        final Modifier defaultModifier = ($default & 256) != 0 ? Modifier.Companion : modifier;
        // spacing is used for both the column padding and the two spacers around the content.
        final float spacing = 20;
        final long textColor = ColorKt.Color(0xFF000000L);
        // The title, cancel and select texts share one style: black, size 16.
        final TextStyle style = DpModifiers.textStyle(textColor, 16, null);
        ColumnKt.Column(DpModifiers.paddingAll(defaultModifier, spacing), Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (columnScope, composer2, changed2) -> {
            // The title is centred horizontally on its own, while the column aligns every other
            // child to the start.
            TextKt.Text(title, columnScope.align(Modifier.Companion, Alignment.Companion.getCenterHorizontally()), style, composer2, 0, 0);
            SpacerKt.Spacer(DpModifiers.size(Modifier.Companion, 0, spacing), composer2, 0);
            // The two branches use different replace-group keys, so when single flips, Compose
            // drops one branch's slots and builds the other's instead of reusing them.
            if (single) {
                composer2.startReplaceGroup(-643155239);
                // files must not be empty when single is true, because first() throws
                // NoSuchElementException on an empty list. Only the first file is shown. Weight 1
                // with fill true lets it take the height left between the spacers.
                FilePickerItem(CollectionsKt.first(files), columnScope.weight(Modifier.Companion, 1.0f, true), composer2, 8, 0);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-643039764);
                // The grid gets the same weight and fill, so it takes the same leftover height.
                PhotoGrid(files, columnCount, onItemClick, columnScope.weight(Modifier.Companion, 1.0f, true), composer2, 8, 0);
                composer2.endReplaceGroup();
            }
            SpacerKt.Spacer(DpModifiers.size(Modifier.Companion, 0, spacing), composer2, 0);
            // With two children, SpaceBetween puts cancel at the start and the send icon or select
            // text at the end, both centred vertically.
            RowKt.Row(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), (rowScope, composer3, changed3) -> {
                final String cancel = StringResources_androidKt.stringResource(R.string.common_cancel, composer3, 0);
                // The remembered click handler is replaced only when the callback changed.
                Object onCancelClick = composer3.rememberedValue();
                // changed(onCancel) is the left operand, so it runs on every pass and always reads
                // its slot. With the operands swapped, that call would be skipped whenever the
                // slot is empty, and the slots after it would shift.
                if (composer3.changed(onCancel) || onCancelClick == Composer.Companion.getEmpty()) {
                    onCancelClick = new ForwardingAction(onCancel);
                    composer3.updateRememberedValue(onCancelClick);
                }
                // The cast holds because after the check this slot can only hold a
                // ForwardingAction.
                TextKt.Text(cancel, DpModifiers.clickable(Modifier.Companion, (at.a_2<Unit>) onCancelClick), style, composer3, 0, 0);
                // Only SEND gets the 30-size send icon. Every other mode, null included, gets the
                // select text. Both paths call onSend.
                if (mode == CompletionButtonType.SEND) {
                    composer3.startReplaceGroup(-2037792094);
                    // The send string is used as the icon's content description, not as visible
                    // text.
                    final String send = StringResources_androidKt.stringResource(R.string.common_sendsinglemessage, composer3, 0);
                    Object onSendClick = composer3.rememberedValue();
                    if (composer3.changed(onSend) || onSendClick == Composer.Companion.getEmpty()) {
                        onSendClick = new ForwardingSendAction(onSend);
                        composer3.updateRememberedValue(onSendClick);
                    }
                    IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_picker_send, composer3, 0), send,
                            DpModifiers.clickable(DpModifiers.size(Modifier.Companion, 30), (at.a_2<Unit>) onSendClick), textColor, composer3, 0, 0);
                    composer3.endReplaceGroup();
                } else {
                    composer3.startReplaceGroup(-2037373966);
                    final String select = StringResources_androidKt.stringResource(R.string.common_select, composer3, 0);
                    Object onSelectClick = composer3.rememberedValue();
                    // Both branches check onSend. Their separate groups keep the two remembered
                    // handlers in separate slots.
                    if (composer3.changed(onSend) || onSelectClick == Composer.Companion.getEmpty()) {
                        onSelectClick = new ForwardingSelectAction(onSend);
                        composer3.updateRememberedValue(onSelectClick);
                    }
                    TextKt.Text(select, DpModifiers.clickable(Modifier.Companion, (at.a_2<Unit>) onSelectClick), style, composer3, 0, 0);
                    composer3.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }, composer2, 0, 0);
            return Unit.INSTANCE;
        }, $composer2, 0, 0);
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // PanelRecomposer stores every argument so the panel can be re-run with them.
            endRestartGroup.updateScope(new PanelRecomposer(title, mode, files, columnCount, single, onCancel, onSend, onItemClick, defaultModifier, $changed, $default));
        }
    }

    /**
     * Centres a size-96 square file icon with the filename below it inside a box sized by the
     * given modifier, with no click handling. Bit 1 of $default (value 2) marks modifier, the
     * second parameter, as omitted.
     */
    public static final void FilePickerItem(final app.fileupload.FileUploadRequestData item, Modifier modifier, Composer composer, final int $changed, final int $default) {
        Composer $composer2 = composer.startRestartGroup(-1047710709);
        final Modifier defaultModifier = ($default & 2) != 0 ? Modifier.Companion : modifier;
        final long textColor = ColorKt.Color(0xFF000000L);
        BoxKt.Box(defaultModifier, Alignment.Companion.getTopStart(), false, (boxScope, composer2, changed2) -> {
            ColumnKt.Column(boxScope.align(Modifier.Companion, Alignment.Companion.getCenter()), Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), (columnScope, composer3, changed3) -> {
                IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_picker_file, composer3, 0), null,
                        AspectRatioKt.aspectRatio(DpModifiers.size(Modifier.Companion, 96), 1.0f, false), textColor, composer3, 0, 0);
                // item.filename is passed to the text call as it is, centred, 12 in size, on at most two
                // lines ended with an ellipsis (overflow 2, TextOverflow.Ellipsis).
                TextKt.Text(item.getFilename(), DpModifiers.paddingValuesModifier(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16, 20, 16, 0),
                        DpModifiers.centered(DpModifiers.textStyle(textColor, 12, null)), 2, 2, composer3, 0, 0);
                return Unit.INSTANCE;
            }, composer2, 0, 0);
            return Unit.INSTANCE;
        }, $composer2, 0, 0);
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer3, obj) -> {
                PickerComposables.FilePickerItem(item, defaultModifier, composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a square, bordered tile for one file, with its icon, its name and a close button at
     * the top end that calls onRemove. Bit 2 of $default (value 4) marks modifier, the third
     * parameter, as omitted.
     */
    public static final void FilePreviewItem(final app.fileupload.FileUploadRequestData item, final Function0 onRemove, Modifier modifier, Composer composer, final int $changed, final int $default) {
        // Unlike FilePickerItem, this rejects a null item before the group starts.
        Intrinsics.checkNotNullParameter(item, "item");
        Composer $composer2 = composer.startRestartGroup(1505144244);
        final Modifier defaultModifier = ($default & 4) != 0 ? Modifier.Companion : modifier;
        final long textColor = ColorKt.Color(0xFF000000L);
        final Shape shape = RectangleShapeKt.getRectangleShape();
        // The border width is 1. It uses the text colour and the shape the close button's
        // background also uses.
        final Modifier bordered = DpModifiers.border(AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(defaultModifier, 1.0f), 1.0f, false), 1, textColor, shape);
        // closeSize sets both the close button's size and one side of the icon area's padding.
        final float closeSize = 24;
        // The tile is square: fillMaxWidth followed by aspectRatio 1 takes the side length from
        // the available width.
        BoxKt.Box(bordered, Alignment.Companion.getTopStart(), false, (boxScope, composer2, changed2) -> {
            ColumnKt.Column(boxScope.align(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), Alignment.Companion.getCenter()), Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), (columnScope, composer3, changed3) -> {
                // The icon area has weight 1 with fill, so the filename below keeps its own height
                // and the size-48 icon is centred in the rest.
                BoxKt.Box(columnScope.weight(DpModifiers.paddingValuesModifier(Modifier.Companion, 0, closeSize, 0, 0), 1.0f, true), Alignment.Companion.getCenter(), false, (iconBox, composer4, changed4) -> {
                    IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_picker_file, composer4, 0), null,
                            AspectRatioKt.aspectRatio(DpModifiers.size(Modifier.Companion, 48), 1.0f, false), textColor, composer4, 0, 0);
                    return Unit.INSTANCE;
                }, composer3, 0, 0);
                // On at most two lines ended with an ellipsis, as in FilePickerItem.
                TextKt.Text(item.getFilename(), DpModifiers.paddingValuesModifier(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16, 0, 16, 10),
                        DpModifiers.centered(DpModifiers.textStyle(textColor, 12, null)), 2, 2, composer3, 0, 0);
                return Unit.INSTANCE;
            }, composer2, 0, 0);
            // The cancel string serves as the close icon's content description.
            final String cancel = StringResources_androidKt.stringResource(R.string.common_cancel, composer2, 0);
            final Modifier closeBackground = DpModifiers.background(DpModifiers.size(Modifier.Companion, closeSize),
                    ColorResources_androidKt.colorResource(R.color.file_preview_close_background, composer2, 0), shape);
            // The remembered click handler is replaced only when the callback changed.
            Object onRemoveClick = composer2.rememberedValue();
            // As in SendPanel, changed() is evaluated first on every pass.
            if (composer2.changed(onRemove) || onRemoveClick == Composer.Companion.getEmpty()) {
                onRemoveClick = new ConfirmCallbackLambda(onRemove);
                composer2.updateRememberedValue(onRemoveClick);
            }
            IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_picker_close, composer2, 0), cancel,
                    boxScope.align(DpModifiers.clickable(closeBackground, (Function0<Unit>) onRemoveClick), Alignment.Companion.getTopEnd()), textColor, composer2, 0, 0);
            return Unit.INSTANCE;
        }, $composer2, 0, 0);
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // PickerPreviewContentLambda gets the item, the callback, the resolved modifier and
            // both masks for the re-run.
            endRestartGroup.updateScope(new PickerPreviewContentLambda(item, onRemove, defaultModifier, $changed, $default));
        }
    }
}
