/*
 * Callback that receives raw frame bytes and frame layout: size, rotation and mirroring.
 */
package com.linecorp.andromeda.render.common;

public interface FrameListener {
    void onRawFrame(byte[] frame);
    void onFrameLayout(int w, int h, Rotation rotation, boolean mirror);
}
