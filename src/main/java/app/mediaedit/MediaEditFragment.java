/*
 * Sets up a media editor controller. On creation it finds the one media item to edit, either from
 * a source URI or from an initial item in the shared registry, and subscribes two callbacks to it.
 * The other methods supply the tool configs, each a fresh instance bound to this fragment. They
 * also supply a facade that is created once and cached, and the permission set to request. The
 * superclass hook runs before any session state is read.
 */
package app.mediaedit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.media.PickerItemRegistry;
import app.media.graphics.SwitchAdapter;
import app.media.metrics.DispatchCallback;
import app.aldatro.MediaUtils;
import app.ocr.DetailAldaTroListener;
import app.ocr.EditorStateCallbackDispatcher;
import app.ocr.AldaTroArgsHolder;
import app.ocr.AldaTroEventForwarder;
import app.ocr.AldaTroHostFragment;
import app.ocr.AldaTroLifecycleListener;
import app.ocr.AldaTroRelay;
import app.ocr.AldaTroStickerListener;
import app.ocr.AldaTroViewHolder;
import app.ocr.OcrActionHandler;
import app.ocr.StickerActionHandler;
import app.permission.PermissionSet;

import color.space.CallbackDispatcher;
import color.space.MultiTargetCallback;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;

import event.EmptyMarker;

import facade.PickerItem;

import gr.b_2;

import hr.h_2;

import jp.quatenex.gallery.android.media.MediaItem;

import mediapicker.events.ViewIds;

import qr.j_2;

public class MediaEditFragment extends DetailController<PickerItem> {
    /**
     * The facade that createFacade returns. It stays null until the first call and is reused after
     * that.
     */
    public PickerItem presenter2;

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        h_2 media;
        super.onFragmentCreated(savedInstanceState);
        // A source URI takes priority over everything else. When it is set, the initial item is
        // never looked at.
        if (this.pickerSession.requestParams.sourceUri != null) {
            // Builds the media source from the request params. The chain is given the session
            // executor and a DispatchCallback that holds this fragment.
            h_2 fragment = h_2.f(EmptyMarker.INSTANCE).g(this.pickerSession.executor).e(new DispatchCallback(this, 9, this.pickerSession.requestParams));
            // The chain's output is passed with a SwitchAdapter bound to this fragment before
            // media is assigned.
            SwitchAdapter switchAdapter = new SwitchAdapter(18, this);
            media = new j_2<>(fragment, switchAdapter).g(b_2.a());
        } else if (this.pickerParams.initialItem == null) {
            // With neither a source URI nor an initial item there is nothing to edit, so creation
            // fails here.
            throw new RuntimeException("there is no media to edit");
        } else {
            // Looks up the initial item by id in the session registry so that all users share one
            // PickerMediaItem. On a miss, a new one is built from the MediaItem and registered, so
            // a later lookup with the same id finds it.
            PickerItemRegistry controller = this.pickerSession.repository.mediaState;
            MediaItem adapter = this.pickerSession.requestParams.initialItem;
            long itemId = adapter.id;
            PickerMediaItem pickerItemById = controller.items.get(itemId);
            if (pickerItemById == null) {
                pickerItemById = new PickerMediaItem(adapter);
                controller.addItem(pickerItemById);
            }
            media = h_2.f(pickerItemById);
        }
        // Every branch that does not throw has set media, so exactly one source gets subscribed.
        subscribeMedia(media);
    }

    public MediaEditFragment(AppCompatActivity activity, MediaPickerHelper.MediaPickerParams params, ViewIds eventSink) {
        super(activity, params, eventSink);
    }

    /**
     * Like every other new*Config factory here, this returns a new instance bound to this fragment
     * on each call. Nothing is cached.
     */
    @Override
    public final AldaTroViewHolder newFilterConfig() {
        return new AldaTroViewHolder(this);
    }

    @Override
    public final AldaTroArgsHolder newTrimConfig() {
        return new AldaTroArgsHolder(this);
    }

    @Override
    public AldaTroHostFragment newDoodleConfig() {
        return new AldaTroHostFragment(this);
    }

    @Override
    public AldaTroStickerListener newTextConfig() {
        return new AldaTroStickerListener(this);
    }

    @Override
    public final AldaTroEventForwarder newLocationSearchConfig() {
        return new AldaTroEventForwarder(this);
    }

    @Override
    public final AldaTroLifecycleListener newAvatarConfig() {
        return new AldaTroLifecycleListener(this);
    }

    @Override
    public final AldaTroRelay newCropConfig() {
        return new AldaTroRelay(this);
    }

    @Override
    public final DetailAldaTroListener newDetailConfig() {
        return new DetailAldaTroListener(this);
    }

    @Override
    public final StickerActionHandler newStickerConfig() {
        return new StickerActionHandler(this);
    }

    @Override
    public final OcrActionHandler newOcrConfig() {
        return new OcrActionHandler(this);
    }

    @Override
    public final EditorStateCallbackDispatcher newValraRelConfig() {
        // Masking has no config type of its own and reuses the action config.
        return newActionConfig();
    }

    public void subscribeMedia(h_2<PickerMediaItem> source) {
        // Registers two callbacks on the source, a MultiTargetCallback and a CallbackDispatcher.
        // Both hold this fragment.
        source.h(new MultiTargetCallback(19, this), new CallbackDispatcher(23, this));
    }

    @Override
    public PickerItem createFacade() {
        // Check-then-create: the first call builds and stores the facade, and every later call
        // returns that same instance.
        PickerItem pickerItem = this.presenter2;
        if (pickerItem != null) {
            return pickerItem;
        }
        PickerItem pickerItem2 = new PickerItem(this);
        this.presenter2 = pickerItem2;
        return pickerItem2;
    }

    @Override
    public final String[] getPermissions(boolean hasReadMediaPermissionFromIntent) {
        // Picks the permission set in priority order. When the flag is true it returns
        // MEDIA_PERMISSIONS. Otherwise it returns READ_STORAGE_PERMISSIONS if scoped storage is
        // active, else STORAGE_PERMISSIONS. For example, false with scoped storage active gives
        // READ_STORAGE_PERMISSIONS.
        return hasReadMediaPermissionFromIntent ? PermissionSet.MEDIA_PERMISSIONS : MediaUtils.isScopedStorageActive() ? PermissionSet.READ_STORAGE_PERMISSIONS : PermissionSet.STORAGE_PERMISSIONS;
    }
}
