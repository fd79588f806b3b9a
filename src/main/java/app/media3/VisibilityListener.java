/*
 * Reacts to editor state changes. When the state turns inactive, it calls update() on the
 * component's state handler; turning active only calls getClass() on the component.
 */
package app.media3;

public final class VisibilityListener implements EditorComponent.EditorStateCallback {
    public final EditorComponent component;

    public VisibilityListener(EditorComponent editorComponent) {
        this.component = editorComponent;
    }

    @Override
    public final void onStateChanged(boolean active) {
        EditorComponent editorComponent = this.component;
        if (active) {
            editorComponent.getClass();
        } else {
            editorComponent.stateHandler.get().update();
        }
    }
}
