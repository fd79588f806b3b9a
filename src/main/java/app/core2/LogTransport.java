/*
 * Abstract base with no members of its own. It gathers the transport, trace-monitor provider,
 * call-receiver, injection-source, and activity and service component builder contracts into one
 * type.
 */
package app.core2;

import app.components.ComponentMarker;
import app.di.ActivityComponents;
import app.di.ServiceComponents;
import app.injection.InjectionSource;
import app.tracking.AnalyticsEventHandler;
import com.linecorp.lorlevik.voip.push.CallReceiverListener;

public abstract class LogTransport implements TransportComponent, AnalyticsEventHandler.TraceMonitorProvider,
        CallReceiverListener, InjectionSource.Provider, ActivityComponents.BuilderSource,
        ServiceComponents.BuilderSource, ComponentMarker {
}
