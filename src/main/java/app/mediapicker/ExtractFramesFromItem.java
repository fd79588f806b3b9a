/*
 * Renders a picker item's decorations into raw data and records it, plus a video transform, on the
 * item's edit data. The first stage picks a frame size, either a fixed 540x960 or the video's own
 * resolution. It then makes a timestamped directory in the media cache and, under a lock on
 * StickerRenderer, renders each non-base decoration using one shared bitmap. A failure at any of
 * these steps yields an empty list rather than an error. The second stage stores that list on the
 * item and, in fixed-size mode, sets a transform that places the video inside the 540x960 frame.
 */
package app.mediapicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.io.FileHelper;
import app.media.io.MediaItemFiles;
import app.aldatro.MediaUtils;
import app.render.StickerRenderer;
import background.Background;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import gallery.DecorationRawData;
import gallery.VideoEditData;
import gallery.VideoTransformData;

import basetransform.CropRect;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import jp.quatenex.gallery.android.media.MediaItem;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import ns.s_2;

import video.VideoResolution2;

@DebugMetadata(c = "com.linecorp.line.media.picker.controller.PickerDecorationFrameExtractingTask$extractFramesFromItem$2", f = "PickerDecorationFrameExtractingTask.kt", l = {}, m = "invokeSuspend")
public final class ExtractFramesFromItem extends SuspendLambda implements Function2<Object, Object, Object> {
    public final d1_2 frameExtractor;
    public final Context context;
    public final PickerMediaItem item;
    // When true, decorations are rendered at 540x960 and a transform is computed afterwards. When
    // false, the video's own size is used and no transform is set.
    public final boolean useFixedSize;

