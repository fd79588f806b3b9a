/*
 * Holds the application and activity components that fragment injection needs;
 * ActivityComponentImpl creates it, passing itself as the activity component.
 */
package app.core2;

public final class FragmentComponentHolder {
    public final ActivityComponentImpl activityComponent;

    public final ApplicationComponent applicationComponent;

    public FragmentComponentHolder(
            ApplicationComponent applicationComponent,
            ViewModelComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent
    ) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }
}
