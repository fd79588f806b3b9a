/*
 * Wakes the transcoding worker waiting on TranscodingManager.lock when it is called with a
 * request's EmptyMarker result.
 */
package app.media.transcoding;

import kotlin.Unit;
import android.util.Log;

import bt.o_2;

import event.EmptyMarker;

public final class WorkUnlocker extends o_2 implements at.l_2 {
    public static final WorkUnlocker instance = new WorkUnlocker(1);

    public WorkUnlocker(int id1) {
        super(id1);
    }

    @Override
    public final Object c(Object p1) {
        EmptyMarker it = (EmptyMarker)p1;
        TranscodingManager.instance.getClass();
        Log.d("PickerTranscoder", "unlockWorkThread");
        Object lock = TranscodingManager.lock;
        synchronized (lock) {
            // notify requires the monitor to be held and wakes a single waiting thread, which
            // matches the one worker loop that waits on this lock.
            lock.notify();
        }
        return Unit.INSTANCE;
    }
}
