/*
 * Mapping step that wraps an IndexedTask for the next stage. Kind 0 builds IndexedTask kind 16
 * over the incoming list, and any other kind builds IndexedTask kind 17 over the controller.
 */
package app.mediaedit;

import event.EmptyMarker;
import app.rxtask.IndexedTask;

import java.util.List;

public final class ResultMapper implements kr.c_2 {
    public final int kind;
    public final DetailController owner;

    public ResultMapper(DetailController detailController, int i) {
        this.kind = i;
        this.owner = detailController;
    }

    @Override
    public final Object apply(Object obj) {
        int action = kind;
        DetailController controller = owner;
        switch (action) {
            case 0: {
                List list = (List) obj;
                controller.getClass();
                IndexedTask task = new IndexedTask(16, list);
                return new qr.b_2<>(task);
            }
            default: {
                // The incoming marker carries no data; only the controller is passed on.
                EmptyMarker marker = (EmptyMarker) obj;
                controller.getClass();
                IndexedTask task = new IndexedTask(17, controller);
                return new qr.b_2<>(task);
            }
        }
    }
}
