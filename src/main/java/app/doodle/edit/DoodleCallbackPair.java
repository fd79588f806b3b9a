/*
 * Adapts three different two-argument callbacks into one class, chosen by the case id given at
 * construction. Case 0 forwards a touched position as a base-position event for the current media,
 * case 1 swaps the doodle controls for the color picker, and any other id applies a loaded
 * drawable to a video view controller. The target object is cast to the type each case expects.
 */
package app.doodle.edit;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.editor.params.EditorEvent;
import app.editor.params.StoryVideoAddBasePositionParam;
import app.media.detail.VideoViewController;
import app.render3.FilterPipeline;

import app.function.p_2;

import com.linecorp.line.media.picker.fragment.doodle.MediaDoodleBottomView;

import kotlin.Unit;

public final class DoodleCallbackPair implements p_2<Object, Object, Unit> {
    /**
     * Selects the branch in p: 0 and 1 need a DoodleEditFragment as target, and any other value
     * needs a VideoViewController.
     */
    public final int caseId;
    public final Object target;

    public DoodleCallbackPair(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Unit p(Object p1, Object p2) {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0: {
                DoodleEditFragment fragment = (DoodleEditFragment) obj;
                long mediaId = fragment.mediaItem.id;
                // Both arguments must be Float here; the unboxing casts throw if either is another
                // type or null.
                float x = (Float) p1;
                float y = (Float) p2;
                fragment.disposables.post(EditorEvent.Type.STORY_VIDEO_BASE_ADD_POSITION,
                                              new StoryVideoAddBasePositionParam(x, y, mediaId));
                return Unit.INSTANCE;
            }
            case 1: {
                DoodleEditFragment fragment = (DoodleEditFragment) obj;
                Drawable backgroundDrawable = (Drawable) p1;
                // The brush flag is cleared together with the visibility change, so later checks
                // of brushSelected match what is on screen.
                if (fragment.bottomView.brushSelected) {
                    MediaDoodleBottomView mediaDoodleBottomView = fragment.bottomView;
                    mediaDoodleBottomView.brushSelected = false;
                    mediaDoodleBottomView.setVisibility(View.INVISIBLE);
                }

                fragment.brushSeekBar.setVisibility(View.GONE);
                fragment.headerView.setVisibility(View.GONE);
                // The progress bar is hidden here, which ends the loading state that
                // DoodleVisibilityRunnable shows before it requests the snapshot.
                fragment.progressBar.setVisibility(View.GONE);
                // The background layout drawable is set before show so the picker has it in place
                // when it appears.
                fragment.colorPickerView.setBackgroundLayoutDrawable(fragment.mediaItem.mediaType2.createDrawable());
                // p1 is the drawable the picker displays, and colorPickerListener receives the
                // picked color.
                fragment.colorPickerView.show(backgroundDrawable, fragment.colorPickerListener);
                return Unit.INSTANCE;
            }
            default: {
                VideoViewController videoViewController = (VideoViewController) obj;
                // p2 must be a non-null Boolean: the cast and getClass call below throw otherwise,
                // and its value is not read further.
                Drawable drawable = (Drawable) p1;
                ((Boolean) p2).getClass();
                // The drawable's intrinsic size is stored as the video size before the filter and
                // the image matrix are updated.
                videoViewController.videoWidth = drawable.getIntrinsicWidth();
                videoViewController.videoHeight = drawable.getIntrinsicHeight();
                FilterPipeline filterPipeline = videoViewController.mediaFilter;
                // The filter pipeline is optional, and when it is absent only the thumbnail is
                // updated.
                if (filterPipeline != null) {
                    filterPipeline.setTargetSize(videoViewController.videoWidth, videoViewController.videoHeight);
                }
                videoViewController.thumbView.setImageDrawable(drawable);
                videoViewController.animateShow = true;
                // Runs after the new size and drawable are set, so it sees both values.
                videoViewController.updateImageMatrix();
                return Unit.INSTANCE;
            }
        }
    }
}
