/*
 * Presents several source cursors as one cursor in which rows sharing a key in column 0 merge into
 * a single row. buildRowIndex scans every non-null source and collects one RowInfo per key,
 * holding that key's position and sort key in each source. It then sorts the records into rowOrder
 * with the comparator. Moving to a row repositions every source at once and selects one of them as
 * currentCursor, to which the column getters delegate. Closing, deactivating and observer
 * registration are forwarded to each non-null source. rowOrder, cursors and comparator must be set
 * before use.
 */
package cursor;

import android.database.AbstractCursor;
import android.database.ContentObserver;
import android.database.DataSetObserver;
import android.text.TextUtils;

import background.MergedCursorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public abstract class MergeCursor<T> extends AbstractCursor {

    public MergedCursorAdapter.NameComparator comparator;
    public ColumnCursorWrapper[] cursors;
    /**
     * Source that supplies column values for the current row; it is null until the first move, so
     * getters other than getColumnNames need a prior move.
     */
    public ColumnCursorWrapper currentCursor;
    /**
     * Merged rows in display order; its size is the merged count, not the total of the source
     * rows.
     */
    public ArrayList rowOrder;

    /**
     * One merged row: per-source positions and sort keys indexed like cursors, plus cursorIndex
     * naming the source whose values are shown.
     */
    public static final class RowInfo {

        public int cursorIndex;
        public int[] positions;
        public String[] sortKeys;

        @Override
        public final String toString() {
            return "[RowInfo] positions :" + Arrays.toString(this.positions) + ", sortKeys:" + Arrays.toString(this.sortKeys);
        }

    }


    public static final class RowMap extends HashMap {

        public int nullKeyCounter;

        @Override
        public final void clear() {
            this.nullKeyCounter = 0;
        }

        @Override
        public final Object put(Object obj, Object obj2) {
            String str = (String) obj;
            RowInfo mCurrentWindow = (RowInfo) obj2;
            // Rows with an empty key each get their own negative key
            if (TextUtils.isEmpty(str)) {
                // The counter goes -1, -2, ..., so the first empty key is stored as "-1" and the
                // second as "-2"; a lookup with an empty key never finds a row, and such rows are
                // never merged.
                int i = this.nullKeyCounter;
                this.nullKeyCounter = i - 1;
                str = String.valueOf(i - 1);
            }
            return (RowInfo) super.put(str, mCurrentWindow);
        }

    }


    /**
     * Rewinds to before the first row by writing AbstractCursor's position field directly, so no
     * onMove runs; used after the sources change.
     */
    public static void resetPosition(MergeCursor mergeCursor) {
        mergeCursor.mPos = -1;
    }

    public static void resetPositionOnInvalidate(MergeCursor mergeCursor) {
        mergeCursor.mPos = -1;
    }

    public final void buildRowIndex() {
        ArrayList mCurrentWindow = this.rowOrder;
        mCurrentWindow.clear();
        RowMap rowMap = new RowMap();
        // Scans from the last source to the first, so cursorIndex ends at the lowest-index source
        // holding the key: a key found in sources 0 and 2 shows source 0's values.
        for (int i = this.cursors.length - 1; i >= 0; i--) {
            ColumnCursorWrapper columnCursorWrapper = this.cursors[i];
            if (columnCursorWrapper != null) {
                // Rewinds so moveToNext starts at the first row; the source is rewound again after
                // the scan.
                columnCursorWrapper.moveToPosition(-1);
                while (columnCursorWrapper.moveToNext()) {
                    RowInfo rowInfo = (RowInfo) rowMap.get(columnCursorWrapper.cursor.getString(columnCursorWrapper.keyColumnIndex));
                    if (rowInfo == null) {
                        rowInfo = new RowInfo();
                        // Sized to all sources; entries for sources lacking the key stay 0.
                        rowInfo.positions = new int[this.cursors.length];
                        rowInfo.sortKeys = new String[this.cursors.length];
                        rowMap.put(columnCursorWrapper.cursor.getString(columnCursorWrapper.keyColumnIndex), rowInfo);
                    }
                    int position = columnCursorWrapper.getPosition();
                    String string = columnCursorWrapper.cursor.getString(columnCursorWrapper.sortColumnIndex);
                    rowInfo.positions[i] = position;
                    rowInfo.sortKeys[i] = string;
                    rowInfo.cursorIndex = i;
                }
                columnCursorWrapper.moveToPosition(-1);
            }
        }
        mCurrentWindow.addAll(rowMap.values());
        // Rows the comparator ranks as equal keep HashMap iteration order, which is unspecified.
        Collections.sort(mCurrentWindow, this.comparator);
    }

    @Override
    public final void close() {
        for (ColumnCursorWrapper columnCursorWrapper : this.cursors) {
            if (columnCursorWrapper != null) {
                columnCursorWrapper.close();
            }
        }
        super.close();
    }

    @Override
    public final void deactivate() {
        for (ColumnCursorWrapper columnCursorWrapper : this.cursors) {
            if (columnCursorWrapper != null) {
                columnCursorWrapper.deactivate();
            }
        }
        super.deactivate();
    }

    @Override
    public final byte[] getBlob(int i) {
        return this.currentCursor.getBlob(i);
    }

    @Override
    public final int getColumnIndex(String str) {
        return this.currentCursor.getColumnIndex(str);
    }

    @Override
    public final String[] getColumnNames() {
        ColumnCursorWrapper columnCursorWrapper = this.currentCursor;
        // Before any move there is no current source, so an empty column list is reported.
        return columnCursorWrapper != null ? columnCursorWrapper.getColumnNames() : new String[0];
    }

    @Override
    public final int getCount() {
        // Counts merged rows: a source with keys A and B plus a source with keys B and C gives 3.
        return this.rowOrder.size();
    }

    @Override
    public final double getDouble(int i) {
        return this.currentCursor.getDouble(i);
    }

    @Override
    public final float getFloat(int i) {
        return this.currentCursor.getFloat(i);
    }

    @Override
    public final int getInt(int i) {
        return this.currentCursor.getInt(i);
    }

    @Override
    public final long getLong(int i) {
        return this.currentCursor.getLong(i);
    }

    @Override
    public final short getShort(int i) {
        return this.currentCursor.getShort(i);
    }

    @Override
    public final String getString(int i) {
        return this.currentCursor.getString(i);
    }

    @Override
    public final int getType(int i) {
        return this.currentCursor.getType(i);
    }

    @Override
    public final boolean isNull(int i) {
        return this.currentCursor.isNull(i);
    }

    /**
     * AbstractCursor calls this when moving from position i to i2. It moves every non-null source
     * to its recorded position, including 0 for sources lacking the key, and returns only whether
     * the chosen source moved.
     */
    @Override
    public final boolean onMove(int i, int i2) {
        RowInfo rowInfo = (RowInfo) this.rowOrder.get(i2);
        boolean z = false;
        for (int i3 = 0; i3 < this.cursors.length; i3++) {
            ColumnCursorWrapper columnCursorWrapper = this.cursors[i3];
            if (columnCursorWrapper != null) {
                boolean zMoveToPosition = columnCursorWrapper.moveToPosition(rowInfo.positions[i3]);
                // Only the displaying source's result decides success; failed moves in the other
                // sources are ignored.
                if (rowInfo.cursorIndex == i3) {
                    z = zMoveToPosition;
                }
            }
        }
        this.currentCursor = this.cursors[rowInfo.cursorIndex];
        return z;
    }

    @Override
    public final void registerContentObserver(ContentObserver contentObserver) {
        for (ColumnCursorWrapper columnCursorWrapper : this.cursors) {
            if (columnCursorWrapper != null) {
                columnCursorWrapper.registerContentObserver(contentObserver);
            }
        }
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // Observers go to the sources rather than to this cursor, so they fire once for each
        // source that changes.
        for (ColumnCursorWrapper columnCursorWrapper : this.cursors) {
            if (columnCursorWrapper != null) {
                columnCursorWrapper.registerDataSetObserver(dataSetObserver);
            }
        }
    }

    @Override
    public final void unregisterContentObserver(ContentObserver contentObserver) {
        for (ColumnCursorWrapper columnCursorWrapper : this.cursors) {
            if (columnCursorWrapper != null) {
                columnCursorWrapper.unregisterContentObserver(contentObserver);
            }
        }
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        for (ColumnCursorWrapper columnCursorWrapper : this.cursors) {
            if (columnCursorWrapper != null) {
                columnCursorWrapper.unregisterDataSetObserver(dataSetObserver);
            }
        }
    }

}
