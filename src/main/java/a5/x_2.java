/*
 * Hands out Room's shared statement under the f_2 wrapper and takes it back. a() acquires the
 * statement, wraps it and records the pair, and d() looks the wrapper up and releases the real
 * statement. Both methods are synchronized on this object, so the map is never touched by two
 * threads at once.
 */
package a5;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import f5.f_2;

/** Room's SharedSQLiteStatement under its merged name: c() gives the SQL, a() acquires, d() releases. */
public abstract class x_2 extends SharedSQLiteStatement {
    /**
     * Keyed by identity, so only the exact wrapper that a() returned finds its statement; each
     * entry is removed on release.
     */
    private final java.util.Map<f_2, androidx.sqlite.db.SupportSQLiteStatement> held = new java.util.IdentityHashMap<>();

    public x_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected final String createQuery() {
        return c();
    }

    public final synchronized f_2 a() {
        androidx.sqlite.db.SupportSQLiteStatement statement = acquire();
        f_2 named = f_2.of(statement);
        held.put(named, statement);
        return named;
    }

    public final synchronized void d(f_2 statement) {
        androidx.sqlite.db.SupportSQLiteStatement real = held.remove(statement);
        // A wrapper that is not in the map is passed to release as given.
        release(real != null ? real : statement);
    }
}
