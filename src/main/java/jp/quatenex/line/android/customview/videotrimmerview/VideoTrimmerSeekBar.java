/*
 * Two paths set the scale and meet in updateLayout: setDurationLimits sets it from the durations
 * and onSizeChanged from the width. updateLayout places the handles and calls updateTrimRange,
 * which turns handle pixels and the scroll offset into the millisecond fields and labels that
 * onDraw, setProgress and the touch handling read. requestFrames decodes thumbnails on a worker
 * thread and posts each into the inherited frames list on the UI thread, with loadGeneration
 * dropping the work of a superseded load. onTouchEvent moves a handle or the scroll, then reports
 * the new position through notifyPosition, which skips repeats.
 */
package jp.quatenex.line.android.customview.videotrimmerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.aldatro.MediaUtils;
import app.media.trimmer.VideoFrameMemoryCache;

import com.linecorp.line.debug.DebugLog;
import com.linecorp.lorlevik.R;

import java.io.File;
import java.util.ArrayList;

import jp.quatenex.line.android.customview.videotrimmerview.frame.VideoFrame;

/**
 * The trim bar of the video detail page: a strip of the video's thumbnails between two handles
 * that the user drags to choose the kept range, a line at the playback position, and the times
 * of the visible span under it. A video longer than the maximum duration widens the strip, which
 * then scrolls.
 */
public class VideoTrimmerSeekBar extends FrameStripView {
    /** The value of a position not set. */
    public static final int DEFAULT_VALUE = -1;

    /** Told of the handles' drags and of the positions the user picks. */
    public interface OnSeekBarChangedListener extends TrimListener {
    }

    public String videoPath;
    public ArrayList keyFrameTimes = new ArrayList<>();

    /**
     * When true, the next requestFrames clears the strip first, even if it then loads nothing.
     */
    public boolean resetPending;
    public boolean hasTrimRange;
    /**
     * True only when the video is longer than maxDurationMillis; the strip can then be dragged to
     * scroll.
     */
    public boolean scrollable;
    public int minPositionMs;
    /**
     * startPositionMs and endPositionMs are the kept range in milliseconds, read off the handles
     * by updateTrimRange and clamped to 0 and videoDuration.
     */
    public int startPositionMs;
    public int endPositionMs;
    public int seekPositionMs;
    /**
     * Starts at DEFAULT_VALUE so that the first position notifyPosition is given gets reported.
     */
    public int lastSeekPositionMs = DEFAULT_VALUE;
    public int playbackPositionMs;
    public int loadedFrameCount;
    public int trimStartMillis;
    public long trimStartUs;
    public int trimStartMillisFromUs;
    public int trimEndMillis;
    public int minDurationMillis;
    public int maxDurationMillis;
    public int videoDuration;
    /**
     * viewportWidth is the width inside the padding; contentWidth is the whole strip's width in
     * pixels, equal to it unless the strip scrolls.
     */
    public int viewportWidth;
    public int contentWidth;
    public int handleColor = Color.WHITE;

    public float progressRatio;
    /**
     * Pixels the strip is scrolled past its start, kept between 0 and contentWidth - viewportWidth
     * by the strip drag.
     */
    public float scrollOffset;
    public float scrollVelocity;
    public float dragDistance;
    public float contentStartX;
    public float contentEndX;
    public float handleWidth;
    public float leftHandleX;
    public float rightHandleX;
    public float rightHandleOffset;
    public float trackWidth;
    /**
     * Track pixels per millisecond of the visible span; it is 0 until a duration and a width are
     * known, which turns off the time conversions.
     */
    public float pixelsPerMilli;
    public float handlePixelsPerMilli;
    public float visibleDuration;
    /**
     * rangeStart is the millisecond at the left edge of the track, scrollOffset / pixelsPerMilli.
     */
    public float rangeStart;
    public float rangeOffset;
    public float selectionRight;
    public final RectF selectionRect = new RectF();
    public String startLabel = "";
    public String endLabel = "";

