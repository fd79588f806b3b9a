/*
 * One object serves many single-method callback interfaces, and each call casts target (and often
 * the argument) to the type that call expects. In apply, accept and invoke, the kind given at
 * construction picks the branch, and the default branch takes every kind not listed. The other
 * methods ignore kind and cast target to one fixed type. A kind or target that does not match the
 * method being called fails with ClassCastException at the cast.
 */
package color.space;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;

import api.TalkClient;
import app.diagnostics.Logger2;
import com.linecorp.line.media.picker.subjects.param.ActionItemState;
import app.gallery.folder.MediaFolderAdapter;
import app.gallery.folder.MediaGridAdapter;
import app.json.UriBuilder;
import app.media.detail.MediaDetailFragment;
import app.media.detail.VideoDetailFragment;
import app.media4.MediaFragmentHelper;
import app.mediaedit.MediaEditFragment;
import app.selection.SelectionCallback;
import auth.AuthToken;
import bundles.BundleForwarder;
import bundles.BundleHandler;
import collections.Maps;
import io.reactivex.rxjava3.core.CompletableEmitter;
import events.DroppedEvent;
import events.ValueCallback;
import functions.Mapper;
import guard.SyncGuard;
import insets.InsetsListener;
import insets.WindowInsetState;
import image.metadata.MediaItemCursorLoader;
import image.metadata.ImageDataLoadCallable;
import listeners.ListenerGroup;
import listeners.ValueListener;
import lists.ListReceiver;
import app.call.ui.ByteUtils;
import metadata.MetadataItem;
import palette.ColorNameResolver;
import player.PlayerCore;
import player.PlayerEvents;
import player.PlayerInfo;
import reactive.SingleObservable;
import requests.RequestRunner;
import eventstore.EventStore;
import story.EffectColorController;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import encoding.PayloadEncoding;
import upload.UploadScheduler;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.camera.controller.function.story.view.EffectType;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.base.item.InstanceTypeItemList;
import com.linecorp.line.media.picker.fragment.avatar.database.RecentTortaRenDatabase;
import com.linecorp.line.media.picker.fragment.doodle.ColorIconView;
import com.linecorp.line.media.picker.fragment.doodle.ColorPickerIconView;
import com.linecorp.line.media.picker.fragment.doodle.ColorSelectView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Shared callback whose behaviour depends on {@code kind}; {@code target} is the object it acts on.
 */
public final class MultiTargetCallback implements LogBuffer, SyncGuard.Section, EventStore.Query, ListenerGroup.Event, ValueListener, BundleHandler, ValueCallback, InsetsListener, CompletableOnSubscribe, kr.b_2, Mapper, ColorSelectView.ColorSelectListener, RequestRunner.Call {
    /**
     * Read only by apply (4, 13), accept (8, 14, 16, 19) and invoke (5, 6); any other value sends
     * those methods to their default branch.
     */
    public final int kind;
    public final Object target;

    public MultiTargetCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onColorSelected(int color) {
        EffectColorController controller = (EffectColorController) this.target;
        Map<EffectType, Map<Integer, EffectColorResource.EditorType>> editorTypes = controller.editorTypesByEffect;
        Map map;
        EffectColorResource.EditorType type;
        // Two-level lookup: the current effect's type selects a map keyed by color, and the color
        // then selects the editor type. A null map or a null result at either level leaves type
        // null, and the controller's editor type stays as it was.
        if (editorTypes != null && (map = (Map) Maps.valueOf(controller.currentEffect.getType(), editorTypes)) != null) {
            type = (EffectColorResource.EditorType) Maps.valueOf(color, map);
        } else {
            type = null;
        }
        if (type != null) {
            controller.applyEditorType(type);
            controller.selectedEditorType = type;
        }
        View colorSelectView = controller.colorSelectView;
        Context context = colorSelectView.getContext();
        // The content description is replaced only when a name resolves for this color; otherwise
        // the previous description stays.
        String colorName = ColorNameResolver.getColorName(context, color);
        if (colorName != null) {
            String string = colorSelectView.getContext().getResources()
                    .getString(com.linecorp.lorlevik.R.string.access_gallery_color_selected);
            colorSelectView.setContentDescription(String.format(string, colorName));
        }
        controller.colorPickerActive = false;
        ColorIconView colorIconView = controller.colorIconView;
        // A transparent brush shows brush color 0 on the icon whatever color was picked; after
        // every pick the picker icon is deselected and reset to 0.
        if (controller.transparentBrush) {
            colorIconView.setBrushColor(0);
        } else {
            colorIconView.setBrushColor(color);
        }
        ColorPickerIconView colorPickerIconView = controller.colorPickerIconView;
        colorPickerIconView.setSelectedColor(false);
        colorPickerIconView.setBrushColor(0);
    }

