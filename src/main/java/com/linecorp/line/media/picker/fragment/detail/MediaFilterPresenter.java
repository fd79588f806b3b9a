/*
 * Drives the bottom save/send bar of the media detail screen. The constructor inflates the default
 * bottom layout into the media_bottom_default_layer view and wraps its container in a
 * MediaDetailSaveSendBar. It then seeds the badge with the current number of selected items and
 * attaches the bar's overlay and avatar. It also subscribes to the item registry's selected-item
 * stream, so each change updates the badge through applyItemCount. Callers use the setters for
 * visibility, save state, margins and count display, and call release to end the subscription and
 * detach the overlay and avatar.
 */
package com.linecorp.line.media.picker.fragment.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.DimenRes;
import com.linecorp.line.media.LayoutIds;
import com.linecorp.line.media.MediaIds;
import com.linecorp.line.media.picker.base.item.MediaItemManager;
import com.linecorp.line.media.picker.events.ParamEventBus;
import com.linecorp.line.media.picker.fragment.detail.base.ObservableProvider;
import com.linecorp.line.media.picker.lifecycle.PickerSession;

import app.delegate.MediaDelegateHolder;

import app.service.facade.PickerUiFacade;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("DeprecatedRxJava2Usage")
public final class MediaFilterPresenter {

    /**
     * Root passed in by the caller; the bottom layout is inflated inside its
     * media_bottom_default_layer child, and setVisible toggles this root.
     */
    private final ViewGroup baseView;
    private final MediaDetailSaveSendBar presenter;
    /**
     * Subscription to selection changes, kept so that release can dispose it.
     */
    private final Disposable selectionDisposable;
    private final DetailCallback filterLoadListener;
    /**
     * Whether the badge flag may be shown; it starts true and only takes effect at the next
     * applyItemCount call.
     */
    private boolean countEnabled;
    private ObservableProvider loader;

    public MediaFilterPresenter(
            PickerSession mediaContext,
            ParamEventBus paramEventBus,
            ViewGroup baseView,
            DetailCallback mediaFilterLoadListener) {

        Intrinsics.checkParameterIsNotNull(mediaContext, "mediaContext");
        Intrinsics.checkParameterIsNotNull(paramEventBus, "fragmentSubject");
        Intrinsics.checkParameterIsNotNull(baseView, "baseView");
        Intrinsics.checkParameterIsNotNull(mediaFilterLoadListener, "mediaFilterLoadListener");
        this.baseView = baseView;
        this.filterLoadListener = mediaFilterLoadListener;
        this.countEnabled = true;

        View layerView = this.baseView.findViewById(MediaIds.media_bottom_default_layer);
        Intrinsics.checkExpressionValueIsNotNull(layerView, "baseView.findViewById(R.…dia_bottom_default_layer)");
        ViewGroup defaultLayerView = (ViewGroup) layerView;
        LayoutInflater.from(this.baseView.getContext()).inflate(LayoutIds.media_detail_bottom_default, defaultLayerView);
        View containerView = defaultLayerView.findViewById(MediaIds.default_container);
        Intrinsics.checkExpressionValueIsNotNull(containerView, "contentView.findViewById(R.id.default_container)");
        this.presenter = new MediaDetailSaveSendBar(mediaContext, paramEventBus, containerView);
        MediaItemManager itemManager = mediaContext.getItemRegistry();
        Intrinsics.checkExpressionValueIsNotNull(itemManager, "mediaContext.itemManager");
        // Only the count is seeded here; the badge flag and the active state are left to
        // applyItemCount and setFilterState.
        this.presenter.setBadgeCount(itemManager.getSelectedItems().size());
        this.presenter.initOverlay();
        this.presenter.attachAvatar();
        ObservableProvider filterLoader = findFilterLoader();
        if (filterLoader != null) {
            filterLoader.getObservable();
            // Throws as soon as a loader is provided.
            throw null;
        }
        MediaItemManager itemManager2 = mediaContext.getItemRegistry();
        Intrinsics.checkExpressionValueIsNotNull(itemManager2, "mediaContext.itemManager");
        // Each emission is the full map of selected items keyed by Long, so its size is the new
        // count. For example, selecting a third item emits a map of size 3, and the badge is set
        // to 3.
        Disposable disposable = itemManager2.observeSelectedItems().subscribe(new Consumer<Map<Long, PickerMediaItem>>() {
            @Override
            public final void accept(Map<Long, PickerMediaItem> map) {
                onSelectedCountChanged(MediaFilterPresenter.this, map.size());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "mediaContext.itemManager\u2026unt(selectedItems.size) }");
        this.selectionDisposable = disposable;
    }

    /**
     * Public static bridge that the subscription callback uses to reach the private
     * applyItemCount.
     */
    public static final void onSelectedCountChanged(MediaFilterPresenter filterPresenter, int count) {
        filterPresenter.applyItemCount(count);
    }

    /**
     * Asks the facade for a detail-page provider created with the base view's context. A null
     * result makes the constructor skip the loader block.
     */
    private final ObservableProvider findFilterLoader() {
        PickerUiFacade facade = MediaDelegateHolder.INSTANCE.getFacade();
        Context context = this.baseView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "baseView.context");
        return facade.createDetailPage(context);
    }

    /**
     * The badge flag is raised only when counting is enabled and at least one item is selected:
     * count 2 with countEnabled true gives true, and count 0 gives false. The bar is set active on
     * every change, so a false isSaveActive from setFilterState lasts only until the next
     * selection change.
     */
    private final void applyItemCount(int count) {
        this.presenter.setBadgeCount(count);
        this.presenter.setBadgeFlag(this.countEnabled && count > 0);
        this.presenter.setActive(true);
    }

    public final void setFilterState(boolean isSaveActive, boolean isSaveVisible) {
        this.presenter.setSaveButtonVisible(isSaveVisible);
        this.presenter.setActive(isSaveActive);
    }

    /**
     * The subscription is disposed first, so no selection update reaches the bar after its overlay
     * and avatar are detached.
     */
    public final void release() {
        this.selectionDisposable.dispose();
        ObservableProvider observableProvider = this.loader;
        if (observableProvider != null) {
            observableProvider.getObservable();
            throw null;
        }
        this.presenter.detachOverlay();
        this.presenter.detachAvatar();
    }

    /**
     * Chooses between two dimension resource ids for the save button margin, depending on whether
     * the default title is shown.
     */
    public final void setDefaultTitle(boolean isDefaultTitle) {
        int margin = isDefaultTitle ? DimenRes.save_button_margin_with_default_title : DimenRes.save_button_margin_without_default_title;
        this.presenter.setSaveButtonMargin(margin);
    }

    /**
     * Does not refresh the badge now; the new value applies at the next selection change.
     */
    public final void setCountEnabled(boolean countEnabled) {
        this.countEnabled = countEnabled;
    }

    public final void setVisible(boolean visible) {
        this.baseView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the flag straight to the send group's visibility: true shows it and false hides it.
     */
    public final void setRefreshing(boolean refreshing) {
        this.presenter.setSendGroupVisible(refreshing);
    }
}
