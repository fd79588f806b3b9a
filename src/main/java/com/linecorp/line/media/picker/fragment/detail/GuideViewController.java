/*
 * Decides whether the circular guide view in the detail screen is visible, based on the picker
 * mode in the session's request params. The constructor finds the guide view and sets its
 * visibility once. Nothing in this class updates it afterwards, so a later change to the params
 * only shows if a caller checks shouldShowGuide again and applies the result.
 */
package com.linecorp.line.media.picker.fragment.detail;

import android.view.View;

import com.linecorp.line.media.MediaIds;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.lifecycle.PickerSession;

import kotlin.jvm.internal.Intrinsics;

public final class GuideViewController {

    private final PickerSession mediaContext;
    private final CircleGuideView guideView;

    public GuideViewController(View baseView, PickerSession mediaContext) {
        Intrinsics.checkParameterIsNotNull(baseView, "baseView");
        Intrinsics.checkParameterIsNotNull(mediaContext, "mediaContext");
        this.mediaContext = mediaContext;
        View guideLayout = baseView.findViewById(MediaIds.detail_circle_guide_view);
        Intrinsics.checkExpressionValueIsNotNull(guideLayout, "baseView.findViewById(R.\u2026detail_circle_guide_view)");
        CircleGuideView circleGuideView = (CircleGuideView) guideLayout;
        this.guideView = circleGuideView;
        circleGuideView.setVisibility(shouldShowGuide() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only for PROFILE_FOR_SETTING and OPENCHAT_PROFILE; every other mode returns
     * false. A null pickerMode throws NullPointerException at the switch.
     */
    public final boolean shouldShowGuide() {
        boolean isProfileCaller;
        MediaPickerHelper.PickerMode pickerMode = mediaContext.getParams().pickerMode;
        switch (pickerMode) {
            case PROFILE_FOR_SETTING:
            case OPENCHAT_PROFILE:
                isProfileCaller = true;
                break;
            default:
                isProfileCaller = false;
                break;
        }
        return isProfileCaller;
    }
}
