package app.core;

import app.media.metrics.PlaybackEventListener;
import app.util.Listeners;

public final class ObserverAdapter implements Listeners.EventCallback {
    // The arguments are not kept.
    public ObserverAdapter(int kind, PlaybackEventListener.EventInfo eventInfo, boolean flag) {}

    /**
     * States 1 to 3 give false and 4 to 5 give true; any other value throws NullPointerException.
     */
    public static boolean isTerminal(int state) {
        if (state != 1 && state != 2 && state != 3) {
            if (state != 4) {
                if (state != 5) {
                    throw null;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Concatenates the three strings in order to start a log message.
     */
    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    @Override
    public void onEvent(Object event) {
        ((PlaybackEventListener) event).getClass();
    }
}
