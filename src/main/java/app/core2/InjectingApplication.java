package app.core2;

import android.app.Application;

import com.linecorp.lorlevik.LorleVikApplication;

import components.ApplicationHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import di.hilt.ApplicationComponentProvider;

public abstract class InjectingApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    public final ApplicationComponentProvider componentManager = new ApplicationComponentProvider(new ApplicationHolder(this));

    @Override
    public final Object generatedComponent() {
        return this.componentManager.componentInstance();
    }

    @Override
    public void onCreate() {
        // Inject the application once, before it finishes starting
        if (!this.injected) {
            // The flag is set before injecting, so a repeated onCreate on this instance skips
            // injection. The casts require this to be a LorleVikApplication.
            this.injected = true;
            ((ApplicationInjector) this.componentManager.componentInstance()).injectApplication((LorleVikApplication) this);
        }
        super.onCreate();
    }
}
