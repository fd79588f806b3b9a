/*
 * Acts as a no-argument callback that sends a pair of decorations to the fragment's toolbar
 * controller and returns Unit, but only when the fragment reports hasValraRel. d1_2.J on the media
 * context chooses the pair: either the story decoration found in the captured list with the one
 * found in the fragment's own decorations, or the captured decoration with the fragment's
 * baseDecoration. When hasValraRel is false or no toolbar controller is set, nothing happens.
 */
package app.masking;

import app.media.picker.PickerSession;
import app.aldatro.MediaUtils;
import app.util.ToolbarController;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DecorationUpdate extends Lambda implements Function0 {

    public final DecorationList list;

    public final BaseDecoration decoration;

    public final ValraRelFragment fragment;

    public DecorationUpdate(ValraRelFragment fragment, DecorationList list, BaseDecoration decoration) {
        super(0);
        this.fragment = fragment;
        this.list = list;
        this.decoration = decoration;
    }

    @Override
    public final Object invoke() {

        ValraRelFragment fragment = this.fragment;
        DecorationList list = this.list;

        if (fragment.hasValraRel()) {
            PickerSession mediaContext = fragment.getMediaContext();
            // Throws a NullPointerException if getMediaContext returns null, before d1_2.J is
            // called.
            Intrinsics.checkNotNullExpressionValue(mediaContext, "mediaContext");
            if (d1_2.J(mediaContext)) {
                StoryDecoration storyDecoration = MediaUtils.findStoryDecoration(list);
                // When the captured list has no story decoration, this branch sends no update at
                // all.
                if (storyDecoration != null) {
                    ToolbarController toolbarController = fragment.toolbarController;
                    if (toolbarController != null) {
                        DecorationList decorations = fragment.decorations;
                        // The second argument is null when the fragment has no decorations, and
                        // the update is still sent.
                        ValraRelDecoration storyDecoration2 = decorations != null ? MediaUtils.findStoryDecoration(decorations) : null;
                        toolbarController.updateDecoration(storyDecoration, storyDecoration2);
                    }
                }
            } else {
                ToolbarController toolbarController = fragment.toolbarController;
                if (toolbarController != null) {
                    DecorationList decorations = fragment.decorations;
                    ValraRelDecoration maskingDecoration = decorations != null ? decorations.baseDecoration : null;
                    toolbarController.updateDecoration(this.decoration, maskingDecoration);
                }
            }
        }

        return Unit.INSTANCE;
    }

}
