/*
 * Lazily builds one application component from the holder's outer object wrapped in a
 * ContextHolder. Double-checked locking on a volatile field means concurrent first calls create it
 * once.
 */
package di.hilt;

import context.ContextHolder;
import app.core2.ApplicationComponent;
import components.ApplicationHolder;
import managers.ComponentManager;

public final class ApplicationComponentProvider implements ComponentManager<Object> {
    public final Object lock = new Object();
    public final ComponentHolder holder;
    public volatile ApplicationComponent component;

    public ApplicationComponentProvider(ApplicationHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object componentInstance() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    // The field is typed as ComponentHolder, so it is cast back to
                    // ApplicationHolder, the type the constructor takes, to reach outer.
                    ApplicationHolder applicationHolder = (ApplicationHolder) this.holder;
                    ContextHolder contextHolder = new ContextHolder(applicationHolder.outer);
                    this.component = new ApplicationComponent(contextHolder);
                }
            }
        }
        return this.component;
    }
}
