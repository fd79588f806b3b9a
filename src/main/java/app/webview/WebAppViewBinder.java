/*
 * Binds an inflated layout that has a guideline, an error text and a retry button. It checks that
 * all three exist, then gives the retry button a ViewClickListener for the fragment. If any is
 * missing, it throws a NullPointerException that names the first missing ID.
 */
package app.webview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.valrarel.ViewClickListener;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebAppViewBinder extends Lambda<Unit> implements Function1<View, Unit> {
    public final LorleVikWebAppFragment $fragment;

    public WebAppViewBinder(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(1);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "inflatedView");
        // i tracks the ID being checked, so a failed lookup names that view. For example, a
        // missing retry_btn leaves i at R.id.retry_btn.
        int i = R.id.center_horizontal_guideline;
        if (((Guideline) ViewBindings.findChildViewById(view, R.id.center_horizontal_guideline)) != null) {
            i = R.id.error_text;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.error_text)) != null) {
                i = R.id.retry_btn;
                Button retryButton = (Button) ViewBindings.findChildViewById(view, R.id.retry_btn);
                if (retryButton != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    retryButton.setOnClickListener(new ViewClickListener(4, this.$fragment));
                    return Unit.INSTANCE;
                }
            }
        }
        // getResourceName turns the missing ID into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
