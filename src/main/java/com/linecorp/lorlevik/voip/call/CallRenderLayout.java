package com.linecorp.lorlevik.voip.call;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.linecorp.andromeda.video.view.AndromedaTextureView;

import kotlin.jvm.internal.Intrinsics;
/**
 * Holds one render view with its container, background and optional state tag. stateTag is the
 * only value not null-checked.
 */
public final class CallRenderLayout {
    private final AndromedaTextureView renderView;
    private final View renderViewContainer;
    private final View stateBackground;
    private final String stateTag;

    public CallRenderLayout(AndromedaTextureView renderView, View renderViewContainer, View stateBackground, String stateTag) {
        Intrinsics.checkNotNullParameter(renderView, "renderView");
        Intrinsics.checkNotNullParameter(renderViewContainer, "renderViewContainer");
        Intrinsics.checkNotNullParameter(stateBackground, "stateBackground");
        this.renderView = renderView;
        this.renderViewContainer = renderViewContainer;
        this.stateBackground = stateBackground;
        this.stateTag = stateTag;
    }

    /**
     * Constrains all four edges to view id i and sets the z offset. A view without
     * ConstraintLayout params is left untouched.
     */
    private final void anchorAndElevate(View view, int i, float f) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
        if (layoutParams2 == null) {
            return;
        }
        layoutParams2.startToStart = i;
        layoutParams2.topToTop = i;
        layoutParams2.endToEnd = i;
        layoutParams2.bottomToBottom = i;
        // Reassigning the params is what makes the new constraints take effect.
        view.setLayoutParams(layoutParams2);
        view.setTranslationZ(f);
    }

    public final void layoutRenderViews(int i, int i2) {
        // i2 is a dimension resource id. getDimension returns pixels, so the container and the
        // background get the same translationZ.
        float dimension = this.renderViewContainer.getResources().getDimension(i2);
        anchorAndElevate(this.renderViewContainer, i, dimension);
        anchorAndElevate(this.stateBackground, i, dimension);
    }

    public final String getStateTag() {
        return this.stateTag;
    }

    public final AndromedaTextureView getRenderView() {
        return this.renderView;
    }

    public final View getRenderViewContainer() {
        return this.renderViewContainer;
    }

    public final View getStateBackground() {
        return this.stateBackground;
    }
}
