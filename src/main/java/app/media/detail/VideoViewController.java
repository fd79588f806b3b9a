/*
 * Drives one video item's page inside the media detail screen. It switches four views, the video,
 * the thumbnail, a progress bar and an error view, between states as player callbacks arrive. It
 * keeps a single ViewportRenderer attached to the video view, and it mirrors the item's crop
 * transform both onto that renderer and onto the thumbnail as an image matrix. The video size
 * comes from the first prepare that reports one. The constructor also subscribes to the
 * repository's observable for this item; ensureLoaded and release both act on that subscription.
 */
package app.media.detail;

import app.core.DeferredTask;
import app.diagnostics.Logger2;
import app.doodle.edit.DoodleCallbackPair;
import app.editor.params.EditorEvent;
import app.events.EventDispatcher;
import app.glide.config.DrawableTarget;
import app.aldatro.MediaDetailCallback;
import app.media.graphics.SwitchAdapter;
import app.media.picker.PickerSession;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.player.ui.view.LineVideoView;
import com.linecorp.lorlevik.R;

import basetransform.CropRect;

import gallery2.GalleryLocalImageRenderer;

import gl.effect.ViewportRenderer;

import app.player3.VideoPlayer;

import app.ui.ToastUtils;

/**
 * 미디어 영상 컨트롤러입니다
 *
 */
public final class VideoViewController implements VideoViewControl {
    public final PickerSession mediaContext;
    public final EventDispatcher fragmentSubject;
    public final MediaDetailFragment host;
    public final PickerMediaItem mediaItem;
    public final LineVideoView videoView;
    public final ImageView thumbView;
    public final ProgressBar progressBar;
    public final View errorView;
    /**
     * The subscription made in the constructor; ensureLoaded and release both pass it to lr.a_2.m.
     */
    public final nr.h_2 mediaLoad;
    /**
     * -1 means unknown. Both values stay -1 until the first prepare that reports a nonzero size,
     * and while they are -1, updateImageMatrix falls back to FIT_CENTER.
     */
    public int videoWidth = -1;
    public int videoHeight = -1;
    /**
     * A private copy made by setTransform; null means no crop matrix is applied.
     */
    public CropRect transform;
    /**
     * Only reset writes this field, and it sets it to false; while it is true, onVideoStarted2
     * delays its thumbnail task by 300 ms.
     */
    public boolean animateShow = false;
    /**
     * Created at most once, then reattached to the video view by setupMediaFilter.
     */
    public ViewportRenderer mediaFilter;

    /**
     * setupMediaFilter runs last, so the renderer starts with a -1 target size and a null
     * transform. onVideoPrepared2 and setTransform update it later.
     */
    public VideoViewController(PickerSession mediaContext, EventDispatcher fragmentObserver, MediaDetailFragment host, View bodyView, PickerMediaItem mediaItem) {
        this.mediaContext = mediaContext;
        this.fragmentSubject = fragmentObserver;
        this.host = host;
        this.mediaItem = mediaItem;
        View foundView = bodyView.findViewById(R.id.line_video_view);
        LineVideoView lineVideoView = (LineVideoView) foundView;
        this.videoView = lineVideoView;
        this.thumbView = (ImageView) bodyView.findViewById(R.id.thumb_view);
        this.progressBar = (ProgressBar) bodyView.findViewById(R.id.progress_bar);
        this.errorView = bodyView.findViewById(R.id.error_view);
        lineVideoView.setOnClickListener(new VideoClickListener());
        hr.h_2 observable = mediaContext.repository.getItemObservable(mediaItem.id);
        SwitchAdapter switchAdapter = new SwitchAdapter(20, this);
        mr.a_2.f_2 errorConsumer = mr.a_2.d;
        mr.a_2.b_2 emptyAction = mr.a_2.b;
        nr.h_2 consumerObserver = new nr.h_2<>(switchAdapter, errorConsumer, emptyAction);
        // Subscribes the observer to the repository's observable for this item's id; the same
        // observer object is kept as mediaLoad.
        observable.d(consumerObserver);
        this.mediaLoad = consumerObserver;
        setupMediaFilter();
    }

