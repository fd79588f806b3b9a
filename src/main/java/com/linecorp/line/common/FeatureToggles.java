/*
 * Reads the event logger's enabled flag once, during class initialization.
 */
package com.linecorp.line.common;

import app.delegate.EventLoggerHolder;

public final class FeatureToggles {

    public static final boolean isFeatureEnabled = EventLoggerHolder.INSTANCE.get().isEnabled();
}