    public final Bitmap handleBitmap;
    public final Paint leftHandlePaint = new Paint();
    public final Paint rightHandlePaint = new Paint();
    private final Paint dimPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbnailSize;

    private OnSeekBarChangedListener listener;
    private VideoFrameMemoryCache frameMemoryCache;
    /** Bumped on each load, so frames of an older load are dropped. */
    private int loadGeneration;
    /** 1 while the left handle is dragged, 2 the right one, 3 the strip, 0 none. */
    private int dragTarget;
    private float lastTouchX;

    public VideoTrimmerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTrimmerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbnailSize = (int) context.getResources().getDimension(R.dimen.video_trimmer_seekbar_default_thumbnail_size);
        // The handle is a plain rectangle 12dp wide (at least 1px) and a thumbnail tall; its width
        // becomes handleWidth, which layout and the hit tests use.
        handleBitmap = Bitmap.createBitmap(Math.max(1, (int) (12 * density)), Math.max(1, thumbnailSize), Bitmap.Config.ARGB_8888);
        handleBitmap.eraseColor(handleColor);
        handleWidth = handleBitmap.getWidth();
        leftHandlePaint.setColor(handleColor);
        rightHandlePaint.setColor(handleColor);
        dimPaint.setColor(0x99000000);
        progressPaint.setColor(Color.YELLOW);
        progressPaint.setStrokeWidth(2 * density);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(11 * density);
    }

    public void setOnSeekBarChangedListener(OnSeekBarChangedListener listener) {
        this.listener = listener;
    }

    public void setVideoFrameMemoryCache(VideoFrameMemoryCache frameMemoryCache) {
        this.frameMemoryCache = frameMemoryCache;
    }

    /** The saved trim range: its start in milliseconds and in microseconds, its end in milliseconds. */
    public void setTrimmedRange(int startMillis, long startUs, int endMillis) {
        // Only trimStartMillis and trimEndMillis place the handles, and only at the next
        // updateLayout; this call neither lays out nor redraws.
        hasTrimRange = true;
        trimStartMillis = startMillis;
        trimStartUs = startUs;
        trimStartMillisFromUs = (int) (startUs / 1000L);
        trimEndMillis = endMillis;
    }

    /**
     * The video's duration and the shortest and longest range allowed. A video no longer than the
     * maximum fits the bar; a longer one widens the strip in proportion, which then scrolls.
     */
    public void setDurationLimits(int duration, int minDuration, int maxDuration) {
        minDurationMillis = minDuration;
        maxDurationMillis = maxDuration;
        // A duration shorter than the minimum is only logged; the values are still taken.
        if (duration < minDuration) {
            DebugLog.warn("VideoTrimmerSeekBar", "setVideoDuration illegal, duration < " + minDuration);
        }
        videoDuration = duration;
        // Before the first layout viewportWidth is 0, so contentWidth stays 0 until onSizeChanged
        // recomputes it the same way.
        if (duration <= maxDuration) {
            scrollable = false;
            contentWidth = viewportWidth;
        } else {
            scrollable = true;
            // The product is taken in long because a one-hour video (3,600,000 ms) times 1080 px
            // already exceeds int; 90,000 ms on a 600 px viewport with a 60,000 ms maximum gives
            // 900 px.
            contentWidth = (int) ((long) duration * viewportWidth / maxDuration);
        }
        // The track shows at most maxDuration, so visibleDuration, not the whole video, sets the
        // scale.
        visibleDuration = Math.min(duration, maxDuration);
        updateLayout();
        invalidate();
    }

    /** Loads the thumbnails of the video at the path (a file path or a content URI). */
    public void loadFrames(String path) {
        loadThumbnails(path);
    }

    public void loadThumbnails(String path) {
        videoPath = path;
        requestFrames();
    }

    /** The playback position in milliseconds. */
    public void setProgress(int positionMs) {
        playbackPositionMs = positionMs;
        int span = endPositionMs - startPositionMs;
        // This is the fraction of the kept range already played, clamped to 0..1: a start of
        // 10,000, an end of 40,000 and a position of 25,000 give 0.5, and an empty range gives 0.
        progressRatio = span <= 0 ? 0f : Math.max(0f, Math.min(1f, (positionMs - startPositionMs) / (float) span));
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewportWidth = w - getPaddingLeft() - getPaddingRight();
        if (!scrollable) {
            contentWidth = viewportWidth;
        } else if (maxDurationMillis > 0) {
            contentWidth = (int) ((long) videoDuration * viewportWidth / maxDurationMillis);
        }
        updateLayout();
        // The new width can change the thumbnail count, so frames are reloaded; this is also the
        // first real load when loadFrames ran before layout.
        requestFrames();
    }

    /**
     * Places the strip and the handles for the current size and duration: the handles at the
     * saved range if there is one, else around the whole visible span.
     */
    public void updateLayout() {
        contentStartX = getPaddingLeft();
        // The right handle sits right of contentEndX and the left one left of trackStart(), so the
        // track is viewportWidth minus two handle widths: a 600 px viewport with 30 px handles
        // gives 540 px, and with 60,000 ms visible, 0.009 px per ms.
        contentEndX = getPaddingLeft() + viewportWidth - handleWidth;
        trackWidth = contentEndX - (contentStartX + handleWidth);
        pixelsPerMilli = visibleDuration <= 0 ? 0f : trackWidth / visibleDuration;
        handlePixelsPerMilli = visibleDuration <= 0 ? 0f : (trackWidth - handleBitmap.getWidth()) / visibleDuration;
        if (hasTrimRange && pixelsPerMilli > 0) {
            // At that scale, a saved start of 6000 ms with no scroll puts the left handle at 30 +
            // 54 = 84; the right handle is never placed left of it.
            leftHandleX = clamp(trackStart() + trimStartMillis * pixelsPerMilli - scrollOffset, trackStart(), contentEndX);
            rightHandleX = clamp(trackStart() + trimEndMillis * pixelsPerMilli - scrollOffset, leftHandleX, contentEndX);
        } else {
            leftHandleX = trackStart();
            rightHandleX = contentEndX;
        }
        rightHandleOffset = contentEndX - rightHandleX;
        updateTrimRange();
    }

    /** Reads the kept range off the handles and the scroll, and the labels of the visible span. */
    public void updateTrimRange() {
        selectionRight = rightHandleX;
        selectionRect.set(leftHandleX, getPaddingTop(), selectionRight, getHeight() - getPaddingBottom());
        if (pixelsPerMilli <= 0) {
            return;
        }
        // Each position adds the scroll back before dividing: with scrollOffset 90 and the left
        // handle at 84, rangeStart is 10,000 and startPositionMs is (84 - 30 + 90) / 0.009 =
        // 16,000.
        rangeStart = scrollOffset / pixelsPerMilli;
        minPositionMs = (int) rangeStart;
        startPositionMs = Math.max(0, (int) ((leftHandleX - trackStart() + scrollOffset) / pixelsPerMilli));
        endPositionMs = Math.min(videoDuration, (int) ((rightHandleX - trackStart() + scrollOffset) / pixelsPerMilli));
        // The labels show the visible span, not the kept range, each shifted back by rangeOffset.
        startLabel = MediaUtils.formatTime((long) (rangeStart - rangeOffset));
        endLabel = MediaUtils.formatTime((long) (rangeStart + visibleDuration - rangeOffset));
    }

    /**
     * Loads one thumbnail a thumbnail width of the strip, on a worker thread, keeping each in the
     * frame memory cache; a reset first drops the frames of the last load.
     */
    public void requestFrames() {
        if (resetPending) {
            resetPending = false;
            clearBitmaps();
        }
        String path = videoPath;
        // Nothing loads until a path, a laid-out width and a duration are known; onSizeChanged
        // calls back here once the width is.
        if (path == null || contentWidth <= 0 || videoDuration <= 0 || thumbnailSize <= 0) {
            return;
        }
        clearBitmaps();
        loadedFrameCount = 0;
        // The worker compares this number with loadGeneration before each frame and again on the
        // UI thread, so a newer load stops an older one and drops its late frames.
        int generation = ++loadGeneration;
        // There is one thumbnail per thumbnail width, rounded up: a 900 px strip with 64 px
        // thumbnails gives 15, so a 90,000 ms video gets a frame every 6,000,000 µs.
        int count = Math.max(1, (contentWidth + thumbnailSize - 1) / thumbnailSize);
        long stepUs = videoDuration * 1000L / count;
        File dir = new File(getContext().getCacheDir(), "trimmer_frames");
        dir.mkdirs();
        Context context = getContext();
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // URI strings go through the Context overload; anything else is taken as a file
                // path.
                if (path.startsWith("content:") || path.startsWith("file:")) {
                    retriever.setDataSource(context, Uri.parse(path));
                } else {
                    retriever.setDataSource(path);
                }
                for (int i = 0; i < count && generation == loadGeneration; i++) {
                    long timeUs = i * stepUs;
                    // The file name, built from the path's hash and the frame time, is also the
                    // memory-cache key, so the same video loaded at the same width reuses its
                    // bitmaps.
                    VideoFrame frame = new VideoFrame(timeUs, new File(dir, path.hashCode() + "_" + timeUs + ".jpg").getPath());
                    Bitmap cached = frameMemoryCache != null ? frameMemoryCache.get(frame.path) : null;
                    Bitmap bitmap = cached;
                    if (bitmap == null) {
                        // Only a frame missing from the memory cache is decoded, at the nearest
                        // sync frame, then scaled square and saved through bitmapCache.
                        Bitmap full = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (full != null) {
                            bitmap = Bitmap.createScaledBitmap(full, thumbnailSize, thumbnailSize, true);
                            frame.savedToDisk = bitmapCache.save(frame.path, bitmap);
                        }
                    }
                    if (bitmap != null && frameMemoryCache != null) {
                        // A bitmap that came from the cache is not put again.
                        if (cached == null) {
                            frameMemoryCache.put(frame.path, bitmap);
                        }
                        frame.cachedInMemory = true;
                    }
                    frame.bitmap = bitmap;
                    // frames is changed only on the UI thread, through post.
                    post(() -> {
                        if (generation == loadGeneration) {
                            frames.add(frame);
                            loadedFrameCount++;
                            invalidate();
                        }
                    });
                }
            } catch (RuntimeException e) {
                // A failure ends the load with the frames posted so far; the finally block still
                // releases the retriever.
                DebugLog.error("VideoTrimmerSeekBar", "thumbnail load failed: " + e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    DebugLog.error("VideoTrimmerSeekBar", "Fail to release the retriever.");
                }
            }
        }, "VideoTrimmerFrames").start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        float bottom = top + thumbnailSize;
        for (int i = 0; i < frames.size(); i++) {
            // Frame i sits one thumbnail width further along the track, shifted left by the
            // scroll; frames wholly outside the bar are skipped.
            float left = trackStart() + i * thumbnailSize - scrollOffset;
            if (left + thumbnailSize < contentStartX || left > contentEndX + handleWidth) {
                continue;
            }
            Bitmap bitmap = getBitmapAt(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, left, top, null);
            }
        }
        // The parts outside the handles are dimmed, and each handle is drawn on the outer side of
        // its edge.
        canvas.drawRect(contentStartX, top, leftHandleX, bottom, dimPaint);
        canvas.drawRect(rightHandleX, top, contentEndX + handleWidth, bottom, dimPaint);
        canvas.drawRect(leftHandleX - handleWidth, top, leftHandleX, bottom, leftHandlePaint);
        canvas.drawRect(rightHandleX, top, rightHandleX + handleWidth, bottom, rightHandlePaint);
        if (handlePixelsPerMilli > 0) {
            // The playback line uses the handles' scale and is drawn only inside the kept range.
            float x = trackStart() + (playbackPositionMs - rangeStart) * pixelsPerMilli;
            if (x >= leftHandleX && x <= rightHandleX) {
                canvas.drawLine(x, top, x, bottom, progressPaint);
            }
        }
        float labelY = bottom + labelPaint.getTextSize();
        canvas.drawText(startLabel, contentStartX, labelY, labelPaint);
        canvas.drawText(endLabel, contentEndX + handleWidth - labelPaint.measureText(endLabel), labelY, labelPaint);
    }

    /**
     * A handle dragged moves its end of the range, kept within the shortest and longest range
     * allowed; the strip dragged scrolls it when it scrolls; a tap elsewhere picks a position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                dragDistance = 0;
                scrollVelocity = 0;
                // A touch within a handle width of a handle's centre grabs that handle, the left
                // one first when both are in reach; any other touch goes to the strip.
                if (Math.abs(x - (leftHandleX - handleWidth / 2)) <= handleWidth) {
                    dragTarget = 1;
                } else if (Math.abs(x - (rightHandleX + handleWidth / 2)) <= handleWidth) {
                    dragTarget = 2;
                } else {
                    dragTarget = 3;
                }
                if (dragTarget != 3 && listener != null) {
                    listener.onTrimStart();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = x - lastTouchX;
                lastTouchX = x;
                dragDistance += Math.abs(dx);
                // These are the range limits in pixels: at 0.009 px per ms, a 3000 ms minimum is
                // 27 px and a 60,000 ms maximum is 540 px.
                float minSpan = minDurationMillis * pixelsPerMilli;
                float maxSpan = maxDurationMillis > 0 ? maxDurationMillis * pixelsPerMilli : Float.MAX_VALUE;
                if (dragTarget == 1) {
                    // The left handle stays at least minSpan left of the right one, no more than
                    // maxSpan from it, and not left of the track.
                    leftHandleX = clamp(leftHandleX + dx, Math.max(trackStart(), rightHandleX - maxSpan), rightHandleX - minSpan);
                    updateTrimRange();
                    notifyPosition(startPositionMs);
                } else if (dragTarget == 2) {
                    rightHandleX = clamp(rightHandleX + dx, leftHandleX + minSpan, Math.min(contentEndX, leftHandleX + maxSpan));
                    rightHandleOffset = contentEndX - rightHandleX;
                    updateTrimRange();
                    notifyPosition(endPositionMs);
                } else if (scrollable) {
                    scrollVelocity = dx;
                    // Dragging right lowers the offset and moves the view toward the video's
                    // start; the start is then reported because the handles now cover other times.
                    scrollOffset = clamp(scrollOffset - dx, 0, Math.max(0, contentWidth - viewportWidth));
                    updateTrimRange();
                    notifyPosition(startPositionMs);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A strip touch that moved less than a handle width counts as a tap, and its time
                // is clamped into the kept range before it is reported; a cancel is treated like
                // an up.
                if (dragTarget == 3 && dragDistance < handleWidth && pixelsPerMilli > 0) {
                    int position = (int) ((x - trackStart() + scrollOffset) / pixelsPerMilli);
                    notifyPosition(Math.max(startPositionMs, Math.min(endPositionMs, position)));
                } else if (dragTarget != 3 && listener != null) {
                    listener.onTrimEnd();
                }
                dragTarget = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyPosition(int positionMs) {
        seekPositionMs = positionMs;
        // A repeat of the last reported position is dropped; each report is marked as coming from
        // the user.
        if (seekPositionMs != lastSeekPositionMs) {
            lastSeekPositionMs = seekPositionMs;
            if (listener != null) {
                listener.onPositionChanged(positionMs, true);
            }
        }
    }

    private float trackStart() {
        return contentStartX + handleWidth;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
