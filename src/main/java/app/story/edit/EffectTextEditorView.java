/*
 * Wires the text dialog's views to one editing state: colorResource and isPickedColor hold the
 * current colour, while the effect type, alignment and text live in the EffectEditText. The
 * constructor finds the views before filling them, since setAlignment and applyEffectType write to
 * them, and only then attaches listeners. The effect and alignment buttons cycle through their
 * lists, and a colour tap travels through editData to its observer. The picker, Done and back
 * report to the listener, each with an attribute built from the field and the current colour.
 */
package app.story.edit;

import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.core.ActionTask;
import app.texteffect.EffectColorSelection;
import app.viewtree.ViewTreeListenerRegistry;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.camera.controller.function.story.view.DisplayedTextAttribute;
import com.linecorp.line.camera.controller.function.story.view.EffectEditText;
import com.linecorp.line.camera.controller.function.story.view.EffectType;
import com.linecorp.line.media.picker.fragment.doodle.ColorSelectView;
import com.linecorp.lorlevik.R;

import java.util.List;
import java.util.Map;

/**
 * The text dialog's editor (fragment_camera_image_text_dialog): the effect text field, the effect,
 * alignment and eyedropper buttons and the colour row. A chosen colour becomes the current
 * effect's colour resource; Done hands the text and its attributes to the listener.
 */
public final class EffectTextEditorView {

    /** What the text dialog tells its host. */
    public interface EffectTextEditorListener {
        void onPickerOpen(EffectEditTextAttribute data);

        void onDone(EffectEditTextAttribute data);

        void onCancel();

        void onUpdate(EffectEditTextAttribute data);
    }

    public final View baseView;
    public final EffectTextEditorListener listener;
    public final EffectEditText editText;
    public final HorizontalScrollView colorScrollView;
    public final ColorSelectView colorAdapter;
    public final TextView effectButton;
    public final ImageView alignmentButton;
    public final View newDotView;
    public final ProgressDialog loadingDialog;
    public final ViewTreeListenerRegistry layoutObserver;
    /** Per effect, the colour resources by the colour the row shows. */
    public final Map<EffectType, Map<Integer, EffectColorResource>> colorMap;
    public final List<Integer> alignments;
    public final Map<Integer, Integer> alignmentIcons;
    public final List<EffectType> effectTypes;
    public final DisplayedTextAttribute textAttribute;
    public final MutableLiveData<EffectColorSelection> editData = new MutableLiveData<>();
    public EffectColorResource colorResource;
    public boolean isPickedColor;
    public boolean effectButtonUsed;

