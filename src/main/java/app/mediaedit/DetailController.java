/*
 * Runs the editing screens opened over a media picker: a detail pager plus crop, doodle, text,
 * sticker, avatar, location search, trim, filter, OCR and ValraRel screens. Each open screen is
 * held in a field and removed by a matching finish method that also clears that field. While a
 * field is set, the start method for that screen returns early. When the fragment manager
 * pre-attaches one of these fragments, onFragmentPreAttached hands it the shared PickerSession as
 * presenter and starts a StreamSession from the subclass-supplied config; onFragmentDetached stops
 * that session again. navigateToItem decides from the request parameters whether a tapped item is
 * sent at once, cropped, run through OCR or shown in the pager, and sendSelectedItems2 and
 * exportMediaFile2 run the send and export pipelines behind a progress dialog.
 */
package app.mediaedit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.media.avatar.AvatarEditFragment;
import app.base.TimedSource;
import event.EmptyMarker;
import app.core.DeferredFailure;
import app.core.DeferredTask;
import app.diagnostics.Logger2;
import app.dispatch.MediaSelectionCallback;
import app.doodle.edit.DoodleEditFragment;
import app.events.StreamSession;
import facade.PickerItem;
import com.linecorp.line.media.picker.MediaPickerHelper.CropRatio;
import app.gallery2.PickerOrigin;
import app.gallery2.PickerType;
import app.location.picker.LocationSearchFragment;
import app.masking.ValraRelFragment;
import app.media.external.MediaExternalDelegate;
import app.media.metrics.DispatchCallback;
import app.media.metrics.MediaPickerCallback;
import app.media.picker.FailureCallback;
import app.media.picker.PickerSession;
import app.media.picker.SaveResultHandler;
import app.media.videodetail.VideoTrimFragment;
import app.media4.MediaFragmentHelper;
import app.aldatro.MediaDetailFragment;
import app.aldatro.MediaUtils;
import app.mediapicker.TrimCancelDialog;
import app.mediapicker2.MediaShareUtility;
import app.ocr.DetailAldaTroListener;
import app.ocr.EditorStateCallbackDispatcher;
import app.ocr.LogFormatter;
import app.ocr.AldaTroArgsHolder;
import app.ocr.AldaTroEventForwarder;
import app.ocr.AldaTroHostFragment;
import app.ocr.AldaTroLifecycleListener;
import app.ocr.AldaTroRelay;
import app.ocr.AldaTroStickerListener;
import app.ocr.AldaTroViewHolder;
import app.ocr.OcrActionHandler;
import app.ocr.StickerActionHandler;
import app.ocr.fragment.OcrFragment;
import app.plugin.MediaItemHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import app.sticker.StickerFragment;
import app.story.edit.TextOverlayFragment;
import app.ui.ToastUtils;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.picker.MediaOcrData;
import com.linecorp.line.media.picker.MediaPickerHelper.MediaPickerParams;
import com.linecorp.line.media.picker.base.item.InstanceTypeItemList;
import com.linecorp.line.media.picker.base.item.MediaItemList;
import com.linecorp.line.media.picker.fragment.crop.CropEditFragment;
import com.linecorp.line.media.picker.param.MediaStoryData;
import com.linecorp.lorlevik.R;

import common.errors.UnexpectedSessionException;


import decoration.DecorationController;

import media.io.MediaFileExporter;

import editor.PickerTsLogger;

import gallery2.GalleryLocalImageRenderer;

import image.metadata.LoaderState;
import image.metadata.MediaItemCursorLoader;

import java.util.HashMap;

import jp.quatenex.gallery.android.media.MediaItem;

import lifecycle.LifecycleStopObserver;

import app.logging.ItemLogger;

import media.export.MediaFileExportCoroutine;

import mediapicker.events.ViewIds;

import mediapicker.ui.BaseMediaPickerFragment;

import picker.controller.MediaPickerController;

import task.CropCallbackTask;
import task.CropDismissTask;

import action.Action;

/**
 * Subclasses supply one config object per screen through the abstract new*Config methods. The
 * controller registers itself as the listener of the session's external delegate, so those
 * callbacks arrive here.
 */
