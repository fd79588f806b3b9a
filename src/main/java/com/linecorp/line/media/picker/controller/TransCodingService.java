/*
 * Runs a video transcoding job in a bound service that is driven by Messenger messages from one
 * client. The client registers its replyTo messenger and then sends a start message whose Bundle
 * carries source and target paths, a limit policy, trim times, a mute flag, and filter, transform,
 * decoration and picker phase data. ServiceHandler turns these into a TranscodeRequest, starts it
 * and keeps the returned Future. TransCodingListener relays start, progress percentage and
 * completion codes back to the registered messenger through notifyClient. Unregister and cancel
 * messages cancel the stored Future, and transCodingConfig holds the preset of the most recently
 * started job.
 */
package com.linecorp.line.media.picker.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Size;

import androidx.lifecycle.LifecycleService;

import com.linecorp.recorder.effect.VideoAvatarFramesDecoration;
import com.linecorp.recorder.effect.VideoDecoration;

import avatar.AvatarInfo;
import app.voip.service.CompatUtils;
import basetransform.CropRect;
import drawable.DrawableSource;
import app.aldatro.MediaUtils;
import app.diagnostics.Logger2;
import app.plugin.MediaItemHandler;
import messaging.TransCodingMessageType;
import picker.PickerPhase;
import app.video.policy.CustomLimitPolicy;
import app.transcoding2.TranscodingCoreInfo;
import app.transcode.TranscodeListener;
import media.transcode.TranscodeRequest;
import media.transcoding.CustomLimitPolicyBundles;
import media.transcoding.PickerPhaseBundles;
import media.transcoding.TranscodingExtraKey;
import media.transcoding.TranscodingPresetCondition;
import media.transcoding.TranscodingServiceRequestData;
import media.transcoding.TranscodingVideoEditRequestData;
import media.transcoding.VideoEditBundles;
import media.transcoding.YukiFilterBundles;
import app.trim.TrimConfig;
import options.TrimRange;
import gallery.FilterRawData;
import gallery.VideoTransformData;

import java.util.ArrayList;
import java.util.concurrent.Future;

@SuppressWarnings("rawtypes")
public class TransCodingService extends LifecycleService {

    // Messenger of the registered client, used to send responses to it
    public Messenger clientMessenger = null;

    /**
     * Its binder is what onBind returns, so every client message lands in
     * ServiceHandler.handleMessage.
     */
    public final Messenger messenger = new Messenger(new ServiceHandler(this));

    /**
     * Handle of the running job. Unregister and cancel messages cancel it with interruption and
     * clear it, and a new start overwrites it.
     */
    public Future transCodingFuture;

    /**
     * Set only after both paths pass the empty check, then read to copy the limit policy and
     * profile flag onto the request.
     */
    public TranscodingPresetCondition transCodingConfig;

    /**
     * Sent as the second integer of every outgoing message, and as the first integer of the start
     * notification.
     */
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Callbacks from the transcoder, each mapped to one outgoing message; completion carries 1 as
     * its integer on success and 3 on error.
     */
    public final class TransCodingListener implements TranscodeListener {

        @Override
        public final void onStarted() {
            Logger2.debug("TransCodingListener", "onRequestToTransCoding started");
            notifyClient(TransCodingMessageType.MSG_RES_START_TRANSCODING, DEFAULT_FLAGS);
        }

        @Override
        public final void onSuccess(TranscodingCoreInfo fileInfo) {
            Logger2.debug("TransCodingListener", "onRequestToTransCoding completed : info uri\n"  +
                    fileInfo.targetFilePath);

            notifyClient(TransCodingMessageType.MSG_RES_COMPLETE, 1);
        }

        @Override
        public final void onError(Exception e) {
            Logger2.error("TransCodingListener", "onRequestToTransCoding TransCoding fails : " + e.getMessage(), e);

            notifyClient(TransCodingMessageType.MSG_RES_COMPLETE, 3);
        }

        @Override
        public final void onProgress2(TranscodingCoreInfo fileInfo, long recordedPresentationTimeUs, long durationUs) {
            Logger2.debug("TransCodingListener", "onProgress() called with:" +
                    " originalFilePath = [" + fileInfo.originalFilePath + "]," +
                    " targetFilePath = [" + fileInfo.targetFilePath + "]," +
                    " ], recordedPresentationTimeUs = [" + recordedPresentationTimeUs + "]," +
                    " durationUs = [" + durationUs + "]");
            // Progress is sent as a whole percentage capped at 100: 2500000 of 10000000
            // microseconds gives 25. A zero duration makes the ratio infinite or NaN, which casts
            // to Integer.MAX_VALUE (then capped to 100) or to 0.
            notifyClient(TransCodingMessageType.MSG_RES_PROGRESS, Math.min((int) ((double) recordedPresentationTimeUs / durationUs * 100.0), 100));
        }
    }

