/*
 * Sticker and doodle editing screen for one camera item. The factory stores the item and a
 * text-capture flag as arguments, and onCreate reads them back. onCreate also selects the item in
 * the picker session, subscribes a StickerSubscriber to the event bus and watches the item for
 * changes. onCreateView builds the decoration controller, toolbar, orientation watcher and sticker
 * layer controller; the sticker layer's show and hide states switch the toolbar's visibility.
 * Event callbacks and later lifecycle methods use these shared fields, so they rely on onCreate
 * and onCreateView having run first, and releaseResources tears the subscriptions down.
 */
package com.linecorp.line.media.picker.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.k0;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.LayoutIds;
import com.linecorp.line.media.MediaIds;
import com.linecorp.line.media.analytics.GalleryLogEvent;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.action.DetailFragmentAction;
import com.linecorp.line.media.picker.base.item.MediaItemManager;
import com.linecorp.line.media.picker.events.ParamEventBus;
import com.linecorp.line.media.picker.events.ParamEventSubscriber;
import com.linecorp.line.media.picker.fragment.detail.DecorationEditController;
import com.linecorp.line.media.picker.fragment.detail.OrientationWatcher;
import com.linecorp.line.media.picker.fragment.main.MediaPickerBaseFragment;
import com.linecorp.line.media.picker.fragment.sticker.StickerLayerViewController;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;
import com.linecorp.line.media.picker.fragment.sticker.view.DraggableAnchorLayout;
import com.linecorp.line.media.picker.lifecycle.PickerSession;
import com.linecorp.line.media.picker.subjects.param.ItemActionHolder;
import com.linecorp.line.media.picker.subjects.param.MediaPickerEvent;

import io.reactivex.disposables.Disposable;

