/*
 * The constructor that is called fixes the variant: the (long, int) form sets 0 and the (int,
 * long) form sets 1. No other argument is stored. Dispatch treats both variants alike, only
 * casting and null-checking the listener.
 */
package app.media.metrics;

import events.Dispatcher;

public final class VariantCallback implements Dispatcher.Target {
    public final int variant;

    public VariantCallback(PlaybackEventListener.EventTime eventTime, long time, int width) {
        this.variant = 0;
    }

    public VariantCallback(PlaybackEventListener.EventTime eventTime, int position, long count) {
        this.variant = 1;
    }

    @Override
    public void dispatch(Object listener) {
        switch (this.variant) {
            case 0:
                ((PlaybackEventListener) listener).getClass();
                return;
            default:
                ((PlaybackEventListener) listener).getClass();
                return;
        }
    }
}
