/*
 * Models a drag-and-drop upload as a closed set of value types under one interface: idle, in
 * progress, waiting for the user to confirm, success, and several kinds of failure. Idle and
 * in-progress are singletons with no data. The other states carry the UUID of the action they
 * belong to, and some also carry the send parameters, request list or error they were built from.
 * Every failure type turns itself into a user-facing message through a Context, so callers can
 * show any failure the same way. Equality is by value, so two separately built states with equal
 * fields compare equal.
 */
package app.draganddrop;

import android.content.Context;

import app.file.image.FileUploadError;
import app.fileupload.FileUploadRequestData;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.webview.bridge.eventhandler.SendFilesParameter;

import java.util.List;
import java.util.UUID;

public interface UploadState {

    /**
     * Any IdleState equals any other, so a second instance still matches INSTANCE. The fixed hash
     * keeps hashCode consistent with that equality.
     */
    final class IdleState implements UploadState {

        public static final UploadState.IdleState INSTANCE = new UploadState.IdleState();

        @java.lang.Override
        public final boolean equals(java.lang.Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof UploadState.IdleState)) return false;
            return true;
        }

        @java.lang.Override
        public final int hashCode() {
            return -723048903;
        }

        @java.lang.Override
        public final java.lang.String toString() {
            return "Idle";
        }
    }

    /**
     * Same singleton pattern as IdleState: every instance is equal, and the hash is a fixed
     * constant.
     */
    final class InProgressState implements UploadState {

        public static final UploadState.InProgressState INSTANCE = new UploadState.InProgressState();

        @java.lang.Override
        public final boolean equals(java.lang.Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof UploadState.InProgressState)) return false;
            return true;
        }

        @java.lang.Override
        public final int hashCode() {
            return 549258519;
        }

        @java.lang.Override
        public final java.lang.String toString() {
            return "InProgress";
        }
    }

    /**
     * Holds the send parameters while the user decides. actionId may be null, but
     * sendFilesParameter may not, because the constructor check throws NullPointerException on
     * null.
     */
    final class WaitingForConfirmationState implements UploadState {
        public final UUID actionId;

        public final SendFilesParameter sendFilesParameter;

        public WaitingForConfirmationState(UUID actionId, SendFilesParameter sendFilesParameter) {
            Intrinsics.checkNotNullParameter(sendFilesParameter, "sendFilesParameter");
            this.actionId = actionId;
            this.sendFilesParameter = sendFilesParameter;
        }

        @java.lang.Override
        public final boolean equals(java.lang.Object obj) {
            if (this != obj) {
                if (!(obj instanceof UploadState.WaitingForConfirmationState waitingForConfirmationState)) return false;
                else if (!Intrinsics.areEqual(waitingForConfirmationState.actionId, this.actionId)) return false;
                else if (!Intrinsics.areEqual(waitingForConfirmationState.sendFilesParameter, this.sendFilesParameter))
                    return false;
            }
            return true;
        }

        /**
         * Combines the fields as 31 * (actionId hash, or 0 when null) + parameter hash. For
         * example, a null actionId gives just sendFilesParameter.hashCode().
         */
        @java.lang.Override
        public final int hashCode() {
            UUID actionId = this.actionId;
            int actionIdHash;
            if (actionId == null) {
                actionIdHash = 0;
            } else {
                actionIdHash = actionId.hashCode();
            }
            return this.sendFilesParameter.hashCode() + actionIdHash * 31;
        }

        @java.lang.Override
        public final java.lang.String toString() {
            return "WaitingForConfirmation(actionId=" + this.actionId + ", sendFilesParameter=" + this.sendFilesParameter + ")";
        }
    }

    /**
     * Equal when both actionIds match, including both being null. The hash is 0 for a null id.
     */
    final class SuccessState implements UploadState {
        public final UUID actionId;

        public SuccessState(UUID actionId) {
            this.actionId = actionId;
        }

        @java.lang.Override // java.lang.Object
        public final boolean equals(java.lang.Object obj) {
            if (this != obj) {
                if (!(obj instanceof UploadState.SuccessState)) return false;
                else if (!Intrinsics.areEqual(this.actionId, ((UploadState.SuccessState) obj).actionId))
                    return false;
            }
            return true;
        }

        @java.lang.Override // java.lang.Object
        public final int hashCode() {
            UUID actionId = this.actionId;
            return actionId == null ? 0 : actionId.hashCode();
        }

        @java.lang.Override // java.lang.Object
        public final java.lang.String toString() {
            return "Success(actionId=" + this.actionId + ")";
        }
    }

    /**
     * Each failure supplies a display message and its action id. The id can be null, and for
     * WifiFailure it always is.
     */
    interface UploadFailure extends UploadState {

        java.lang.String getMessage(Context context);

        UUID getActionId();

        /**
         * The user declined. The message is one fixed string resource whatever the actionId.
         */
        final class CanceledByUserFailure implements UploadFailure {

            public final UUID actionId;

            public CanceledByUserFailure(UUID actionId) {
                this.actionId = actionId;
            }

            @java.lang.Override
            public final java.lang.String getMessage(Context context) {
                java.lang.String string = context.getString(R.string.oa_chat_popupdesc_cancelsend);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            }

            @java.lang.Override
            public final UUID getActionId() {
                return this.actionId;
            }

            @java.lang.Override
            public final boolean equals(java.lang.Object obj) {
                if (this != obj) {
                    if (!(obj instanceof UploadState.UploadFailure.CanceledByUserFailure canceledByUserFailure))
                        return false;
                    else if (!Intrinsics.areEqual(this.actionId, canceledByUserFailure.actionId)) return false;
                }
                return true;
            }

            @java.lang.Override
            public final int hashCode() {
                UUID actionId = this.actionId;
                return actionId == null ? 0 : actionId.hashCode();
            }

            @java.lang.Override
            public final java.lang.String toString() {
                return "CanceledByUser(actionId=" + this.actionId + ")";
            }
        }

        /**
         * Pairs an action id with an UploadErrorType; reason must be non-null, because getMessage
         * and hashCode dereference it.
         */
        final class UploadErrorFailure implements UploadFailure {

            public final UUID actionId;

            public final UploadErrorType reason;

            public UploadErrorFailure(UUID actionId, UploadErrorType reason) {
                this.actionId = actionId;
                this.reason = reason;
            }

            @java.lang.Override
            public final java.lang.String getMessage(Context context) {
                int resId;
                // Maps by ordinal, so the text depends on the declaration order of
                // UploadErrorType. Positions 0, 1 and 2 select the failed-all, failed-some and
                // unknown-error strings. Reordering or inserting constants changes which text is
                // shown.
                switch (this.reason.ordinal()) {
                    case 0 -> {
                        resId = R.string.oa_chat_popupdesc_failedall;
                    }
                    case 1 -> {
                        resId = R.string.oa_chat_popupdesc_failedsome;
                    }
                    case 2 -> {
                        resId = R.string.drag_and_drop_upload_error_unknown;
                    }
                    // Any ordinal above 2 throws instead of returning a message.
                    default -> throw new b.e_2();
                }
                java.lang.String string = context.getString(resId);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            }

            @java.lang.Override
            public final UUID getActionId() {
                return this.actionId;
            }

            @java.lang.Override
            public final boolean equals(java.lang.Object obj) {
                if (this != obj) {
                    if (!(obj instanceof UploadState.UploadFailure.UploadErrorFailure uploadErrorFailure)) return false;
                    else if (!Intrinsics.areEqual(this.actionId, uploadErrorFailure.actionId))
                        return false;
                    else if (this.reason != uploadErrorFailure.reason) return false;
                }
                return true;
            }

            @java.lang.Override
            public final int hashCode() {
                UUID actionId = this.actionId;
                // Same scheme as the other hashes: 31 * (actionId hash, or 0 when null) + reason
                // hash.
                return this.reason.hashCode() + (actionId == null ? 0 : actionId.hashCode()) * 31;
            }

            @java.lang.Override
            public final java.lang.String toString() {
                return "Upload(actionId=" + this.actionId + ", error=" + this.reason + ")";
            }
        }

        /**
         * Wraps a FileUploadError, which the constructor requires to be non-null, and delegates
         * its message to that error.
         */
        final class FileErrorFailure implements UploadFailure {

            public final UUID actionId;

            public final FileUploadError error;

            public FileErrorFailure(UUID actionId, FileUploadError fileUploadError) {
                Intrinsics.checkNotNullParameter(fileUploadError, "error");
                this.actionId = actionId;
                this.error = fileUploadError;
            }

            @java.lang.Override
            public final java.lang.String getMessage(Context context) {
                return this.error.getMessage(context);
            }

            @java.lang.Override
            public final UUID getActionId() {
                return this.actionId;
            }

            @java.lang.Override
            public final boolean equals(java.lang.Object obj) {
                if (this != obj) {
                    if (!(obj instanceof UploadState.UploadFailure.FileErrorFailure fileErrorFailure))
                        return false;
                    else if (!Intrinsics.areEqual(this.actionId, fileErrorFailure.actionId)) return false;
                    else if (!Intrinsics.areEqual(this.error, fileErrorFailure.error)) return false;
                }
                return true;
            }

            @java.lang.Override
            public final int hashCode() {
                UUID actionId = this.actionId;
                return this.error.hashCode() + (actionId == null ? 0 : actionId.hashCode()) * 31;
            }

            @java.lang.Override
            public final java.lang.String toString() {
                return "File(actionId=" + this.actionId + ", error=" + this.error + ")";
            }
        }

        /**
         * Keeps the send parameters and the request list for a file that was not sent. Its message
         * is always that of FileUploadError.VideoUploadWithoutWifiError.
         */
        final class WifiFailure implements UploadFailure {

            public final SendFilesParameter sendFilesParameter;
            public final List<FileUploadRequestData> fileUploadRequestDataList;
            public final UUID actionId;

            /**
             * Both arguments must be non-null. The raw List is stored as given, with no element
             * type check.
             */
            public WifiFailure(SendFilesParameter sendFilesParameter, List list) {
                Intrinsics.checkNotNullParameter(sendFilesParameter, "sendFilesParameter");
                Intrinsics.checkNotNullParameter(list, "fileUploadRequestDataList");
                this.sendFilesParameter = sendFilesParameter;
                this.fileUploadRequestDataList = list;
                // actionId is assigned nowhere else, so getActionId always returns null, and
                // equals and hashCode always see null here.
                actionId = null;
            }

            /**
             * Throws NullPointerException on every call, so no instance can be built through this
             * constructor.
             */
            public WifiFailure() {
                throw null;
            }

            @java.lang.Override
            public final java.lang.String getMessage(Context context) {
                return FileUploadError.VideoUploadWithoutWifiError.INSTANCE.getMessage(context);
            }

            @java.lang.Override
            public final UUID getActionId() {
                return this.actionId;
            }

            @java.lang.Override
            public final boolean equals(java.lang.Object obj) {
                if (this != obj) {
                    if (!(obj instanceof UploadState.UploadFailure.WifiFailure wifiFailure))
                        return false;
                    else if (!Intrinsics.areEqual(this.sendFilesParameter, wifiFailure.sendFilesParameter))
                        return false;
                    else if (!Intrinsics.areEqual(this.fileUploadRequestDataList, wifiFailure.fileUploadRequestDataList))
                        return false;
                    else if (!Intrinsics.areEqual(this.actionId, wifiFailure.actionId)) return false;
                }
                return true;
            }

            @java.lang.Override
            public final int hashCode() {
                // Folds the three fields left to right as h = h * 31 + next. A null actionId
                // contributes 0.
                int hashFileRequestData = this.sendFilesParameter.hashCode();
                hashFileRequestData = (hashFileRequestData * 31) + this.fileUploadRequestDataList.hashCode();
                UUID actionId = this.actionId;
                hashFileRequestData = (hashFileRequestData * 31) + (actionId == null ? 0 : actionId.hashCode());
                return hashFileRequestData;
            }

            @java.lang.Override
            public final java.lang.String toString() {
                return "Wifi(sendFilesParameter=" + this.sendFilesParameter + ", fileUploadRequestDataList=" + this.fileUploadRequestDataList + ", actionId=" + this.actionId + ")";
            }
        }
    }
}
