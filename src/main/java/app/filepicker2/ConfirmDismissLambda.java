package app.filepicker2;

import app.function.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.util.List;

/**
 * Forwards the chosen list to the dialog's listener if one is set, then always calls z0(false,
 * false), even when no listener is set.
 */
public final class ConfirmDismissLambda extends Lambda implements Function1 {
    public final PickerConfirmDialog dialog;

    public ConfirmDismissLambda(PickerConfirmDialog dialog) {
        this.dialog = dialog;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        List pickerList = (List) o;
        Intrinsics.checkNotNullParameter(pickerList, "it");

        PickerConfirmDialog dialog = this.dialog;
        Function1 onConfirm = dialog.onConfirmListener;
        if (onConfirm != null) {
            onConfirm.invoke(pickerList);
        }

        dialog.z0(false, false);
        return Unit.INSTANCE;
    }
}
