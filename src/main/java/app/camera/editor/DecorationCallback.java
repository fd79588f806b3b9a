/*
 * Passes every result handed to onResult straight to tmpFunction, unchanged and possibly null.
 * caseIndex only picks a switch branch, and every branch, default included, ends in the same null
 * check and invoke. Cases 0, 4 and 7 first read a static field and discard the value.
 */
package app.camera.editor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.picker.fragment.location.LocationTracker;

import callback.ResultCallback;

import sticker.gallery.StickerPackageAdapter2;

public final class DecorationCallback implements ResultCallback {
    /**
     * Any value outside 0 to 7 takes the default branch, which behaves like cases 1, 2, 3, 5 and
     * 6.
     */
    public final int caseIndex;
    /**
     * Must not be null: each branch checks it with checkNotNullParameter, which throws before
     * invoke is reached.
     */
    public final Function1 tmpFunction;

    public DecorationCallback(int i, Function1 function1) {
        this.caseIndex = i;
        this.tmpFunction = function1;
    }

    @Override
    public final void onResult(Object p0) {
        switch (caseIndex) {
            case 0: {
                // Static read kept so the owning class gets initialized.
                int editorCode = CameraImageEditorFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.tmpFunction, "$tmp0");
                this.tmpFunction.invoke(p0);
                return;
            }
            case 1:
                Intrinsics.checkNotNullParameter(this.tmpFunction, "$tmp0");
                this.tmpFunction.invoke(p0);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.tmpFunction, "$tmp0");
                this.tmpFunction.invoke(p0);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.tmpFunction, "$tmp0");
                this.tmpFunction.invoke(p0);
                return;
            case 4: {
                // The value is discarded, as in cases 0 and 7, and nothing else in this branch
                // differs from the default.
                int locationCode = LocationTracker.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.tmpFunction, "$tmp0");
                this.tmpFunction.invoke(p0);
                return;
            }
            case 5:
                Intrinsics.checkNotNullParameter(this.tmpFunction, "$tmp0");
                this.tmpFunction.invoke(p0);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(this.tmpFunction, "$tmp0");
                this.tmpFunction.invoke(p0);
                return;
            case 7: {
                // Also read only to force initialization, here of StickerPackageAdapter2.PackageViewHolder.
                int itemCode = StickerPackageAdapter2.PackageViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this.tmpFunction, "$tmp0");
                this.tmpFunction.invoke(p0);
                return;
            }
            // Reached for any caseIndex not matched above.
            default:
                Intrinsics.checkNotNullParameter(this.tmpFunction, "$tmp0");
                this.tmpFunction.invoke(p0);
                return;
        }
    }
}
