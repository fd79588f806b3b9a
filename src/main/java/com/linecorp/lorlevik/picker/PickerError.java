/*
 * Models picker failures as nested subclasses that each produce a localized message through
 * describe, and shows that message in an alert dialog. showAlertDialog asks the subclass for its
 * text, then wires a single OK button through OkClickListener to the caller's callback. The
 * default-argument entry point swaps in NoOpAction when the callback is omitted. Only
 * FileCountLimitError holds a value; the other subclasses are singletons reached through INSTANCE.
 */
package com.linecorp.lorlevik.picker;

import kotlin.Unit;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.linecorp.lorlevik.R;
import kotlin.jvm.internal.Intrinsics;

public abstract class PickerError {
    /**
     * Kept private so outside code goes through the marker constructor, which every nested
     * subclass calls with null.
     */
    private PickerError() {
    }

    // Constructor taking Kotlin's default-constructor marker.
    public PickerError(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    // Calls showAlertDialog with a no-op action when bit 2 of the mask is set.
    public static void showAlertDialog$default(PickerError error, Activity activity, k.g0.c.a onOkAction, int mask, Object superCall) {
        // Any non-null superCall aborts before a dialog is built.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAlertDialog");
        }
        // Only the bit with value 2 counts: mask 2 or 3 uses NoOpAction, mask 0 or 1 passes
        // onOkAction through, and other bits are ignored.
        error.showAlertDialog(activity, (mask & 2) != 0 ? NoOpAction.INSTANCE : onOkAction);
    }

    public final void showAlertDialog(Activity activity, k.g0.c.a<Unit> onOkAction) {
        // Both arguments are checked before any dialog work, so a null fails fast with an
        // exception from the Kotlin runtime.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onOkAction, "onOkAction");
        // The OK label sits on the negative button, the dialog's only button; clicking it runs
        // onOkAction. Must be called on the UI thread.
        new AlertDialog.Builder(activity)
                .setMessage(describe(activity))
                .setNegativeButton(R.string.common_ok, new OkClickListener(onOkAction))
                .create()
                .show();
    }

    /**
     * Returns the text the dialog shows; every subclass here resolves a string resource through
     * the given context.
     */
    public abstract String describe(Context context);

    public static final class FileCountLimitError extends PickerError {
        /**
         * Not range-checked; any int, including zero or negative, is formatted as given.
         */
        private final int countLimit;

        public FileCountLimitError(int countLimit) {
            super(null);
            this.countLimit = countLimit;
        }

        @Override // com.linecorp.lorlevik.picker.PickerError
        public String describe(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // countLimit is the sole format argument, so FileCountLimitError(10) passes 10 into
            // the resource format.
            String string = context.getString(R.string.common_desc_filecount, Integer.valueOf(this.countLimit));
            // Throws if getString returned null; the second argument is only the message text for
            // that failure.
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026sc_filecount, countLimit)");
            return string;
        }
    }

    public static final class FileTypeError extends PickerError {
        /**
         * Stateless, so one shared instance serves every caller; the other message-only subclasses
         * follow the same pattern.
         */
        public static final FileTypeError INSTANCE = new FileTypeError();

        private FileTypeError() {
            super(null);
        }

        @Override // com.linecorp.lorlevik.picker.PickerError
        public String describe(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.common_filetypeerror);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.common_filetypeerror)");
            return string;
        }
    }

    public static final class EditedVideoError extends PickerError {
        public static final EditedVideoError INSTANCE = new EditedVideoError();

        private EditedVideoError() {
            super(null);
        }

        @Override // com.linecorp.lorlevik.picker.PickerError
        public String describe(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.oa_error_editedvideo_appsupport);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…r_editedvideo_appsupport)");
            return string;
        }
    }

    public static final class MissingExtensionError extends PickerError {
        public static final MissingExtensionError INSTANCE = new MissingExtensionError();

        private MissingExtensionError() {
            super(null);
        }

        @Override // com.linecorp.lorlevik.picker.PickerError
        public String describe(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.oa_chat_popupdesc_noextensionerror);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…pupdesc_noextensionerror)");
            return string;
        }
    }

    public static final class DataChargesError extends PickerError {
        public static final DataChargesError INSTANCE = new DataChargesError();

        private DataChargesError() {
            super(null);
        }

        @Override // com.linecorp.lorlevik.picker.PickerError
        public String describe(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.common_desc_datacharges);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri….common_desc_datacharges)");
            return string;
        }
    }
}
