/*
 * Keeps a single final ApplicationComponent reference given at construction.
 */
package app.core2;

public final class ComponentHolder {
    public final ApplicationComponent applicationComponent;

    public ComponentHolder(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }
}
