/*
 * Runnable on the doodle fragment, chosen by case id. Case 0 shows or hides the header, bottom
 * view, brush seek bar and dimmed view according to isHandlingUpdate. Any other id starts color
 * picking. It first registers the session listener, and then, for a video, posts a start event.
 * For an image it shows a progress bar and renders a snapshot of the media with its visible
 * decorations, delivering the result to doodleUpdateListener.
 */
package app.doodle.edit;

import android.view.View;

import app.editor.params.EditorEvent;
import app.glide.config.DrawableTarget;
import app.media.colorpicker.MediaItemSnapshotLoader;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.fragment.doodle.MediaDoodleBottomView;

import gallery2.GalleryLocalImageRenderer;

import hr.h_2;

public final class DoodleVisibilityRunnable implements Runnable {
    public final int caseId;
    public final DoodleEditFragment fragment;

    public DoodleVisibilityRunnable(DoodleEditFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = this.caseId;
        DoodleEditFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // isHandlingUpdate is set true by DoodleHideAction and false by DoodleShowAction
                // before they post their callbacks.
                if (fragment.isHandlingUpdate) {
                    if (fragment.headerView.getVisibility() != View.VISIBLE) {
                        fragment.headerView.setVisibility(View.VISIBLE);
                    }
                    MediaDoodleBottomView mediaDoodleBottomView = fragment.bottomView;
                    // The brushSelected flag and the bottom view's visibility change together, and
                    // only when the flag differs, so the flag keeps matching the visibility.
                    if (!mediaDoodleBottomView.brushSelected) {
                        mediaDoodleBottomView.brushSelected = true;
                        mediaDoodleBottomView.setVisibility(View.VISIBLE);
                    }
                    fragment.brushSeekBar.setVisibility(View.VISIBLE);
                    fragment.dimmedView.setVisibility(View.VISIBLE);
                } else {
                    if (fragment.headerView.getVisibility() == View.VISIBLE) {
                        fragment.headerView.setVisibility(View.GONE);
                    }
                    MediaDoodleBottomView mediaDoodleBottomView = fragment.bottomView;
                    if (mediaDoodleBottomView.brushSelected) {
                        mediaDoodleBottomView.brushSelected = false;
                        // INVISIBLE keeps the bottom view's layout space, while the seek bar and
                        // dimmed view below use GONE and give theirs up.
                        mediaDoodleBottomView.setVisibility(View.INVISIBLE);
                    }

                    fragment.brushSeekBar.setVisibility(View.GONE);
                    fragment.dimmedView.setVisibility(View.GONE);
                }
                break;
            default:
                int defaultValue = DoodleEditFragment.DEFAULT_VALUE;
                h_2 floatingLayerSession = fragment.events;
                // events may be null, in which case no session listener is registered.
                if (floatingLayerSession != null) {
                    floatingLayerSession.d(fragment.sessionListener);
                }

                // Videos get only an editor event, while images are rendered to a snapshot on this
                // path.
                if (fragment.mediaItem.isVideo()) {
                    fragment.disposables.post(EditorEvent.Type.COLOR_PICKER_FOR_VIDEO_STARTED, null);
                } else {
                    // Shown while the snapshot loads; DoodleCallbackPair case 1 hides it when the
                    // color picker opens.
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    MediaItemSnapshotLoader snapshotLoader = fragment.snapshotHelper;
                    PickerMediaItem mediaItem = fragment.mediaItem;
                    DecorationList decorationList = fragment.editorController.decorationList;
                    DrawableTarget listener = fragment.doodleUpdateListener;
                    snapshotLoader.getClass();
                    Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
                    Intrinsics.checkNotNullParameter(listener, "listener");
                    // Decorations are assigned on the object returned by mediaItem.clone(), not on
                    // fragment.mediaItem.
                    PickerMediaItem mediaItem2 = mediaItem.clone();
                    if (decorationList != null) {
                        mediaItem2.getClass();
                        // A list with no visible content is dropped, so the snapshot is rendered
                        // without decorations.
                        if (!decorationList.hasVisibleContent()) {
                            decorationList = null;
                        }
                    } else {
                        decorationList = null;
                    }
                    // Here decorationList is either a list with visible content or null.
                    mediaItem2.decorationList = decorationList;
                    // doodleUpdateListener receives the rendered result.
                    GalleryLocalImageRenderer.loadImage(
                        snapshotLoader.imageRenderer, snapshotLoader.context, null, mediaItem2, true, false, listener, false, null, false, false, false, 1536
                                                       );
                }
                return;
        }
    }
}
