/*
 * Turns a picked media item into an asynchronous Glide load for an image view or a drawable
 * target. The static loadImage resolves its arguments against a bit mask, copies the item's fields
 * into a PickerMediaItemRequest, and loads either a GIF source string or that request. It builds a
 * string signature from the item's rotation, filter, trim, revisions and crop, so a change to any
 * of them misses earlier cached results. The builder and options then go to
 * renderOriginalImageSuspend in a main-scope coroutine, so the load completes after loadImage
 * returns.
 */
package gallery2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Size;
import android.widget.ImageView;

import app.call.ui.ByteUtils;

import app.glide.config.DrawableTarget;

import app.aldatro.MediaUtils;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.model.MediaCropData;

import basetransform.CropRect;

import com.bumptech.glide.load.resource.gif.GifOptions;

import gallery.VideoEditData;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import jp.quatenex.gallery.android.media.MediaItem;

import com.bumptech.glide.signature.ObjectKey;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class GalleryLocalImageRenderer {
    /**
     * When true, GIF items skip the request object and load their file path or content URI string
     * directly.
     */
    public final boolean isAgifSupported;
    /**
     * Copied into each request as its drawingDecorationFitSize.
     */
    public final Size size;

    public GalleryLocalImageRenderer(boolean isAgifSupported, Size size) {
        this.isAgifSupported = isAgifSupported;
        this.size = size;
    }

    // Each set bit of defaultMask replaces the matching argument with its default value.
    public static void loadImage(GalleryLocalImageRenderer galleryLocalImageRenderer, Context context, ImageView imageView, PickerMediaItem pickerMediaItem, boolean shouldDrawDecorations, boolean shouldBeTransparentBitmapOnlyVideo, DrawableTarget drawableTarget, boolean isThumbnail, Bitmap bitmap, boolean useCache, boolean ignoreCropData, boolean needGradientBackground, int defaultMask) {
        // Bits tested here: 2 drops the image view, 16, 64, 512 and 1024 force their flags to
        // false, 128 drops the bitmap and 256 forces caching on; bits 1, 4, 8 and 32 are not
        // tested, so those arguments are taken as passed.
        boolean cacheEnabled;
        Bitmap videoSnapshot = null;
        ImageView targetView = (defaultMask & 2) != 0 ? null : imageView;
        boolean transparentOnlyVideo = (defaultMask & 16) != 0 ? false : shouldBeTransparentBitmapOnlyVideo;
        boolean thumbnail = (defaultMask & 64) != 0 ? false : isThumbnail;
        if ((defaultMask & 128) == 0) {
            videoSnapshot = bitmap;
        }
        if ((defaultMask & 256) != 0) {
            cacheEnabled = true;
        } else {
            cacheEnabled = useCache;
        }
        boolean skipCropData = (defaultMask & 512) != 0 ? false : ignoreCropData;
        boolean gradientBackground = (defaultMask & 1024) != 0 ? false : needGradientBackground;
        // Stored in the request as keepOriginalSize.
        boolean isMessageCapture = pickerMediaItem.source == MediaItem.Source.MESSAGE_CAPTURE;
        Size fitSize = galleryLocalImageRenderer.size;
        VideoEditData editData = pickerMediaItem.videoEditData;
        // -1 marks an item without video edit data.
        long videoStartPointInUs = editData != null ? editData.startPointInUs : -1L;
        long mediaId = pickerMediaItem.id;
        int mediaType = pickerMediaItem.getMediaType();
        String filePath = pickerMediaItem.filePath;
        String contentUri = pickerMediaItem.contentUri;
        // Without a content URI a file URI is built from filePath, so filePath must then be
        // non-null or the File constructor throws.
        if (contentUri == null) {
            contentUri = Uri.fromFile(new File(pickerMediaItem.filePath)).toString();
        }
        int filterId = pickerMediaItem.selectedCount;
        // The remainder keeps the sign of the dividend: 450 becomes 90.0, while -90 stays -90.0.
        float rotation = (pickerMediaItem.isDecoded ? pickerMediaItem.decodedRotation : pickerMediaItem.rotation) % 360.0f;
        DecorationList decorationList = pickerMediaItem.decorationList;
        MediaCropData cropData;
        if (skipCropData) {
            cropData = null;
        } else {
            cropData = pickerMediaItem.mediaCropData;
        }
        PickerMediaItemRequest request = new PickerMediaItemRequest(mediaId, mediaType, filePath, contentUri, filterId, rotation, decorationList, videoStartPointInUs, shouldDrawDecorations, transparentOnlyVideo, thumbnail, isMessageCapture, fitSize, videoSnapshot, cropData, gradientBackground);
        // Returns before Glide.with is reached when the context is an activity that is finishing
        // or destroyed, so no load is started for it.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        RequestBuilder requestBuilder;
        // The request object built above is not used in this branch; legacy storage mode picks the
        // raw file path over the content URI.
        if (galleryLocalImageRenderer.isAgifSupported && pickerMediaItem.isGif()) {
            String str = MediaUtils.isLegacyStorageMode() ? pickerMediaItem.filePath : contentUri;
            requestBuilder = Glide.with(context).load(str);
        } else {
            requestBuilder = Glide.with(context).as(Drawable.class).load(request);
        }
        Intrinsics.checkNotNullExpressionValue(requestBuilder, "if (isSupportAgifExtensi\u2026ad(request)\n            }");
        // The key becomes the Glide signature below, so each part appended here makes a stored
        // result stale when it changes. Example with id 42, original size, rotation 90, no filter,
        // trim, decorations or crop data:
        // 42.origin.rotation=90.0.shouldDrawDecorations=false.baseDrawableCropData=nullshouldBeTransparentBitmapOnlyVideo=false}
        StringBuilder keyBuilder = new StringBuilder();
        long itemId = pickerMediaItem.id;
        // An id of 0 falls back to the file path's hash, which needs filePath to be non-null.
        if (itemId != 0) {
            keyBuilder.append(itemId);
        } else {
            keyBuilder.append(pickerMediaItem.filePath.hashCode());
        }
        String sizeSuffix = thumbnail ? ".thumb" : ".origin";
        keyBuilder.append(sizeSuffix);
        keyBuilder.append(".rotation=");
        keyBuilder.append((pickerMediaItem.isDecoded ? pickerMediaItem.decodedRotation : pickerMediaItem.rotation) % 360.0f);
        if (pickerMediaItem.selectedCount != 0) {
            keyBuilder.append('.');
            keyBuilder.append("filter=");
            keyBuilder.append(pickerMediaItem.selectedCount);
        }
        VideoEditData videoEditData = pickerMediaItem.videoEditData;
        // The trim part is added only for decoded items whose start point is above zero.
        if (videoEditData != null && videoEditData.startPointInUs > 0 && pickerMediaItem.isDecoded) {
            keyBuilder.append('.');
            keyBuilder.append("trim_");
            keyBuilder.append(ByteUtils.toTrimKey(pickerMediaItem.videoEditData));
        }
        // Undecorated thumbnails key on drawableRevision, decorated loads on editRevision.
        if (thumbnail && !shouldDrawDecorations) {
            keyBuilder.append(".filteredThumbnailRevision=" + pickerMediaItem.drawableRevision);
        }
        if (shouldDrawDecorations) {
            keyBuilder.append(".editRevision=" + pickerMediaItem.editRevision);
        }
        keyBuilder.append(".shouldDrawDecorations=" + shouldDrawDecorations);
        // When crop data is ignored the crop part is left out; when it is used but absent, the
        // appended text is the word null.
        if (!skipCropData) {
            StringBuilder cropKeyBuilder = new StringBuilder(".baseDrawableCropData=");
            MediaCropData mediaCropData = pickerMediaItem.mediaCropData;
            String cropDataString = null;
            if (mediaCropData != null) {
                CropRect cropRect = mediaCropData.cropTransform;
                float scaleX = cropRect.scaleX;
                float scaleY = cropRect.scaleY;
                float cropRotation = cropRect.rotationRadian;
                float translationX = cropRect.x;
                float translationY = cropRect.y;
                RectF rectF = mediaCropData.destRect;
                // Covers the crop transform, destination rectangle, extra rotation and flip, so a
                // change to any of them gives a new key.
                cropDataString = "scaleX:" + scaleX + ",scaleY:" + scaleY + ",rotation:" + cropRotation + ",translationX:" + translationX + ",translationY:" + translationY + ",left:" + rectF.left + ",top:" + rectF.top + ",right:" + rectF.right + ",bottom:" + rectF.bottom + ",additionalRotate:" + mediaCropData.additionalRotateDegree + ",isFlipped:" + mediaCropData.isFlipped;
            }
            cropKeyBuilder.append(cropDataString);
            keyBuilder.append(cropKeyBuilder.toString());
        }
        // Unlike the earlier parts this one has no leading dot, and it ends with a closing brace.
        StringBuilder append = keyBuilder.append("shouldBeTransparentBitmapOnlyVideo=" + transparentOnlyVideo + '}');
        String key = append.toString();
        Intrinsics.checkNotNullExpressionValue(key, "keySb.toString()");
        RequestOptions requestOptions = new RequestOptions().signature(new ObjectKey(key));
        Intrinsics.checkNotNullExpressionValue(requestOptions, "signatureOf(ObjectKey(key))");
        // Thumbnails of GIFs are decoded without animation.
        if (thumbnail) {
            requestOptions.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
        }
        // With caching off, neither Glide's memory cache nor its disk cache is used for this load.
        if (!cacheEnabled) {
            requestOptions.skipMemoryCache(true);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        RequestBuilder builder = requestBuilder;
        // loadImage returns right after launching; the builder, options and both targets are
        // handed to renderOriginalImageSuspend inside the coroutine.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RenderOriginalImageSuspendKt.renderOriginalImageSuspend(galleryLocalImageRenderer, shouldDrawDecorations, pickerMediaItem, context, builder, requestOptions, drawableTarget, targetView, (Continuation) continuation));
    }

    /**
     * Loads into drawableTarget only, with no image view. Mask 1984 = 1024+512+256+128+64, so the
     * item loads at original size with caching on, crop data applied, no gradient and no snapshot
     * bitmap, even though useCache is passed as false.
     */
    public final void renderImage(Context context, PickerMediaItem pickerMediaItem, boolean shouldDrawDecorations, boolean shouldBeTransparentBitmapOnlyVideo, DrawableTarget drawableTarget) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pickerMediaItem, "mediaItem");
        loadImage(this, context, null, pickerMediaItem, shouldDrawDecorations, shouldBeTransparentBitmapOnlyVideo, drawableTarget, false, null, false, false, false, 1984);
    }

    // The rest at their defaults: no bitmap, cache on, crop data and gradient off (1920 =
    // 1024+512+256+128).
    public final void loadImage(Context context, ImageView imageView, PickerMediaItem pickerMediaItem, boolean shouldDrawDecorations, boolean shouldBeTransparentBitmapOnlyVideo, DrawableTarget drawableTarget, boolean isThumbnail) {
        // Bits 2 and 64 are clear, so imageView and isThumbnail are used as passed.
        loadImage(this, context, imageView, pickerMediaItem, shouldDrawDecorations, shouldBeTransparentBitmapOnlyVideo, drawableTarget, isThumbnail, null, false, false, false, 1920);
    }
}
