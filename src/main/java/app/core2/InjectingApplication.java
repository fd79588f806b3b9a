package app.core2;

import android.app.Application;

import com.linecorp.lorlevik.LorleVikApplication;

public abstract class InjectingApplication extends Application implements er.b_2 {
    public boolean injected = false;
    public final br.d_2 componentManager = new br.d_2(new br.e_2() {});

    @Override
    public final Object g() {
        return this.componentManager.g();
    }

    @Override
    public void onCreate() {
        // Inject the application once, before it finishes starting
        if (!this.injected) {
            // The flag is set before injecting, so a repeated onCreate on this instance skips
            // injection. The casts require this to be a LorleVikApplication.
            this.injected = true;
            ((ApplicationInjector) this.componentManager.g()).injectApplication((LorleVikApplication) this);
        }
        super.onCreate();
    }
}
