package app.core2;

/**
 * Holds the application and activity-retained components and builds view-model components from them.
 */
public final class ActivitySubcomponentBuilder {
    public final ApplicationComponent component;
    public final ViewModelComponentImpl scope;

    public ActivitySubcomponentBuilder(ApplicationComponent applicationComponent, ViewModelComponentImpl editorComponent) {
        this.component = applicationComponent;
        this.scope = editorComponent;
    }

    public ActivityComponent build() {
        return new ActivityComponent(this.component, this.scope);
    }
}
