/*
 * Runs a fixed no-argument action chosen by kind. Kind 0 passes EmptyMarker.INSTANCE to the
 * emitter's a, and any other kind tears down a DoodleEditFragment's editor.
 */
package app.media.picker;

import kotlin.Unit;
import app.doodle.edit.DoodleEditFragment;
import event.EmptyMarker;

public final class ThunkAction implements at.a_2 {
    public final int kind;
    public final Object target;

    public ThunkAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0: {
                hr.i_2 emitter = (hr.i_2) target;
                ((qr.b_2.a_2) emitter).a(EmptyMarker.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                DoodleEditFragment fragment = (DoodleEditFragment) target;
                // The edit controller is released before closeEditor runs. For any nonzero kind,
                // target must be a DoodleEditFragment.
                fragment.editController.release();
                fragment.closeEditor();
                return Unit.INSTANCE;
            }
        }
    }
}
