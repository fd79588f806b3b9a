/*
 * Adds short-named binding and execute calls to Room's SupportSQLiteStatement. Each default method
 * forwards to one standard call, so the DAOs can use either name. of() turns any statement into an
 * f_2, wrapping it in Of only when it is not one already.
 */
package f5;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

/** SupportSQLiteStatement under its merged name, with the binding and execute calls the DAOs make. */
public interface f_2 extends SupportSQLiteStatement {
    /** bindNull. */
    default void u0(int index) {
        bindNull(index);
    }

    /** bindString. */
    default void D(int index, String value) {
        bindString(index, value);
    }

    /** bindLong, the value first. */
    default void R(long value, int index) {
        bindLong(index, value);
    }

    /** executeUpdateDelete. */
    default int J() {
        return executeUpdateDelete();
    }

    /** The statement Room gave, under this name. */
    static f_2 of(SupportSQLiteStatement statement) {
        // A statement that is already an f_2 is returned as it is, so repeated calls never stack
        // one Of inside another.
        return statement instanceof f_2 ? (f_2) statement : new Of(statement);
    }

    /**
     * Forwards every SupportSQLiteStatement call unchanged to the wrapped statement and keeps no
     * state of its own.
     */
    final class Of implements f_2 {
        public final SupportSQLiteStatement statement;

        Of(SupportSQLiteStatement statement) {
            this.statement = statement;
        }

        @Override public void execute() { statement.execute(); }
        @Override public int executeUpdateDelete() { return statement.executeUpdateDelete(); }
        @Override public long executeInsert() { return statement.executeInsert(); }
        @Override public long simpleQueryForLong() { return statement.simpleQueryForLong(); }
        @Override public String simpleQueryForString() { return statement.simpleQueryForString(); }
        @Override public void bindNull(int index) { statement.bindNull(index); }
        @Override public void bindLong(int index, long value) { statement.bindLong(index, value); }
        @Override public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
        @Override public void bindString(int index, String value) { statement.bindString(index, value); }
        @Override public void bindBlob(int index, byte[] value) { statement.bindBlob(index, value); }
        @Override public void clearBindings() { statement.clearBindings(); }
        /**
         * Closing the wrapper also closes the statement Room gave, so the caller must not use that
         * statement afterwards.
         */
        @Override public void close() throws IOException { statement.close(); }
    }
}