    @Override
    public final void setTransform(CropRect cropRect) {
        if (cropRect == null) {
            this.transform = null;
        } else {
            CropRect copy = new CropRect();
            copy.scaleX = cropRect.scaleX;
            copy.scaleY = cropRect.scaleY;
            copy.rotationRadian = cropRect.rotationRadian;
            copy.x = cropRect.x;
            copy.y = cropRect.y;
            this.transform = copy;
        }
        updateImageMatrix();
        ViewportRenderer viewportRenderer = this.mediaFilter;
        if (viewportRenderer != null) {
            viewportRenderer.overlayFitter = this.transform;
        }
    }

    @Override
    public final void showError() {
        this.videoView.setVisibility(View.GONE);
        this.thumbView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void playVideo() {
        // Loads the item's image for the thumbnail's context into a DrawableTarget that holds two
        // callback objects bound to this controller; retry and update take this same path.
        DrawableTarget drawableTarget = new DrawableTarget(new DoodleCallbackPair(2, this), new MediaDetailCallback(3, this));
        GalleryLocalImageRenderer imageRenderer = this.mediaContext.pickerConfig;
        Context context = this.thumbView.getContext();
        // getClass() here only throws a NullPointerException if pickerConfig is null.
        imageRenderer.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        PickerMediaItem mediaItem = this.mediaItem;
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        GalleryLocalImageRenderer.loadImage(imageRenderer, context, null, mediaItem, false, false, drawableTarget, false, null, false, false, false, 2000);
    }

    @Override
    public final void retry() {
        playVideo();
    }

    @Override
    public final void ensureLoaded() {
        nr.h_2 consumerObserver = this.mediaLoad;
        // lr.a_2.m is called only when l() returns false.
        if (!consumerObserver.l()) {
            lr.a_2.m(consumerObserver);
        }
    }

    @Override
    public final boolean onVideoError2(Exception exception) {
        Logger2.log("VideoViewController", "onVideoError()");
        // On a player error, falls back to the thumbnail state and shows a toast, then returns
        // true.
        showVideo();
        ToastUtils.show(this.host.getContext(), R.string.gallery_video_interrupted);
        return true;
    }

    /**
     * Maps the video frame onto the thumbnail's padded content area only when the video size is
     * known, that area is positive and a transform is set; otherwise the image stays FIT_CENTER.
     * Example: a 1920x1080 video in a 1080x1920 content area gives a fit scale of min(1080/1920,
     * 1920/1080) = 0.5625, so the fitted width is 1080; a crop scaleX of 1080 then gives a
     * postScale of 1080 / 1080 = 1.
     */
    public final void updateImageMatrix() {
        ImageView imageView = this.thumbView;
        int width = (imageView.getWidth() - imageView.getPaddingLeft()) - imageView.getPaddingRight();
        int height = (imageView.getHeight() - imageView.getPaddingTop()) - imageView.getPaddingBottom();
        float centerX = imageView.getWidth() / 2.0f;
        float centerY = imageView.getHeight() / 2.0f;
        CropRect cropRect = this.transform;
        if (this.videoWidth != -1 && this.videoHeight != -1 && width > 0 && height > 0 && cropRect != null) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0.0f, 0.0f, this.videoWidth, this.videoHeight), new RectF(0.0f, 0.0f, width, height), Matrix.ScaleToFit.CENTER);
            float[] values = new float[9];
            matrix.getValues(values);
            float scaleX = cropRect.scaleX / (values[0] * this.videoWidth);
            float scaleY = cropRect.scaleY / (values[4] * this.videoHeight);
            // The rotation is converted from radians to degrees and negated, and the y offset is
            // negated too. Scale and rotate pivot on the view's full centre, which includes the
            // padding.
            float degrees = -((float) Math.toDegrees(cropRect.rotationRadian));
            matrix.postScale(scaleX, scaleY, centerX, centerY);
            matrix.postRotate(degrees, centerX, centerY);
            matrix.postTranslate(cropRect.x, -cropRect.y);
            imageView.setImageMatrix(matrix);
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public final void onVideoPrepared2() {
        LineVideoView lineVideoView = this.videoView;
        int videoWidth = lineVideoView.getVideoWidth();
        int videoHeight = lineVideoView.getVideoHeight();
        // Only the first prepare that reports a nonzero size is kept; later prepares, even with
        // another size, leave the stored size and the matrix as they were.
        if (this.videoWidth == -1 && this.videoHeight == -1 && videoWidth != 0 && videoHeight != 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            ViewportRenderer viewportRenderer = this.mediaFilter;
            if (viewportRenderer != null) {
                viewportRenderer.setTargetSize(videoWidth, videoHeight);
            }
            updateImageMatrix();
        }
        Logger2.log("VideoViewController", "onVideoPrepared()");
    }

