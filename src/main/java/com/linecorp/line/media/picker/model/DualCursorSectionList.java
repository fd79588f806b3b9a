/*
 * Merges two optional cursors into one MergedCursorList and orders its entries by comparing their
 * string values with a collator for the device's configured locale. The constructor stores the
 * cursors and then calls load(); createSources() wraps each non-null cursor as a source, and
 * createComparator() supplies the locale-aware ordering. getSelectedName() reads the name of the
 * current row from whichever cursor the list reports as the current source.
 */
package com.linecorp.line.media.picker.model;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import shared.android.base.common.cursor.sorted.CursorSource;
import shared.android.base.common.cursor.sorted.MergedCursorList;

public class DualCursorSectionList extends MergedCursorList<String> {
    private Context context;
    private Cursor firstCursor;
    private Cursor secondCursor;

    /**
     * The cursors are assigned before load() because createSources() reads them.
     */
    public DualCursorSectionList(Context context, Cursor first, Cursor second) {
        this.context = context;
        this.firstCursor = first;
        this.secondCursor = second;
        load();
    }

    @Override
    protected Comparator<MergedCursorList.Entry> createComparator() {
        Configuration conf = context.getResources().getConfiguration();
        Locale locale = conf.locale;
        return new CollatorComparator(locale);
    }

    @Override
    protected CursorSource[] createSources() {
        // Slot 0 is always the first cursor and slot 1 the second; a null cursor leaves its slot
        // null rather than shifting the other down.
        CursorSource[] result = new CursorSource[2];
        if (firstCursor != null) {
            result[0] = new CursorSource(firstCursor, 1, 0);
        }

        if (secondCursor != null) {
            result[1] = new CursorSource(secondCursor, 1, 0);
        }
        return result;
    }

    public String getSelectedName(){
        // Source index 0 selects firstCursor, and any other index selects secondCursor; the string
        // comes from column 1 of that cursor's current row.
        Cursor cursor = getCurrentSourceIndex()==0?firstCursor:secondCursor;
        return cursor.getString(1);
    }

    private static class CollatorComparator implements Comparator<MergedCursorList.Entry> {
        private Collator collator;

        public CollatorComparator(Locale locale) {
            // Collator order follows the locale's rules rather than raw char values.
            collator = Collator.getInstance(locale);
        }

        private CharSequence firstNonEmpty(final CharSequence a, final CharSequence b) {
            // TextUtils.isEmpty is true for both null and zero length, so either case falls back
            // to b.
            return TextUtils.isEmpty(a) ? b : a;
        }

        @Override
        public int compare(MergedCursorList.Entry o1, MergedCursorList.Entry o2) {
            // missing entries or values compare as empty strings
            CharSequence s1 = "";
            if (o1 != null && o1.values != null) {
                s1 = firstNonEmpty(o1.values[o1.index], "");
            }

            CharSequence s2 = "";
            if (o2 != null && o2.values != null) {
                s2 = firstNonEmpty(o2.values[o2.index], "");
            }

            // Since empty sorts before other strings, an entry with no value is placed ahead of,
            // for example, "a".
            return collator.compare(s1, s2);
        }
    }
}