    /**
     * Builds a message whose what is the enum ordinal and whose first integer is arg; with no
     * registered client nothing is sent.
     */
    public final void notifyClient(TransCodingMessageType type, int arg) {
        try
        {
            Message message = Message.obtain(null, type.ordinal(), arg, DEFAULT_FLAGS);
            if (clientMessenger != null) {
                clientMessenger.send(message);
            }
        } catch (RemoteException e)
        {
            // A failed send drops the client, so later notifications are skipped until a client
            // registers again.
            clientMessenger = null;
        }

    }

    /**
     * The context passed in is the service itself, and it is used to create the video editor and
     * to start the transcode.
     */
    public final class ServiceHandler extends Handler {
        public final Context context;

        public ServiceHandler(Context ctx) {
            this.context = ctx;
        }

        @Override
        public final void handleMessage(Message inMessage) {
            Logger2.debug("TransCodingService", "handleMessage() called with: " + "message type = [" + TransCodingMessageType.values()[inMessage.what] + "]");
            // Indexing values() by what and taking the ordinal yields what again; a what outside
            // the enum's range throws before the switch is reached.
            switch (TransCodingMessageType.values()[inMessage.what].ordinal())
            {
                // register the client that receives the responses
                case 3:
                {
                    // A second registration only logs a warning and replaces the earlier client.
                    if (clientMessenger != null) Logger2.warn("TransCodingService", "not supported multiple clients for while.");
                    clientMessenger = inMessage.replyTo;
                    Logger2.debug("TransCodingService", "register client=" + clientMessenger);
                    break;
                }
                // unregister the client and cancel the running transcoding
                case 4:
                {
                    clientMessenger = null;
                    if(transCodingFuture != null) {
                        // The handle is cleared after cancelling, so a later cancel message sends
                        // no completion code.
                        transCodingFuture.cancel(true);
                        transCodingFuture = null;
                    }
                    break;
                }
                // start a transcoding with the request in the message data
                case 5:
                    Bundle extras = inMessage.getData();
                    // Without data nothing is started and no message goes back.
                    if (extras == null) return;
                    // Lets the Bundle unparcel values of the transcoding types with this class
                    // loader.
                    extras.setClassLoader(TranscodingExtraKey.class.getClassLoader());

                    String originalFilePath = extras.getString("KEY_ORIGINAL_FILE_PATH");
                    // Missing paths become empty strings, which the check below rejects.
                    if(originalFilePath == null) originalFilePath = "";

                    String targetFilePath = extras.getString("KEY_TARGET_FILE_PATH");
                    if (targetFilePath == null) targetFilePath = "";

                    CustomLimitPolicy policy;
                    // Below API 33 each value is read with getSerializable and an instanceof
                    // check, so a wrong or absent type gives null; from API 33 the per-type helper
                    // classes read it.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        Object data = extras.getSerializable("KEY_CUSTOM_LIMIT_POLICY");
                        policy = data instanceof CustomLimitPolicy ? (CustomLimitPolicy) data : null;
                    } else {
                        policy = CustomLimitPolicyBundles.getCustomLimitPolicy(extras);
                    }
                    boolean doNotBumpUpToHighProfile = extras.getBoolean("KEY_DO_NOT_BUMPING_UP_TO_HIGH_PROFILE");

                    TranscodingPresetCondition presetCondition = new TranscodingPresetCondition(policy, doNotBumpUpToHighProfile);

                    // Absent keys read as 0, not -1, so trimming is skipped only when the client
                    // sends -1 for either point.
                    long startPointUS = extras.getLong("KEY_TRIMMING_START_TIME_US");
                    long endPointUS = extras.getLong("KEY_TRIMMING_END_TIME_US");

                    boolean isMute = extras.getBoolean("KEY_IS_VIDEO_ITEM_MUTE");

                    FilterRawData yukiFilterRawData;
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        Object data = extras.getSerializable("KEY_YUKI_FILTER_RAW_DATA");
                        yukiFilterRawData = data instanceof FilterRawData ? (FilterRawData) data : null;
                    } else {
                        yukiFilterRawData = YukiFilterBundles.getYukiFilterRawData(extras);
                    }

                    VideoTransformData videoTransformData;
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        Object data = extras.getSerializable("KEY_VIDEO_TRANSFORM_DATA");
                        videoTransformData = data instanceof VideoTransformData ? (VideoTransformData) data : null;
                    } else {
                        videoTransformData = VideoEditBundles.getVideoTransformData(extras);
                    }

                    ArrayList<VideoDecoration> decorations = (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) ? extras.getParcelableArrayList("KEY_VIDEO_DECORATION_LIST") :
                            CompatUtils.getVideoDecorations(extras);

