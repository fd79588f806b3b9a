/*
 * Applies each non-null EffectColorSelection from an observed LiveData to the editor, re-resolving
 * the effect type from the edit text's current type against the editor's effect type list.
 */
package app.story.edit;

import androidx.lifecycle.Observer;

import app.texteffect.EffectColorSelection;

public final class EditDataObserver<T> implements Observer {
    public final EffectTextEditorView editor;

    public EditDataObserver(EffectTextEditorView editor) {
        this.editor = editor;
    }

    @Override
    public final void onChanged(Object value) {
        // Null emissions are ignored, and a value of any other type fails this cast with
        // ClassCastException.
        EffectColorSelection selection = (EffectColorSelection)value;
        if (selection != null) {
            EffectTextEditorView currentEditor = editor;
            currentEditor.applyEffectType(currentEditor.resolveEffectType(currentEditor.editText.getType(), currentEditor.effectTypes), selection);
        }

    }
}
