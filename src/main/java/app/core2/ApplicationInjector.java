/*
 * Implemented by ApplicationComponent; InjectingApplication calls it to fill the application's
 * fields.
 */
package app.core2;

import com.linecorp.lorlevik.LorleVikApplication;

public interface ApplicationInjector {
    void injectApplication(LorleVikApplication lorleVikApplication);
}
