/*
 * Writes each non-null Boolean from the observed LiveData straight into the behavior's canDragDown
 * field, with no setter call; null values are ignored.
 */
package app.sticker;

import com.linecorp.line.media.picker.fragment.sticker.view.StickerBottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/** Updates bottom sheet expanded state */
public final class SheetFlagObserver<T> implements androidx.lifecycle.Observer {
    public final StickerDrawerController fragment;

    public SheetFlagObserver(StickerDrawerController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        if (data != null) {
            // A non-Boolean value fails here with ClassCastException, and an unset behavior throws
            // UninitializedPropertyAccessException below.
            boolean isExpanded = (Boolean) data;
            StickerBottomSheetBehavior behavior = this.fragment.bottomSheetBehavior;
            if (behavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                return;
            }
            behavior.canDragDown = isExpanded;
        }
    }
}
