/*
 * Deferred action that replaces the editor controller's decorations with the list captured at
 * construction, when b is invoked.
 */
package app.doodle.edit;

import com.linecorp.line.media.editor.decoration.list.DecorationList;

import kotlin.Unit;

public final class DoodleDecorationSetAction implements at.a_2 {
    public final DoodleEditFragment fragment;
    public final DecorationList decorationList;

    public DoodleDecorationSetAction(DoodleEditFragment fragment, DecorationList decorationList) {
        this.fragment = fragment;
        this.decorationList = decorationList;
    }

    @Override
    public final Object b() {
        // The list given to the constructor is passed as is, so it is the state in effect at the
        // time b runs.
        this.fragment.editorController.setDecorations(this.decorationList);
        return Unit.INSTANCE;
    }
}
