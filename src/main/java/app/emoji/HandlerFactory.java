/*
 * Creates an asynchronous Handler on the given Looper.
 */
package app.emoji;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
