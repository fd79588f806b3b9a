/*
 * Text editing dialog shown with a translucent fullscreen theme. It reports a FocusUtils event
 * each time editing finishes and tags that event when a text decoration was created.
 */
package app.camera.editor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import focus.FocusUtils;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.lorlevik.R;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.story.edit.EffectEditTextAttribute;
import app.story.edit.TextOverlayFragment;

public final class TextEditorFragment extends TextOverlayFragment
{

    /**
     * Set once any decoration is created and never cleared, so it stays true for later finishes of
     * the same fragment.
     */
    public boolean textDecorated;

    @Override
    public final int getDialogTheme()
    {
        return R.style.TranslucentFullscreen;
    }

    @Override
    public final void finishTextEdit(@Nullable TextDecoration textDecoration)
    {
        super.finishTextEdit(textDecoration);

        Map params = null;
        if (textDecorated) {
            params = MapsKt.mapOf(new Pair((Object)57, (Object)"1"));
        }

        Context context = getContext();
        // A detached fragment has no context, so the report is skipped; params stay null when no
        // text was decorated.
        if (context != null) {
            FocusUtils.reportEventWithMap(90, context, params);
        }
    }

    @Nullable
    @Override
    public final TextDecoration createTextDecoration(
            @NonNull String text,
            @NonNull EffectEditTextAttribute textAttribute)
    {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(textAttribute, "textAttribute");
        textDecorated = true;
        return super.createTextDecoration(text, textAttribute);
    }

}