public abstract class DetailController<Facade extends PickerItem> extends MediaPickerController<Facade> implements MediaExternalDelegate.Listener {
    public MediaItemList allItems;
    public MediaDetailFragment detailFragment;
    public CropEditFragment cropFragment;
    public StickerFragment stickerFragment;
    public AvatarEditFragment avatarFragment;
    public DoodleEditFragment doodleFragment;
    public LocationSearchFragment locationSearchFragment;
    public VideoTrimFragment trimFragment;
    /**
     * Created in onFragmentCreated, not in the constructor; release reads its state.
     */
    public MediaItemCursorLoader toolbarController;
    public MediaItemList itemList;
    /**
     * The same object as the inherited presenter; it is the presenter injected into every editor
     * fragment.
     */
    public final PickerSession pickerSession;
    public TextOverlayFragment textFragment;
    public MediaShareUtility mediaLoader;
    public TimedSource filterFragment;
    public ValraRelFragment valraRelFragment;

    /**
     * Holds one running StreamSession per attached picker fragment. An entry is added on
     * pre-attach and removed and stopped on detach.
     */
    public final HashMap<BaseMediaPickerFragment, StreamSession> fragmentHolders = new HashMap<>();

    public DetailController(AppCompatActivity activity, MediaPickerParams params, ViewIds viewIds) {
        super(activity, params, viewIds);
        // Aliased only after super() has run, because presenter is set by the base constructor.
        this.pickerSession = this.presenter;
        // Routes the external delegate's callbacks to this controller.
        this.pickerSession.externalDelegate.listener = this;
    }

    /**
     * Removes the fragment by tag and then clears the field, so that startDetailFragment2, which
     * returns while the field is set, can open a fresh pager later.
     */
    public void finishDetailFragment2() {
        Logger2.info("MP_DetailController", "finishDetailFragment()");
        String tag = MediaFragmentHelper.getMediaFragmentTag(this.presenter.requestId);
        removeFragment(tag + "_detail");
        this.detailFragment = null;
    }

    public final void finishTrimFragment2() {
        Logger2.info("MP_DetailController", "finishTrimFragment()");
        String tag = MediaFragmentHelper.getMediaFragmentTag(this.presenter.requestId);
        removeFragment(tag + "_trim");
        this.trimFragment = null;
    }

    public final void finishCropFragment2() {
        Logger2.info("MP_DetailController", "finishCropFragment()");
        String tag = MediaFragmentHelper.getMediaFragmentTag(this.presenter.requestId);
        removeFragment(tag + "_crop");
        this.cropFragment = null;
    }

    public final void finishTextFragment2() {
        Logger2.info("MP_DetailController", "finishTextFragment()");
        String tag = MediaFragmentHelper.getMediaFragmentTag(this.presenter.requestId);
        removeFragment(tag + "_text");
        this.textFragment = null;
    }

    public final void finishLocationSearchFragment2() {
        Logger2.info("MP_DetailController", "finishLocationSearchFragment()");
        String tag = MediaFragmentHelper.getMediaFragmentTag(this.presenter.requestId);
        removeFragment(tag + "_locationSearch");
        this.locationSearchFragment = null;
    }

    public final void finishDoodleFragment2() {
        Logger2.info("MP_DetailController", "finishDoodleFragment()");
        String tag = MediaFragmentHelper.getMediaFragmentTag(this.presenter.requestId);
        removeFragment(tag + "_doodle");
        this.doodleFragment = null;
    }

    public final void finishAvatarFragment2() {
        Logger2.info("MP_DetailController", "finishAvatarFragment()");
        String tag = MediaFragmentHelper.getMediaFragmentTag(this.presenter.requestId);
        removeFragment(tag + "_avatar");
        this.avatarFragment = null;
    }

    public final void finishStickerFragment2() {
        Logger2.info("MP_DetailController", "finishStickerFragment()");
        String tag = MediaFragmentHelper.getMediaFragmentTag(this.presenter.requestId);
        removeFragment(tag + "_sticker");
        this.stickerFragment = null;
    }

    public final void finishFilterFragment2() {
        Logger2.info("MP_DetailController", "finishFilterFragment()");
        String tag = MediaFragmentHelper.getMediaFragmentTag(this.presenter.requestId);
        removeFragment(tag + "_filter");
        this.filterFragment = null;
    }

    public final void finishValraRelFragment2() {
        Logger2.info("MP_DetailController", "finishValraRelFragment()");
        String tag = MediaFragmentHelper.getMediaFragmentTag(this.presenter.requestId);
        removeFragment(tag + "_valraRel");
        this.valraRelFragment = null;
    }

    /**
     * Uses ocrTag(), the same tag startOcrFragment2 shows the fragment under, so the removal finds
     * that fragment.
     */
    public final void finishOcrFragment2() {
        Logger2.info("MP_DetailController", "finishOcrFragment()");
        removeFragment(ocrTag());
        this.ocrFragment = null;
    }

    /**
     * Each config below is requested in onFragmentPreAttached when its screen's fragment attaches,
     * and is wrapped in that fragment's StreamSession.
     */
    public abstract AldaTroViewHolder newFilterConfig();

