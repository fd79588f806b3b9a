/*
 * Tells the upload code which of two ways a file is being sent and carries that mode's callbacks.
 * DragAndDrop holds a completion callback taking an UploadStatus and a string. Picker holds an
 * event sender, a trace flag and a completion callback taking an UploadEvent and a string.
 * UploadRequestBody emits progress events only when it sees a Picker. Both variants are value
 * classes whose equals, hashCode and toString cover every field.
 */
package app.fileupload;

import app.function.Function2;

import app.draganddrop.UploadStatus;
import app.filepicker.UploadEvent;
import app.filepicker.UploadEventSender;
import util.Hashing;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public interface UploadMode {
    public static final class DragAndDrop implements UploadMode {
        public final Function2<UploadStatus, String, Unit> onItemUploadCompleted;

        /**
         * The callback is not null-checked here, but hashCode calls it directly, so a null
         * callback makes hashCode throw.
         */
        public DragAndDrop(Function2<UploadStatus, String, Unit> onItemUploadCompleted) {
            this.onItemUploadCompleted = onItemUploadCompleted;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DragAndDrop)) {
                return false;
            }
            DragAndDrop dragAndDrop = (DragAndDrop) obj;
            if (!Intrinsics.areEqual(this.onItemUploadCompleted, dragAndDrop.onItemUploadCompleted)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.onItemUploadCompleted.hashCode();
        }

        @Override public String toString() {
            return "DragAndDrop(onItemUploadCompleted=" + this.onItemUploadCompleted + ")";
        }
    }

    public static final class Picker implements UploadMode {
        /**
         * UploadRequestBody emits its Uploading progress events through this sender's channel.
         */
        public final UploadEventSender publisher;
        public final Function2<UploadEvent, String, Unit> onUploadCompleted;
        public final boolean shouldTrace;

        /**
         * Only the sender is null-checked; onUploadCompleted is still dereferenced by hashCode.
         */
        public Picker(UploadEventSender filePickerUploadEventPublisher, boolean shouldTrace, Function2<UploadEvent, String, Unit> onUploadCompleted) {
            Intrinsics.checkNotNullParameter(filePickerUploadEventPublisher, "filePickerUploadEventPublisher");
            this.publisher = filePickerUploadEventPublisher;
            this.shouldTrace = shouldTrace;
            this.onUploadCompleted = onUploadCompleted;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Picker)) {
                return false;
            }
            Picker picker = (Picker) obj;
            if (!Intrinsics.areEqual(this.publisher, picker.publisher)) {
                return false;
            }
            if (this.shouldTrace != picker.shouldTrace) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onUploadCompleted, picker.onUploadCompleted)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Starts from publisher's hash times 31, passes it with shouldTrace and 31 to
            // Hashing.hashBoolean, then adds onUploadCompleted's hash. equals compares these same
            // three fields, so equal pickers hash equally.
            return this.onUploadCompleted.hashCode() + Hashing.hashBoolean(this.shouldTrace, this.publisher.hashCode() * 31, 31);
        }

        @Override public String toString() {
            // The publisher is labelled by its constructor parameter name,
            // filePickerUploadEventPublisher, not by the field name.
            return "Picker(filePickerUploadEventPublisher=" + this.publisher + ", shouldTrace=" + this.shouldTrace + ", onUploadCompleted=" + this.onUploadCompleted + ")";
        }
    }
}
