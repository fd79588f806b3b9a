/*
 * A pipeline filter node created natively with its initial level. Later changes go to the native
 * side through the video bridge's scale-mode call, followed by a render request.
 */
package com.linecorp.andromeda.video;

import com.linecorp.andromeda.jni.NativeBridgeHolder;
import com.linecorp.andromeda.pipeline.PipelineNode;
import com.linecorp.andromeda.g.nativeinstance.NativeObject;

public final class VideoLevelControl extends PipelineNode implements NativeObject {
    private int level = 0;

    public VideoLevelControl() {
        this(0);
    }

    public VideoLevelControl(final int level) {
        super(NativeBridgeHolder.getInstance().getNativeInstanceFactory().create(VideoLevelControl.class, new Object[] { level }));
        this.level = level;
    }

    /**
     * Returns early when the value is unchanged, so repeated calls with the same value make no
     * native call and request no render.
     */
    public final void setLevel(final int n) {
        if (this.level == n) {
            return;
        }
        // Stored level is clamped to the range 0..100
        if (n < 0) {
            this.level = 0;
        } else {
            if (n > 100) {
                this.level = 100;
            } else {
                this.level = n;
            }
        }
        NativeBridgeHolder.getInstance().getVideoBridge().setScaleMode(super.source.address, n);
        this.requestRender();
    }
}
