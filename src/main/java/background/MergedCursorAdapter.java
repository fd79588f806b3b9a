/*
 * Presents two cursors as one merged cursor over string keys. The constructor wraps each non-null
 * cursor, starts on the first slot, stores a locale-aware comparator of row entries, registers an
 * observer on itself and then builds the row index. getDisplayName uses the current position's
 * entry in rowOrder to decide which source cursor to read.
 */
package background;

import android.content.res.Configuration;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cursor.ColumnCursorWrapper;
import cursor.MergeCursor;
import cursor.MergeCursorObserver;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

public final class MergedCursorAdapter extends MergeCursor<String>
{
    /**
     * 所定のコンテキストと2つの[Cursor]を受け入れるCursorAdapter
     *
     * @param context      ロケールの取得に使うコンテキスト
     * @param firstCursor  the first of two cursors to append together
     * @param secondCursor the second of two cursors to append together
     */
    public MergedCursorAdapter(
            AppCompatActivity context,
            Cursor firstCursor,
            Cursor secondCursor)
    {
        // rowOrder must exist before the row index is built, and getDisplayName looks up entries
        // in it by position.
        this.rowOrder = new ArrayList<>();
        final MergeCursorObserver observer = new MergeCursorObserver(this);

        this.firstCursor = firstCursor;
        this.secondCursor = secondCursor;

        ColumnCursorWrapper[] wrappedCursors = new ColumnCursorWrapper[2];

        // A null cursor leaves its slot null instead of shifting the other down, so slot 0 always
        // means the first cursor and slot 1 the second.
        if (firstCursor != null)
        {
            wrappedCursors[0] = new ColumnCursorWrapper(firstCursor);
        }

        if (secondCursor != null)
        {
            wrappedCursors[1] = new ColumnCursorWrapper(secondCursor);
        }

        this.cursors = wrappedCursors;

        // Starts on the first cursor's wrapper, which is null when firstCursor was null.
        this.currentCursor = this.cursors[0];

        // 名前比較器を設定する
        Configuration config =
                context.getResources().getConfiguration();
        NameComparator comparator = new NameComparator();
        // The collator takes the configuration's locale, so name order follows that language's
        // collation rules.
        comparator.collator = Collator.getInstance(config.locale);
        this.comparator = comparator;

        registerDataSetObserver(observer);

        buildRowIndex();
    }

    public final String getDisplayName()
    {
        int mPos = this.mPos;
        // Before the first row (position -1), or for a row whose source index is not 0, column 1
        // is read from secondCursor; for example, an entry with cursorIndex 1 reads
        // secondCursor.getString(1).
        if (mPos == -1 || ((RowInfo) this.rowOrder.get(mPos)).cursorIndex != 0)
        {
            return secondCursor.getString(1);
        }
        return firstCursor.getString(1);
    }

    public final Cursor firstCursor;
    public final Cursor secondCursor;

    public final static class NameComparator implements Comparator<RowInfo>
    {
        public Collator collator;

        @Override
        public final int compare(RowInfo lhs, RowInfo rhs)
        {
            // A null entry or a missing key array compares as an empty string; otherwise the key
            // is taken at the entry's own source-cursor index.
            String lhsColumn = lhs != null && lhs.sortKeys != null
                    ? lhs.sortKeys[lhs.cursorIndex]
                    : "";

            // isEmpty is also true for null, so a null key becomes "" and the collator never gets
            // null.
            if (TextUtils.isEmpty(lhsColumn))
            {
                lhsColumn = "";
            }

            String rhsColumn = rhs != null && rhs.sortKeys != null
                    ? rhs.sortKeys[rhs.cursorIndex]
                    : "";

            if (TextUtils.isEmpty(rhsColumn))
            {
                rhsColumn = "";
            }
            return collator.compare(lhsColumn, rhsColumn);
        }
    }
}
