package app.core2;

/**
 * Only stores the application component and the EditorComponent it was created with.
 */
public final class ActivitySubcomponentBuilder implements zq.a_2 {
    public final ApplicationComponent component;
    public final EditorComponent scope;

    public ActivitySubcomponentBuilder(ApplicationComponent applicationComponent, EditorComponent editorComponent) {
        this.component = applicationComponent;
        this.scope = editorComponent;
    }
}
