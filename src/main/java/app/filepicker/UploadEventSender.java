/*
 * Publishes upload progress and failure events, each tagged with a callback id and send id, to a
 * shared flow that collectors read through sharedChannel.
 */
package app.filepicker;

import com.linecorp.lorlevik.picker.PickerErrorType;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.fileupload.FileUploadRequestData;
import kotlin.jvm.internal.Intrinsics;

public final class UploadEventSender {
    public static final UploadEventSenderCompanion Companion = new UploadEventSenderCompanion();

    /*
     * Instance / state
     */

    public final MutableSharedFlow<UploadEvent> channel = SharedFlowKt.MutableSharedFlow(1, 200, BufferOverflow.SUSPEND);
    /**
     * The flow replays the latest event to new collectors and buffers up to 200 more;
     * sharedChannel is the same object as channel.
     */
    public final MutableSharedFlow<UploadEvent> sharedChannel = channel;

    /*
     * Functions
     */

    public final void sendProgress(String callbackId, String sendId, float percentage) {
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        Intrinsics.checkNotNullParameter(sendId, "sendId");
        UploadEvent.Progress progress = new UploadEvent.Progress(callbackId, sendId, percentage);
        // tryEmit does not suspend. With SUSPEND overflow and a full buffer it returns false
        // without emitting, and the method returns normally either way.
        this.channel.tryEmit(progress);
    }

    public final void sendUpload(FileUploadRequestData uploadRequest, PickerErrorType errorType) {
        Intrinsics.checkNotNullParameter(uploadRequest, "uploadRequest");
        // Failure events carry the request's callback and send ids, the given error type (which is
        // not null-checked) and an empty message.
        UploadEvent.Failure failure = new UploadEvent.Failure(uploadRequest.getCallbackId(), uploadRequest.getSendId(), errorType, "");
        this.channel.tryEmit(failure);
    }

    public static final class UploadEventSenderCompanion {
    }
}
