/*
 * Single-line text view that shows two strings as "first (second)" and ellipsizes one or both so
 * the joined text fits the view width. setTexts keeps the raw parts in fields, fits them once a
 * width is known and records the joined result in combinedText. onSizeChanged refits when the
 * width changes, and onConfigurationChanged rejoins the raw parts. The setText override compares
 * incoming text with combinedText to tell this class's own updates from outside ones, and it
 * clears the stored parts on outside ones so that later resizes stop refitting.
 */
package jp.quatenex.gallery.android.util.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class GallerySingleLineDoubleTextView extends AppCompatTextView {

    private String firstText; // 1st text
    private String secondText; // 2nd text
    private String combinedText; // text displayed on the screen

    public GallerySingleLineDoubleTextView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GallerySingleLineDoubleTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // End ellipsizing also cuts the joined text when it is shown before any fitting has run.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    private final boolean hasSecondText() {
        return secondText != null && secondText.length() > 0;
    }

    private final String joinWithParentheses(String firstText, String secondText) {
        StringBuilder builder = new StringBuilder();
        builder.append(firstText).append(" (").append(secondText).append(")");

        String joined = builder.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "StringBuilder().apply {\n…end(\")\")\n    }.toString()");

        return joined;
    }

    public final void setTexts(String firstText, String secondText) {
        // When there is no second text, the stored parts are cleared, but the first-text parameter
        // is still shown as is below, without parentheses.
        if (secondText == null || secondText.length() == 0) {
            this.firstText = null;
            this.secondText = null;
            this.combinedText = null;
        } else {
            this.firstText = firstText;
            this.secondText = secondText;

            // Fitting runs only after layout. Before that the parts are joined unshortened and
            // fitted later from onSizeChanged.
            if (getWidth() > 0) {
                float firstTextWidth = getPaint().measureText(firstText);
                float secondTextWidth = getPaint().measureText(secondText);
                // Reserves room for the space and both brackets that joinWithParentheses adds
                // around the second text.
                float parenthesesWidth = getPaint().measureText(" ()");

                // Example: a width of 300 px with brackets measuring 20 px gives maxWidth 280 and
                // halfWidth 140.
                float maxWidth = this.getWidth() - parenthesesWidth;
                float halfWidth = maxWidth / 2;

                // When both parts already fit within halfWidth, none of these branches runs and
                // neither part is cut.
                if (firstTextWidth > halfWidth && secondTextWidth > halfWidth) {
                    // Case: both texts are longer than half of the width
                    firstText = TextUtils.ellipsize(firstText, getPaint(), halfWidth, TextUtils.TruncateAt.END, false, null).toString();

                    // The ellipsized first part can come out narrower than halfWidth, so the
                    // second part gets 280 minus the real width; for example, a first part cut to
                    // 132 leaves 148 instead of 140.
                    float actualWidth = getPaint().measureText(firstText);
                    secondText = TextUtils.ellipsize(secondText, getPaint(), maxWidth - actualWidth, TextUtils.TruncateAt.END, false, null).toString();
                } else if (firstTextWidth > halfWidth && secondTextWidth <= halfWidth) {
                    // Case: the 1st is longer than half of the width, and the 2nd is not
                    firstText = TextUtils.ellipsize(firstText, getPaint(), maxWidth - secondTextWidth, TextUtils.TruncateAt.END, false, null).toString();
                } else if (firstTextWidth <= halfWidth && secondTextWidth > halfWidth) {
                    // Case: the 1st is not longer than half of the width, and the 2nd is
                    secondText = TextUtils.ellipsize(secondText, getPaint(), maxWidth - firstTextWidth, TextUtils.TruncateAt.END, false, null).toString();
                }
            }

            // join with parentheses
            combinedText = joinWithParentheses(firstText, secondText);
            // The parameter now holds the joined text for the shared super.setText call below,
            // while the fields keep the raw parts for later refits.
            firstText = combinedText;
        }
        super.setText(firstText);
    }

    @Override
    protected void onConfigurationChanged(@NonNull Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Rejoins the stored raw parts without refitting; since the text equals the new
        // combinedText, the override keeps the fields.
        if (hasSecondText()) {
            combinedText = joinWithParentheses(firstText, secondText);
            setText(combinedText);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // oldw != w skips changes to the height alone, and hasSecondText skips views whose text
        // was set from outside.
        if (w > 0 && oldw != w && hasSecondText()) {
            // width changed -> re-calculate widths of texts
            setTexts(firstText, secondText);
        }
    }

    @Override
    public void setText(@NonNull CharSequence text, @NonNull TextView.BufferType type) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(type, "type");
        // If setText() was called externally, reset all the variables.
        if (!TextUtils.equals(text, combinedText)) {
            firstText = null;
            secondText = null;
            combinedText = null;
        }
        super.setText(text, type);
    }
}
