/*
 * Treats each non-null LiveData value only as a trigger: while the controller's drawerOpened flag
 * is false, the sheet moves to BottomSheetBehavior state 4, STATE_COLLAPSED. With the drawer open,
 * nothing happens.
 */
package app.sticker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/** Moves the bottom sheet to state 4 while the drawer is not open */
public final class SheetHalfExpandObserver<T> implements androidx.lifecycle.Observer {
    public final StickerDrawerController fragment;

    public SheetHalfExpandObserver(StickerDrawerController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        if (data != null && !this.fragment.drawerOpened) {
            BottomSheetBehavior behavior = this.fragment.bottomSheetBehavior;
            if (behavior == null) {
                // An unset behavior throws UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                return;
            }
            behavior.setState(4);
        }
    }
}
