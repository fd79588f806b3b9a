/*
 * Bundles the views that make up one call video render slot: the texture view, its container, a
 * state background view and an optional tag. layoutRenderViews pins the container and the
 * background onto the same anchor view and raises both to one elevation taken from a dimension
 * resource, so they stack together over the layout.
 */
package com.linecorp.lorlevik.voip.call;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.linecorp.andromeda.video.view.AndromedaTextureView;

import kotlin.jvm.internal.Intrinsics;
public final class CallRenderLayout {
    private final AndromedaTextureView renderView;
    private final View renderViewContainer;
    private final View stateBackground;
    /**
     * Unlike the three views, this tag is not null-checked and may be null.
     */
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
     * Constrains all four edges to view id anchorId and sets translationZ. A view without
     * ConstraintLayout params is left untouched.
     */
    private final void anchorAndElevate(View view, int anchorId, float translationZ) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only ConstraintLayout params carry the edge constraints set below; for any other params
        // type the cast gives null and the method returns early.
        ConstraintLayout.LayoutParams constraintParams = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
        if (constraintParams == null) {
            return;
        }
        constraintParams.startToStart = anchorId;
        constraintParams.topToTop = anchorId;
        constraintParams.endToEnd = anchorId;
        constraintParams.bottomToBottom = anchorId;
        // Setting the params back is needed so the view picks up the changed constraints.
        view.setLayoutParams(constraintParams);
        view.setTranslationZ(translationZ);
    }

    /**
     * Both views are pinned to the same anchorId, so they occupy the same bounds; the render view
     * itself is not moved here and keeps whatever layout it already has.
     */
    public final void layoutRenderViews(int anchorId, int translationZDimenId) {
        // getDimension turns the dimension resource into pixels, so the container and the
        // background get the same translationZ.
        float dimension = this.renderViewContainer.getResources().getDimension(translationZDimenId);
        anchorAndElevate(this.renderViewContainer, anchorId, dimension);
        anchorAndElevate(this.stateBackground, anchorId, dimension);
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
