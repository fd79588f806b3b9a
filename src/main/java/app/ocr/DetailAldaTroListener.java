/*
 * Turns clicks from the media detail screen into work on a shared DetailController. Every override
 * first calls the MediaDetailActionHandler version, then either delegates to a controller method
 * or opens an editor fragment itself. Handlers that open an editor use the controller's per-editor
 * fragment field as a guard: while it is null they create the fragment, store it in the field,
 * show it in that editor's container and usually hide the detail fragment. Other handlers, such as
 * StickerActionHandler, close those editors and reshow the detail fragment.
 */
package app.ocr;

import action.MediaDetailActionHandler;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.diagnostics.Logger2;
import com.linecorp.line.media.picker.subjects.param.VideoDetailEvent;
import app.base.TimedSource;
import app.masking.ValraRelFragment;
import app.media.avatar.AvatarEditFragment;
import app.media.picker.SaveResultCallback;
import app.media.videodetail.VideoTrimFragment;
import app.mediaedit.DetailController;
import app.aldatro.MediaDetailCallback;
import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;
import app.sticker.StickerFragment;
import app.story.edit.TextOverlayFragment;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;

import media.io.MediaFileExporter;

import lifecycle.LifecycleStopObserver;

import app.logging.ItemLogger;

import media.export.BitmapFileExportCoroutine;

import prefs.EditPrefKey;

public final class DetailAldaTroListener extends MediaDetailActionHandler
{
    public final DetailController aldaTro;

    public DetailAldaTroListener(DetailController aldaTro)
    {
        this.aldaTro = aldaTro;
    }

    @Override
    public final void onClickCancel2()
    {
        super.onClickCancel2();
        // Cancel is treated as a back press on the hosting activity, so the activity's back
        // handling decides how the screen closes.
        aldaTro.activity.onBackPressed();
    }

    @Override
    public final void onClickCrop2(PickerMediaItem mediaItem)
    {
        super.onClickCrop2(mediaItem);
        aldaTro.startCropFragment(mediaItem);
    }

    @Override
    public final void onClickDoodle2(PickerMediaItem mediaItem)
    {
        super.onClickDoodle2(mediaItem);
        aldaTro.startDoodleFragment(mediaItem);
    }

    @Override
    public final void onClickExport2(PickerMediaItem mediaItem)
    {
        super.onClickExport2(mediaItem);
        aldaTro.exportMediaFile2(mediaItem);
    }

    @Override
    public final void onClickFilter2(PickerMediaItem mediaItem)
    {
        super.onClickFilter2(mediaItem);
        Logger2.log("MP_DetailController", "startFilterFragment()");
        // A non-null filterFragment means the filter editor is already open, so a repeated click
        // does nothing.
        if (aldaTro.filterFragment == null) {
            TimedSource fragment = aldaTro.createFilterFragment(mediaItem);
            // The field is assigned even when createFilterFragment returns null. It then stays
            // null, so nothing is shown or hidden and a later click tries again.
            aldaTro.filterFragment = fragment;
            if (fragment != null) {
                // LogFormatter builds the last argument from the presenter's request id and the
                // "_filter" suffix. The other editors use the same form with their own suffix.
                aldaTro.showFragment(aldaTro.viewIds.eleventhViewId, fragment,
                        LogFormatter.format(aldaTro.presenter.requestId, new StringBuilder(), "_filter"));
                aldaTro.setDetailFragmentVisible(false);
            }
        }
    }

    @Override
    public final void onClickValraRel2(PickerMediaItem mediaItem)
    {
        super.onClickValraRel2(mediaItem);
        ItemLogger.log(mediaItem, new StringBuilder("startValraRelFragment() "), "MP_DetailController");
        // This uses the same guard as the filter editor, so nothing happens while valraRelFragment
        // is set.
        if (aldaTro.valraRelFragment == null) {
            ValraRelFragment fragment = new ValraRelFragment();
            Bundle bundle = new Bundle();
            // The item is passed under the "mediaItem" key, the same key that the sticker, trim
            // and avatar editors get.
            bundle.putParcelable("mediaItem", mediaItem);
            fragment.setArguments(bundle);
            aldaTro.valraRelFragment = fragment;
            aldaTro.showFragment(aldaTro.viewIds.twelfthViewId, fragment,
                    LogFormatter.format(aldaTro.presenter.requestId, new StringBuilder(), "_valraRel"));
            aldaTro.setDetailFragmentVisible(false);
            // The preference flag is set to true only on this opening path. Repeat clicks while
            // the fragment is open never reach it.
            MediaUtils.getService(aldaTro.activity, AppSettingsStore.KEY)
                    .setEntryValue(EditPrefKey.MEDIA_EDIT_MASKING_EFFECT_RED_DOT_SHOWN_ONCE, Boolean.TRUE);
        }
    }

    @Override
    public final void onClickOcr2(PickerMediaItem mediaItem, Boolean isAccountValid)
    {
        super.onClickOcr2(mediaItem, isAccountValid);
        aldaTro.startOcrFragment2(mediaItem, isAccountValid);
    }