import jp.quatenex.gallery.android.media.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraStickerFragment extends MediaPickerBaseFragment implements Marker {

    /**
     * Read from the arguments in onCreate; when true, free aspect ratio is forced off in
     * onCreateView and the flag is passed on to the toolbar.
     */
    private boolean isImageCaptureOfTextMode;
    /**
     * Set in onCreate and read by subscribeItemChanges, by the decoration controller and by the
     * sticker-add check.
     */
    private PickerMediaItem mediaItem;
    /**
     * Stays null until onCreateView, which is why every use is null-checked.
     */
    private StickerLayerViewController stickerLayerViewController;
    /**
     * Toolbar over the image overlay; it stays null before onCreateView, and every caller checks
     * it.
     */
    private AldaTroToolbar doodleController;
    /**
     * Created and subscribed in onCreate, then disposed in releaseResources.
     */
    private ParamEventSubscriber myselfSubscriber;
    /**
     * Built in onCreateView only when a context is available; k1, releaseResources,
     * getDecorationList and the subscriber callbacks call it without a null check, so they assume
     * onCreateView has run.
     */
    private DecorationEditController decorationEditController;
    /**
     * Created in onCreateView; onConfigurationChanged calls it without a null check.
     */
    private OrientationWatcher orientationController;
    /**
     * Handle for the item-change stream, kept so disposeSubscription can stop it.
     */
    private Disposable subscription;
    public static final CameraStickerFactory FACTORY = new CameraStickerFactory(null);

    @SuppressLint({"DeprecatedRxJava2Usage"})
    private void subscribeItemChanges() {
        MediaItemManager itemManager = pickerState.getItemRegistry();
        // Watches only this fragment's item id, so mediaItem must already be set, as it is in
        // onCreate.
        h.a.i_2 itemObservable = itemManager.observeItemChanges(mediaItem.id);
        Function1<Object, Unit> onItemChanged = param -> {
            handleMediaItemChanged((ItemActionHolder) param);
            return Unit.INSTANCE;
        };
        // The Kotlin lambda is wrapped in a FunctionConsumer; each emission is cast to
        // ItemActionHolder before it is handled.
        subscription = itemObservable.y(new FunctionConsumer(onItemChanged));
    }

    @SuppressLint({"DeprecatedRxJava2Usage"})
    private Unit disposeSubscription() {
        Disposable subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
            return Unit.INSTANCE;
        }
        return null;
    }

    private void handleMediaItemChanged(ItemActionHolder param) {
        // Only item-changed actions refresh the filter dot; all other actions are ignored.
        if (param.getAction() == ItemActionHolder.Action.ACTION_ITEM_CHANGED) {
            AldaTroToolbar toolbar = this.doodleController;
            if (toolbar != null) {
                toolbar.refreshFilterDot();
            }
        }
    }

    /**
     * Shows or hides the toolbar's base view; new-item dots are refreshed only when it is shown,
     * not when it is hidden.
     */
    public final void setStickerLayerVisible(boolean show) {
        AldaTroToolbar toolbar = this.doodleController;
        if (toolbar != null) {
            toolbar.setBaseViewVisible(show);
        }
        if (show) {
            AldaTroToolbar toolbar2 = this.doodleController;
            if (toolbar2 != null) {
                toolbar2.refreshNewDots();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // An arguments bundle without an item fails with IllegalStateException, so the
            // factory's arguments are required.
            PickerMediaItem item = (PickerMediaItem) arguments.getParcelable("mediaItem");
            if (item != null) {
                mediaItem = item;
                // Selecting the item in the session lets onAddSticker2 later match the session's
                // selected id against this item.
                pickerState.setSelectedItem(mediaItem);
                isImageCaptureOfTextMode = arguments.getBoolean("isImageCaptureOfTextModeFromCamera");
            } else {
                throw new IllegalStateException("Not allowed.".toString());
            }
        }
        // The subscriber is registered on the event bus here, once per fragment creation, and is
        // disposed in releaseResources.
        StickerSubscriber subscriber = new StickerSubscriber();
        myselfSubscriber = new ParamEventSubscriber(helper, subscriber);
        ParamEventSubscriber paramEventSubscriber = this.myselfSubscriber;
        paramEventSubscriber.subscribe();
        subscribeItemChanges();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = inflater.inflate(LayoutIds.camera_sticker_editor, container, false);
        Context it = getContext();
        if (it != null) {
            decorationEditController = new DecorationEditController(it, pickerState, this, helper, mediaItem, baseView, null, null, null, null, 512, null);
        }
        // Free aspect ratio holds only outside text-capture mode and when the params ask for FREE;
        // with the text-capture flag true, the result is false whatever the params say.
        boolean isFreeAspectRatio = !isImageCaptureOfTextMode && pickerState.getParams().aspectRatio == MediaPickerHelper.AspectRatio.FREE;
        View findViewById = baseView.findViewById(MediaIds.camera_editor_image_overlay);
        ViewGroup imageCaptureOfTextOverlay = (ViewGroup) findViewById;
        PickerSession pickerState = this.pickerState;
        this.doodleController = new AldaTroToolbar(imageCaptureOfTextOverlay, pickerState, this.helper, isFreeAspectRatio, this.isImageCaptureOfTextMode);
        Context targetContext = getContext();
        // The watcher calls this with the landscape flag, and the flag is forwarded to the toolbar
        // if it exists.
        Function1<Boolean, Unit> orientationCallback = isLandscape -> {
            AldaTroToolbar toolbar = doodleController;
            if (toolbar != null) {
                toolbar.onOrientationChanged(isLandscape);
            }
            return Unit.INSTANCE;
        };
        orientationController = new OrientationWatcher(targetContext, orientationCallback);
        FragmentActivity activity = requireActivity();
        PickerSession pickerState2 = this.pickerState;
        ParamEventBus helper = this.helper;
        RequestManager requestManager = Glide.with(this);
        k0 lifecycleComponent = new k0(this);
        StickerLayerViewController newLayerController = new StickerLayerViewController(activity, pickerState2, baseView, helper, requestManager, this, lifecycleComponent);
        // When the show animation starts, the toolbar is hidden and STICKER_LAYER_SHOWED is
        // posted; when the layer is hidden, the toolbar returns and its dots refresh; other states
        // do nothing.
        newLayerController.setInnerStateChangeListener(new DraggableAnchorLayout.InnerStateChangeListener() {
            @Override
            public void onStateChanged(DraggableAnchorLayout.State state) {
                switch (state) {
                    case SHOW_ANIMATION_STARTED:
                        setStickerLayerVisible(false);
                        CameraStickerFragment.this.helper.post(MediaPickerEvent.MediaPickerAction.STICKER_LAYER_SHOWED, null);
                        return;
                    case HIDDEN:
                        setStickerLayerVisible(true);
                        break;
                }
            }
        });
        // Gives the sticker layer the camera-specific analytics events for full view and click.
        newLayerController.setFullViewGaEvent(GalleryLogEvent.CAMERA_IMAGE_STICKER_FULL_VIEW);
        newLayerController.setClickGaEvent(GalleryLogEvent.CAMERA_IMAGE_STICKER_CLICK);
        stickerLayerViewController = newLayerController;
        return baseView;
    }

    @Override
    public void k1() {
        // Loads the decoration drawable after the base handling; this needs the controller that
        // onCreateView built.
        super.k1();
        DecorationEditController decorationEditController = this.decorationEditController;
        decorationEditController.loadDrawable();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the watcher re-check orientation on each configuration change; any change reaches
        // the toolbar through the callback set in onCreateView.
        OrientationWatcher orientationWatcher = this.orientationController;
        orientationWatcher.checkOrientationChanged();
    }

    @Override
    protected void releaseResources() {
        // The event subscriber is disposed before the decoration controller is released, since its
        // callbacks call into that controller.
        ParamEventSubscriber paramEventSubscriber = this.myselfSubscriber;
        paramEventSubscriber.dispose();
        DecorationEditController decorationEditController = this.decorationEditController;
        decorationEditController.release();
        AldaTroToolbar toolbar = this.doodleController;
        if (toolbar != null) {
            toolbar.dismissDetailView();
        }
        disposeSubscription();
    }

    /**
     * Needs onCreateView to have built the decoration controller.
     */
    public final DecorationList getDecorationList() {
        DecorationEditController decorationEditController = this.decorationEditController;
        return decorationEditController.getDecorationList();
    }

    /**
     * Does nothing if the view, and so the layer controller, has not been created.
     */
    public final void showSticker(Sticker sticker) {
        StickerLayerViewController stickerLayerViewController = this.stickerLayerViewController;
        if (stickerLayerViewController != null) {
            stickerLayerViewController.addSticker(sticker);
        }
    }

    /**
     * Returns true when the press is consumed: an expanded sticker layer is collapsed first;
     * otherwise the toolbar decides. It returns false when the layer controller or the toolbar is
     * missing.
     */
    public final boolean handleBackPressed() {
        StickerLayerViewController stickerLayerViewController = this.stickerLayerViewController;
        if (stickerLayerViewController != null) {
            if (stickerLayerViewController.isStickerLayerExpanded()) {
                stickerLayerViewController.hideStickerLayer();
                return true;
            }
            AldaTroToolbar toolbar = this.doodleController;
            if (toolbar != null) {
                return toolbar.handleBackPressed();
            }
        }
        return false;
    }

    public static final class CameraStickerFactory {
        private CameraStickerFactory() {
        }

        public CameraStickerFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * These keys must match the ones onCreate reads back.
         */
        public final CameraStickerFragment newInstance(PickerMediaItem mediaItem, boolean isImageCaptureOfTextMode) {
            CameraStickerFragment fragment = new CameraStickerFragment();
            Bundle args = new Bundle();
            args.putParcelable("mediaItem", mediaItem);
            args.putBoolean("isImageCaptureOfTextModeFromCamera", isImageCaptureOfTextMode);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Receives picker events from the event bus; each override runs the base handling first, then
     * updates this fragment's controllers.
     */
    private final class StickerSubscriber extends DetailFragmentAction {

        public StickerSubscriber() {
        }

        @Override
        protected void onClickFilter2(PickerMediaItem item) {
            // After a filter click, the item's scale is reset in the registry; a null session or
            // null registry skips the reset.
            super.onClickFilter2(item);
            PickerSession pickerState = CameraStickerFragment.this.pickerState;
            if (pickerState != null) {
                MediaItemManager it = pickerState.getItemRegistry();
                if (it != null) {
                    it.resetScale2(item);
                }
            }
        }

        @Override
        protected void onDragDecoration2(boolean isStart) {
            // The toolbar hides when a drag starts and shows when it ends; pending stickers are
            // cleared in both cases.
            super.onDragDecoration2(isStart);
            setStickerLayerVisible(!isStart);
            decorationEditController.clearStickers();
        }

        @Override
        protected void onTapStickerDecoration2() {
            super.onTapStickerDecoration2();
            decorationEditController.clearStickers();
        }

        @Override
        protected void onAddSticker2(Sticker sticker) {
            // Adds the sticker only when the session's selected item is this fragment's item; for
            // example, selected id 5 and item id 7 means the sticker is ignored.
            super.onAddSticker2(sticker);
            PickerSession pickerState = CameraStickerFragment.this.pickerState;
            MediaItem selectedItem = pickerState.getSelectedItem();
            if (selectedItem != null && selectedItem.id == mediaItem.id) {
                decorationEditController.addSticker(sticker);
            }
        }

        @Override
        protected void onClickSticker2(PickerMediaItem item, DecorationList decorationList) {
            // Resets the item's scale, then expands the sticker layer if the view exists.
            super.onClickSticker2(item, decorationList);
            PickerSession pickerState = CameraStickerFragment.this.pickerState;
            if (pickerState != null) {
                MediaItemManager it = pickerState.getItemRegistry();
                if (it != null) {
                    it.resetScale2(item);
                }
            }
            StickerLayerViewController stickerLayerViewController = CameraStickerFragment.this.stickerLayerViewController;
            if (stickerLayerViewController != null) {
                stickerLayerViewController.showStickerLayer();
            }
        }

        @Override
        protected void onStickerLayerShowed2() {
            // Clears pending stickers once the layer reports it is shown, which matches the event
            // posted by the layer's state listener.
            super.onStickerLayerShowed2();
            decorationEditController.clearStickers();
        }

        @Override
        protected void onTapMediaArea2() {
            // Tapping the media area only collapses a layer that is expanded; a collapsed layer is
            // left as it is.
            super.onTapMediaArea2();
            StickerLayerViewController stickerLayerViewController = CameraStickerFragment.this.stickerLayerViewController;
            if (stickerLayerViewController != null && stickerLayerViewController.isStickerLayerExpanded()) {
                StickerLayerViewController stickerLayerViewController2 = CameraStickerFragment.this.stickerLayerViewController;
                if (stickerLayerViewController2 != null) {
                    stickerLayerViewController2.hideStickerLayer();
                }
            }
        }

        @Override
        protected void onClickValraRel2(PickerMediaItem item) {
            // Same scale reset as for a filter click.
            super.onClickValraRel2(item);
            PickerSession pickerState = CameraStickerFragment.this.pickerState;
            if (pickerState != null) {
                MediaItemManager it = pickerState.getItemRegistry();
                if (it != null) {
                    it.resetScale2(item);
                }
            }
        }
    }
}
