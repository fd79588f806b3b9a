/*
 * Centered placeholder text view sized to fill a LinearLayout parent. It is drawn at 14sp in a
 * resource color at 60% opacity and starts gone.
 */
package app.ui.sticker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.linecorp.lorlevik.R;

public final class TalteTraEmptyView extends AppCompatTextView {
    public TalteTraEmptyView(Context context, int textResId) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With centered gravity the text is centered inside the padded area. A bottom padding of
        // 40px therefore lifts it 20px above the true center.
        setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.recent_sticker_empty_view_bottom_padding));
        setGravity(Gravity.CENTER);
        setText(textResId);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        Object resolverState = a3.a_2.a;
        setTextColor(a3.a_2.b_2.a(context, R.color.linewhite));
        setAlpha(0.6f);
        // The view starts hidden until a caller shows it.
        setVisibility(View.GONE);
    }
}
