/*
 * Maps each view-level scale mode to its render-layer counterpart, which RenderView reads through
 * the package-private renderType field.
 */
package com.linecorp.andromeda.video.view;

public enum ScaleType {
    CenterCrop(com.linecorp.andromeda.render.common.ScaleType.CenterCrop),
    FitCenter(com.linecorp.andromeda.render.common.ScaleType.FitCenter);

    final com.linecorp.andromeda.render.common.ScaleType renderType;
    ScaleType(com.linecorp.andromeda.render.common.ScaleType type) {
        renderType = type;
    }
}
