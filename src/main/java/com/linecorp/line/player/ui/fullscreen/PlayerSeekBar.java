/*
 * Compound seek bar that inflates player_seek_bar, with a play/pause button, a SeekBar and a time
 * label. It stores the current position and the duration in milliseconds for formatting. A single
 * SeekBarListener receives both the SeekBar's change events and the button clicks. After each
 * layout it posts a task that enlarges the button's touch area through a TouchDelegate on its
 * parent.
 */
package com.linecorp.line.player.ui.fullscreen;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.linecorp.lorlevik.R;

import java.util.Formatter;
import java.util.Locale;

public class PlayerSeekBar extends RelativeLayout implements View.OnClickListener {

    public final ImageView playPauseButton;
    public final SeekBar seekBar;
    public final TextView timeText;
    /**
     * The formatter appends to this builder, and formatTime empties it before each call, so the
     * returned string holds only the newest time.
     */
    public final StringBuilder formatBuilder;
    public final Formatter formatter;
    public long currentPosition;
    public long duration;

    public SeekBarListener listener;

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.player_seek_bar, this);

        playPauseButton = (ImageView) findViewById(R.id.play_pause_button);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        timeText = (TextView) findViewById(R.id.time_text_view);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        playPauseButton.setOnClickListener(this);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Posted so that it runs after the layout finishes, when the button's hit rectangle
        // reflects its final position.
        post(new TouchAreaExpander());
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // The SeekBar max is in whole seconds, so progress counts seconds and the fractional
        // second is dropped; 90500 ms gives a max of 90.
        seekBar.setMax((int) (duration / 1000));
    }

    public void setCurrPlayPos(long position) {
        this.currentPosition = position;
    }

    public void setListener(SeekBarListener listener) {
        this.listener = listener;
        // The same object is also registered as the SeekBar's change listener, so it handles drags
        // as well as the button click.
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public interface SeekBarListener extends SeekBar.OnSeekBarChangeListener {

        void onPlayPauseToggled(boolean boolValue);
    }

    public final class TouchAreaExpander implements Runnable {

        @Override
        public void run() {
            Rect supplyBounds = new Rect();
            // The hit rectangle grows by this size on all four sides; a size of 12 px turns a
            // 48x48 button into a 72x72 touch area.
            final int size = getResources().getDimensionPixelSize(R.dimen.player_seekbar_touch_deligate_size);
            playPauseButton.getHitRect(supplyBounds);
            supplyBounds.left -= size;
            supplyBounds.top -= size;
            supplyBounds.right += size;
            supplyBounds.bottom += size;

            TouchDelegate touchDelegate = new TouchDelegate(supplyBounds, playPauseButton);
            ((View) playPauseButton.getParent()).setTouchDelegate(touchDelegate);
        }
    }

    public String formatTime(long positionMs) {
        // Sub-second parts are truncated, and hours appear only when nonzero. For example, 4000000
        // ms is 4000 s, giving 1 hour, 66 % 60 = 6 minutes and 40 seconds, so 1:06:40, while
        // 599000 ms gives 09:59.
        int totalSeconds = (int)(positionMs / 1000);

        int remainderSeconds = totalSeconds % 60;
        int dividedMinutes = totalSeconds / 60;
        int remainderMinutes = dividedMinutes % 60;
        int dividedHours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return dividedHours > 0 ?
                formatter.format("%d:%02d:%02d", dividedHours, remainderMinutes, remainderSeconds).toString() :
                formatter.format("%02d:%02d", remainderMinutes, remainderSeconds).toString();
    }

    @Override
    public void onClick(View v) {
        // Before setListener is called there is no listener, and the click is ignored.
        if (listener == null) {
            return;
        }
        // Passes false every time, whatever the current playback state.
        listener.onPlayPauseToggled(false);
    }
}
