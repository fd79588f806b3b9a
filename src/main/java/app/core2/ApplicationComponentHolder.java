/*
 * Holds one ApplicationComponent reference, set once in the constructor.
 */
package app.core2;

public final class ApplicationComponentHolder {
    public final ApplicationComponent applicationComponent;

    public ApplicationComponentHolder(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }
}