    @Override
    public final Object apply(Object value) {
        int kind = this.kind;
        Object targetObject = this.target;
        switch (kind) {
            case 4:
                EventStore eventStore = (EventStore) targetObject;
                Cursor cursor = (Cursor) value;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                // moveToNext starts before the first row, so every row is visited and an empty
                // cursor records nothing. Column 0 must hold the int event id and column 1 the
                // string recorded with MESSAGE_TOO_OLD.
                while (cursor.moveToNext()) {
                    int eventId = cursor.getInt(0);
                    String string = cursor.getString(1);
                    eventStore.recordDropped(eventId, DroppedEvent.Reason.MESSAGE_TOO_OLD, string);
                }
                return null;
            case 13:
                MediaItemCursorLoader loader = (MediaItemCursorLoader) targetObject;
                List list = (List) value;
                ImageDataLoadCallable task = new ImageDataLoadCallable(loader, list);
                // The result is the observable chain itself, built around the loading task and
                // mapped through SelectionCallback(20).
                return new SingleObservable<>(task).map(new SelectionCallback(20));
            default:
                // Every kind other than 4 and 13 lands here, so target must be a folder view
                // holder and value a BucketPair.
                MediaFolderAdapter.MediaFolderViewHolder mediaFolderViewHolder = (MediaFolderAdapter.MediaFolderViewHolder) targetObject;
                MediaFolderAdapter.BucketPair bucketPair = (MediaFolderAdapter.BucketPair) value;
                return MediaFragmentHelper.createMediaFragmentResult(mediaFolderViewHolder.adapter.activity, bucketPair);
        }
    }

