/*
 * Shows the controller's trash view while a decoration is selected and hides it when the selection
 * becomes null.
 */
package app.aldatro;

import kotlin.Unit;
import android.view.View;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;

public final class DecorationVisibilityHandler extends bt.o_2 implements at.l_2 {
    public final DecorationEditController controller;

    public DecorationVisibilityHandler(DecorationEditController controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public final Object c(Object decoration) {
        MediaDecoration selected = (MediaDecoration) decoration;
        // 0 is View.VISIBLE and 8 is View.GONE, so the hidden trash view takes no layout space.
        int visibility = selected != null ? 0 : 8;

        View trashView = this.controller.trashView;
        trashView.setVisibility(visibility);
        return Unit.INSTANCE;
    }
}
