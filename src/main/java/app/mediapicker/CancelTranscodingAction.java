/*
 * Cancels the transcoding request whose source and target match the controller's current input
 * path and output file. The request can be in one of three places. If the video-edit processor is
 * running it now, its job is cancelled and its callback is told code 2. If it is not the
 * transcoding manager's current task, the first match in the pending queue is notified and
 * removed. Otherwise the manager is asked to cancel its task, or the task is removed by path.
 * Nothing happens unless both paths are set.
 */
package app.mediapicker;

import android.util.Log;

import app.media.transcoding.ImpressionLock;
import app.media.transcoding.TranscodingCallback;
import app.media.transcoding.TranscoderState;
import app.media.transcoding.TranscodingManager;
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

import messaging.TransCodingMessageType;

import request.RequestMatcher;

public final class CancelTranscodingAction extends Lambda<Unit> implements Function0<Unit> {
    public final TranscodingController controller;

    public CancelTranscodingAction(TranscodingController transcodingController) {
        super(0);
        this.controller = transcodingController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The paths are read from the controller's volatile fields once, so every comparison below
        // uses the same pair even if the controller changes them meanwhile.
        String inputPath = this.controller.inputPath;
        if (inputPath != null) {
            File outputFile = this.controller.outputFile;
            if (outputFile != null) {
                String outputPath = outputFile.getAbsolutePath();
                Log.d("Task_PickerTranscoding", "requestCancelTranscoding()");
                Log.d("VideoEditProcessor", "cancelVideoEditProcessing " + inputPath + " " + outputPath);
                VideoEditProcessingData currentData = TranscoderState.currentTask;
                Object matchingData = null;
                // A match needs both the original and the target path to be equal.
                // Intrinsics.areEqual treats two nulls as equal and a null against a string as
                // unequal.
                if (currentData != null && Intrinsics.areEqual(currentData.originalFilePath, inputPath) && Intrinsics.areEqual(currentData.targetFilePath, outputPath)) {
                    // The request is being processed right now: stop it
                    Job processingJob = TranscoderState.pendingFlow;
                    if (processingJob != null) {
                        // The job is cancelled before the listener hears code 2, which is the code
                        // TranscodingListener maps to its cancel action.
                        processingJob.cancel(null);
                    }
                    // currentTask is read again rather than reusing currentData, so no callback is
                    // made if it has been cleared by now.
                    VideoEditProcessingData processedData = TranscoderState.currentTask;
                    if (processedData != null) {
                        TranscodingCallback callback = processedData.listener;
                        if (callback != null) {
                            callback.onFailed(2);
                        }
                    }
                } else {
                    TranscodingServiceRequestData currentRequest = TranscodingManager.currentTask;
                    // The pending queue is searched only when the manager's current task is absent
                    // or belongs to a different pair.
                    if (currentRequest == null || !RequestMatcher.matchesPair(currentRequest, inputPath, outputPath)) {
                        // Drop the request from the pending queue
                        for (Object pending : TranscoderState.pendingTasks) {
                            VideoEditProcessingData pendingData = (VideoEditProcessingData) pending;
                            if (Intrinsics.areEqual(pendingData.originalFilePath, inputPath) && Intrinsics.areEqual(pendingData.targetFilePath, outputPath)) {
                                matchingData = pending;
                                break;
                            }
                        }
                        VideoEditProcessingData pendingMatch = (VideoEditProcessingData) matchingData;
                        if (pendingMatch != null) {
                            TranscodingCallback callback = pendingMatch.listener;
                            if (callback != null) {
                                callback.onFailed(2);
                            }
                            // Removal happens after the loop has ended, so the queue is not
                            // changed while it is being iterated; only the first match is notified
                            // and removed.
                            TranscoderState.pendingTasks.remove(pendingMatch);
                        }
                    } else {
                        Log.d("PickerTranscoder", "cancelTranscoding " + inputPath + " " + outputPath + " " + TranscodingManager.currentTask);
                        if (TranscodingManager.currentTask == null) {
                            TranscodingManager.removeTask(inputPath, outputPath);
                        } else {
                            // currentTask is read again here. If it no longer matches the pair,
                            // the request is removed by path instead of a cancel message being
                            // sent.
                            TranscodingServiceRequestData request = TranscodingManager.currentTask;
                            if (request != null) {
                                if (RequestMatcher.matchesPair(request, inputPath, outputPath)) {
                                    ImpressionLock.sendMessage((ImpressionLock) TranscodingManager.serviceClientLazy.getValue(), TransCodingMessageType.MSG_REQ_CANCEL_TRANSCODING,
                                            TranscodingExtraKey.BundleFactory.toBundle(request), null, 22);
                                } else {
                                    TranscodingManager.removeTask(inputPath, outputPath);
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
