/*
 * Refreshes the video editor's header whenever an item event arrives, except for selection
 * changes.
 */
package app.camera.editor;

import app.aldatro.MediaUtils;

import app.function.Function1;

import kotlin.jvm.internal.Lambda;

import com.linecorp.line.media.picker.subjects.param.ActionItemState;

import kotlin.Unit;

public final class EditorEventHandler extends Lambda
        implements Function1
{

    public final CameraVideoEditorFragment fragment;

    public EditorEventHandler(CameraVideoEditorFragment fragment)
    {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg)
    {
        // The argument must be an ActionItemState; any other type fails this cast.
        ActionItemState data = (ActionItemState)arg;
        int i = CameraVideoEditorFragment.DEFAULT_FLAG;
        CameraVideoEditorFragment host = this.fragment;
        host.getClass();
        // Every action other than a selection change rebuilds the buttons from the event's item,
        // and nothing happens before the fragment has its view.
        if (data.getAction() != ActionItemState.ActionType.ACTION_ITEM_SELECTION_CHANGED) {
            CameraVideoEditorView editor = host.editorView;
            if (editor != null) {
                editor.updateButtons(data.getMediaItem().isMuted(), MediaUtils.isBelow4K(data.getMediaItem()));
            }
        }

        return Unit.INSTANCE;
    }

}
