package app.aldatro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.MutableLiveData;

import app.component.ComponentLoader;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;
import com.linecorp.line.media.editor.decoration.sticker.AnimatedStickerDecoration;
import app.listener.AnimatedDrawable;
import app.service.locator.ServiceLocator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Helpers shared by the media picker, the editor and the app around them: the component lookup,
 * sizes, small value and collection helpers, storage modes and text formats.
 */
public final class MediaUtils {
    public static final MediaUtils INSTANCE = new MediaUtils();

    private MediaUtils() {
    }

    // ---- components

    /**
     * The component of the locator, created once for the application by the loaded component
     * provider and then shared.
     */
    public static <T> T getOrCreate(Context context, ServiceLocator<T> locator) {
        return ComponentLoader.provider.create(context.getApplicationContext(), locator);
    }

    public static <T> T getComponent(Context context, ServiceLocator<T> locator) {
        return getOrCreate(context, locator);
    }

    public static <T> T getService(Context context, ServiceLocator<T> locator) {
        return getOrCreate(context, locator);
    }

    public static <T> T lookup(Context context, ServiceLocator<T> locator) {
        return getOrCreate(context, locator);
    }

    public static Application getApplication(Context context) {
        return (Application) context;
    }

    // ---- checks

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }

    public static void checkContextNonNull(Context context) {
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /** Whether the item has fewer pixels than 4K UHD (3840 x 2160). */
    public static boolean isBelow4K(jp.quatenex.gallery.android.media.MediaItem item) {
        return (long) item.width * item.height < 3840L * 2160L;
    }

    /** Whether the picker opens on the camera: the camera-first modes and the editor after it. */
    public static boolean isFromCamera(com.linecorp.line.media.picker.MediaPickerHelper.MediaPickerParams params) {
        switch (params.mode) {
            case ALL_CAMERA:
            case IMAGE_CAMERA:
            case VIDEO_CAMERA:
            case CAMERA_MEDIA_EDITOR:
                return true;
            default:
                return false;
        }
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static boolean defaultTrueIfNull(Boolean value) {
        return value == null || value;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** Rethrows the errors that must not be swallowed (RxJava's Exceptions.throwIfFatal). */
    public static void rethrowFatalError(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    // ---- sizes and screen

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Hides the soft keyboard of the view's window; true when it was shown. */
    public static boolean hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return false;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager != null && manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // ---- storage and media formats

    /** Before Android 10 files are reached by path. */
    public static boolean isLegacyStorageMode() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /** From Android 10 files are reached through content URIs. */
    public static boolean isScopedStorageActive() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static String extensionForMimeType(MimeTypeMap mimeTypeMap, String mimeType) {
        return mimeTypeMap.getExtensionFromMimeType(mimeType);
    }

    public static int getVideoWidth(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_WIDTH);
    }

    public static int getVideoHeight(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_HEIGHT);
    }

    /** The rotation the format declares, 0 when it declares none. */
    public static int getVideoRotation(MediaFormat format) {
        return format.containsKey("rotation-degrees") ? format.getInteger("rotation-degrees") : 0;
    }

    // ---- text

    public static String trimToNull(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    public static String nullIfBlank(String text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0 ? null : text;
    }

    /** m:ss of a time in milliseconds. */
    public static String formatTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L);
    }

    /** m:ss of a duration in milliseconds, rounded to the nearest second. */
    public static String formatDuration(long millis) {
        long seconds = Math.round(Math.max(0L, millis) / 1000.0);
        return String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L);
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ids joined with commas. */
    public static String joinIds(List<?> ids) {
        return TextUtils.join(",", ids);
    }

    // ---- collections

    /** The list with each run of equal neighbours kept once. */
    public static <T> List<T> removeConsecutiveDuplicates(List<T> list) {
        ArrayList<T> result = new ArrayList<>();
        for (T item : list) {
            if (result.isEmpty() || !java.util.Objects.equals(result.get(result.size() - 1), item)) {
                result.add(item);
            }
        }
        return result;
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayListFrom(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static List<Integer> listOfElements(int... elements) {
        ArrayList<Integer> list = new ArrayList<>(elements.length);
        for (int element : elements) {
            list.add(element);
        }
        return list;
    }

    public static <T> List<T> listOfSingle(T element) {
        return java.util.Collections.singletonList(element);
    }

    // ---- live data, state and coroutines

    /** Sets the value now when on the main thread, else posts it there. */
    public static <T> void setValueOnMainThread(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> liveData.setValue(value));
        }
    }

    /** Sets the value only when it differs from the current one. */
    public static <T> void updateValue(MutableLiveData<T> liveData, T value) {
        if (!java.util.Objects.equals(liveData.getValue(), value)) {
            setValueOnMainThread(liveData, value);
        }
    }

    /** The live data with the lifecycle owner its observers are tied to (util.wrapWithLifecycle). */
    public static <T> util.LifecycleLiveData<T> wrapWithLifecycle(androidx.lifecycle.LiveData<T> liveData, androidx.lifecycle.LifecycleOwner owner) {
        return new util.LifecycleLiveData<>(liveData, owner);
    }

    /** A Compose state holding the value, compared by equality. */
    public static ParcelableSnapshotMutableState createPolicyState(Object value) {
        return (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** The changed flags handed on to a restarted composable (Compose's updateChangedFlags). */
    public static int spreadBits(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** A supervisor job on the default dispatcher, for a scope of its own. */
    public static CoroutineContext createDefault() {
        return SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());
    }

    // ---- bit spreading for binary-field squaring

    /** The 32 bits of the value spread to the even bits of a long. */
    public static long interleaveBits(int value) {
        long x = value & 0xFFFFFFFFL;
        x = (x | (x << 16)) & 0x0000FFFF0000FFFFL;
        x = (x | (x << 8)) & 0x00FF00FF00FF00FFL;
        x = (x | (x << 4)) & 0x0F0F0F0F0F0F0F0FL;
        x = (x | (x << 2)) & 0x3333333333333333L;
        x = (x | (x << 1)) & 0x5555555555555555L;
        return x;
    }

    /** The 64 bits of the value spread into out[offset] (low half) and out[offset + 1] (high half). */
    public static void unpackBitsInto(int offset, long value, long[] out) {
        out[offset] = interleaveBits((int) value);
        out[offset + 1] = interleaveBits((int) (value >>> 32));
    }

    /** The caller type the analytics events carry: the picker's caller, by its log name. */
    public static String getGaCallerType(com.linecorp.line.media.picker.MediaPickerHelper.MediaPickerParams params) {
        return params.callerType != null ? params.callerType.value : null;
    }

    /** Whether the item carries edits that must be rendered into its file before it leaves the picker. */
    public static boolean isEditableMedia(com.linecorp.line.common.PickerMediaItem item) {
        return item.isEdited;
    }

    /** Whether any of the items carries such edits. */
    public static boolean anyEditableMedia(java.util.Collection<com.linecorp.line.common.PickerMediaItem> items) {
        for (com.linecorp.line.common.PickerMediaItem item : items) {
            if (isEditableMedia(item)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the item's picture is smaller than 4K (3840 x 2160 pixels), either way round. */
    public static boolean isBelow4K(com.linecorp.line.common.PickerMediaItem item) {
        return (long) item.width * item.height < 3840L * 2160L;
    }

    /** A progress dialog without a title that the user cannot dismiss. */
    public static android.app.Dialog createProgressDialog(Context context, boolean isFromCamera) {
        android.app.Dialog dialog = new android.app.Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(new android.widget.ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }

    /** A copy of the list's crop transform, to scale for another output; null when it has none. */
    public static com.linecorp.line.media.editor.transform.MinMax2DTransform getSelectedTransform(DecorationList decorationList) {
        return decorationList.minMaxTransform != null ? decorationList.minMaxTransform.copy() : null;
    }

    /**
     * Lays the dialog out over the whole window: the layout on the colour's background, the status
     * bar hidden too when the picker came from the camera; the flag says whether it can be cancelled.
     */
    public static void setupDialog(android.app.Dialog dialog, Context context, int layoutId, int backgroundColorId, boolean isFromCamera, boolean cancelable) {
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        android.view.Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(androidx.core.content.ContextCompat.getColor(context, backgroundColorId)));
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            if (isFromCamera) {
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /** The list's story decoration, or null when it has none. */
    public static StoryDecoration findStoryDecoration(DecorationList decorationList) {
        synchronized (decorationList) {
            for (MediaDecoration decoration : decorationList.decorations) {
                if (decoration instanceof StoryDecoration) {
                    return (StoryDecoration) decoration;
                }
            }
        }
        return null;
    }

    /** Whether the list holds any decoration besides the picture's own base; false for none. */
    public static boolean hasDecoration(DecorationList decorationList) {
        if (decorationList == null) {
            return false;
        }
        synchronized (decorationList) {
            for (MediaDecoration decoration : decorationList.decorations) {
                if (!(decoration instanceof com.linecorp.line.media.editor.decoration.BaseDecoration)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list's first masking decoration, or null. */
    public static com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration findValraRel(DecorationList decorationList) {
        synchronized (decorationList) {
            for (MediaDecoration decoration : decorationList.decorations) {
                if (decoration instanceof com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration) {
                    return (com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration) decoration;
                }
            }
        }
        return null;
    }
    /**
     * Gives the item's video edit data the filter chosen in the editor (item.filter), as the host's
     * media item handler makes its raw data for the transcoding; a handler without one leaves the item as it is.
     */
    public static void loadEditorState(Context context, com.linecorp.line.common.PickerMediaItem item) {
        gallery.FilterRawData filterRawData = getService(context, app.plugin.MediaItemHandler.KEY).createFilterRawData(item.filter);
        if (filterRawData != null) {
            if (item.videoEditData == null) {
                item.videoEditData = new gallery.VideoEditData();
            }
            item.videoEditData.filterRawData = filterRawData;
        }
    }

    /** Whether the list holds a doodle. */
    public static boolean hasDoodleDecoration(DecorationList decorationList) {
        synchronized (decorationList) {
            for (MediaDecoration decoration : decorationList.decorations) {
                if (decoration instanceof DoodleDecoration) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Releases what each decoration of the list holds for drawing (textures, programs). */
    public static void releaseDecorations(DecorationList decorationList) {
        synchronized (decorationList) {
            for (MediaDecoration decoration : decorationList.decorations) {
                decoration.release();
            }
        }
    }

    /** How many of the list's decorations are of the given class (subclasses included). */
    public static int countInstances(DecorationList decorationList, Class<?> type) {
        int count = 0;
        for (MediaDecoration decoration : decorationList.decorations) {
            if (type.isInstance(decoration)) {
                count++;
            }
        }
        return count;
    }

    /** Starts the animations of the list's animated stickers; a null list does nothing. */
    public static void resumeAnimations(DecorationList decorationList) {
        if (decorationList == null) {
            return;
        }
        synchronized (decorationList) {
            for (MediaDecoration decoration : decorationList.decorations) {
                if (decoration instanceof AnimatedStickerDecoration && ((AnimatedStickerDecoration) decoration).drawable instanceof AnimatedDrawable) {
                    ((AnimatedDrawable) ((AnimatedStickerDecoration) decoration).drawable).start();
                }
            }
        }
    }

    /** Stops the animations of the list's animated stickers; a null list does nothing. */
    public static void stopAnimatedStickers(DecorationList decorationList) {
        if (decorationList == null) {
            return;
        }
        synchronized (decorationList) {
            for (MediaDecoration decoration : decorationList.decorations) {
                if (decoration instanceof AnimatedStickerDecoration && ((AnimatedStickerDecoration) decoration).drawable instanceof AnimatedDrawable) {
                    ((AnimatedDrawable) ((AnimatedStickerDecoration) decoration).drawable).stop();
                }
            }
        }
    }

    /** The list's first avatar decoration, or null when it holds none. */
    public static com.linecorp.line.media.yuki.decoration.AvatarDecoration findAvatarDecoration(DecorationList decorationList) {
        for (MediaDecoration decoration : decorationList.decorations) {
            if (decoration instanceof com.linecorp.line.media.yuki.decoration.AvatarDecoration) {
                return (com.linecorp.line.media.yuki.decoration.AvatarDecoration) decoration;
            }
        }
        return null;
    }

    /** Whether the device's total memory is at least the given number of bytes. */
    public static boolean hasEnoughMemory(Context context, long bytes) {
        android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
        ((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem >= bytes;
    }

    /** Fills what the picker's item built from a uri still lacks from the device: its file size. */
    public static void updateItem(com.linecorp.line.common.PickerMediaItem item, Context context) {
        if (item.fileSize <= 0) {
            updateFileSize(item, context);
        }
    }

    /** Reads the item's file size from its file, else from its content uri's provider; -1 when neither tells it. */
    public static void updateFileSize(com.linecorp.line.common.PickerMediaItem item, Context context) {
        if (item.filePath != null && new java.io.File(item.filePath).isFile()) {
            item.fileSize = new java.io.File(item.filePath).length();
            return;
        }
        item.fileSize = -1;
        if (item.contentUri == null) {
            return;
        }
        try (android.database.Cursor cursor = context.getContentResolver().query(android.net.Uri.parse(item.contentUri),
                new String[]{android.provider.OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                item.fileSize = cursor.getLong(0);
            }
        }
    }
}
