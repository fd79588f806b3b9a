/*
 * A bare View carrying a blinded flag and two fade animation slots. The shown code sets none of
 * them, so they stay false and null.
 */
package com.linecorp.line.media.picker.fragment.contents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class MediaPickerContentsBlindView extends View {

    public boolean blinded;

    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;

    public MediaPickerContentsBlindView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