    public final void setupMediaFilter() {
        // Size and transform are copied into the renderer only when it is created; later changes
        // reach it through onVideoPrepared2 and setTransform.
        if (this.mediaFilter == null) {
            this.mediaFilter = new ViewportRenderer();
            this.mediaFilter.setTargetSize(this.videoWidth, this.videoHeight);
            this.mediaFilter.overlayFitter = this.transform;
        }
        LineVideoView lineVideoView = this.videoView;
        lineVideoView.getContext();
        lineVideoView.setMediaFilter(this.mediaFilter);
    }

    @Override
    public final void onVideoCompleted2() {
        Logger2.log("VideoViewController", "onVideoCompleted()");
        this.videoView.setVisibility(View.VISIBLE);
        this.thumbView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showVideo() {
        this.videoView.setVisibility(View.VISIBLE);
        this.thumbView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public final void hideThumb() {
        this.thumbView.setVisibility(View.GONE);
    }

    @Override
    public final void onVideoProgress2() {
        Logger2.log("VideoViewController", "onVideoProgress()");
        LineVideoView lineVideoView = this.videoView;
        VideoPlayer videoPlayer = lineVideoView.getPlayer();
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            lineVideoView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.errorView.setVisibility(View.GONE);
            return;
        }
        showVideo();
    }

    @Override
    public final void onVideoStarted2() {
        Logger2.log("VideoViewController", "onVideoStarted()");
        this.videoView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        // The task is posted even with a 0 ms delay, so it runs after the current message rather
        // than inside this callback.
        this.thumbView.postDelayed(new DeferredTask(21, this), this.animateShow ? 300L : 0L);
    }

    @Override
    public final void refreshFilter() {
        setupMediaFilter();
    }

    @Override
    public final void onVideoPaused2() {
        Logger2.log("VideoViewController", "onVideoPaused()");
        this.videoView.setVisibility(View.VISIBLE);
        // Unlike completion, a pause hides the thumbnail and leaves the video frame showing.
        this.thumbView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public final void onStart() {
        refreshFilter();
    }

    @Override
    public final void onHide() {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onHidden() {
        this.videoView.pauseVideo();
    }

    @Override
    public final void onClose() {
        this.videoView.stopVideo();
    }

    @Override
    public final void onClickCancel() {
        this.videoView.pauseVideo();
    }

    @Override
    public final void onLowMemory() {
        // Stops the player and returns to the thumbnail state.
        this.videoView.stopVideo();
        showVideo();
    }

    @Override
    public final void resume() {
        this.videoView.startVideo();
    }

    /** Plays the item again from its start. */
    @Override
    public final void restart() {
        this.videoView.seekTo(0);
        this.videoView.startVideo();
    }

    /** Back to the thumbnail, as before the first play. */
    @Override
    public final void reset() {
        this.animateShow = false;
        showVideo();
    }

    @Override
    public final void update() {
        playVideo();
    }

    @Override
    public final void hideController() {
        this.progressBar.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
    }

    /** A removed or broken item: its player stops and its error shows. */
    @Override
    public final void release() {
        // Passes the subscription to lr.a_2.m, the same call ensureLoaded makes.
        this.videoView.stopVideo();
        lr.a_2.m(this.mediaLoad);
        showError();
    }

    @Override
    public final void releaseVideoView() {
        // Detaches the renderer without discarding it; onStart and refreshFilter reattach the same
        // instance.
        this.videoView.setMediaFilter(null);
    }

    public final class VideoClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            Logger2.log("VideoViewController", "onClickVideo()");
            // The tap carries no payload; the listener handles it.
            VideoViewController.this.fragmentSubject.post(EditorEvent.Type.DETAIL_TAP_MEDIA_AREA, null);
        }
    }
}