    public EffectTextEditorView(View baseView, EffectTextEditorListener listener, Map colorResources, Map colorMap,
            DisplayedTextAttribute textAttribute, EffectColorResource colorResource, EditorControlState editorState,
            List alignments, Map alignmentIcons, List effectTypes, LifecycleOwner owner) {
        this.baseView = baseView;
        this.listener = listener;
        this.colorMap = colorMap;
        this.textAttribute = textAttribute;
        this.colorResource = colorResource;
        // The picked-colour flag starts from the text attribute, not from colorResource, and
        // applyEffectType below sets it again from the selection.
        this.isPickedColor = textAttribute.isPickedColor;
        this.alignments = alignments;
        this.alignmentIcons = alignmentIcons;
        this.effectTypes = effectTypes;
        // The dialog's second argument returns Unit and does nothing else.
        this.loadingDialog = new ProgressDialog(baseView.getContext(), () -> kotlin.Unit.INSTANCE);
        this.layoutObserver = new ViewTreeListenerRegistry(baseView);

        editText = baseView.findViewById(R.id.text_dialog_edit_text);
        colorScrollView = baseView.findViewById(R.id.text_dialog_color_scroll);
        colorAdapter = baseView.findViewById(R.id.text_dialog_color_select);
        effectButton = baseView.findViewById(R.id.text_dialog_effect);
        alignmentButton = baseView.findViewById(R.id.text_dialog_alignment);
        newDotView = baseView.findViewById(R.id.text_dialog_effect_new_dot);

        // The size is given in pixels, matching the pixel size createAttribute later reads back
        // with getTextSize.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textAttribute.textSize);
        editText.setText(textAttribute.text);
        // Places the cursor after the last character, so typing continues the existing text.
        editText.setSelection(textAttribute.text.length());
        setAlignment(textAttribute.alignment);
        // A stored type the editor does not offer falls back to the first offered one; the
        // starting colour keeps the stored picked flag.
        applyEffectType(resolveEffectType(textAttribute.type, this.effectTypes), new EffectColorSelection(colorResource, isPickedColor));

        effectButton.setEnabled(editorState.buttonEnabled);
        alignmentButton.setEnabled(editorState.alignmentEnabled);
        colorAdapter.setEnabled(editorState.colorEnabled);
        // The colour row shows when either flag is set, so a disabled row can still be visible.
        colorScrollView.setVisibility(editorState.colorSelectViewVisible || editorState.colorEnabled ? View.VISIBLE : View.GONE);

        effectButton.setOnClickListener(v -> {
            // Steps to the next effect; the colour keeps its place in the row.
            effectButtonUsed = true;
            updateNewDots();
            EffectType current = editText.getType();
            // indexOf gives -1 for a type missing from the list, which makes next 0; with three
            // types and the current one at index 2, next wraps to 0.
            int next = (this.effectTypes.indexOf(current) + 1) % this.effectTypes.size();
            // The downloaded font's type has no label: it comes with a chosen font, not from this button.
            while (this.effectTypes.get(next).labelRes == 0) {
                next = (next + 1) % this.effectTypes.size();
            }
            EffectType type = this.effectTypes.get(next);
            // Looking up the new type by the current text colour carries the colour over. With no
            // resource for that pair, a plain SingleText of the colour is used.
            applyEffectType(type, new EffectColorSelection(colorResourceFor(type, this.colorResource.getTextColor()), isPickedColor));
        });
        alignmentButton.setOnClickListener(v -> {
            // Cycles through the alignments the same way; an alignment not in the list restarts at
            // the first.
            int next = (this.alignments.indexOf(editText.getAlignment()) + 1) % this.alignments.size();
            setAlignment(this.alignments.get(next));
        });
        baseView.findViewById(R.id.text_dialog_color_picker).setOnClickListener(v -> {
            // With no listener, these buttons and the back key do nothing.
            if (this.listener != null) {
                this.listener.onPickerOpen(createAttribute());
            }
        });
        baseView.findViewById(R.id.text_dialog_done).setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onDone(createAttribute());
            }
        });
        // Back in the text field cancels the edit, as the dialog's own back callback does.
        editText.setOnBackKeyPressListener(() -> {
            if (this.listener != null) {
                this.listener.onCancel();
            }
            return kotlin.Unit.INSTANCE;
        });
        // A tapped colour is wrapped for the current effect with isPickedColor false and posted to
        // editData; the observer registered next receives it.
        colorAdapter.setColorSelectListener(color ->
                editData.setValue(new EffectColorSelection(colorResourceFor(editText.getType(), color), false)));
        editData.observe(owner, new EditDataObserver<>(this));
        // Once laid out, the row scrolls to the selected colour.
        layoutObserver.addOnGlobalLayoutListener(() -> colorScrollView.post(new ActionTask(18, this)));
    }

    /** The effect when the editor offers it, else the first one it offers. */
    public final EffectType resolveEffectType(EffectType type, List<EffectType> types) {
        return types.contains(type) ? type : types.get(0);
    }

    /**
     * Stores the selection first, so createAttribute and later effect switches see it, then
     * applies the effect with the attribute's downloaded font id.
     */
    public final void applyEffectType(EffectType type, EffectColorSelection selection) {
        colorResource = selection.colorResource;
        isPickedColor = selection.isPickedColor;
        Long fontId = textAttribute.downloadFontId;
        editText.applyEffect(type, fontId);
        editText.setTextColor(colorResource.getTextColor());
        // Only shadow and highlight resources carry a second colour; for any other resource, the
        // field's effect colour stays as it was.
        if (colorResource instanceof EffectColorResource.EditorType.SingleTextWithShadow) {
            editText.setEffectColor(((EffectColorResource.EditorType.SingleTextWithShadow) colorResource).shadowColor);
        } else if (colorResource instanceof EffectColorResource.EditorType.Highlight) {
            editText.setEffectColor(((EffectColorResource.EditorType.Highlight) colorResource).effectColor);
        }
        // A type with no label leaves the button's text as it was.
        if (type.labelRes != 0) {
            effectButton.setText(type.labelRes);
        }
    }

    /** The effect button shows its new dot until it is first used in this editor. */
    public final void updateNewDots() {
        // A disabled effect button also hides the dot.
        newDotView.setVisibility(effectButtonUsed || !effectButton.isEnabled() ? View.GONE : View.VISIBLE);
    }

    private EffectColorResource colorResourceFor(EffectType type, int color) {
        // Looks up by effect, then by colour int; a missing map, effect or colour each ends in a
        // plain SingleText of that colour.
        Map<Integer, EffectColorResource> resources = colorMap != null ? colorMap.get(type) : null;
        EffectColorResource resource = resources != null ? resources.get(color) : null;
        return resource != null ? resource : new EffectColorResource.EditorType.SingleText(color);
    }

    private void setAlignment(int alignment) {
        editText.setGravity(alignment);
        // An alignment with no icon keeps the button's previous image, while the gravity still
        // changes.
        Integer icon = alignmentIcons.get(alignment);
        if (icon != null) {
            alignmentButton.setImageResource(icon);
        }
    }

    private EffectEditTextAttribute createAttribute() {
        // Padding comes from the starting attribute and the text colour from the current resource.
        // The horizontal padding is the field's left and right compound padding added together.
        return new EffectEditTextAttribute(textAttribute.padding, colorResource, editText.getTextSize(),
                editText.getScaledRatio(), editText.getText().toString(), editText.getAlignment(),
                editText.getCompoundPaddingLeft() + editText.getCompoundPaddingRight(), editText.getType(),
                colorResource.getTextColor(), editText.getDownloadFontId(), isPickedColor);
    }
}
