/*
 * Shows a trash area while a decoration is dragged. It hit-tests forwarded touch events against
 * the trash icon, in screen coordinates. When a gesture ends with the icon pressed, it passes the
 * bound decoration to the listener. show and hide return whether the visibility actually changed.
 */
package com.linecorp.line.media.editor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.linecorp.line.media.LayoutIds;
import com.linecorp.line.media.MediaIds;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;

public class DecorationTrashView extends LinearLayout {

    private boolean shown;

    /**
     * Holds either -1 or ACTION_DOWN. After a DOWN, move events skip hit-testing until an UP
     * resets the value to -1.
     */
    private int pressAction = -1;

    private MediaTrashListener trashListener;

    private Rect trashRect;

    private MediaDecoration mediaDecoration;

    private ImageView trashImage;

    public interface MediaTrashListener {

        void onTrash(MediaDecoration mediaDecoration);
    }

    public DecorationTrashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorationTrashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflates layout LayoutIds.c into this view, and the icon is looked up by id MediaIds.x3
        // from it.
        LinearLayout.inflate(getContext(), LayoutIds.c, this);
        trashImage = (ImageView) findViewById(MediaIds.x3);

        trashRect = new Rect();
    }

    private boolean isTrashPressed() {
        return trashImage.isPressed();
    }

    public void clearPressed() {
        trashImage.setPressed(false);
    }

    public boolean hide() {
        if (!shown) {
            return false;
        }
        shown = false;
        setVisibility(GONE);
        return true;
    }

    public void pressTrash() {
        trashImage.setPressed(true);
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        setVisibility(VISIBLE);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses global visible coordinates so the rect matches getRawX and getRawY. The bottom edge
        // is then pushed down by the icon's height, for example top 100 and bottom 160 become
        // bottom 220.
        trashImage.getGlobalVisibleRect(trashRect);
        // 휴지통 영역을 조금 더 터치 가능하게
        trashRect.bottom += trashRect.height();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressAction = event.getAction();
                return true;

            case MotionEvent.ACTION_MOVE:
                if (pressAction == MotionEvent.ACTION_DOWN) {
                    return true;
                }

                boolean trashRangeX = event.getRawX() >= trashRect.left && event.getRawX() <= trashRect.right;
                boolean trashRangeY = event.getRawY() >= trashRect.top && event.getRawY() <= trashRect.bottom;
                if (trashRangeX && trashRangeY) {
                    pressTrash();
                } else {
                    clearPressed();
                }
                return true;

            case MotionEvent.ACTION_UP:
                if (pressAction == MotionEvent.ACTION_DOWN) {
                    pressAction = -1;
                    // An UP that directly ends a DOWN-started sequence only resets the state and
                    // never calls the listener.
                    return true;
                }
                // Fires only if a listener and a decoration are set and the last move left the
                // icon pressed.
                if (trashListener != null && mediaDecoration != null && isTrashPressed()) {
                    trashListener.onTrash(mediaDecoration);
                    return true;
                }
                break;
        }

        // The switch falls through to this call only for an UP that triggered nothing and for
        // actions not handled above.
        return super.onTouchEvent(event);
    }

    public void setMediaDecoration(MediaDecoration mediaDecoration) {
        this.mediaDecoration = mediaDecoration;
    }

    public void setMediaTrashListener(MediaTrashListener trashListener) {
        this.trashListener = trashListener;
    }
}
