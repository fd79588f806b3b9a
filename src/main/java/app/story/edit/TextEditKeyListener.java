/*
 * Key listener for the text overlay fragment that turns a back-key release, while the color picker
 * is visible, into a cancel: it rebuilds the text decoration from the saved textAttribute, closes
 * the picker and reopens the text dialog with it.
 */
package app.story.edit;

import android.view.KeyEvent;
import android.view.View;

import com.linecorp.line.media.editor.decoration.text.TextDecoration;

import app.aldatro.MediaUtils;
import app.plugin.MediaPickerHost;
import kotlin.jvm.internal.Intrinsics;
import app.media.text.TextDecorationFactory;

public final class TextEditKeyListener implements View.OnKeyListener {
    public final TextOverlayFragment host;

    public TextEditKeyListener(TextOverlayFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        TextOverlayFragment fragment = host;
        fragment.getClass();
        int action = event.getAction();
        boolean handled = true;
        // Only ACTION_UP of KEYCODE_BACK is consumed, and only while the picker is visible; the
        // matching ACTION_DOWN and every other key return false, so normal handling continues.
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
                && fragment.colorPicker.colorPickerView.getVisibility() == View.VISIBLE) {
            EffectEditTextAttribute textAttribute = fragment.colorPicker.textAttribute;
            if (textAttribute == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textAttribute");
                throw null;
            }
            String text = textAttribute.text;
            if (textAttribute == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textAttribute");
                throw null;
            }
            // Built from the saved attribute and sized to the fragment's decoration view, so the
            // overlay edited in the picker is not reused.
            TextDecoration decoration = TextDecorationFactory.create(text, textAttribute,
                    fragment.requireActivity().getResources().getDisplayMetrics(), fragment.decorationView.getWidth(),
                    fragment.decorationView.getHeight(),
                    MediaUtils.getOrCreate(fragment.requireContext(), MediaPickerHost.KEY)
                            .getFontDownLoader());
            fragment.colorPicker.dismissColorPicker();
            // The dialog gets the rebuilt decoration's own colorResource as its editor type.
            fragment.showTextOverlayDialog(decoration, decoration.colorResource);
        } else {
            handled = false;
        }
        return handled;
    }
}
