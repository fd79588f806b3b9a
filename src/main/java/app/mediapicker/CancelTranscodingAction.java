package app.mediapicker;

import android.util.Log;

import app.media.transcoding.PickerTranscoder;
import app.media.transcoding.TranscodingCallback;
import app.media.transcoding.TranscodingMessage;
import app.media.transcoding.TranscodingService;
import app.media.transcoding.VideoEditProcessor;
import app.aldatro.MediaUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Job;

import media.transcoding.TranscodingExtraKey;
import media.transcoding.TranscodingServiceRequestData;
import media.transcoding.VideoEditProcessingData;

/**
 * Cancels the controller's current input/output pair wherever it is found: running in the edit
 * processor, queued there, or handled by the transcoding service.
 */
public final class CancelTranscodingAction extends Lambda<Unit> implements Function0<Unit> {
    public final TranscodingController controller;

    public CancelTranscodingAction(TranscodingController transcodingController) {
        super(0);
        this.controller = transcodingController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        String inputPath = this.controller.inputPath;
        // Until both the input path and the output file are set, this action does nothing.
        if (inputPath != null) {
            File outputFile = this.controller.outputFile;
            if (outputFile != null) {
                String outputPath = outputFile.getAbsolutePath();
                Log.d("Task_PickerTranscoding", "requestCancelTranscoding()");
                Log.d("VideoEditProcessor", "cancelVideoEditProcessing " + inputPath + " " + outputPath);
                VideoEditProcessingData currentData = VideoEditProcessor.currentData;
                Object matchingData = null;
                // Both paths must match, so another job that shares only the input path is left
                // alone.
                if (currentData != null && Intrinsics.areEqual(currentData.inputPath, inputPath) && Intrinsics.areEqual(currentData.outputPath, outputPath)) {
                    // The request is being processed right now: stop it
                    Job processingJob = VideoEditProcessor.processingJob;
                    if (processingJob != null) {
                        processingJob.cancel(null);
                    }
                    VideoEditProcessingData processedData = VideoEditProcessor.currentData;
                    if (processedData != null) {
                        TranscodingCallback callback = processedData.callback;
                        if (callback != null) {
                            // Listeners are told code 2, meaning canceled, directly. Queued
                            // entries below are handled the same way.
                            callback.onComplete(2);
                        }
                    }
                } else {
                    TranscodingServiceRequestData currentRequest = PickerTranscoder.currentRequest;
                    // If the service is not handling this pair, the edit processor's queue is
                    // searched instead.
                    if (currentRequest == null || !MediaUtils.isSameRequest(currentRequest, inputPath, outputPath)) {
                        // Drop the request from the pending queue
                        for (Object pending : VideoEditProcessor.pendingData) {
                            VideoEditProcessingData pendingData = (VideoEditProcessingData) pending;
                            if (Intrinsics.areEqual(pendingData.inputPath, inputPath) && Intrinsics.areEqual(pendingData.outputPath, outputPath)) {
                                matchingData = pending;
                                break;
                            }
                        }
                        // Only the first queued entry matching both paths is notified and removed.
                        VideoEditProcessingData pendingMatch = (VideoEditProcessingData) matchingData;
                        if (pendingMatch != null) {
                            TranscodingCallback callback = pendingMatch.callback;
                            if (callback != null) {
                                callback.onComplete(2);
                            }
                            VideoEditProcessor.pendingData.remove(pendingMatch);
                        }
                    } else {
                        Log.d("PickerTranscoder", "cancelTranscoding " + inputPath + " " + outputPath + " " + PickerTranscoder.currentRequest);
                        // currentRequest is read again here. If it was cleared or replaced since
                        // the check above, the pending request is cancelled instead.
                        if (PickerTranscoder.currentRequest == null) {
                            PickerTranscoder.cancelPendingRequest(inputPath, outputPath);
                        } else {
                            TranscodingServiceRequestData request = PickerTranscoder.currentRequest;
                            if (request != null) {
                                if (MediaUtils.isSameRequest(request, inputPath, outputPath)) {
                                    TranscodingService.sendMessage((TranscodingService) PickerTranscoder.transcodingService.getValue(), TranscodingMessage.MSG_REQ_CANCEL_SINGLE_VIDEO,
                                            TranscodingExtraKey.Companion.toBundle(request), null, 22);
                                } else {
                                    PickerTranscoder.cancelPendingRequest(inputPath, outputPath);
                                }
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
