package util;

import android.os.Handler;
import android.os.Looper;

/**
 * A value that can also be set later: a message 1 sent to handler sets it to the message's object
 * on the main thread, so a pending message can be replaced or removed before it lands.
 */
public final class DelayedValue<T> {
    public T value;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            set((T) msg.obj);
            return true;
        }
        return false;
    });

    public DelayedValue(T value) {
        this.value = value;
    }

    public void set(T value) {
        this.value = value;
    }
}
