/*
 * Wraps a cursor and fixes column 0 as the row key and column 1 as the sort key that MergeCursor
 * reads.
 */
package cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

public final class ColumnCursorWrapper extends CursorWrapper {

    public final Cursor cursor;

    public final int keyColumnIndex;

    public final int sortColumnIndex;


    public ColumnCursorWrapper(Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
        this.sortColumnIndex = 1;
        this.keyColumnIndex = 0;
    }

}
