/*
 * Centred overlay for ad video playback that inflates ad_video_overlay_view into itself. It
 * exposes a replay button and a function button, and the owner attaches click listeners to them
 * through the two setters.
 */
package com.linecorp.line.player.ui.fullscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linecorp.lorlevik.R;

public class ADVideoOverlayView extends RelativeLayout {

    public final View functionButton;
    public final View replayButton;

    /**
     * The layout must contain video_player_replay_btn and video_player_function_btn. If either is
     * missing, its field is null and the matching setter throws NullPointerException.
     */
    public ADVideoOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.ad_video_overlay_view, this);
        replayButton = findViewById(R.id.video_player_replay_btn);
        functionButton = findViewById(R.id.video_player_function_btn);
        ImageView image = (ImageView)findViewById(R.id.video_player_function_btn_img);
        TextView text = (TextView)findViewById(R.id.video_player_function_btn_text);
        final int interval = getResources().getDimensionPixelSize(R.dimen.space_between_replay_and_action_button);
    }

    public void setReplayBtnClickListener(View.OnClickListener replayBtnListener) {
        replayButton.setOnClickListener(replayBtnListener);
    }

    public void setFunctionBtnClickListener(View.OnClickListener functionBtnClickListener) {
        functionButton.setOnClickListener(functionBtnClickListener);
    }
}
