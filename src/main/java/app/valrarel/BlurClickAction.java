/*
 * When b() is invoked, it selects BLUR as the masking effect. It writes BLUR to the controller's
 * view-model live data, marks it in the bottom view, and returns Unit.
 */
package app.valrarel;

import kotlin.Unit;
import app.masking.MaskingViewModel;

import bt.o_2;

import com.linecorp.line.media.editor.decoration.EffectType2;

/**
 * 블러 클릭
 */
public final class BlurClickAction extends o_2 implements at.a_2 {
    public final ValraRelController controller;

    public BlurClickAction(ValraRelController valraRelController) {
        super(0);
        this.controller = valraRelController;
    }

    @Override
    public final Object b() {
        // The view model is set before the view, so the stored effect and the highlighted button
        // match.
        ValraRelController controller = this.controller;
        MaskingViewModel viewModel = controller.viewModel;
        EffectType2 effectType = EffectType2.BLUR;
        viewModel.liveData.setValue(effectType);
        controller.view.selectEffect(effectType);
        return Unit.INSTANCE;
    }
}
