/*
 * Declares the media item handler contract and the provider that resolves its implementation for a
 * context. The provider passes a new MediaItemHandlerLoader, whose sole candidate is a
 * DummyMediaItemHandler, to ServiceLocator.resolveBest. Besides the abstract operations, default
 * methods offer further call names. Each forwards its arguments to one abstract member and returns
 * that member's result, so an implementer needs to supply only the abstract members.
 */
package app.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.base.EmptyBase;
import app.base.TimedSource;
import app.events.EventDispatcher;
import app.media.detail.MediaDetailFragment;
import app.media.detail.VideoViewControl;
import app.media.picker.PickerSession;
import app.ocr.fragment.OcrFragment;
import app.service.locator.ServiceLocator;

import avatar.AvatarInfo;

import com.linecorp.line.common.PickerMediaItem;

import gallery.FilterRawData;

import media.transcoding.TranscodingVideoEditRequestData;

import source.ItemSource;

import video.VideoEditor;

public interface MediaItemHandler {
    public static final MediaItemHandlerProvider instance = MediaItemHandlerProvider.instance;
    /** The same provider, under the names the callers use. */
    public static final MediaItemHandlerProvider KEY = instance;
    public static final MediaItemHandlerProvider Key = instance;
    public static final MediaItemHandlerProvider FACTORY = instance;
    public static final MediaItemHandlerProvider PROVIDER = instance;
    public static final MediaItemHandlerProvider provider = instance;

    public final class MediaItemHandlerProvider extends ServiceLocator<MediaItemHandler> {
        public static final MediaItemHandlerProvider instance = new MediaItemHandlerProvider();

        @Override
        public final MediaItemHandler create(Context context) {
            MediaItemHandlerProvider mediaItemHandlerProvider = instance;
            mediaItemHandlerProvider.getClass();
            // A new loader is built for each call, so each resolution sees a newly created
            // DummyMediaItemHandler candidate.
            return (MediaItemHandler) ServiceLocator.resolveBest(context, new MediaItemHandlerLoader());
        }
    }

    Bitmap applyFilter(Context context, Bitmap bitmap, int filterId);

    AvatarInfo createAvatarInfo(Context context, LifecycleOwner lifecycleOwner, ViewModelProvider owner, boolean showName, boolean showBadge, AvatarInfo.AvatarMainInfo avatarMainInfo, String regionCode);

    AvatarInfo.AvatarMainInfo createAvatarMainInfo(Context context);

    EmptyBase createEmptyBase(Context context);

    FilterRawData createFilterRawData(int filterId);

    Intent createViewerIntent(Activity activity, String mediaId);

    TimedSource createPlaybackSource(PickerMediaItem item);

    VideoEditor createVideoEditor(Context context, TranscodingVideoEditRequestData videoEditData);

    VideoViewControl createVideoViewControl(PickerSession mediaContext, EventDispatcher fragmentSubject, MediaDetailFragment fragment, View rootView, PickerMediaItem mediaItem);

    ItemSource createSource(PickerMediaItem item, boolean withSingle);

    TimedSource createTimedSource(PickerMediaItem item);

    String getLabel(Context context, int stringId);

    String getPlaceholder(Context context);

    boolean isAvailable(Context context);

    /** Prepares the handler before the editor's buttons use it. */
    void initialize(Context context);

    boolean isPremium();

    boolean isTablet();

    boolean isViewerIntent(Intent intent);

    void observeText(LifecycleOwner lifecycleOwner, TextView textView);

    /** The calls the callers make under other names hand on to the members above. */
    default AvatarInfo openAvatar(Context context, LifecycleOwner lifecycleOwner, ViewModelProvider owner, boolean showName, boolean showBadge, AvatarInfo.AvatarMainInfo avatarMainInfo, String regionCode) {
        // openAvatar, setupAvatar and transcodeWithAvatar all pass the same seven arguments, in
        // the same order, to createAvatarInfo. Overriding createAvatarInfo therefore changes all
        // three.
        return createAvatarInfo(context, lifecycleOwner, owner, showName, showBadge, avatarMainInfo, regionCode);
    }

    default AvatarInfo setupAvatar(Context context, LifecycleOwner lifecycleOwner, ViewModelProvider owner, boolean showName, boolean showBadge, AvatarInfo.AvatarMainInfo avatarMainInfo, String regionCode) {
        return createAvatarInfo(context, lifecycleOwner, owner, showName, showBadge, avatarMainInfo, regionCode);
    }

    default AvatarInfo transcodeWithAvatar(Context context, LifecycleOwner lifecycleOwner, ViewModelProvider owner, boolean showName, boolean showBadge, AvatarInfo.AvatarMainInfo avatarMainInfo, String regionCode) {
        return createAvatarInfo(context, lifecycleOwner, owner, showName, showBadge, avatarMainInfo, regionCode);
    }

    default AvatarInfo.AvatarMainInfo getAvatarInfo(Context context) {
        // getAvatarInfo and getMainAvatarInfo both return createAvatarMainInfo's result. With
        // DummyMediaItemHandler that is the main info with a zero id and empty text.
        return createAvatarMainInfo(context);
    }

    default AvatarInfo.AvatarMainInfo getMainAvatarInfo(Context context) {
        return createAvatarMainInfo(context);
    }

    default VideoEditor startTranscoding(Context context, TranscodingVideoEditRequestData videoEditData) {
        // startTranscoding starts nothing itself. It returns whatever createVideoEditor gives,
        // which is null with DummyMediaItemHandler.
        return createVideoEditor(context, videoEditData);
    }

    default String getLinkUrl(Context context) {
        // The link text is the placeholder text. With DummyMediaItemHandler both are empty
        // strings.
        return getPlaceholder(context);
    }

    default void showDebugInfo(LifecycleOwner lifecycleOwner, TextView textView) {
        // showDebugInfo is observeText under another name, with the arguments unchanged.
        observeText(lifecycleOwner, textView);
    }

    default TimedSource newFilterFragment(PickerMediaItem item) {
        // newFilterFragment and createMediaFragment both return createTimedSource's result, not
        // createPlaybackSource's.
        return createTimedSource(item);
    }

    default TimedSource createMediaFragment(PickerMediaItem item) {
        return createTimedSource(item);
    }

    /** The text-recognition screen is the item's source; cameraEdit (never null) asks for the camera editor's form. */
    default OcrFragment newOcrFragment(PickerMediaItem item, Boolean cameraEdit) {
        // cameraEdit is unboxed and passed as withSingle. Casting null gives null, so with
        // DummyMediaItemHandler the result is null.
        return (OcrFragment) createSource(item, cameraEdit);
    }
}