    /** As an RxJava consumer (kr.b_2): the value goes to accept. */
    @Override
    public final void b(Object value) {
        accept(value);
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object targetObject = this.target;
        switch (kind) {
            case 8:
                ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) value).drmSessionManagerError((Exception) targetObject);
                return;
            case 14:
                ListReceiver receiver = (ListReceiver) targetObject;
                List list = (List) value;
                // The receiver gets a fresh ArrayList holding the same elements, so later adds or
                // removes on either list leave the other unchanged.
                ArrayList arrayList = new ArrayList<>();
                arrayList.addAll(list);
                receiver.onItems(arrayList);
                return;
            case 16: {
                MediaGridAdapter.MediaItemViewHolder mediaItemViewHolder = (MediaGridAdapter.MediaItemViewHolder) targetObject;
                ActionItemState event = (ActionItemState) value;
                int flags = MediaGridAdapter.MediaItemViewHolder.NO_FLAGS;
                boolean selected = false;
                // Branch by action ordinal: 0 does nothing, 8 only reloads the thumbnail by media
                // id, and 2 logs and touches the item as selected. Any other ordinal logs and
                // touches it unselected; for example, ordinal 5 calls onTouchRecyclerView(item,
                // false).
                int ordinal = event.getAction().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 2) {
                        if (ordinal == 8) {
                            mediaItemViewHolder.loadThumbnail(event.getMediaItem().id);
                            return;
                        }
                    } else {
                        selected = true;
                    }
                    PickerMediaItem mediaItem = event.getMediaItem();
                    Logger2.debug("LMediaContentsAdapter", "onItemChanged() mediaItem id:" + mediaItem.id + ", path:" + mediaItem.filePath);
                    mediaItemViewHolder.onTouchRecyclerView(mediaItem, selected);
                }
                return;
            }
            case 19:
                MediaEditFragment mediaEditFragment = (MediaEditFragment) targetObject;
                // The single picked item is wrapped in a one-item list and opened at index 0, with
                // both titles taken from the fragment's picker params.
                InstanceTypeItemList itemList = new InstanceTypeItemList((PickerMediaItem) value);
                MediaPickerHelper.MediaPickerParams mediaPickerParams = mediaEditFragment.pickerParams;
                mediaEditFragment.startDetailFragment2(itemList, 0, mediaPickerParams.firstTitle, mediaPickerParams.secondTitle);
                return;
            default: {
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) targetObject;
                ActionItemState event = (ActionItemState) value;
                int state = VideoDetailFragment.DEFAULT_VALUE;
                // Events are ignored unless the fragment's current item is selected.
                if (videoDetailFragment.isCurrentItemSelected()) {
                    // The flag is or-ed in, so once bit 4 of the validation result sets it, later
                    // events cannot clear it. After that, ordinal 1 returns before showing the
                    // guide.
                    videoDetailFragment.isDestroyed |= (videoDetailFragment.getMediaContext().repository.validateMediaItem(videoDetailFragment.requireContext(), videoDetailFragment.mediaItem, 5) & 4) != 0;
                    int ordinal = event.getAction().ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            // Ordinal 7 resets and refreshes the player; ordinals other than 0, 1
                            // and 7 only reach the revision update below.
                            if (ordinal == 7) {
                                videoDetailFragment.playerController.reset();
                                videoDetailFragment.playerController.update();
                                videoDetailFragment.decorationController.invalidate();
                            }
                        } else {
                            if (videoDetailFragment.isDestroyed) {
                                return;
                            }
                            videoDetailFragment.showMaxDurationGuide();
                        }
                    } else {
                        PickerMediaItem mediaItem = videoDetailFragment.mediaItem;
                        // Ordinal 0 is skipped when the item's editRevision equals the last one
                        // handled. Otherwise trim start and end are re-read from videoEditData,
                        // the range and player are updated only if either value differs, and the
                        // decoration is always redrawn.
                        if (videoDetailFragment.startPosition == mediaItem.editRevision) {
                            return;
                        }
                        int start = MediaDetailFragment.toIntSafely(ByteUtils.getStartPointUs(mediaItem.videoEditData));
                        int end = MediaDetailFragment.toIntSafely(ByteUtils.getTrimEnd(videoDetailFragment.mediaItem.videoEditData));
                        if (videoDetailFragment.rangeStart != start || videoDetailFragment.rangeEnd != end) {
                            videoDetailFragment.updateRange(start, end);
                            videoDetailFragment.playerController.update();
                        }
                        videoDetailFragment.decorationController.invalidate();
                    }
                    // Remembers the revision just handled, so a repeat ordinal-0 event for the
                    // same revision returns early; the early return for ordinal 1 skips this
                    // update.
                    videoDetailFragment.startPosition = videoDetailFragment.mediaItem.editRevision;
                }
                return;
            }
        }
    }

    @Override
    public final void invoke(Object value) {
        int kind = this.kind;
        Object targetObject = this.target;
        // The argument is always a listener, and kind picks what it is told: 5 sends the current
        // state value, 6 the config of the callback's outer object, and any other kind the target
        // itself as metadata.
        switch (kind) {
            case 5:
                PlayerInfo playerInfo = (PlayerInfo) targetObject;
                PlayerEvents.Listener listener = (PlayerEvents.Listener) value;
                int mode = PlayerCore.DEFAULT_MODE;
                listener.onStateValueChanged(playerInfo.state.value);
                return;
            case 6:
                ((PlayerEvents.Listener) value).onConfigChanged(((PlayerCore.Callback) targetObject).outer.config);
                return;
            default:
                ((PlayerEvents.Listener) value).onMetadata((MetadataItem) targetObject);
                return;
        }
    }

    @Override
    public final void d(Exception exception) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, exception);
    }

    /**
     * Deletes every row through the DAO and completes only afterwards; if deleteAll throws,
     * onComplete is not reached and the exception leaves subscribe instead.
     */
    @Override
    public final void subscribe(CompletableEmitter emitter) {
        RecentTortaRenDatabase.PrepopulateCallback prepopulateCallback = (RecentTortaRenDatabase.PrepopulateCallback) this.target;
        ((RecentTortaRenDatabase) prepopulateCallback.helper.getValue()).renneVioDao().deleteAll();
        emitter.onComplete();
    }

    @Override
    public final void onBundle(Bundle bundle) {
        ((BundleForwarder) this.target).delegate.handle(bundle);
    }

    /**
     * Hands the view and insets to the target action and returns the same insets instance it was
     * given.
     */
    @Override
    public final WindowInsetState onApplyWindowInsets(View view, WindowInsetState insets) {
        at.p_2 action = (at.p_2) this.target;
        action.p(view, insets);
        return insets;
    }

    /**
     * Boxes the target's scaled minimum fling velocity as an Integer so it can be returned as
     * Object.
     */
    public final Object getMinimumFlingVelocity() {
        return Integer.valueOf(((ViewConfiguration) this.target).getScaledMinimumFlingVelocity());
    }

    /**
     * Sends a GET to the path segments friendship/v1 and status under the client's base URI.
     * Headers are built from the token, an empty map is passed as the third argument, and
     * STATUS_PARSER parses the response.
     */
    @Override
    public final mo.b_2 call(AuthToken token) {
        TalkClient talkClient = (TalkClient) this.target;
        Uri uri = UriBuilder.build(talkClient.baseUri, new String[]{"friendship/v1", "status"});
        return talkClient.httpClient.get(uri, TalkClient.buildHeaders(token), Collections.emptyMap(), TalkClient.STATUS_PARSER);
    }

    /**
     * Two-branch curve: inputs at or above e*d give ((value - f)^(1/a) - c) / b, and smaller
     * inputs give (value - g) / d. With a=2, b=1, c=0, d=0.5, e=0.1 and f=g=0, the threshold is
     * 0.05, so 0.25 gives 0.5 and 0.02 gives 0.04.
     */
    @Override
    public final double transform(double value) {
        CurveParams params = (CurveParams) this.target;
        double b = params.b;
        double e = params.e;
        double d = params.d;
        return value >= e * d ? (Math.pow(value - params.f, 1.0d / params.a) - params.c) / b : (value - params.g) / d;
    }

    @Override
    public final Object execute() {
        ((UploadScheduler) this.target).store.cleanUp();
        return null;
    }
}
