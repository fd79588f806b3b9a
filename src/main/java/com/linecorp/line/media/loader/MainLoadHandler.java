/*
 * Runs on the main looper and takes messages that AsyncLoaderThread sends, each carrying a Pair of
 * task and loaded result, then hands the result to that task's deliver().
 */
package com.linecorp.line.media.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

/**
 * Delivers result to {@link LoadDispatcher.LoadTask} on main( UI ) thread.
 */
class MainLoadHandler extends Handler
{
    MainLoadHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0: {
                Object obj = msg.obj;
                // Messages whose what is not 0, or whose payload is missing or not a Pair, are
                // dropped; a null task is skipped, but a null result is still delivered.
                if (obj == null || (!(obj instanceof Pair))) {
                    return;
                }

                Pair pair = (Pair) obj;

                LoadDispatcher.LoadTask task = (LoadDispatcher.LoadTask) pair.first;
                Object result = pair.second;

                if (task != null) {
                    task.deliver(result);
                }
            } break;

            default:
                break;
        }
    }
}