    public abstract EditorStateCallbackDispatcher newValraRelConfig();

    public abstract DetailAldaTroListener newDetailConfig();

    public abstract AldaTroRelay newCropConfig();

    public abstract AldaTroStickerListener newTextConfig();

    public abstract AldaTroEventForwarder newLocationSearchConfig();

    public abstract AldaTroHostFragment newDoodleConfig();

    public abstract AldaTroLifecycleListener newAvatarConfig();

    public abstract StickerActionHandler newStickerConfig();

    public abstract AldaTroArgsHolder newTrimConfig();

    public abstract OcrActionHandler newOcrConfig();

    /**
     * Builds a dispatcher of the same type newValraRelConfig returns, from a crop callback, a crop
     * dismiss and a switch action that are each bound to this controller.
     */
    public final EditorStateCallbackDispatcher newActionConfig() {
        return new EditorStateCallbackDispatcher(new CropCallbackTask(2, this), new CropDismissTask(1, this), new SwitchAction(0, this));
    }

    /**
     * Overridable factory; every argument is packed by CropEditFragment.createArguments.
     */
    public CropEditFragment createCropFragment(PickerMediaItem item, int minCount, int maxCount, boolean isCompressionEnabled, boolean isCropEnabled) {
        CropEditFragment fragment = new CropEditFragment();
        fragment.setArguments(CropEditFragment.createArguments(item, minCount, maxCount, isCompressionEnabled, isCropEnabled));
        return fragment;
    }

