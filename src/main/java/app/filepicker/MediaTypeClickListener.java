/*
 * Dialog click handler that turns the tapped item's index into a capture media type and hands it
 * to the dialog fragment's selection callback.
 */
package app.filepicker;

import android.content.DialogInterface;

import com.linecorp.lorlevik.picker.CapturedMediaType;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MediaTypeClickListener implements DialogInterface.OnClickListener {
    public final List mediaTypes;
    public final CaptureTypeDialogFragment dialog;

    public MediaTypeClickListener(List mediaTypeList, CaptureTypeDialogFragment fragment) {
        this.mediaTypes = mediaTypeList;
        this.dialog = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        List mediaTypeList = this.mediaTypes;
        Intrinsics.checkNotNullParameter(mediaTypeList, "$mediaTypeList");
        CaptureTypeDialogFragment fragment = this.dialog;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // which is the clicked item's position, so this list must be in the same order as the
        // dialog's items. A button press gives a negative which, and any index outside the list
        // throws IndexOutOfBoundsException.
        CapturedMediaType selected = (CapturedMediaType) mediaTypeList.get(which);
        kotlin.jvm.functions.Function1 onSelected = fragment.onSelected;
        // When no callback is set, the click is ignored.
        if (onSelected != null) {
            onSelected.invoke(selected);
        }
    }
}
