/*
 * Two deferred actions on the doodle fragment, chosen by case id. Case 0 restores the newest
 * removed doodle into the decoration list while holding its lock. If one was restored, it then
 * refreshes the header buttons and logs a REDO event with that doodle's drawing style. Any other
 * id clears the media item's stored doodle edit data.
 */
package app.doodle.edit;

import app.brush.BrushType;
import app.media.editor.BaseDecorationController;
import app.util2.HostUtils;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import editor.EditAction;
import editor.PickerTsLogger;

import java.util.ArrayList;
import java.util.ListIterator;

import kotlin.Unit;

import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

public final class DoodleUndoAction implements at.a_2<Unit> {
    public final int caseId;
    public final DoodleEditFragment fragment;

    public DoodleUndoAction(DoodleEditFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Unit b() {
        int i = this.caseId;
        DoodleEditFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                DoodleDecoration doodle = null;
                BaseDecorationController baseDecorationController = fragment.editorController;
                // The search and the reinsertion happen under the list's monitor, so code that
                // also synchronizes on it never sees the doodle in both lists or in neither.
                synchronized (baseDecorationController.decorationList) {
                    DecorationList list = baseDecorationController.decorationList;
                    Class clazz = DoodleDecoration.class;
                    ArrayList transientDecorations = list.transientDecorations;
                    MediaDecoration restored = null;
                    // Bring back the most recently removed doodle
                    ListIterator iterator = transientDecorations.listIterator(transientDecorations.size());
                    // Scanning from the end finds the newest doodle first; decorations of other
                    // types are passed over and stay in the transient list.
                    while (iterator.hasPrevious()) {
                        MediaDecoration decoration = (MediaDecoration) iterator.previous();
                        if (clazz.isInstance(decoration)) {
                            // The loop breaks right after removing by value, so the iterator is
                            // not used again once the list has changed.
                            transientDecorations.remove(decoration);
                            list.insertDecoration(decoration, true);
                            restored = decoration;
                            break;
                        }
                    }
                    // Restored can only be a doodle or null here, and instanceof gives false for
                    // null.
                    if (restored instanceof DoodleDecoration) {
                        doodle = (DoodleDecoration) restored;
                    }
                }

                // If no removed doodle was found, the header is not refreshed and no event is
                // logged.
                if (doodle != null) {
                    fragment.updateHeaderButtons();
                    BrushType brushType = doodle.brush.getType();
                    DrawingShapeType shapeType = doodle.shape.getShapeType();
                    PickerTsLogger doodleRequest = fragment.createDoodleRequest();
                    // The logged location is the style id computed from the restored doodle's
                    // brush type and shape.
                    doodleRequest.setDoActionLocation(HostUtils.getDrawingStyleId(brushType, shapeType));
                    doodleRequest.setClickTarget(EditAction.REDO);
                    doodleRequest.sendStoryEvent(fragment.presenter.requestParams.storyData);
                }

                return Unit.INSTANCE;
            }
            default:
                fragment.mediaItem.doodleEditData = null;
                // This branch returns null instead of Unit.INSTANCE.
                return null;
        }

    }
}
