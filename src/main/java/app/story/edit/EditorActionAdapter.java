/*
 * Adapts a one-argument function call to the editor listener callback: the argument is cast and
 * handed on, and a completed call returns Unit.
 */
package app.story.edit;

import kotlin.Unit;

// Function reference that forwards an edited text attribute to the listener's onDone
public final class EditorActionAdapter extends bt.k_2 implements at.l_2 {
    public EditorActionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object c(Object p0) {
        // An argument that is not an EffectEditTextAttribute throws ClassCastException here,
        // before onDone runs.
        EffectEditTextAttribute effectEditTextAttribute = (EffectEditTextAttribute)p0;
        ((EffectTextEditorView.EffectTextEditorListener)this.Y).onDone(effectEditTextAttribute);
        return Unit.INSTANCE;
    }
}
