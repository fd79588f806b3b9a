/*
 * Runnable that pushes a snapshot of the owner controller's decorations to the media repository
 * for the owner's media item. It takes the snapshot through copyDecorations, which holds the
 * list's lock, and hands it to applyDecorationList2. Both branches of kind do the same work, so
 * kind does not change the result.
 */
package app.media.editor;

import androidx.annotation.NonNull;

import app.media.MediaItemManager;

import com.linecorp.line.media.editor.decoration.list.DecorationList;

public final class DelayedRenderTask implements Runnable {
    public final int kind;
    @NonNull
    public final EditorController owner;

    public DelayedRenderTask(@NonNull EditorController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                EditorController editorController = owner;
                MediaItemManager notifier = editorController.mediaContext.repository;
                // The copy is made when the task runs, not when it was created, so edits made
                // before it runs are included.
                DecorationList decorationList = editorController.copyDecorations();
                notifier.applyDecorationList2(editorController.mediaItem, decorationList);
                break;
            }
            default: {
                EditorController editorController = owner;
                MediaItemManager notifier = editorController.mediaContext.repository;
                DecorationList decorationList = editorController.copyDecorations();
                notifier.applyDecorationList2(editorController.mediaItem, decorationList);
                break;
            }
        }
    }
}
