/*
 * Carries an application component and a retained view-model component together;
 * ViewModelComponentImpl builds one from itself for activity component creation.
 */
package app.core2;

public final class ComponentPair {
    public final ApplicationComponent applicationComponent;
    public final ViewModelComponentImpl activityRetainedComponent;

    public ComponentPair(ApplicationComponent applicationComponent, ViewModelComponentImpl activityRetainedComponent) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