    @Override
    public final void onClickOcrExport2(Bitmap bitmap)
    {
        super.onClickOcrExport2(bitmap);
        // bitmap must be non-null, since its width and height are read for this log line before
        // the export starts.
        Logger2.log("MP_DetailController", "exportMediaFile() " + bitmap.getWidth() + "  " + bitmap.getHeight());
        MediaFileExporter delegate = new MediaFileExporter();
        // Both callbacks get the controller and the same first argument, 1. They go to
        // BitmapFileExportCoroutine together with the exporter, the activity and the bitmap.
        SaveResultCallback saveCallback = new SaveResultCallback(1, aldaTro);
        MediaDetailCallback detailCallback = new MediaDetailCallback(1, aldaTro);
        AppCompatActivity activity = aldaTro.activity;
        // Runs the export in a scope that is cancelled when the activity stops
        mt.g_2.c(new LifecycleStopObserver(activity, LifecycleStopObserver.Event.ON_STOP), null, null,
                (scope, continuation) -> new BitmapFileExportCoroutine(delegate, activity, bitmap, saveCallback, detailCallback).invoke((kotlin.coroutines.Continuation) continuation), 3);
    }

    @Override
    public final void onClickSend2(PickerMediaItem item)
    {
        super.onClickSend2(item);
        aldaTro.sendSelectedItem(item);
    }

    @Override
    public final void onClickSticker2(PickerMediaItem item)
    {
        super.onClickSticker2(item);
        ItemLogger.log(item, new StringBuilder("startStickerFragment()"), "MP_DetailController");
        // The sticker editor is guarded like the others and is shown in seventhViewId, the same
        // container the avatar editor uses.
        if (aldaTro.stickerFragment == null) {
            StickerFragment fragment = new StickerFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("mediaItem", item);
            fragment.setArguments(bundle);
            aldaTro.stickerFragment = fragment;
            aldaTro.showFragment(aldaTro.viewIds.seventhViewId, fragment,
                    LogFormatter.format(aldaTro.presenter.requestId, new StringBuilder(), "_sticker"));
            aldaTro.setDetailFragmentVisible(false);
        }
    }

    @Override
    public final void onClickText2(PickerMediaItem mediaItem, DecorationList decorationList, TextDecoration selectDecoration)
    {
        super.onClickText2(mediaItem, decorationList, selectDecoration);
        ItemLogger.log(mediaItem, new StringBuilder("startTextFragment() "), "MP_DetailController");
        if (aldaTro.textFragment == null) {
            // One assignment stores the created fragment in textFragment and in a local, so the
            // guard field is set before the fragment is shown.
            TextOverlayFragment fragment = aldaTro.textFragment =
                    aldaTro.createTextFragment(mediaItem, decorationList, selectDecoration);
            aldaTro.showFragment(aldaTro.viewIds.tenthViewId, fragment,
                    LogFormatter.format(aldaTro.presenter.requestId, new StringBuilder(), "_text"));
            aldaTro.setDetailFragmentVisible(false);
        }
    }

    @Override
    public final void onClickTrim2(PickerMediaItem item)
    {
        super.onClickTrim2(item);
        ItemLogger.log(item, new StringBuilder("startTrimFragment() "), "MP_DetailController");
        // Unlike the other editors opened here, trim does not hide the detail fragment, which
        // stays visible while trim is open.
        if (aldaTro.trimFragment == null) {
            VideoTrimFragment fragment = new VideoTrimFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("mediaItem", item);
            fragment.setArguments(bundle);
            aldaTro.trimFragment = fragment;
            aldaTro.showFragment(aldaTro.viewIds.ninthViewId, fragment,
                    LogFormatter.format(aldaTro.presenter.requestId, new StringBuilder(), "_trim"));
        }
    }

    @Override
    public final void onLongClickSend2(PickerMediaItem item)
    {
        super.onLongClickSend2(item);
        // The long-press path sends the single item with a null second argument and true. The
        // click path calls sendSelectedItem instead.
        aldaTro.sendSelectedItems2(item, null, true);
    }

    @Override
    public final void onStartAvatarFragment2(PickerMediaItem item)
    {
        super.onStartAvatarFragment2(item);
        ItemLogger.log(item, new StringBuilder("startAvatarFragment()"), "MP_DetailController");
        // The avatar editor follows the same guard pattern as stickers, including the
        // seventhViewId container. AldaTroLifecycleListener later finishes it and reshows the
        // detail fragment.
        if (aldaTro.avatarFragment == null) {
            AvatarEditFragment fragment = new AvatarEditFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("mediaItem", item);
            fragment.setArguments(bundle);
            aldaTro.avatarFragment = fragment;
            aldaTro.showFragment(aldaTro.viewIds.seventhViewId, fragment,
                    LogFormatter.format(aldaTro.presenter.requestId, new StringBuilder(), "_avatar"));
            aldaTro.setDetailFragmentVisible(false);
        }
    }

    @Override
    public final void onUpdateVideoScreen2(Bitmap bitmap)
    {
        super.onUpdateVideoScreen2(bitmap);
        // The new frame is not used here. It is wrapped in a DETAIL_UPDATE_VIDEO_SNAPSHOT event
        // and posted through the controller.
        aldaTro.postEvent(new VideoDetailEvent(VideoDetailEvent.VideoDetailAction.DETAIL_UPDATE_VIDEO_SNAPSHOT, bitmap));
    }
}
