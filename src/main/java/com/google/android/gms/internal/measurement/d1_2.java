package com.google.android.gms.internal.measurement;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

import dagger.hilt.EntryPoints;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers merged into one class (not Google's): Compose and navigation calls, lazy values, hashes
 * and packed pairs, Hilt entry points, MIME extensions, the kind of a video URI, and bitmap
 * checks of drawables. Each hands on to the library that does the work.
 */
public class d1_2 {
    public final int kind;

    public d1_2(int kind) {
        this.kind = kind;
    }

    /** Compose's updateChangedFlags, for the restart lambdas of composables. */
    public static int T(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** rememberNavController. */
    public static NavHostController N(Navigator<? extends NavDestination>[] navigators, Composer composer) {
        return NavHostControllerKt.rememberNavController(navigators, composer, 0);
    }

    /** lazy(mode, initializer). */
    public static <T> Lazy<T> L(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** The hash of a key as the hash tables spread it. */
    public static int R(Object key) {
        int hash = (key != null ? key.hashCode() : 0) * -862048943;
        return hash ^ (hash << 16);
    }

    /** areEqual. */
    public static boolean l(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Two ints in one long: the first in the high 32 bits, the second in the low 32. */
    public static long a(int high, int low) {
        return (((long) high) << 32) | (((long) low) & 0xFFFFFFFFL);
    }

    /** Two floats in one long, by their bits: the first in the high 32 bits. */
    public static long a(float high, float low) {
        return a(Float.floatToRawIntBits(high), Float.floatToRawIntBits(low));
    }

    /** The Hilt entry point of the given type from a component holder. */
    public static <T> T o(Class<T> entryPoint, Object component) {
        return EntryPoints.get(component, entryPoint);
    }

    /** The file extension of a MIME type, or "" when none is known. */
    public static String t(MimeTypeMap map, String mimeType) {
        String extension = map.getExtensionFromMimeType(mimeType);
        return extension != null ? extension : "";
    }

    /** A URI that is not fetched over HTTP: a file, content or resource. */
    public static boolean F(Uri uri) {
        return !isHttp(uri);
    }

    /** An HLS stream. */
    public static boolean B(Uri uri) {
        return isHttp(uri) && Util.inferContentType(uri) == C.CONTENT_TYPE_HLS;
    }

    /** A progressive download over HTTP. */
    public static boolean H(Uri uri) {
        return isHttp(uri) && Util.inferContentType(uri) == C.CONTENT_TYPE_OTHER;
    }

    private static boolean isHttp(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** The bitmap of a bitmap drawable, else null. */
    public static Bitmap p(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    /**
     * The background a tall thumbnail shows around its image: a top-to-bottom gradient of the
     * colours at the middle of the bitmap's top and bottom rows; transparent without a bitmap.
     */
    public static background.Background S(Drawable drawable) {
        if (E(drawable)) {
            return background.Background.TransparentBackground.INSTANCE;
        }
        Bitmap bitmap = p(drawable);
        java.util.ArrayList<Integer> colors = new java.util.ArrayList<>();
        colors.add(bitmap.getPixel(bitmap.getWidth() / 2, 0));
        colors.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() - 1));
        return new background.Background.GradientBackground(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    /** True when the drawable has no bitmap left to draw (none, or recycled). */
    public static boolean E(Drawable drawable) {
        Bitmap bitmap = p(drawable);
        return bitmap == null || bitmap.isRecycled();
    }

    /** The same check for a drawable that may be null. */
    public static boolean D(Drawable drawable) {
        return drawable == null || E(drawable);
    }

    /**
     * True when the drawable's bitmap can be loaded as a texture: it is there and GLUtils gave it
     * a type (Integer.MAX_VALUE is unresolved, MAX_VALUE - 1 rejected).
     */
    public static boolean K(Drawable drawable, int glType) {
        return !E(drawable) && glType != Integer.MAX_VALUE && glType != Integer.MAX_VALUE - 1;
    }

    /** A new ARGB bitmap, or null when there is no memory for it. */
    public static Bitmap j(int width, int height) {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The drawable's bitmap scaled to the size, or null when it has none. */
    public static BitmapDrawable v(Drawable drawable, int width, int height) {
        Bitmap bitmap = p(drawable);
        if (bitmap == null || bitmap.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        return new BitmapDrawable(null, Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    /**
     * Turns rect clockwise by degrees (90 or 270) into a width x height space, e.g. a rect of a
     * 1920x1080 frame into the 1080x1920 frame it becomes.
     */
    public static void O(RectF rect, int width, int height, int degrees) {
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        if (degrees == 90) {
            rect.set(width - bottom, left, width - top, right);
        } else if (degrees == 270) {
            rect.set(top, height - right, bottom, height - left);
        }
    }

    /** Whether the text effect draws the text itself (the block style's fill and stroke), so the plain layout is skipped. */
    public static boolean I(com.linecorp.line.camera.controller.function.story.view.EffectType type) {
        return type == com.linecorp.line.camera.controller.function.story.view.EffectType.CARTOON;
    }

    /**
     * The topmost shown decoration of the list that the view point (x, y) falls in and that the
     * filter accepts, or null. The view is width x height; decorations are placed from its centre
     * with y growing upward.
     */
    public static com.linecorp.line.media.editor.decoration.core.MediaDecoration m(com.linecorp.line.media.editor.decoration.list.DecorationList list, float x, float y, int width, int height, kotlin.jvm.functions.Function1<? super com.linecorp.line.media.editor.decoration.core.MediaDecoration, Boolean> filter) {
        float px = x - width / 2.0F;
        float py = height / 2.0F - y;
        synchronized (list) {
            for (int i = list.decorations.size() - 1; i >= 0; i--) {
                com.linecorp.line.media.editor.decoration.core.MediaDecoration decoration = list.decorations.get(i);
                if (decoration.isHidden || !filter.invoke(decoration)) {
                    continue;
                }
                com.linecorp.line.media.editor.transform.MinMax2DTransform transform = decoration.transform.merge2();
                double dx = px - transform.x;
                double dy = py - transform.y;
                double angle = -transform.rotationRadian;
                double localX = dx * Math.cos(angle) - dy * Math.sin(angle);
                double localY = dx * Math.sin(angle) + dy * Math.cos(angle);
                if (Math.abs(localX) <= Math.abs(transform.scaleX) / 2.0F && Math.abs(localY) <= Math.abs(transform.scaleY) / 2.0F) {
                    return decoration;
                }
            }
        }
        return null;
    }

    /** The video's width and height from a retriever set on the file; 0 for a missing value. */
    public static video.VideoResolution2 z(android.media.MediaMetadataRetriever retriever) {
        String width = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        return new video.VideoResolution2(width != null ? Integer.parseInt(width) : 0, height != null ? Integer.parseInt(height) : 0);
    }

    /**
     * The size of the video at the content uri (under scoped storage) or the file path; 0 for a
     * value that can't be read.
     */
    public static video.VideoResolution2 y(android.content.Context context, String contentUri, String filePath) {
        String path = app.aldatro.MediaUtils.isScopedStorageActive() ? contentUri : filePath;
        android.media.MediaMetadataRetriever retriever = null;
        try {
            retriever = new video.VideoFrameRetriever(context, path).retriever;
            return z(retriever);
        } catch (RuntimeException e) {
            return new video.VideoResolution2(0, 0);
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (java.io.IOException e) {
                }
            }
        }
    }

    // The picker's decoration-frame extraction (app/mediapicker's ExtractFramesFromItem); it comes in with the editor's StickerRenderer.
    /**
     * Renders the decoration frames of the items' videos one after another off the main thread: every
     * video when useFixedSize (the story's 540x960 frame), else the videos with visible decorations.
     * Suspends as Kotlin's suspend functions do; a resumed call comes back with its state.
     */
    public static Object c(d1_2 extractor, android.content.Context context, java.util.Collection<? extends com.linecorp.line.common.PickerMediaItem> items, boolean useFixedSize, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        app.mediapicker.ExtractFramesFromItemsContinuation state;
        if (continuation instanceof app.mediapicker.ExtractFramesFromItemsContinuation && (((app.mediapicker.ExtractFramesFromItemsContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (app.mediapicker.ExtractFramesFromItemsContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new app.mediapicker.ExtractFramesFromItemsContinuation(extractor, continuation);
        }
        Object result = state.result;
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = state.label;
        if (label == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            state.L$0 = extractor;
            state.L$1 = context;
            state.Z$0 = useFixedSize;
            state.label = 1;
            result = kotlinx.coroutines.BuildersKt.withContext(mt.w0_2.b, new app.mediapicker.FilterEditedVideo(items, useFixedSize, null), state);
            if (result == suspended) {
                return suspended;
            }
        } else if (label == 1 || label == 2) {
            kotlin.ResultKt.throwOnFailure(result);
            extractor = state.L$0;
            context = state.L$1;
            useFixedSize = state.Z$0;
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        java.util.Iterator iterator = label == 2 ? state.L$2 : ((java.util.Collection) result).iterator();
        while (iterator.hasNext()) {
            com.linecorp.line.common.PickerMediaItem item = (com.linecorp.line.common.PickerMediaItem) iterator.next();
            state.L$0 = extractor;
            state.L$1 = context;
            state.L$2 = iterator;
            state.Z$0 = useFixedSize;
            state.label = 2;
            if (kotlinx.coroutines.BuildersKt.withContext(mt.w0_2.b, new app.mediapicker.ExtractFramesFromItem(extractor, context, item, useFixedSize, null), state) == suspended) {
                return suspended;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    // The picker session's story mode and log values; they come in with the session (app/media/picker/PickerSession).
    /** Whether the session's picker was opened for a story (portrait layout, story decorations). */
    public static boolean J(app.media.picker.PickerSession session) {
        return session.requestParams.callerType == app.gallery2.PickerOrigin.STORY;
    }

    /** Whether the session's editing keeps the background as a story decoration: the story picker's editing. */
    public static boolean G(app.media.picker.PickerSession session) {
        return J(session);
    }

    /** The media location the session's caller gave for the logs, or null. */
    public static String w(app.media.picker.PickerSession session) {
        com.linecorp.line.media.picker.PickerTsParam tsParam = session.requestParams.tsParam;
        return tsParam != null ? tsParam.rootMediaLocation : null;
    }

    /** The entry type for the logs: the camera mode the session's caller gave, 0 when none. */
    public static int s(app.media.picker.PickerSession session) {
        com.linecorp.line.media.picker.PickerTsParam tsParam = session.requestParams.tsParam;
        return tsParam != null ? tsParam.cameraMode : 0;
    }

    /** The current item's media type for the logs: 1 for an image, 2 for a video, 4 for anything else or none. */
    public static int x(app.media.picker.PickerSession session) {
        com.linecorp.line.common.PickerMediaItem item = session.currentItem;
        int mediaType = item != null ? item.getMediaType() : -1;
        return mediaType != 0 ? mediaType != 1 ? 4 : 2 : 1;
    }

    /** Whether the session's camera captures text: the caller's text-recognition request comes from a camera. */
    public static boolean C(app.media.picker.PickerSession session) {
        com.linecorp.line.media.picker.MediaOcrData ocrData = session.requestParams.mediaOcrData;
        return ocrData != null && ocrData.getChannel().getSource() == com.linecorp.line.media.picker.MediaOcrData.Channel.Source.CAMERA;
    }

    /** The filter id for the logs: the label of the filter on the session's current item, "" when none. */
    public static String u(android.content.Context context, app.media.picker.PickerSession session) {
        com.linecorp.line.common.PickerMediaItem item = session.currentItem;
        String label = item != null ? app.aldatro.MediaUtils.getOrCreate(context, app.plugin.MediaItemHandler.KEY).getLabel(context, item.filter) : null;
        return label != null ? label : "";
    }

    /** The camera mode for the logs (the editors' camera mode and source type): the one the session's caller gave, as s reads it. */
    public static int r(app.media.picker.PickerSession session) {
        return s(session);
    }
}
