/*
 * Placeholder media item handler that satisfies the interface with minimal answers. Most factory
 * methods return null or an empty string, so callers must handle absent results. The exceptions
 * are an empty Intent, a main avatar info with zero values, and createVideoViewControl, which
 * builds a VideoViewController from its arguments. Fixed flags report it as available, as a tablet
 * and as not premium, while attach and observeText do nothing beyond null checks.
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
import app.media.detail.VideoViewController;
import app.media.picker.PickerSession;
import app.service.locator.AttachableService;

import avatar.AvatarInfo;

import com.linecorp.line.common.PickerMediaItem;

import gallery.FilterRawData;

import kotlin.jvm.internal.Intrinsics;

import media.transcoding.TranscodingVideoEditRequestData;

import source.ItemSource;

import video.VideoEditor;

public final class DummyMediaItemHandler implements MediaItemHandler, AttachableService {
    @Override
    public Bitmap applyFilter(Context context, Bitmap bitmap, int filterId) {
        // Returns null rather than the input bitmap, so the caller gets no filtered image.
        return null;
    }

    @Override
    public AvatarInfo createAvatarInfo(Context context, LifecycleOwner lifecycleOwner, ViewModelProvider owner, boolean showName, boolean showBadge, AvatarInfo.AvatarMainInfo avatarMainInfo, String regionCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(avatarMainInfo, "avatarMainInfo");
        Intrinsics.checkNotNullParameter(regionCode, "regionCode");
        // Arguments are checked before the null result, so a null context, lifecycle owner, main
        // info or region code still throws. The owner and the two flags are not checked.
        return null;
    }

    @Override
    public AvatarInfo.AvatarMainInfo createAvatarMainInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An id of 0, an empty string and false, so callers get a non-null object with no content.
        return new AvatarInfo.AvatarMainInfo(0L, "", false);
    }

    @Override
    public EmptyBase createEmptyBase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    @Override
    public FilterRawData createFilterRawData(int filterId) {
        return null;
    }

    @Override
    public Intent createViewerIntent(Activity activity, String mediaId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The name in the check differs from the parameter, so a null mediaId is reported under
        // the name "value".
        Intrinsics.checkNotNullParameter(mediaId, "value");
        // A new Intent with no action, data or component.
        return new Intent();
    }

    @Override
    public TimedSource createPlaybackSource(PickerMediaItem pickerMediaItem) {
        Intrinsics.checkNotNullParameter(pickerMediaItem, "item");
        return null;
    }

    @Override
    public VideoEditor createVideoEditor(Context context, TranscodingVideoEditRequestData transcodingVideoEditRequestData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(transcodingVideoEditRequestData, "videoEditData");
        return null;
    }

    @Override
    public VideoViewControl createVideoViewControl(PickerSession mediaContext, EventDispatcher fragmentSubject, MediaDetailFragment fragment, View rootView, PickerMediaItem pickerMediaItem) {
        Intrinsics.checkNotNullParameter(mediaContext, "mediaContext");
        Intrinsics.checkNotNullParameter(fragmentSubject, "fragmentSubject");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(pickerMediaItem, "mediaItem");
        // Unlike the factories that return null, this builds a real controller and passes all five
        // checked arguments to it.
        return new VideoViewController(mediaContext, fragmentSubject, fragment, rootView, pickerMediaItem);
    }

    @Override
    public ItemSource createSource(PickerMediaItem pickerMediaItem, boolean withSingle) {
        Intrinsics.checkNotNullParameter(pickerMediaItem, "item");
        // Returns null whatever withSingle asks for.
        return null;
    }

    @Override
    public TimedSource createTimedSource(PickerMediaItem pickerMediaItem) {
        Intrinsics.checkNotNullParameter(pickerMediaItem, "item");
        return null;
    }

    @Override
    public String getLabel(Context context, int stringId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // stringId is ignored, so every label is an empty string.
        return "";
    }

    @Override
    public String getPlaceholder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return "";
    }

    @Override
    public boolean isAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Always true, so callers that gate on this flag still reach the factories that return
        // null.
        return true;
    }

    @Override
    public void initialize(Context context) {
        // The dummy has nothing to prepare.
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public boolean isTablet() {
        // True for every device, independent of the context or screen.
        return true;
    }

    @Override
    public boolean isViewerIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // No intent is recognised as a viewer intent, including those that createViewerIntent
        // returns.
        return false;
    }

    @Override
    public void observeText(LifecycleOwner lifecycleOwner, TextView textView) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(textView, "textView");
    }

    @Override
    public final void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final int getPriority() {
        // The lowest int, ranking this handler below any other priority value.
        return Integer.MIN_VALUE;
    }
}
