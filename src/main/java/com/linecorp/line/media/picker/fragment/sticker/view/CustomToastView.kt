/*
 * Hidden at creation, this layout wraps one TextView; hideRunnable sets it back to GONE when run,
 * and handler is a nullable slot for a Handler to post that runnable.
 */
package com.linecorp.line.media.picker.fragment.sticker.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class CustomToastView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    val textView = TextView(context)

    @JvmField var handler: Handler? = null
    /**
     * Setting GONE rather than INVISIBLE also frees the view's space in its parent.
     */
    @JvmField val hideRunnable = Runnable {
        visibility = GONE
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        )
        addView(textView)
        visibility = GONE
    }

    /**
     * The cast works while the params set in init remain, because LinearLayout.LayoutParams
     * extends MarginLayoutParams.
     */
    fun setBottomMargin(bottomMargin: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
    }
}
