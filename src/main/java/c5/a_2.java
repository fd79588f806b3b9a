package c5;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Room's CursorUtil under its merged name. */
public final class a_2 {
    private a_2() {
    }

    /** getColumnIndexOrThrow. */
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
