package app.filepicker2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.util.List;

import app.fileupload.FileUploadRequestData;

/**
 * Forwards the chosen list to the dialog's listener if one is set, then always dismisses the dialog, even when no listener is set.
 */
public final class ConfirmDismissLambda extends Lambda<Unit> implements Function1<List<FileUploadRequestData>, Unit> {
    public final PickerConfirmDialog dialog;

    public ConfirmDismissLambda(PickerConfirmDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke(List<FileUploadRequestData> pickerList) {
        Intrinsics.checkNotNullParameter(pickerList, "it");

        PickerConfirmDialog dialog = this.dialog;
        Function1<? super List<FileUploadRequestData>, Unit> onConfirm = dialog.onConfirmListener;
        if (onConfirm != null) {
            onConfirm.invoke(pickerList);
        }

        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
