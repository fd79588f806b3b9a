/*
 * Models the reasons a file upload can be refused. Each reason can produce a localized message and
 * show it in an alert dialog. Every subclass supplies getMessage from a string resource. The count
 * and length variants format their number into the text; the others are stateless singletons with
 * value-style equals, hashCode and toString. showDialog builds an AlertDialog with that message
 * and one OK button that runs the given action. The static helper passes the do-nothing
 * DismissAction.
 */
package app.file.image;

import android.app.AlertDialog;
import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.linecorp.lorlevik.R;

public abstract class FileUploadError {
    /**
     * Has no members and is created once, in the static initializer below.
     */
    public static final class Companion {
        public Companion() {
            super();
        }
    }

    /**
     * Keeps equals from Object, so two instances with the same count are not equal.
     */
    public static final class FileCountError extends FileUploadError {
        public final int count;

        public FileCountError(int count) {
            super();
            this.count = count;
        }

        @Override
        public String getMessage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The count is the single format argument; a count of 10, for example, fills the
            // string's placeholder with 10.
            String string = context.getString(R.string.common_desc_filecount, new Object[]{this.count});
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
    }

    public static final class NoFileExtensionError extends FileUploadError {
        /**
         * The shared instance, although equals treats any instance of this class as equal.
         */
        public static final NoFileExtensionError INSTANCE;

        static {
            INSTANCE = new NoFileExtensionError();
        }

        public NoFileExtensionError() {
            super();
        }

        @Override
        public String getMessage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.oa_chat_popupdesc_noextensionerror);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoFileExtensionError)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1366820846;
        }

        @Override
        public String toString() {
            return "NoFileExtensionError";
        }
    }

    public static final class UnsupportedFileError extends FileUploadError {
        /**
         * The shared instance; equality is by class, just as for the other stateless errors.
         */
        public static final UnsupportedFileError INSTANCE;

        static {
            INSTANCE = new UnsupportedFileError();
        }

        public UnsupportedFileError() {
            super();
        }

        @Override
        public String getMessage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.common_filetypeerror);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UnsupportedFileError)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1075355169;
        }

        @Override
        public String toString() {
            return "UnsupportedFileError";
        }
    }

    public static final class VideoEditError extends FileUploadError {
        /**
         * The shared instance; a freshly constructed VideoEditError compares equal to it.
         */
        public static final VideoEditError INSTANCE;

        static {
            INSTANCE = new VideoEditError();
        }

        public VideoEditError() {
            super();
        }

        @Override
        public String getMessage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.oa_error_editedvideo_appsupport);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VideoEditError)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -839095157;
        }

        @Override
        public String toString() {
            return "VideoEditError";
        }
    }

    /**
     * Like FileCountError, it keeps identity equality and formats its one int into the message.
     */
    public static final class VideoLengthError extends FileUploadError {
        public final int length;

        public VideoLengthError(int length) {
            super();
            this.length = length;
        }

        @Override
        public String getMessage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.oa_timeline_desc_uploadvideolengtherror, new Object[]{this.length});
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
    }

    public static final class VideoUploadWithoutWifiError extends FileUploadError {
        /**
         * The shared instance; note that toString gives VideoUploadWithoutWifi, without the Error
         * suffix used elsewhere.
         */
        public static final VideoUploadWithoutWifiError INSTANCE;

        static {
            INSTANCE = new VideoUploadWithoutWifiError();
        }

        public VideoUploadWithoutWifiError() {
            super();
        }

        @Override
        public String getMessage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.common_desc_datacharges);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VideoUploadWithoutWifiError)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 175768745;
        }

        @Override
        public String toString() {
            return "VideoUploadWithoutWifi";
        }
    }

    public static final Companion Companion;

    static {
        Companion = new Companion();
    }

    /**
     * Static form that shows the dialog with DismissAction.DISMISS, so pressing OK only closes it.
     */
    public static void showDialog(FileUploadError fileUploadError, Context context) {
        fileUploadError.showDialog(context, DismissAction.DISMISS);
    }

    public final void showDialog(Context context, Function0<?> onOkAction) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onOkAction, "onOkAction");
        // The message comes from the subclass's getMessage with the same context. The single
        // button is the negative one, labeled OK. Its click runs onOkAction, and the dialog then
        // closes on its own as AlertDialog buttons do.
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(this.getMessage(context)).setNegativeButton(R.string.common_ok, (dialogInterface, which) -> onOkAction.invoke()).create();
        dialog.show();
    }

    /**
     * Each subclass returns its localized text here; the context must not be null.
     */
    public abstract String getMessage(Context context);
}
