/*
 * Declares the single callback through which editor events reach a handler.
 */
package action;

import app.editor.params.EditorEvent;

public interface Action {
    void handle(EditorEvent editorEvent);
}