    /**
     * The doodle screen gets only the item, under the key "mediaItem".
     */
    public DoodleEditFragment createDoodleFragment(PickerMediaItem item) {
        DoodleEditFragment fragment = new DoodleEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mediaItem", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The text screen receives the text decoration being edited, the item's full decoration list
     * and the item itself.
     */
    public TextOverlayFragment createTextFragment(PickerMediaItem item, DecorationList decorationList, TextDecoration textDecoration) {
        TextOverlayFragment fragment = new TextOverlayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("textDecoration", textDecoration);
        bundle.putParcelable("decorationList", decorationList);
        bundle.putParcelable("mediaItem", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The filter screen comes from the MediaItemHandler that MediaUtils.getOrCreate returns for
     * this activity under MediaItemHandler.KEY.
     */
    public TimedSource createFilterFragment(PickerMediaItem item) {
        return MediaUtils.getOrCreate(activity, MediaItemHandler.KEY).newFilterFragment(item);
    }

    /**
     * Set by startOcrFragment2 and cleared by finishOcrFragment2 and onFragmentDetached.
     */
    public OcrFragment ocrFragment;

    /** A video page's event goes down the same channel as the editor events; the screens' listeners tell them apart. */
    @SuppressWarnings("unchecked")
    public final void postEvent(com.linecorp.line.media.picker.subjects.param.VideoDetailEvent event) {
        ((yr.b_2) this.eventSink).a(event);
    }

    public final OcrFragment getOcrFragment() {
        return ocrFragment;
    }

    /**
     * The request id with the "_Ocr" suffix. Both showing and removing the OCR screen use this
     * tag, so the two always agree.
     */
    public final String ocrTag() {
        return LogFormatter.format(presenter.requestId, new StringBuilder(), "_Ocr");
    }

    /**
     * The checks run in a fixed order and the first match wins. Done-confirm sends at once. Then
     * come a single-item camera case and a type 1 profile case. Next, the camera editor opens
     * crop, and crop mode sends the item or rejects it. OCR data opens OCR, and anything else
     * opens the pager at position.
     */
    public final void navigateToItem(MediaItemList itemList, int position) {
        // With done-confirm enabled, no editor opens; the tap selects and sends the item directly.
        if (this.presenter.requestParams.isEnabledDoneConfirm) {
            sendSelectedItem(itemList.get(position));
            return;
        }
        Logger2.info("MP_DetailController", "innerNavigateForSpecificItem() itemList size:" + itemList.size() + ", position:" + position);
        PickerMediaItem clickedItem = itemList.get(position);
        // Example: a one-item list holding a type 0 item from CUSTOM_CAMERA, with the audio option
        // on and policy RATIO_1x1, opens the pager on a new single-item list at position 0, so
        // isEditLocked becomes true.
        if (itemList.size() == 1) {
            PickerMediaItem mediaItem = itemList.get(position);
            if (mediaItem.getMediaType() == 0 && this.pickerSession.requestParams.isEnabledAudioOption && mediaItem.source == MediaItem.Source.CUSTOM_CAMERA && this.pickerSession.requestParams.policyType == CropRatio.RATIO_1x1) {
                startDetailFragment2(new InstanceTypeItemList(mediaItem), 0, null, null);
                return;
            }
        }
        PickerMediaItem mediaItem = itemList.get(position);
        // A type 1 item picked for a profile setting with a 1x1 policy skips every editor and is
        // sent as-is.
        if (mediaItem.getMediaType() == 1 && this.pickerSession.requestParams.callerType == PickerOrigin.PROFILE_FOR_SETTING && this.pickerSession.requestParams.policyType == CropRatio.RATIO_1x1) {
            sendSelectedItem(mediaItem);
            return;
        }
        // Checked before isEnabledCrop, so an item that qualifies for the camera editor opens crop
        // even when crop mode would otherwise send it.
        if (shouldStartCameraEditor(clickedItem)) {
            startCropFragment(clickedItem);
            return;
        }
        // In crop mode the pager is never shown. A null params object or callerType counts as
        // UNKNOWN and takes the plain send branch.
        if (this.pickerSession.requestParams.isEnabledCrop) {
            MediaPickerParams params = this.presenter.requestParams;
            PickerOrigin origin = params == null ? null : params.callerType;
            if ((origin == null ? PickerOrigin.UNKNOWN : origin) == PickerOrigin.AI_CAMERA) {
                // An AI_CAMERA caller accepts only a non-empty type 0 item that is neither GIF nor
                // VR-projected. Any other item gets the unsupported-file toast and nothing is
                // sent.
                if (clickedItem != null && clickedItem.getFileSize() > 0L) {
                    boolean isImage = clickedItem.getMediaType() == 0;
                    boolean isGifOrVr = clickedItem.isGif() || clickedItem.isVrProjected();
                    if (isImage && !isGifOrVr) {
                        sendSelectedItem(clickedItem);
                        return;
                    }
                }
                ToastUtils.show(activity, R.string.line_galleryocr_toast_filetypenotsupported);
            } else {
                sendSelectedItem(clickedItem);
            }
            return;
        }

        MediaPickerParams params = this.pickerParams;
        MediaOcrData ocrData = params.mediaOcrData;
        // OCR opens when OCR data exists and either its channel is AI_PICKER or the filter option
        // is on. Passing FALSE places it in sixthViewId.
        if (ocrData != null && (ocrData.getChannel() == MediaOcrData.Channel.AI_PICKER || params.isEnabledFilter)) {
            startOcrFragment2(clickedItem, Boolean.FALSE);
            return;
        }

        startDetailFragment2(itemList, position, null, null);
    }

    /**
     * Returns false here; subclasses can override it.
     */
    public boolean isDetailEnabled() {
        return false;
    }

    /**
     * Returns true only for a type 0 item when params exist and the audio option is on. The mode
     * must not be CAMERA_MEDIA_EDITOR, the item must not be a GIF while agif is supported, and it
     * must not be VR-projected while rotation is on. Example: a GIF with isSupportAgifExtension
     * false still goes on to the repository validation, which must return 0.
     */
    public final boolean shouldStartCameraEditor(PickerMediaItem item) {
        MediaPickerParams params = this.pickerSession.requestParams;
        if (params == null) {
            return false;
        }
        if (!params.isEnabledAudioOption) {
            return false;
        }
        if (item.getMediaType() == 0) {
            if (params.mode == PickerType.CAMERA_MEDIA_EDITOR) {
                return false;
            }
            if (params.isSupportAgifExtension && item.isGif()) {
                return false;
            }
            if (params.isEnabledRotation && item.isVrProjected()) {
                return false;
            }
            return this.pickerSession.repository.validateMediaItem(activity, item, 3) == 0;
        }
        return false;
    }

    /**
     * Only logs here; subclasses can add their own handling.
     */
    public void onCanceled() {
        Logger2.info("MP_DetailController", "Canceled to take a picture or video");
    }

    /**
     * Does nothing while the activity is unavailable. An UnexpectedSessionException is treated as
     * a user cancel; any other error shows a generic toast and is logged.
     */
    public final void handleCameraError(RuntimeException e) {
        if (!MediaFragmentHelper.isActivityUnavailable(activity)) {
            if (e instanceof UnexpectedSessionException) {
                onCanceled();
            } else {
                ToastUtils.show(activity, R.string.e_unknown);
                Logger2.error("MP_DetailController", "Failed to interact with camera.", e);
            }
        }
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        // release dereferences this without a null check, so onFragmentCreated must run before
        // release.
        this.toolbarController = new MediaItemCursorLoader(activity, this.pickerSession.repository);
        int requestId = this.pickerSession.requestId;
        // The share helper receives a deferred success task and a deferred failure handler, both
        // bound to this controller.
        this.mediaLoader = new MediaShareUtility(activity, requestId,
                new DeferredTask(20, this),
                new DeferredFailure(18, this)
        );
    }

    @Override
    public final void onFragmentDestroyed() {
        super.onFragmentDestroyed();
        // Releasing the launcher and then nulling the field makes a second destroy call a no-op.
        if (this.mediaLoader != null) {
            this.mediaLoader.shareLauncher.release();
            this.mediaLoader = null;
        }
    }

    @Override
    public void onFragmentPreAttached(Fragment fragment) {
        // presenter injection
        if (fragment == this.detailFragment) {
            this.detailFragment.presenter = this.pickerSession;
            registerFragmentHolder(fragment, newDetailConfig());
        } else if (fragment == this.cropFragment) {
            this.cropFragment.presenter = this.pickerSession;
            registerFragmentHolder(fragment, newCropConfig());
        } else if (fragment == this.stickerFragment) {
            this.stickerFragment.presenter = this.pickerSession;
            registerFragmentHolder(fragment, newStickerConfig());
        } else if (fragment == this.avatarFragment) {
            this.avatarFragment.presenter = this.pickerSession;
            registerFragmentHolder(fragment, newAvatarConfig());
        } else if (fragment == this.doodleFragment) {
            this.doodleFragment.presenter = this.pickerSession;
            registerFragmentHolder(fragment, newDoodleConfig());
        } else if (fragment == this.textFragment) {
            this.textFragment.presenter = this.pickerSession;
            registerFragmentHolder(fragment, newTextConfig());
        } else if (fragment == this.locationSearchFragment) {
            this.locationSearchFragment.presenter = this.pickerSession;
            registerFragmentHolder(fragment, newLocationSearchConfig());
        } else if (fragment == this.trimFragment) {
            this.trimFragment.presenter = this.pickerSession;
            registerFragmentHolder(fragment, newTrimConfig());
        } else if (fragment == this.ocrFragment) {
            this.ocrFragment.presenter = this.pickerSession;
            registerFragmentHolder(fragment, newOcrConfig());
        } else if (fragment == this.filterFragment) {
            this.filterFragment.presenter = this.pickerSession;
            registerFragmentHolder(fragment, newFilterConfig());
        } else if (fragment == this.valraRelFragment) {
            this.valraRelFragment.presenter = this.pickerSession;
            registerFragmentHolder(fragment, newValraRelConfig());
        }
    }

    // Starts one session per picker fragment, bound to its disposables.
    public final void registerFragmentHolder(Fragment fragment, Action action) {
        // A fragment that is not a BaseMediaPickerFragment gets no session.
        if (!(fragment instanceof BaseMediaPickerFragment)) return;
        BaseMediaPickerFragment frag = (BaseMediaPickerFragment) fragment;
        StreamSession holder = this.fragmentHolders.get(frag);
        // A repeated pre-attach for the same fragment keeps the existing session instead of
        // starting a second one.
        if (holder != null) return;
        // The session is bound to the fragment's own disposables.
        StreamSession cycle = new StreamSession(frag.disposables, action);
        cycle.start();
        this.fragmentHolders.put(frag, cycle);
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        super.onFragmentDetached(fragment);
        // The session is stopped before the field is cleared. A fragment with no session is still
        // matched below.
        StreamSession s = this.fragmentHolders.remove(fragment);
        if (s != null) {
            s.stop();
        }
        // Clears the field of the matching screen among those listed, so that a later start
        // creates a new fragment.
        if (fragment == this.detailFragment) this.detailFragment = null;
        else if (fragment == this.cropFragment) this.cropFragment = null;
        else if (fragment == this.stickerFragment) this.stickerFragment = null;
        else if (fragment == this.avatarFragment) this.avatarFragment = null;
        else if (fragment == this.doodleFragment) this.doodleFragment = null;
        else if (fragment == this.textFragment) this.textFragment = null;
        else if (fragment == this.locationSearchFragment) this.locationSearchFragment = null;
        else if (fragment == this.ocrFragment) this.ocrFragment = null;
        else if (fragment == this.valraRelFragment) this.valraRelFragment = null;
    }

    public void setDetailFragmentVisible(boolean visible) {
        // Does nothing unless the pager exists and is added. Showing brings back only the bars;
        // the select check box hidden on a hide stays gone.
        if (this.detailFragment == null || !this.detailFragment.isAdded()) {
            return;
        }
        if (visible) {
            this.detailFragment.showBars();
        } else {
            this.detailFragment.hideBars();
            this.detailFragment.selectCheckBox.setVisibility(View.GONE);
        }
    }

    public void startDetailFragment2(MediaItemList itemList, int position, String sourceId, String sourceName) {
        Logger2.info("MP_DetailController", "startDetailFragment() itemList size:" + itemList.size() + ", page:" + position);
        // A second call while a pager exists still logs the message above but opens nothing.
        if (this.detailFragment != null) return;
        
        this.detailFragment = new MediaDetailFragment();
        this.detailFragment.currentPosition = position;
        this.detailFragment.mediaItems = itemList;
        // A one-item list locks editing in the pager; for example, a list of 1 gives true and a
        // list of 3 gives false.
        this.detailFragment.isEditLocked = itemList.size() == 1;
        this.detailFragment.sourceId = sourceId;
        this.detailFragment.sourceName = sourceName;
        
        // Show detail fragment.
        showFragment(this.viewIds.secondViewId, this.detailFragment, LogFormatter.format(this.presenter.requestId, new StringBuilder(), "_detail"));

        // After the pager is shown, a tracking event is sent. Its mediaLocation is first filled
        // from the presenter.
        PickerTsLogger logger = new PickerTsLogger(this.activity);
        String pickerModeName = d1_2.w(this.presenter);
        logger.params.put("mediaLocation", pickerModeName);
        logger.setEntryType(d1_2.s(this.presenter));
        
        MediaStoryData storyData = this.pickerParams.storyData;
        if (storyData != null) {
            String loc = storyData.mediaLocation;
            // A non-empty mediaLocation in the story data replaces the value put above; a null or
            // empty one leaves it as it is.
            if (loc != null && loc.length() != 0) {
                logger.params.put("mediaLocation", loc);
            }
        }
        logger.sendEvent(1);
    }

    public final void startCropFragment(PickerMediaItem item) {
        ItemLogger.log(item, new StringBuilder("startCropFragment() "), "MP_DetailController");
        if (cropFragment != null) return;
        MediaPickerParams params = this.pickerSession.requestParams;
        // The crop screen gets its selectable counts and its compression and crop flags from the
        // request params.
        cropFragment = createCropFragment(item, params.minSelectableImageCount, params.maxSelectableTotalCount, params.isEnabledCompression, params.isEnabledCrop);
        showFragment(this.viewIds.thirdViewId, cropFragment, LogFormatter.format(this.presenter.requestId, new StringBuilder(), "_crop"));
    }

    public final void startDoodleFragment(PickerMediaItem item) {
        ItemLogger.log(item, new StringBuilder("startDoodleFragment() "), "MP_DetailController");
        if (doodleFragment != null) return;
        doodleFragment = createDoodleFragment(item);
        // The doodle screen goes into fourthViewId, and then the pager's bars and check box are
        // hidden beneath it.
        showFragment(this.viewIds.fourthViewId, doodleFragment, LogFormatter.format(this.presenter.requestId, new StringBuilder(), "_doodle"));
        setDetailFragmentVisible(false);
    }

    public final void startOcrFragment2(PickerMediaItem item, Boolean cameraedit) {
        ItemLogger.log(item, new StringBuilder("startOcrFragment() "), "MP_DetailController");
        if (ocrFragment != null) return;

        // Only non-empty type 0 items that are neither GIF nor VR-projected are accepted; any
        // other item shows the unsupported-file toast.
        if (item.getFileSize() <= 0L || item.getMediaType() != 0 || item.isGif() || item.isVrProjected()) {
            ToastUtils.show(activity, R.string.line_galleryocr_toast_filetypenotsupported);
            return;
        }
        
        // The handler may return null, in which case the field stays null and nothing is shown.
        ocrFragment = MediaUtils.getOrCreate(activity, MediaItemHandler.KEY).newOcrFragment(item, cameraedit);
        if (ocrFragment == null) return;
        // cameraedit is unboxed here, so it must not be null. true places the screen in
        // fifthViewId and false in sixthViewId.
        if (cameraedit) {
            showFragment(this.viewIds.fifthViewId, ocrFragment, ocrTag());
        } else {
            showFragment(this.viewIds.sixthViewId, ocrFragment, ocrTag());
        }
    }

    /**
     * Refreshes the OCR screen only while it is attached.
     */
    public void notifyOcrFragment() {
        if (this.ocrFragment != null && this.ocrFragment.isAdded()) {
            this.ocrFragment.refresh();
        }
    }

    @Override
    public boolean isReady() {
        // Handles one back step. The first open screen in this order is closed and true is
        // returned. For example, with crop and doodle both open, one call closes crop and the next
        // closes doodle.
        if (this.cropFragment != null) { finishCropFragment2(); return true; }
        if (this.doodleFragment != null) { finishDoodleFragment2(); return true; }
        if (this.textFragment != null) { finishTextFragment2(); return true; }
        if (this.locationSearchFragment != null) { finishLocationSearchFragment2(); return true; }
        if (this.trimFragment != null) { finishTrimFragment2(); return true; }
        if (this.ocrFragment != null) { finishOcrFragment2(); return true; }
        if (this.filterFragment != null) { finishFilterFragment2(); return true; }
        if (this.valraRelFragment != null) { finishValraRelFragment2(); return true; }
        
        // The sticker and avatar screens are not removed here; they are asked to cancel their edit
        // instead.
        if (this.stickerFragment != null) {
            this.stickerFragment.cancelEdit();
            return true;
        }
        if (this.avatarFragment != null) {
            this.avatarFragment.cancelEdit();
            return true;
        }
        
        // Once no editor is open, the pager consumes the step only when it shows the avatar intro.
        return this.detailFragment != null && this.detailFragment.showAvatarIntroIfNeeded();
    }

    @Override
    public void initViews() {
        // Each finish method runs removeFragment even when its field is already null, then leaves
        // every screen field null.
        finishDetailFragment2();
        finishCropFragment2();
        finishStickerFragment2();
        finishAvatarFragment2();
        finishDoodleFragment2();
        finishTextFragment2();
        finishLocationSearchFragment2();
        finishTrimFragment2();
        finishOcrFragment2();
        finishFilterFragment2();
        finishValraRelFragment2();
    }

    @Override
    public int getResultCode() {
        // A non-zero result from the base class wins. Otherwise the first added screen in this
        // order decides.
        int superResult = super.getResultCode();
        if (superResult != 0) return superResult;

        if (this.cropFragment != null && this.cropFragment.isAdded()) {
             MediaPickerParams params = this.pickerSession.requestParams;
             // Example: min 1 and max 10 give 26, while min 0 gives 4.
             if (params.minSelectableImageCount > 0 && params.maxSelectableTotalCount > 0) return 26;
             return 4;
        }
        if (this.stickerFragment != null && this.stickerFragment.isAdded()) return 5;
        if (this.avatarFragment != null && this.avatarFragment.isAdded()) return 6;
        if (this.doodleFragment != null && this.doodleFragment.isAdded()) return 7;
        if (this.textFragment != null && this.textFragment.isAdded()) return 8;
        if (this.trimFragment != null && this.trimFragment.isAdded()) return 9;
        if (this.filterFragment != null && this.filterFragment.isAdded()) return 10;
        // A completed OCR screen returns 0 directly, so the ValraRel and pager checks after it are
        // skipped.
        if (this.ocrFragment != null && this.ocrFragment.isAdded()) return this.ocrFragment.isCompleted() ? 0 : 28;
        if (this.valraRelFragment != null && this.valraRelFragment.isAdded()) return 11;
        if (this.detailFragment != null && this.detailFragment.isAdded()) return 3;
        
        return 0;
    }

    @Override
    public void release() {
        // Runs after the base release. Stopping only sets the loader state's flag, and a state
        // that is already stopped is left as it is.
        super.release();
        LoaderState state = this.toolbarController.state;
        if (!state.stopped) {
            state.stopped = true;
        }
    }

    public void handleActivityBackPress() {
        AppCompatActivity hostingActivity = this.activity;
        Logger2.info("MP_DetailController", "backPressedActivity:" + hostingActivity);
        // Goes through the activity's back dispatcher, so registered back callbacks get the event
        // before the default handling.
        hostingActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    public void sendSelectedItem(PickerMediaItem item) {
        // A single-item send with no content location, not marked as canceled before sending.
        sendSelectedItems2(item, null, false);
    }

    public final void sendSelectedItems2(PickerMediaItem item, String contentLocation, boolean canceledBeforeSend) {
        Logger2.info("MP_DetailController", "sendSelectedItems() " + (item == null ? "item:null" : item.toString()));
        if (this.detailFragment != null) {
            // Disables the pager's send button while the pipeline runs.
            this.detailFragment.bottomView.bottomPresenter.sendGroup.setEnabled(false);
        }
        
        boolean isCamera = MediaUtils.isFromCamera(this.presenter.requestParams);
        Dialog progressDialog = MediaUtils.createProgressDialog(this.activity, isCamera);
        
        Observable chainBase;
        // With the speed option on and a non-null item, the chain starts from the wrapped
        // selection step. Otherwise it starts from a single EmptyMarker, so each later stage runs
        // once.
        if (item != null && this.pickerParams.isEnabledSpeedOption) {
            ItemSelectionStep selector = new ItemSelectionStep(this, item);
            chainBase = Observable.wrap(new qr.b_2<>(selector));
        } else {
            chainBase = Observable.just(EmptyMarker.INSTANCE);
        }
        
        // These five stages run in this order on the thread the source emits on, before any
        // observeOn below.
        Observable shareObservable = chainBase.flatMap(new ItemSelectionStep(this, item))
                .flatMap(new ResultMapper(this, 1))
                .flatMap(new SelectionMapper(this, 1))
                .flatMap(new MediaSelectionLoader(this, 0))
                .flatMap(new FilePreparer(this, 0));
                
        DialogShowAction progUpdater = new DialogShowAction(progressDialog);
        // Passes each value through a DialogShowAction bound to the progress dialog before the
        // next stages.
        Observable guardedStream = new ObservableMap<>(shareObservable, progUpdater);
        
        // Each switchTo moves the following stages onto another thread: the second
        // MediaSelectionLoader/FilePreparer pair runs on the main thread, ResultMapper 0 on
        // pickerSession.executor, and the final SelectionMapper on the main thread. Reordering
        // these lines changes which thread each stage runs on.
        Observable finalObservable = guardedStream.flatMap(new MediaPickerCallback(this, 5, item))
                .flatMap(new DecorationController(this, canceledBeforeSend))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new MediaSelectionLoader(this, 1))
                .flatMap(new FilePreparer(this, 1))
                .observeOn(this.pickerSession.executor.scheduler)
                .flatMap(new ResultMapper(this, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new SelectionMapper(this, 0));
        
        // Results go to MediaSelectionCallback with the content location and dialog. Errors go to
        // DispatchCallback, and completion runs DialogShowAction on the same dialog.
        finalObservable.subscribe(new LambdaObserver<>(
                new MediaSelectionCallback(this, contentLocation, progressDialog),
                new DispatchCallback(this, 7, progressDialog),
                new DialogShowAction(progressDialog), Functions.emptyConsumer()
        ));
    }

    /** Called once an export was saved to the gallery; an editor that keeps unsaved edits marks them saved. */
    public void finishSaving() {
    }

    public void exportMediaFile2(PickerMediaItem item) {
        ItemLogger.log(item, new StringBuilder("exportMediaFile() "), "MP_DetailController");
        // This progress dialog is separate from the cancel dialog below; the export coroutine
        // receives both.
        Dialog progressDialog = MediaUtils.createProgressDialog(this.activity, MediaUtils.isFromCamera(this.pickerSession.requestParams));
        
        boolean isCamera = MediaUtils.isFromCamera(this.presenter.requestParams);
        TrimCancelDialog cancelDialog = new TrimCancelDialog(this.activity, android.R.style.Theme_Black);
        cancelDialog.cancelListener = null;
        cancelDialog.alertDialog = null;
        // The cancel dialog uses the progress-with-text layout and the picker dialog background,
        // styled for camera when the request comes from the camera.
        MediaUtils.setupDialog(cancelDialog, this.activity, R.layout.picker_progress_dialog_with_text, R.color.media_picker_dialog_background, isCamera, true);
        
        MediaFileExporter decorationDelegate = new MediaFileExporter();
        boolean isStoryMode = d1_2.J(this.presenter);
        boolean exportOriginal = this.presenter.requestParams.isCheckedOriginalOption;
        GalleryLocalImageRenderer imageRenderer = this.presenter.pickerConfig;
        // True only when the same d1_2.J check holds and the item carries no decoration list.
        // Example: a decorated item gives false.
        boolean isStoryWithoutDecoration = d1_2.J(this.presenter) && item.decorationList == null;
        SaveResultHandler saveResultHandler = new SaveResultHandler(1, this);
        FailureCallback failureCallback = new FailureCallback(4, this);
        
        // The export coroutine is tied to a LifecycleStopObserver for ON_STOP. It receives the
        // export-original flag, both dialogs and the renderer. Its outcome is reported through
        // saveResultHandler or failureCallback.
        mt.g_2.c(new LifecycleStopObserver(this.activity, LifecycleStopObserver.Event.ON_STOP), null, null,
                (scope, continuation) -> new MediaFileExportCoroutine(
                        exportOriginal,
                        item,
                        isStoryMode,
                        progressDialog,
                        decorationDelegate,
                        this.activity,
                        imageRenderer,
                        isStoryWithoutDecoration,
                        saveResultHandler,
                        failureCallback,
                        this.activity,
                        cancelDialog
                ).invoke((kotlin.coroutines.Continuation) continuation), 3);
    }

}
