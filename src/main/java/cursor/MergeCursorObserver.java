/*
 * Keeps a MergeCursor in step with its sources: a data change rewinds it and rebuilds its merged
 * row index, while invalidation only rewinds it.
 */
package cursor;

import android.database.DataSetObserver;

public final class MergeCursorObserver extends DataSetObserver {

    public final MergeCursor mergeCursor;

    public MergeCursorObserver(MergeCursor mergeCursor) {
        this.mergeCursor = mergeCursor;
    }

    @Override
    public final void onChanged() {
        MergeCursor mergeCursor = this.mergeCursor;
        MergeCursor.resetPosition(mergeCursor);
        mergeCursor.buildRowIndex();
    }

    @Override
    public final void onInvalidated() {
        MergeCursor.resetPositionOnInvalidate(this.mergeCursor);
    }

}
