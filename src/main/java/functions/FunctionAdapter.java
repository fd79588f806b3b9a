package functions;

import app.gallery.folder.InvalidItemRemover;

import com.linecorp.line.common.PickerMediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A callable source whose kind picks the body; kind 1 lists the picker's selected items whose file
 * is gone from the device (InvalidItemRemover deselects them).
 */
public final class FunctionAdapter implements Callable<Object> {
    public final int kind;
    public final Object target;

    public FunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (kind) {
            default: {
                InvalidItemRemover remover = (InvalidItemRemover) target;
                List<PickerMediaItem> invalidItems = new ArrayList<>();
                for (PickerMediaItem item : remover.mediaContext.repository.selectedItems.values()) {
                    if (item.filePath != null && !new File(item.filePath).exists()) {
                        invalidItems.add(item);
                    }
                }
                return invalidItems;
            }
        }
    }
}
