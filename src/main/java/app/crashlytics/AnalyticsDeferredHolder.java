/*
 * Keeps a Provider of AnalyticsConnector; the constructor only stores it and never asks it for a
 * connector.
 */
package app.crashlytics;

import app.analytics.AnalyticsConnector;
import app.inject.Provider;

public final class AnalyticsDeferredHolder {
    public final Provider<AnalyticsConnector> provider;

    public AnalyticsDeferredHolder(Provider<AnalyticsConnector> provider) {
        this.provider = provider;
    }
}
