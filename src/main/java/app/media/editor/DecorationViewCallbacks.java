/*
 * Forwards the bounding box's delete and edit clicks to the owning EditorController's callbacks
 * along with its selected decoration, then calls selectDecoration(null, false). With the relevant
 * callback unset, a click does nothing at all, not even that call.
 */
package app.media.editor;

import androidx.annotation.NonNull;

import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;

import kotlin.jvm.functions.Function1;

public final class DecorationViewCallbacks implements DecorationView.BoundingBoxClickListener {
    @NonNull
    public final EditorController owner;

    public DecorationViewCallbacks(@NonNull EditorController owner) {
        this.owner = owner;
    }

    @Override
    public void onDeleteClick() {
        EditorController controller = owner;
        Function1<? super MediaDecoration, ?> onDecorationRemove = controller.onDecorationRemove;

        if (onDecorationRemove != null) {
            // With nothing selected, the callback receives null.
            onDecorationRemove.invoke(controller.selectedDecoration);
            controller.selectDecoration(null, false);
        }
    }

    @Override
    public void onEditClick() {
        EditorController controller = owner;
        Function1<? super MediaDecoration, ?> onDecorationUpdate = controller.onDecorationUpdate;

        if (onDecorationUpdate != null) {
            // The decoration is read before selectDecoration(null, false) runs, so
            // updateDecoration receives the one selected when the click came.
            MediaDecoration decoration = controller.selectedDecoration;

            onDecorationUpdate.invoke(decoration);
            controller.selectDecoration(null, false);
            controller.updateDecoration(decoration);
        }
    }
}