                    PickerPhase pickerPhase;
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        Object data = extras.getSerializable("KEY_PICKER_PHASE");
                        pickerPhase = data instanceof PickerPhase ? (PickerPhase) data : null;
                    } else {
                        pickerPhase = PickerPhaseBundles.getPickerPhase(extras);
                    }

                    TranscodingVideoEditRequestData videoEditRequestData = new TranscodingVideoEditRequestData(
                            startPointUS,
                            endPointUS,
                            isMute,
                            yukiFilterRawData,
                            videoTransformData,
                            decorations,
                            pickerPhase
                    );

                    new TranscodingServiceRequestData(
                            originalFilePath,
                            targetFilePath,
                            presetCondition,
                            videoEditRequestData,
                            null,
                            null
                    );

                    // Returning on an empty path happens before transCodingConfig or the Future
                    // change, so a job already running keeps going.
                    if (TextUtils.isEmpty(originalFilePath)
                            || TextUtils.isEmpty(targetFilePath)) {
                        return;
                    }

                    transCodingConfig = presetCondition;

                    TranscodeRequest request = new TranscodeRequest(originalFilePath, targetFilePath);

                    // The mute flag is passed negated as the first TrimConfig argument.
                    TrimConfig trimConfig = new TrimConfig(!isMute, true);
                    request.fileInfo.config = trimConfig;

                    // For example, 1000000 and 4000000 set a trim range snapped with CLOSEST_SYNC,
                    // while -1 in either point leaves the request without a trim range.
                    if (startPointUS != -1 && endPointUS != -1) {
                        TrimRange.Mode syncType = TrimRange.Mode.CLOSEST_SYNC;
                        TrimRange trimRange = new TrimRange(startPointUS, endPointUS, syncType);
                        request.setTrimRange(trimRange);
                    }

                    MediaItemHandler.MediaItemHandlerProvider provider = MediaItemHandler.KEY;
                    final Context ctx = this.context;
                    MediaUtils.getOrCreate(ctx, provider).createVideoEditor(TransCodingService.this, videoEditRequestData);

                    // Set Size, Decoration data
                    if (videoTransformData != null) {
                        // The transform holds the picked item's crop rect scaled to the output
                        // (ExtractFramesFromItem): its scaled size, rotation and position.
                        Size outSize = new Size(Math.round(videoTransformData.width), Math.round(videoTransformData.height));
                        DrawableSource decorationImage = videoTransformData.imageSource.createBackground();
                        CropRect cropRect = new CropRect();
                        cropRect.x = videoTransformData.x;
                        cropRect.y = videoTransformData.y;
                        cropRect.rotationRadian = videoTransformData.rotation;
                        // Each dimension is rounded, so 719.6 by 1280.4 becomes 720 by 1280, and
                        // the same Size goes to both the render context and the output.
                        request.fileInfo.renderContext.size = outSize;
                        request.fileInfo.renderContext.drawableSource = decorationImage;
                        request.fileInfo.renderContext.cropRect = cropRect;
                        request.fileInfo.outputSize = outSize;
                    }

                    // only decorations with a path or avatar frames are rendered
                    if (decorations != null) {
                        for (VideoDecoration decoration : decorations) {
                            if (decoration.getFilePath().length() > 0 || decoration instanceof VideoAvatarFramesDecoration) {
                                request.fileInfo.renderContext.decorations.add(decoration);
                            }
                        }
                    }
                    // The request keeps the full list, including decorations that the filter above
                    // left out of the render context.
                    request.decorations = decorations;

                    VideoAvatarFramesDecoration mAvatarDecoration = request.getAvatarFramesDecoration();
                    // When the request has an avatar frames decoration with an avatarMid, its
                    // timestamp, avatarMid and isSquare flag are passed with its avatarOnlineUri
                    // to the media handler to create avatar info.
                    if (mAvatarDecoration != null && mAvatarDecoration.avatarMid != null) {
                        VideoAvatarFramesDecoration decoration = request.getAvatarFramesDecoration();
                        AvatarInfo.AvatarMainInfo avatarInfo = new AvatarInfo.AvatarMainInfo(decoration.timestamp, decoration.avatarMid,
                                decoration.isSquare);
                        MediaUtils.getOrCreate(TransCodingService.this, MediaItemHandler.KEY)
                                .createAvatarInfo(TransCodingService.this, TransCodingService.this, null,
                                        true, true, avatarInfo, decoration.avatarOnlineUri);
                    }

                    // Copied from the preset read in this same message, so the limit policy and
                    // profile flag match this request.
                    request.limitPolicy = transCodingConfig.customLimitPolicy;
                    request.fileInfo.doNotBumpUpToHighProfile = transCodingConfig.doNotBumpUpToHighProfile;
                    request.listener = new TransCodingListener();

                    transCodingFuture = request.transcode(this.context);
                    break;
                // cancel the running transcoding
                case 6:
                case 7:
                    // A completion code of 2 is sent only while a job is held, and before that job
                    // is cancelled.
                    if(transCodingFuture != null) notifyClient(TransCodingMessageType.MSG_RES_COMPLETE, 2);
                    if (transCodingFuture != null) {
                        transCodingFuture.cancel(true);
                        transCodingFuture = null;
                    }
                    break;
                default:
                    // A what value with no case goes to Handler's default handling.
                    super.handleMessage(inMessage);
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        super.onBind(intent);
        // super.onBind is still called so LifecycleService sees the bind, while clients receive
        // the messenger's binder.
        return messenger.getBinder();
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
