/*
 * Contract for registering configuration result callbacks and for attaching callbacks to a y_2
 * instance.
 */
package app.lifecycle;

import android.content.res.Configuration;

import androidx.fragment.app.y_2;

import util.pool.ResultCallback;

public interface ConfigurationListener {
    void addConfigurationCallback(ResultCallback<Configuration> callback);

    void registerFragmentCallbacks(y_2 fragmentManager);
}
