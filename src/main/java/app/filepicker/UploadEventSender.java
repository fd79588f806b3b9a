package app.filepicker;

import pt.r0_2;
import pt.t0_2;

import app.fileupload.FileUploadRequestData;

public final class UploadEventSender {
    public static final UploadEventSenderCompanion Companion = new UploadEventSenderCompanion();

    /*
     * Instance / state
     */

    public final r0_2 channel = t0_2.b(1, 200, null, 4);
    /**
     * Same object as channel, so events sent through either field reach the same receivers.
     */
    public final r0_2 sharedChannel = channel;

    /*
     * Functions
     */

    public final void sendProgress(String callbackId, String sendId, float percentage) {
        bt.n_2.f(callbackId, "callbackId");
        bt.n_2.f(sendId, "sendId");
        UploadEvent.Progress progress = new UploadEvent.Progress(callbackId, sendId, percentage);
        this.channel.l(progress);
    }

    public static void sendUpload(UploadEventSender sender, FileUploadRequestData uploadRequest, ErrorType errorType) {
        sender.getClass();
        bt.n_2.f(uploadRequest, "uploadRequest");
        // The failure carries an empty message; only the request's callback and send ids and the
        // error type describe it.
        UploadEvent.Failure failure = new UploadEvent.Failure(uploadRequest.callbackId, uploadRequest.sendId, errorType, "");
        sender.channel.l(failure);
    }

    public static final class UploadEventSenderCompanion {
    }
}
