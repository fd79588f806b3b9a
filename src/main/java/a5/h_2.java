package a5;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import f5.f_2;

/**
 * Room's entity adapters under their merged name: c() gives the SQL and e() binds one entity;
 * g() inserts one (kind 1 adapters), f() deletes or updates each of several (kind 0).
 */
public abstract class h_2 extends SharedSQLiteStatement {
    public final int kind;

    public h_2(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    public abstract String c();

    public abstract void e(f_2 statement, Object entity);

    @Override
    protected final String createQuery() {
        return c();
    }

    /** Inserts the entity; the new row id. */
    public final long g(Object entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            e(f_2.of(statement), entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    /** Runs the statement for each entity; the number of rows changed. */
    public final int f(Iterable<?> entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            int total = 0;
            for (Object entity : entities) {
                e(f_2.of(statement), entity);
                total += statement.executeUpdateDelete();
            }
            return total;
        } finally {
            release(statement);
        }
    }
}
