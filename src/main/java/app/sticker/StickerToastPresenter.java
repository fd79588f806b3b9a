/*
 * Shows a tap-guide toast placed relative to a sticker decoration and hides it after three
 * seconds. The constructor styles the toast once. showNearDecoration works out a bottom margin
 * from the view height, the rotated sticker's vertical extent, its y offset and a dimension
 * resource, then shows the toast and schedules its hide on the main looper. hide() removes it at
 * once. Both methods share the toast's handler field, which holds at most one pending hide.
 */
package app.sticker;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;
import com.linecorp.line.media.picker.fragment.sticker.view.CustomToastView;
import com.linecorp.lorlevik.R;
import basetransform.CropRect;
import kotlin.jvm.internal.Intrinsics;

public final class StickerToastPresenter {
    /**
     * HALF_TURN and QUARTER_TURN are used to fold any rotation into the range 0 to 90 degrees
     * before taking cos and sin.
     */
    public static final double HALF_TURN = Math.toRadians(180.0d);
    public static final double QUARTER_TURN = Math.toRadians(90.0d);
    public final View rootView;
    public final CustomToastView toastView;

    /**
     * baseView must contain R.id.toast. The text is set to 16 sp, and the
     * colour is opaque white.
     */
    public StickerToastPresenter(View view) {
        Intrinsics.checkNotNullParameter(view, "baseView");
        this.rootView = view;
        // A missing R.id.toast throws at the next line's null check, and a view of another type
        // fails the cast.
        View view2 = view.findViewById(R.id.toast);
        Intrinsics.checkNotNullExpressionValue(view2, "baseView.findViewById(R.id.toast)");
        CustomToastView customToastView = (CustomToastView) view2;
        this.toastView = customToastView;
        TextView textView = customToastView.getTextView();
        textView.setText(R.string.gallery_sticker_tap_guide);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        textView.setTextColor(Color.WHITE);
    }

    public final void showNearDecoration(StickerDecoration stickerDecoration) {
        Intrinsics.checkNotNullParameter(stickerDecoration, "stickerDecoration");
        View view = this.rootView;
        int dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.sticker_toast_bottom_margin);
        int halfViewHeight = view.getHeight() / 2;
        CropRect s = stickerDecoration.transform.merge2();
        // scaleX and scaleY serve as width and height. Their absolute halves are truncated, so
        // scaleX −151 gives a halfWidth of 75.
        int halfWidth = (int) (Math.abs(s.scaleX) / 2.0f);
        int halfHeight = (int) (Math.abs(s.scaleY) / 2.0f);
        // The rotation is folded. For 120°: 120 mod 180 = 120, which is above 90, so 180 − 120 =
        // 60°. For −200°: abs gives 200, and mod 180 gives 20°.
        double abs = Math.abs(s.rotationRadian) % HALF_TURN;
        if (abs > QUARTER_TURN) {
            abs = HALF_TURN - abs;
        }
        // Vertical half-extent of the rotated sticker.
        int extent = (int) (Math.cos(abs) * halfHeight + Math.sin(abs) * halfWidth);
        CustomToastView customToastView = this.toastView;
        // Example: view height 1000, extent 89, y 100 and a dimension of 24 give a margin of 500 +
        // 89 + 100 + 24 = 713.
        customToastView.setBottomMargin(halfViewHeight + extent + (int) s.y + dimensionPixelSize);
        Handler handler = customToastView.handler;
        if (handler != null) {
            // Any pending hide is cancelled first, so repeated calls restart the three-second
            // timer instead of hiding early.
            handler.removeCallbacks(customToastView.hideRunnable);
        }
        customToastView.handler = null;
        // If the toast is already visible, only a relayout is requested, so the new margin takes
        // effect without toggling visibility.
        if (customToastView.getVisibility() == View.VISIBLE) {
            customToastView.requestLayout();
        } else {
            customToastView.setVisibility(View.VISIBLE);
        }
        // A fresh main-looper handler is stored in the toast's field. That field is how hide() and
        // later calls find the pending hide to cancel it.
        customToastView.handler = new Handler(Looper.getMainLooper());
        customToastView.handler.postDelayed(customToastView.hideRunnable, 3000L);
    }

    /**
     * Hides immediately (GONE) and cancels any pending hide, so a later show starts a full
     * three seconds.
     */
    public final void hide() {
        CustomToastView customToastView = this.toastView;
        customToastView.setVisibility(View.GONE);
        Handler handler = customToastView.handler;
        if (handler != null) {
            handler.removeCallbacks(customToastView.hideRunnable);
        }
        // A null handler marks that no hide is pending.
        customToastView.handler = null;
    }
}
