/*
 * Groups unrelated helpers. loadServices returns an iterator over a fixed one-element provider
 * list and wraps any failure in ServiceConfigurationError. dispatchAndNotify emits a payload to a
 * sink and then reports progress. createProcessors returns one default processor, and dispatch
 * only null-checks a listener. The constructor keeps none of its arguments.
 */
package app.media.metrics;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import defaults.DefaultProcessor;
import events.Dispatcher;
import playback.support.PlayerFactory;
import player.Options;
import processing.Processor;
import processing.ProcessorFactory;
import reporting.Payload;
import reporting.ProgressReporter;
import services.ServiceProvider;
import sinks.EventSink;

public final class ServiceLoaderHelper implements Dispatcher.Target, ProcessorFactory {
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new ServiceProvider[]{new PlayerFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void dispatchAndNotify(int argument, EventSink sink, Payload payload, ProgressReporter reporter, int progress) {
        // The sink receives the payload before progress is reported, so if emit throws, no report
        // is made.
        sink.emit(payload, reporter, argument);
        reporter.report(progress);
    }

    @Override
    public Processor[] createProcessors() {
        return new Processor[]{new DefaultProcessor()};
    }

    public ServiceLoaderHelper(PlaybackEventListener.EventTime eventTime, Options options, int kind) {
    }

    @Override
    public void dispatch(Object listener) {
        ((PlaybackEventListener) listener).getClass();
    }
}