    public ExtractFramesFromItem(d1_2 frameExtractor, Context context, PickerMediaItem item, boolean useFixedSize, Continuation continuation) {
        super(2, continuation);
        this.frameExtractor = frameExtractor;
        this.context = context;
        this.item = item;
        this.useFixedSize = useFixedSize;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance for the given continuation and runs its body at once with Unit;
        // the scope is cast but not kept.
        return ((ExtractFramesFromItem) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExtractFramesFromItem(this.frameExtractor, this.context, this.item, this.useFixedSize, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows before any work starts if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        Context context = this.context;
        String filePath = this.item.filePath;
        String contentUri = this.item.contentUri;
        DecorationList decorationList = this.item.decorationList;
        boolean useFixedSize = this.useFixedSize;
        VideoResolution2 validResolution = null;
        Collection rawDataCollection;
        // Every exit from this block sets rawDataCollection, and break extract jumps straight to
        // the recording step with an empty list.
        extract:
        {
            if (decorationList == null) {
                rawDataCollection = CollectionsKt.emptyList();
            } else {
                int height;
                int width;
                if (useFixedSize) {
                    // Fixed 540x960 frame
                    width = 540;
                    height = 960;
                } else {
                    // A resolution with zero width or height counts as unknown, in which case
                    // nothing is rendered.
                    VideoResolution2 resolution = d1_2.y(context, contentUri, filePath);
                    if (resolution.videoWidth == 0 || resolution.videoHeight == 0) {
                        resolution = null;
                    }
                    if (resolution == null) {
                        rawDataCollection = CollectionsKt.emptyList();
                        break extract;
                    }
                    width = resolution.videoWidth;
                    height = resolution.videoHeight;
                }
                File directory = MediaItemFiles.getCacheDir(context);
                File outputDirectory;
                if (directory != null) {
                    // The millisecond timestamp gives each run started at a different millisecond
                    // its own directory under the cache directory.
                    String directoryName = "video_decorated_" + System.currentTimeMillis();
                    outputDirectory = new File(directory, directoryName);
                    Object creation;
                    // Errors from creating the directory are captured as a Result failure instead
                    // of propagating. A failure nulls the directory, which leads to an empty list.
                    try {
                        FileHelper.createDirectory(outputDirectory);
                        creation = Unit.INSTANCE;
                    } catch (Throwable e) {
                        creation = ResultKt.createFailure(e);
                    }
                    if (creation instanceof Result.Failure) {
                        outputDirectory = null;
                    }
                } else {
                    outputDirectory = null;
                }
                if (outputDirectory == null) {
                    rawDataCollection = CollectionsKt.emptyList();
                } else {
                    // Rendering holds the StickerRenderer class lock, so it never overlaps with
                    // other code synchronized on that class.
                    synchronized (StickerRenderer.class) {
                        if (!decorationList.decorations.isEmpty() && decorationList.hasVisibleContent()) {
                            // Decorations are rendered from a copy of the list, and only when the
                            // list has at least one decoration and visible content.
                            DecorationList copiedList = decorationList.copy();
                            // One bitmap of the chosen size is passed to every render call and
                            // recycled once the loop ends. A null bitmap gives an empty list.
                            Bitmap bitmap = d1_2.j(width, height);
                            if (bitmap == null) {
                                rawDataCollection = CollectionsKt.emptyList();
                            } else {
                                ArrayList rawDataList = new ArrayList<>();
                                for (MediaDecoration decoration : (ArrayList<MediaDecoration>) copiedList.decorations) {
                                    // Instances of BaseDecoration are skipped, so they never
                                    // produce raw data here.
                                    if (decoration instanceof BaseDecoration) {
                                        continue;
                                    }
                                    DecorationRawData rawData = StickerRenderer.createRenderItem(context, decoration, copiedList, width, height, bitmap, outputDirectory);
                                    Log.d("Single_FrameExtractor",
                                            "createGalleryDecorationRawDataList() galleryDecorationRawData " + rawData);
                                    // A render call that returns null is still logged but is left
                                    // out of the list.
                                    if (rawData != null) {
                                        rawDataList.add(rawData);
                                    }
                                }
                                bitmap.recycle();
                                rawDataCollection = rawDataList;
                            }
                        } else {
                            rawDataCollection = CollectionsKt.emptyList();
                        }
                    }
                }
            }
        }
        MediaItem mediaItem = this.item;
        VideoEditData editData = mediaItem.videoEditData;
        // Any earlier raw-data list is cleared first. After this step the item's edit data always
        // holds the list built in this run, and a VideoEditData is created if the item has none.
        if (editData != null && editData.videoDecorationRawDataList != null) {
            editData.videoDecorationRawDataList = null;
        }
        ArrayList rawDataList = s_2.A1(rawDataCollection);
        if (mediaItem.videoEditData == null) {
            mediaItem.videoEditData = new VideoEditData();
        }
        mediaItem.videoEditData.videoDecorationRawDataList = rawDataList;
        // The transform below is set only in fixed-size mode; otherwise the item's transform data
        // is left as it was.
        if (this.useFixedSize) {
            DecorationList currentDecorations = this.item.decorationList;
            MediaDecoration decoration;
            if (currentDecorations != null) {
                decoration = MediaUtils.findStoryDecoration(currentDecorations);
            } else {
                decoration = null;
            }
            // A changed decoration returned by MediaUtils.findStoryDecoration drives the
            // transform. Without one, the video is fitted into the frame by its resolution.
            if (decoration != null && decoration.isDirty) {
                Ref.FloatRef scaleX = new Ref.FloatRef();
                scaleX.element = 1.0F;
                Ref.FloatRef scaleY = new Ref.FloatRef();
                scaleY.element = 1.0F;
                PickerMediaItem pickerMediaItem = this.item;
                DecorationList itemDecorations = pickerMediaItem.decorationList;
                if (itemDecorations != null) {
                    MediaDecoration canvasDecoration = itemDecorations.baseDecoration;
                    // When the base decoration has been changed, its scale maps decoration
                    // coordinates onto the 540x960 frame; for example, a base scale of 270 by 480
                    // gives factors of 2 and 2. Otherwise both factors stay 1.
                    if (canvasDecoration != null && canvasDecoration.isDirty) {
                        CropRect canvasRect = canvasDecoration.transform;
                        scaleX.element = 540 / canvasRect.scaleX;
                        scaleY.element = 960 / canvasRect.scaleY;
                    }
                }
                Background background = pickerMediaItem.mediaType2;
                CropRect cropRect = decoration.transform;
                float width = cropRect.scaleX;
                float horizontalScale = scaleX.element;
                float scaledWidth = width * horizontalScale;
                float height = cropRect.scaleY;
                float verticalScale = scaleY.element;
                float scaledHeight = height * verticalScale;
                float rotation = cropRect.rotationRadian;
                // Position and size are multiplied by the factors, while the rotation passes
                // through unchanged; with a factor of 2, an x of 100 becomes 200 and a width of
                // 150 becomes 300.
                float scaledX = cropRect.x * horizontalScale;
                float scaledY = cropRect.y * verticalScale;
                if (pickerMediaItem.videoEditData == null) {
                    pickerMediaItem.videoEditData = new VideoEditData();
                }
                pickerMediaItem.videoEditData.videoTransformData = new VideoTransformData(background, scaledWidth, scaledHeight, rotation, scaledX, scaledY);
            } else {
                Context currentContext = this.context;
                String currentFilePath = this.item.filePath;
                String currentContentUri = this.item.contentUri;
                VideoResolution2 resolution = d1_2.y(currentContext, currentContentUri, currentFilePath);
                // Zero width or height leaves validResolution null, and then no transform is
                // written.
                if (resolution.videoWidth != 0 && resolution.videoHeight != 0) {
                    validResolution = resolution;
                }
                if (validResolution != null) {
                    PickerMediaItem pickerMediaItem = this.item;
                    float aspectRatio = (float) validResolution.videoWidth / validResolution.videoHeight;
                    float height;
                    float width;
                    // Fit into the 540x960 (9:16) frame
                    if (aspectRatio > 0.5625F) {
                        width = 540.0F;
                        height = 1.0F / aspectRatio * 540.0F;
                    } else {
                        height = 960.0F;
                        width = aspectRatio * 960.0F;
                    }
                    Background background = pickerMediaItem.mediaType2;
                    if (pickerMediaItem.videoEditData == null) {
                        pickerMediaItem.videoEditData = new VideoEditData();
                    }
                    // In this case the transform has no rotation and sits at offset zero.
                    pickerMediaItem.videoEditData.videoTransformData = new VideoTransformData(background, width, height, 0.0F, 0.0F, 0.0F);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
