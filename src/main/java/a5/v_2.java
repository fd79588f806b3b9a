package a5;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's tracking LiveData under its merged name: l its database, p the observer registered with its
 * tracker, o the query, q "invalidated", r "computing", s "observer registered"; i() posts a value.
 */
public abstract class v_2<T> extends LiveData<T> {
    public static int v;

    public final RoomDatabase l;
    public final InvalidationTracker.Observer p;
    public final Callable<T> o;
    public final AtomicBoolean q = new AtomicBoolean(true);
    public final AtomicBoolean r = new AtomicBoolean(false);
    public final AtomicBoolean s = new AtomicBoolean(false);

    protected v_2(RoomDatabase database, InvalidationTracker.Observer observer, Callable<T> query) {
        this.l = database;
        this.p = observer;
        this.o = query;
    }

    public final void i(Object value) {
        postValue((T) value);
    }
}
