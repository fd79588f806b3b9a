package a5;

import androidx.room.RoomDatabase;

/** RoomDatabase under its merged name, with the transaction calls the DAOs make by short names. */
public abstract class r_2 extends RoomDatabase {
    /** assertNotMainThread. */
    public final void b() {
        assertNotMainThread();
    }

    /** beginTransaction. */
    public final void c() {
        beginTransaction();
    }

    /** setTransactionSuccessful. */
    public final void o() {
        setTransactionSuccessful();
    }

    /** endTransaction. */
    public final void j() {
        endTransaction();
    }
}
