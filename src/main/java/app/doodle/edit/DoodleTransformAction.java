/*
 * Converts two one-argument callbacks by case id. Case 0 posts the changed base transform,
 * together with the current media id, as an editor event. Any other id ignores its argument and
 * finishes color picking on the fragment.
 */
package app.doodle.edit;

import app.editor.params.EditorEvent;
import app.editor.params.StoryVideoTransformChangeParam;

import at.l_2;

import com.linecorp.line.media.editor.transform.MinMax2DTransform;

import kotlin.Unit;

public final class DoodleTransformAction implements l_2<Object, Unit> {
    public final int caseId;
    public final DoodleEditFragment fragment;

    public DoodleTransformAction(DoodleEditFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Unit c(Object p1) {
        int i = this.caseId;
        DoodleEditFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // p1 must be a MinMax2DTransform in case 0, otherwise the cast throws.
                MinMax2DTransform transform = (MinMax2DTransform) p1;
                fragment.disposables.post(EditorEvent.Type.STORY_VIDEO_UPDATE_BASE_TRANSFORM,
                                              new StoryVideoTransformChangeParam(fragment.mediaItem.id, transform));
                return Unit.INSTANCE;
            default:
                // p1 is not read in this branch.
                fragment.onColorPicked();
                return Unit.INSTANCE;
        }
    }
}
