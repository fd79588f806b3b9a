package app.display

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Keeps the view at a 9:16 ratio, fitting it to the height when the reported size is wider
 * than 9:16 and to the width otherwise.
 */
class PortraitAspectLayout(context: Context?, view: View?) :
    ScreenSizeTracker(context, { w: Int, h: Int ->
        view?.run {
            (layoutParams as ConstraintLayout.LayoutParams).run {
                // Wider than 9:16 fills the height and lets the ratio size the width. For example,
                // 1200x1600 gives 0.75 > 0.5625, so the height fills.
                if (w.toFloat() / h > 9f / 16f) {
                    width = 0
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = 0
                }
                dimensionRatio = "9:16"
                layoutParams = this
            }
        }
    })
