/*
 * Wraps one of Room's pooled RoomSQLiteQuery objects as a SupportSQLiteQuery. c() takes a query
 * from the pool, the three overrides pass straight to it, and d() gives it back to the pool once
 * the query has run.
 */
package a5;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room's RoomSQLiteQuery under its merged name: c() acquires, d() releases. */
public final class t_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private t_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** RoomSQLiteQuery.acquire, the argument count first. */
    public static t_2 c(int argumentCount, String sql) {
        // Room's acquire takes the SQL first and the bind-argument count second, so the arguments
        // are swapped here.
        return new t_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** release. */
    public void d() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
