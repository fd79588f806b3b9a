/*
 * Supplies a new DataCollectionState on each get() call. It builds it from the held context, the
 * component's key and the EditorSettings entry found in the component's registry.
 */
package app.media3;

import android.content.Context;

import app.datacollection.DataCollectionState;

import app.settings.EditorSettings;

import app.inject.ObjectProvider;

public final class ImageEditorProvider implements ObjectProvider {
    public final EditorComponent component;
    public final Context context;

    public ImageEditorProvider(EditorComponent editorComponent, Context context) {
        this.component = editorComponent;
        this.context = context;
    }

    @Override
    public final Object get() {
        EditorComponent editorComponent = this.component;
        // Nothing is cached, so two calls give two distinct objects built from whatever the
        // component holds at that moment.
        return new DataCollectionState(this.context, editorComponent.getKey(), editorComponent.componentRegistry.get(EditorSettings.class));
    }
}
